/*
 * Drives ModifyDeviceActivity from a tap on the home device list, with three devices seeded
 * straight into the device table, one of each connection type. It checks that each type fills only
 * its own panel, that a save with a good login writes the row and renames the list entry, that a
 * failed login or an empty name leaves the table as it was, and that the background hides the
 * keyboard and the back button leaves without saving.
 */
package com.valbevan.vssmobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.MainActivity;
import com.valbevan.vssmobile.UINavigationBar;
import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.db.DBManager;
import com.valbevan.vssmobile.db.DeviceInfoDBManager;
import com.valbevan.vssmobile.entity.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyDeviceActivityTest {
	private MainActivity m_main = null;
	private DevicesListLayout m_list = null;

	@Before
	public void startWithDevices() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Opening and closing DBManager sets Common's database path and creates the table, so the
		// rows can be inserted before MainActivity starts.
		DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication());
		dbManager.openDatabase();
		dbManager.closeDatabase();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(Common.getInstance().getDBPath() + "/zeno_devices_1_0.sqlite", null);
		// isP2P "1", "0" and "2" seed a P2P, an IP and a domain device; djLsh rises in this order
		// and reads sort by djLsh, so list positions 0, 1 and 2 match these rows.
		db.execSQL("insert into device_list (isP2P, devname, uuid, ipaddr, domain, userName, passwd, nPort, online) values"
				+ " ('1', 'Door', 'UUID-1', '', '', '', '123456', '', '0'),"
				+ " ('0', 'Yard', '', '127.0.0.1', '', 'admin', 'old', '8000', '0'),"
				+ " ('2', 'Shop', '', '', 'localhost', 'admin', '123456', '9000', '0')");
		db.close();

		m_main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The device list the tests tap is taken from Common once MainActivity has started.
		m_list = Common.getInstance().getDevicesListLayout();
	}

	private ModifyDeviceActivity tapDevice(int position) {
		m_list.performItemClick(m_list.getChildAt(position), position, position);
		// The click only records an intent on MainActivity; the edit screen is built from that
		// intent and set up by hand.
		ModifyDeviceActivity activity = Robolectric.buildActivity(ModifyDeviceActivity.class, shadowOf(m_main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String text(ModifyDeviceActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	private void type(ModifyDeviceActivity activity, int id, String text) {
		EditText editText = (EditText) activity.findViewById(id);
		// Focusing the field and making it the activity's current focus gives the keyboard test a
		// view to show the soft input for.
		editText.requestFocus();
		shadowOf(activity).setCurrentFocus(editText);
		editText.setText(text);
	}

	private UINavigationBar navigationBar(ModifyDeviceActivity activity) {
		return (UINavigationBar) activity.findViewById(R.id.navigation_modifydevice);
	}

	// Save logs in on a thread, which answers through the Handler
	private void save(ModifyDeviceActivity activity) throws InterruptedException {
		navigationBar(activity).getBtn_right().performClick();
		// Polls for up to 500 rounds of 10 ms, about 5 s, running the main looper each round so
		// the login thread's Handler messages reach the activity and close the progress dialog.
		for (int i = 0; i < 500 && activity.dialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.dialog.isShowing());
	}

	@Test
	public void eachTypeFillsOnlyItsOwnPanel() {
		int[] panels = { R.id.home_modifydevice_p2p_layout, R.id.home_modifydevice_ip_layout, R.id.home_modifydevice_domain_layout };
		for (int position = 0; position < 3; position++) {
			ModifyDeviceActivity activity = tapDevice(position);
			for (int i = 0; i < 3; i++) {
				// The panel for the device's type is visible and the other two invisible.
				assertEquals(i == position ? View.VISIBLE : View.INVISIBLE, activity.findViewById(panels[i]).getVisibility());
			}
		}
		ModifyDeviceActivity p2p = tapDevice(0);
		assertEquals("Door", text(p2p, R.id.home_modifydevice_p2p_devname));
		assertEquals("UUID-1", text(p2p, R.id.home_modifydevice_p2p_devuuid));
		ModifyDeviceActivity lan = tapDevice(1);
		assertEquals("127.0.0.1", text(lan, R.id.home_modifydevice_ip_ipaddr));
		assertEquals("8000", text(lan, R.id.home_modifydevice_ip_port));
		assertEquals("admin", text(lan, R.id.home_modifydevice_ip_username));
		assertEquals("old", text(lan, R.id.home_modifydevice_ip_passwd));
		ModifyDeviceActivity domain = tapDevice(2);
		assertEquals("Shop", text(domain, R.id.home_modifydevice_domain_devname));
		assertEquals("localhost", text(domain, R.id.home_modifydevice_domain_domain));
		assertEquals("9000", text(domain, R.id.home_modifydevice_domain_port));
	}

	@Test
	public void goodSaveMarksOnlineUpdatesTheTableAndTheList() throws InterruptedException {
		ModifyDeviceActivity activity = tapDevice(1);
		type(activity, R.id.home_modifydevice_ip_devname, "Gate");
		// 123456 is the only password ShadowZlvss accepts, so this save logs in.
		type(activity, R.id.home_modifydevice_ip_passwd, "123456");
		save(activity);

		assertTrue(activity.isFinishing());
		DeviceInfo saved = DeviceInfoDBManager.getAllItems().get(1);
		assertEquals("Gate", saved.getDevname());
		assertEquals("123456", saved.getPasswd());
		// A saved device is stored as online, "1", and the list at position 1 shows the new name.
		assertEquals("1", saved.getOnline());
		assertEquals("Gate", m_list.getAdapter().getItem(1));
	}

	@Test
	public void wrongPasswordAlertsAndEmptyNameToastsWithoutSaving() throws InterruptedException {
		ModifyDeviceActivity activity = tapDevice(1);
		type(activity, R.id.home_modifydevice_ip_devname, "Gate");
		// The Yard row still has password "old", so the login fails and the alert shows while the
		// activity stays open.
		save(activity);
		assertEquals(m_main.getString(R.string.alertMsg14), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(activity.isFinishing());

		activity = tapDevice(2);
		type(activity, R.id.home_modifydevice_domain_devname, "");
		navigationBar(activity).getBtn_right().performClick();
		assertEquals(m_main.getString(R.string.alertMsg2), ShadowToast.getTextOfLatestToast());
		// An empty name stops the save before any progress dialog exists.
		assertEquals(null, activity.dialog);

		DeviceInfo yard = DeviceInfoDBManager.getAllItems().get(1);
		assertEquals("Yard", yard.getDevname());
		assertEquals("0", yard.getOnline());
		assertEquals("Shop", DeviceInfoDBManager.getAllItems().get(2).getDevname());
	}

	@Test
	public void backgroundHidesKeyboardAndBackClosesWithoutSaving() {
		ModifyDeviceActivity activity = tapDevice(0);
		type(activity, R.id.home_modifydevice_p2p_devname, "Porch");
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(), 0);
		activity.findViewById(R.id.home_modifydevice_hide_layout).performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());

		navigationBar(activity).getBtn_left().performClick();
		assertTrue(activity.isFinishing());
		// The typed name "Porch" was never written, as the back button saves nothing.
		assertEquals("Door", DeviceInfoDBManager.getAllItems().get(0).getDevname());
	}
}
