package com.valbevan.vssmobile.libzlvss;

import com.valbevan.vssmobile.entity.DeviceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device SDK behind Zlvss (the maker's native libvvnat and libZlvss),
 * which can't be had here: a Robolectric shadow, named in robolectric.properties, for
 * the members that the app calls. The stand-in device has one account, user admin,
 * password 123456.
 */
@Implements(Zlvss.class)
public class ShadowZlvss {

	private static int s_lastDevID = 0;

	@Implementation
	protected void sharedInstance() {
	}

	// 登录设备：密码错误 -21，账号不存在 -23，成功返回设备ID
	@Implementation
	protected synchronized int devmanager_addDevice_deviceInfo(DeviceInfo devInfo) {
		if (!"1".equals(devInfo.getIsP2P()) && !"admin".equals(devInfo.getUserName())) {
			return -23;
		}
		if (!"123456".equals(devInfo.getPasswd())) {
			return -21;
		}
		return ++s_lastDevID;
	}
}
