/*
 * Opens, or creates, the device and favorites SQLite files in the app's files directory, records
 * that directory in Common for the static stores that reopen the files by path, and makes sure
 * each file has its table. openDatabase must run before those stores are used; closeDatabase
 * releases both handles.
 */
package com.valbevan.vssmobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valbevan.vssmobile.common.Common;

/**
 * 功能描述 初始化数据库：设置路径，创建缺少的表
 * 
 */
public class DBManager {
	private Context context = null;
	private SQLiteDatabase devicesDB = null;
	private SQLiteDatabase favoritesDB = null;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		String dbPath = context.getFilesDir().getAbsolutePath();
		Common.getInstance().setDBPath(dbPath);

		devicesDB = SQLiteDatabase.openOrCreateDatabase(dbPath + "/"
				+ DeviceInfoDBManager.DB_NAME, null);
		// "if not exists" keeps an existing table and its rows as they are; the column order
		// declared here is the order DeviceInfoDBManager reads back by index.
		devicesDB.execSQL("create table if not exists "
				+ DeviceInfoDBManager.DEVICE_TABLE_NAME
				+ " (djLsh integer primary key autoincrement, isP2P text,"
				+ " pushType text, devname text, uuid text, ipaddr text,"
				+ " domain text, userName text, passwd text, nPort text,"
				+ " nChnNum text, online text, photoPath text, remark text)");

		favoritesDB = SQLiteDatabase.openOrCreateDatabase(dbPath + "/"
				+ FavoriteDBManager.DB_NAME, null);
		favoritesDB.execSQL("create table if not exists "
				+ FavoriteDBManager.CHN_LIST_TABLE_NAME
				+ " (djLsh integer primary key autoincrement, dev_id integer,"
				+ " selectChnNum integer, fav_id integer)");
	}

	public void closeDatabase() {
		if (devicesDB != null) {
			devicesDB.close();
			devicesDB = null;
		}
		if (favoritesDB != null) {
			favoritesDB.close();
			favoritesDB = null;
		}
	}
}
