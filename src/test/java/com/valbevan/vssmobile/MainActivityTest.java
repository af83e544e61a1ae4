/*
 * Starts MainActivity under Robolectric and checks what its start sets up: the media folders, the
 * device and favorite tables, the settings menu and the four bottom tabs. Each tab click must
 * recolour exactly the tapped tab's label and show only that tab's fragment, whose navigation bar
 * carries the tab's title; after the activity is recreated the same must hold without the
 * fragments being added a second time.
 */
package com.valbevan.vssmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.db.DeviceInfoDBManager;
import com.valbevan.vssmobile.db.FavoriteDBManager;
import com.valbevan.vssmobile.media.MediaManager;
import com.valbevan.vssmobile.media.ThumbnailsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The three arrays are indexed alike: entry i of each belongs to the same tab, home first.
	 */
	private static final int[] TABS = { R.id.main_tab_layout01, R.id.main_tab_layout02, R.id.main_tab_layout03, R.id.main_tab_layout04 };
	private static final int[] TEXTS = { R.id.main_tab_tv01, R.id.main_tab_tv02, R.id.main_tab_tv03, R.id.main_tab_tv04 };
	private static final int[] TITLES = { R.string.main_home, R.string.main_playback, R.string.main_media, R.string.main_more };

	@Test
	public void startShowsHomeAndEachTabShowsItsFragment() {
		// Storage is reported as mounted before setup, so the start runs as with storage present
		// and the folders are then expected to exist.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		assertTrue(new File(MediaManager.PICTURE_PATH).isDirectory());
		assertTrue(new File(MediaManager.VIDEO_PATH).isDirectory());
		assertTrue(new File(ThumbnailsManager.THUMBNAILS_PATH).isDirectory());
		// the tables that the stores read exist
		assertEquals(0, DeviceInfoDBManager.getAllItems().size());
		assertEquals(0, FavoriteDBManager.getChnListFromFavoriteGroup(1).size());

		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

		assertSelected(activity, 0);
		// Tabs are visited out of order and end back on home, so each switch starts from a
		// different tab.
		for (int index : new int[] { 2, 1, 3, 0 }) {
			activity.findViewById(TABS[index]).performClick();
			// Runs the work the click posted to the main looper before the check.
			shadowOf(Looper.getMainLooper()).idle();
			assertSelected(activity, index);
		}

		// after a rotation the restored fragments are shown and hidden, not added again
		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(activity, 0);
		activity.findViewById(TABS[2]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSelected(activity, 2);
		// Four children means each tab's fragment view sits in the container once, even after
		// recreation.
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.main_content)).getChildCount());
	}

	private void assertSelected(MainActivity activity, int index) {
		for (int i = 0; i < TEXTS.length; i++) {
			int color = ((TextView) activity.findViewById(TEXTS[i])).getCurrentTextColor();
			// The selected label takes one blue, every other label white.
			assertEquals(i == index ? Color.rgb(84, 150, 231) : Color.WHITE, color);
		}
		// just the selected tab's fragment shows, under its title
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.main_content);
		View shown = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertEquals(null, shown);
				shown = content.getChildAt(i);
			}
		}
		// Follows first children down to the navigation bar; a tab whose bar is not on that chain,
		// or no visible child at all, makes the test fail.
		while (!(shown instanceof UINavigationBar)) {
			shown = ((ViewGroup) shown).getChildAt(0);
		}
		assertEquals(activity.getString(TITLES[index]), ((UINavigationBar) shown).getTv_title().getText().toString());
	}
}
