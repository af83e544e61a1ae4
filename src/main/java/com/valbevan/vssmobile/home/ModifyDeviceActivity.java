/*
 * Lets the user edit a saved device whose connection kind comes from the DeviceInfo passed in the
 * launching Intent under "ModifyDeviceInfo". onCreate shows the form panel for that kind (P2P, LAN
 * or domain) and fills it from the record. The save button runs verifyModifyDevice, which checks
 * the required fields, writes the edits into that same DeviceInfo and calls the Zlvss device
 * manager on a background thread. The result code returns through modifyDeviceHandler on the main
 * thread. It either shows an error dialog or marks the device online, stores it through
 * DeviceInfoDBManager, refreshes the shared device list and closes the screen.
 */
package com.valbevan.vssmobile.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.UINavigationBar;
import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.db.DeviceInfoDBManager;
import com.valbevan.vssmobile.entity.DeviceInfo;
import com.valbevan.vssmobile.libzlvss.Zlvss;

public class ModifyDeviceActivity extends Activity {
	
	/**
	 * The three kind codes are strings matched against getIsP2P() in onCreate, and are parsed to
	 * int to compare with deviceType in verifyModifyDevice.
	 */
	private static final String ZL_DEVICE_TYPE_LAN   = "0";
	private static final String ZL_DEVICE_TYPE_P2P   = "1";
	private static final String ZL_DEVICE_TYPE_DO    = "2";
	
	private Zlvss zlvss = null;
	
	private ClickOnListener          clickOnListener = null;
	private DeviceInfo               m_modifyDevInfo = null;
	
	private UINavigationBar          navigationBar   = null;
	
	private View                     hideView        = null;
	
	/**
	 * Stays -1 until onCreate parses getIsP2P(); a non-numeric value makes parseInt throw
	 * NumberFormatException there.
	 */
	private int                      deviceType      = -1;
	
	/**
	 * Shown by verifyModifyDevice before the worker thread starts and dismissed by
	 * modifyDeviceHandler, so it is already set when a result message arrives.
	 */
	ProgressDialog dialog = null;
	
	// ----------------------------------------------
	// P2P
	// ----------------------------------------------
	private View                     controlView_p2p     = null;
	private EditText                 et_devname          = null;
	private EditText                 et_devuuid          = null;
	private EditText                 et_password         = null;
	

	
	// ----------------------------------------------
	// 局域网
	// ----------------------------------------------
	private View                     controlView_ip      = null;
	private EditText                 et_devname_ip       = null;
	private EditText                 et_ipaddr           = null;
	private EditText                 et_port             = null;
	private EditText                 et_username         = null;
	private EditText                 et_password_ip      = null;
	
