/*
 * Reads and writes the device table in its own SQLite file, opening the file by the path Common
 * holds and closing it again within each call. The path and the table come from
 * DBManager.openDatabase, which has to have run first. Both methods are synchronized on the class,
 * so a read and an update from different threads run one after the other.
 */
package com.valbevan.vssmobile.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 设备数据库
 * 
 */
public class DeviceInfoDBManager {
	static final String DB_NAME = "zeno_devices_1_0.sqlite";// 数据库名称
	static final String DEVICE_TABLE_NAME = "device_list";// 设备列表

	/**
	 * 获取数据库全路径
	 */
	private static String getDBPath() {
		return Common.getInstance().getDBPath() + "/" + DB_NAME;
	}

	/**
	 * 获取全部设备
	 */
	public synchronized static List<DeviceInfo> getAllItems() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
				null);
		Cursor c = db.query(DEVICE_TABLE_NAME, null, null, null, null, null,
				"djLsh asc");

		List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		while (c.moveToNext()) {
			// Columns are read by position in the table's declared order, djLsh first, so all 14
			// values, the key included, arrive as strings; an empty table yields an empty list.
			devices.add(new DeviceInfo(c.getString(0), c.getString(1),
					c.getString(2), c.getString(3), c.getString(4),
					c.getString(5), c.getString(6), c.getString(7),
					c.getString(8), c.getString(9), c.getString(10),
					c.getString(11), c.getString(12), c.getString(13)));
		}
		c.close();
		db.close();
		return devices;
	}

	/**
	 * 更新djLsh对应的设备
	 * 
	 * @param devInfo
	 */
	public synchronized static void updateItem(DeviceInfo devInfo) {
		ContentValues values = new ContentValues();
		values.put("isP2P", devInfo.getIsP2P());
		values.put("pushType", devInfo.getPushType());
		values.put("devname", devInfo.getDevname());
		values.put("uuid", devInfo.getUuid());
		values.put("ipaddr", devInfo.getIpaddr());
		values.put("domain", devInfo.getDomain());
		values.put("userName", devInfo.getUserName());
		values.put("passwd", devInfo.getPasswd());
		values.put("nPort", devInfo.getnPort());
		values.put("nChnNum", devInfo.getnChnNum());
		values.put("online", devInfo.getOnline());
		values.put("photoPath", devInfo.getPhotoPath());
		values.put("remark", devInfo.getRemark());

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
				null);
		// Every column but djLsh is overwritten from devInfo; the row is found by djLsh, and when
		// no row matches nothing changes.
		db.update(DEVICE_TABLE_NAME, values, "djLsh = ?",
				new String[] { devInfo.getDjLsh() });
		db.close();
	}
}
