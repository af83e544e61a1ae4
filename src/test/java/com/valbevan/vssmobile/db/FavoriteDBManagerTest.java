/*
 * Checks FavoriteDBManager's favorite groups, each a list of rows pairing a device id with a
 * channel number: which devices a group holds, the order rows come back in, deletion by row id or
 * by device and channel, and refusal of ids below one.
 */
package com.valbevan.vssmobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.valbevan.vssmobile.MainActivity;
import com.valbevan.vssmobile.entity.FavorChnListInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDBManagerTest {

	@Before
	public void start() {
		// Starting MainActivity prepares the database path and tables that the static manager
		// reads.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	// "dev:chn" for each row, in the order read
	private static List<String> rows(List<FavorChnListInfo> infos, int favId) {
		List<String> rows = new ArrayList<String>();
		for (FavorChnListInfo info : infos) {
			// Every row must belong to the group asked for, so a row leaking from another group
			// fails here.
			assertEquals(favId, info.getFav_id());
			rows.add(info.getDev_id() + ":" + info.getSelectChnNum());
		}
		return rows;
	}

	@Test
	public void groupsListTheirDevicesOnceAndChannelsInOrder() {
		assertTrue(FavoriteDBManager.addChnToFavoriteGroup(1, 7, 3));
		assertTrue(FavoriteDBManager.addChnToFavoriteGroup(1, 2, 2));
		assertTrue(FavoriteDBManager.addChnToFavoriteGroup(1, 7, 1));
		assertTrue(FavoriteDBManager.addChnToFavoriteGroup(2, 2, 4));

		// Device ids come back once each and ascending, 2 before 7, though 7 was added first and
		// twice.
		assertEquals(Arrays.asList(2, 7), FavoriteDBManager.getDevArrayInChnListFromFavoriteGroup(1));
		assertEquals(Arrays.asList(2), FavoriteDBManager.getDevArrayInChnListFromFavoriteGroup(2));
		// A whole group lists rows in the order added, while a group and device lists that
		// device's channels ascending, 1 before 3.
		assertEquals(Arrays.asList("7:3", "2:2", "7:1"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(1), 1));
		assertEquals(Arrays.asList("7:1", "7:3"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(1, 7), 1));
		assertEquals(Arrays.asList("2:4"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(2), 2));
	}

	@Test
	public void deletesJustTheNamedRowsAndRefusesIdsBelowOne() {
		FavoriteDBManager.addChnToFavoriteGroup(1, 7, 3);
		FavoriteDBManager.addChnToFavoriteGroup(1, 7, 1);
		FavoriteDBManager.addChnToFavoriteGroup(1, 8, 1);
		FavoriteDBManager.addChnToFavoriteGroup(2, 7, 1);

		// The device-7 rows of group 1 sort as channel 1 then 3, so index 1 is the channel-3 row.
		int row = FavoriteDBManager.getChnListFromFavoriteGroup(1, 7).get(1).getDjLsh();
		assertTrue(FavoriteDBManager.deleteChnFromFavoriteGroup(row));
		assertEquals(Arrays.asList("7:1", "8:1"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(1), 1));

		// Deleting by device and channel clears that pair from every group, which also empties
		// group 2.
		assertTrue(FavoriteDBManager.deleteChnFromFavoriteGroup(7, 1));
		assertEquals(Arrays.asList("8:1"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(1), 1));
		assertEquals(0, FavoriteDBManager.getChnListFromFavoriteGroup(2).size());

		assertFalse(FavoriteDBManager.addChnToFavoriteGroup(0, 8, 2));
		assertFalse(FavoriteDBManager.addChnToFavoriteGroup(1, 8, 0));
		assertFalse(FavoriteDBManager.deleteChnFromFavoriteGroup(0));
		assertFalse(FavoriteDBManager.deleteChnFromFavoriteGroup(8, 0));
		assertEquals(Arrays.asList("8:1"), rows(FavoriteDBManager.getChnListFromFavoriteGroup(1), 1));
		assertEquals(0, FavoriteDBManager.getChnListFromFavoriteGroup(0).size());
	}
}