	// ----------------------------------------------
	// 域名
	// ----------------------------------------------
	private View                     controlView_domain  = null;
	private EditText                 et_devname_domain   = null;
	private EditText                 et_domain           = null;
	private EditText                 et_port_domain      = null;
	private EditText                 et_username_domain  = null;
	private EditText                 et_password_domain  = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		zlvss = Zlvss.getInstance();
		
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_modifydevice);
		
		clickOnListener = new ClickOnListener();
		
		Intent intent = getIntent(); 
		Bundle bundle = intent.getExtras(); 
		// The caller must put a DeviceInfo under this key; the form and the later save both work
		// on this one object.
		m_modifyDevInfo = (DeviceInfo)bundle.get("ModifyDeviceInfo");
		deviceType = Integer.parseInt(m_modifyDevInfo.getIsP2P());
		
		navigationBar = (UINavigationBar)findViewById(R.id.navigation_modifydevice);
		
		hideView = findViewById(R.id.home_modifydevice_hide_layout);
		
		controlView_p2p = findViewById(R.id.home_modifydevice_p2p_layout);
		et_devname = (EditText)findViewById(R.id.home_modifydevice_p2p_devname);
		et_devuuid = (EditText)findViewById(R.id.home_modifydevice_p2p_devuuid);
		et_password = (EditText)findViewById(R.id.home_modifydevice_p2p_passwd);
		
		controlView_ip = findViewById(R.id.home_modifydevice_ip_layout);
		et_devname_ip = (EditText)findViewById(R.id.home_modifydevice_ip_devname);
		et_ipaddr = (EditText)findViewById(R.id.home_modifydevice_ip_ipaddr);
		et_port = (EditText)findViewById(R.id.home_modifydevice_ip_port);
		et_username = (EditText)findViewById(R.id.home_modifydevice_ip_username);
		et_password_ip = (EditText)findViewById(R.id.home_modifydevice_ip_passwd);
		
		controlView_domain = findViewById(R.id.home_modifydevice_domain_layout);
		et_devname_domain = (EditText)findViewById(R.id.home_modifydevice_domain_devname);
		et_domain = (EditText)findViewById(R.id.home_modifydevice_domain_domain);
		et_port_domain = (EditText)findViewById(R.id.home_modifydevice_domain_port);
		et_username_domain = (EditText)findViewById(R.id.home_modifydevice_domain_username);
		et_password_domain = (EditText)findViewById(R.id.home_modifydevice_domain_passwd);
		
		// Both navigation buttons share one listener class, which tells them apart by their view
		// tag.
		navigationBar.getBtn_left().setOnClickListener(new NavigationClickListener());
		navigationBar.getBtn_right().setOnClickListener(new NavigationClickListener());
		
		hideView.setOnClickListener(clickOnListener);
		
		// If getIsP2P() matches none of the three codes, no panel visibility is changed and no
		// field is filled.
		if (m_modifyDevInfo.getIsP2P().equals(ZL_DEVICE_TYPE_P2P))
		{
			controlView_p2p.setVisibility(View.VISIBLE);
			controlView_ip.setVisibility(View.INVISIBLE);
			controlView_domain.setVisibility(View.INVISIBLE);
			
			et_devname.setText(m_modifyDevInfo.getDevname());
			et_devuuid.setText(m_modifyDevInfo.getUuid());
			et_password.setText(m_modifyDevInfo.getPasswd());
		}
		else if (m_modifyDevInfo.getIsP2P().equals(ZL_DEVICE_TYPE_LAN))
		{
			
			controlView_p2p.setVisibility(View.INVISIBLE);
			controlView_ip.setVisibility(View.VISIBLE);
			controlView_domain.setVisibility(View.INVISIBLE);
			
			et_devname_ip.setText(m_modifyDevInfo.getDevname());
			et_ipaddr.setText(m_modifyDevInfo.getIpaddr());
			et_port.setText(m_modifyDevInfo.getnPort());
			et_username.setText(m_modifyDevInfo.getUserName());
			et_password_ip.setText(m_modifyDevInfo.getPasswd());
		}
		else if (m_modifyDevInfo.getIsP2P().equals(ZL_DEVICE_TYPE_DO))
		{
			
			controlView_p2p.setVisibility(View.INVISIBLE);
			controlView_ip.setVisibility(View.INVISIBLE);
			controlView_domain.setVisibility(View.VISIBLE);
			
			et_devname_domain.setText(m_modifyDevInfo.getDevname());
			et_domain.setText(m_modifyDevInfo.getDomain());
			et_port_domain.setText(m_modifyDevInfo.getnPort());
			et_username_domain.setText(m_modifyDevInfo.getUserName());
			et_password_domain.setText(m_modifyDevInfo.getPasswd());
		}
	}
	
	private void verifyModifyDevice()
	{
		// devInfo refers to the same object as m_modifyDevInfo, not a copy, so the setters below
		// change the record at once, even if the later save fails.
		DeviceInfo devInfo = m_modifyDevInfo;
		
		// 验证数据是否完整
		if (deviceType == Integer.parseInt(ZL_DEVICE_TYPE_P2P))
		{
			// Only name and UUID are required and the password may be empty; the UUID field is not
			// copied back, so the loaded UUID is kept.
			if (et_devname.getText().toString().equals("") ||
				et_devuuid.getText().toString().equals(""))
			{
				Toast.makeText(ModifyDeviceActivity.this, R.string.alertMsg2, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// For P2P devices only the name and password are written back.
			devInfo.setDevname(et_devname.getText().toString());
			devInfo.setPasswd(et_password.getText().toString());
			
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		else if (deviceType == Integer.parseInt(ZL_DEVICE_TYPE_LAN))
		{
			// The IP address must not be empty, but it is not copied into devInfo, so the record
			// keeps the address it was loaded with.
			if (et_devname_ip.getText().toString().equals("") ||
				et_ipaddr.getText().toString().equals(""))
			{
				Toast.makeText(ModifyDeviceActivity.this, R.string.alertMsg2, Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Port, user name and password are stored as typed, with no format or range check; an
			// empty port is stored as an empty string.
			devInfo.setDevname(et_devname_ip.getText().toString());
			devInfo.setnPort(et_port.getText().toString());
			devInfo.setUserName(et_username.getText().toString());
			devInfo.setPasswd(et_password_ip.getText().toString());
			
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		else if (deviceType == Integer.parseInt(ZL_DEVICE_TYPE_DO))
		{
			// As in the LAN branch, the domain field is only checked for emptiness; the record
			// keeps its loaded domain.
			if (et_devname_domain.getText().toString().equals("") ||
				et_domain.getText().toString().equals(""))
			{
				Toast.makeText(ModifyDeviceActivity.this, R.string.alertMsg2, Toast.LENGTH_SHORT).show();
				return;
			}
			
			devInfo.setDevname(et_devname_domain.getText().toString());
			devInfo.setnPort(et_port_domain.getText().toString());
			devInfo.setUserName(et_username_domain.getText().toString());
			devInfo.setPasswd(et_password_domain.getText().toString());
			
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
		m_modifyDevInfo = devInfo;
		
		// 提示保存设备
		dialog = ProgressDialog.show(this, getResources().getString(R.string.HUDTitle), getResources().getString(R.string.HUDMsg1));
		
		// The device manager call runs off the UI thread, and its int result goes back as
		// Message.what, because only the main thread may touch dialogs and views.
		new Thread() {

			@Override
			public void run() 
			{
				int ret = zlvss.devmanager_addDevice_deviceInfo(m_modifyDevInfo);
				
				Log.d("VssMobile", "设备验证成功");
				
				modifyDeviceHandler.sendEmptyMessage(ret);
			}
			
		}.start();
	}
	
	/**
	 * Created while the activity is constructed, so this Handler is bound to the main thread's
	 * looper and handleMessage runs there.
	 */
	private Handler modifyDeviceHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			dialog.dismiss();
			
			// Result codes work like this: -1 to -12 give the network failure message (-12 logs a
			// timeout first), -21 to -24 give specific login messages, and any positive value is
			// success. For example ret = -5 shows alertMsg5, while 0, -13 or -25 only dismiss the
			// progress dialog and leave the form open.
			if (msg.what >= -11 && 
				msg.what < 0)
			{
				Log.d("VssMobile", "网络连接失败");
				showAlertDialog(R.string.alertMsg5);
			}
			else if (msg.what == -12)
			{
				Log.d("VssMobile", "登录超时");
				showAlertDialog(R.string.alertMsg5);
			}
			else if (msg.what == -21)
			{
				Log.d("VssMobile", "密码错误");
				showAlertDialog(R.string.alertMsg14);
			}
			else if (msg.what == -22)
			{
				Log.d("VssMobile", "设备锁定");
				showAlertDialog(R.string.alertMsg15);
			}
			else if (msg.what == -23)
			{
				Log.d("VssMobile", "账号不存在");
				showAlertDialog(R.string.alertMsg36);
			}
			else if (msg.what == -24)
			{
				Log.d("VssMobile", "账号已登录");
				showAlertDialog(R.string.alertMsg37);
			}
			else if (msg.what > 0)
			{
				// On success the record is marked online, saved to the database and the device
				// list is refreshed, in that order, before the screen closes.
				if (m_modifyDevInfo == null) return;
				
				// 设置设备在线
				m_modifyDevInfo.setOnline("1");
				
				// 更新设备
				DeviceInfoDBManager.updateItem(m_modifyDevInfo);
				
				// Asks the device list layout kept in Common to reload, so the edited entry shows
				// once this activity finishes.
				Common.getInstance().getDevicesListLayout().pullToRefreshListView();
			
				// 退出
				finish();
			}
		}
	};
	
	private class NavigationClickListener implements View.OnClickListener 
	{
		@Override
		public void onClick(View v)
		{
			// The view tag must be text that parses as an int: tag 1 closes without saving, tag 2
			// starts validation and save, and any other value does nothing.
			int navTag = Integer.parseInt(v.getTag().toString());
			
			switch (navTag) 
			{
				case 1:
				{
					finish();
				}
				break;
				case 2:
				{
					verifyModifyDevice();
				}
				break;
			}
		}
	}
	
	/**
	 * Shows a modal alert whose single OK button has an empty listener, so it only dismisses the
	 * dialog and the form stays open for another try.
	 */
	private void showAlertDialog(int resourceID)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this); 
		alert.setTitle(R.string.alertTitle);
		alert.setMessage(resourceID);
		alert.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int which) 
			{ 

			} 
		}); 

		alert.show();
	}
	
	/**
	 * Tapping the background layout hides the soft keyboard of the view that has focus; no other
	 * view id is handled.
	 */
	private class ClickOnListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			switch (v.getId())
			{
				case R.id.home_modifydevice_hide_layout:
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				break;
			}
			
		}
	}
	
}
