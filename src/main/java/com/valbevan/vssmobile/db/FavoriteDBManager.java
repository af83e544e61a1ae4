/*
 * Stores and reads favorite-group channel entries in the chn_list table of a SQLite file under the
 * app's database directory. Every method is static and synchronized, so calls are serialized on
 * the class lock. Each call opens the database and closes it before returning, so no connection is
 * shared between calls. Inserts and deletes return a flag, and queries map each cursor row into a
 * list.
 */
package com.valbevan.vssmobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.entity.FavorChnListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 数据库
 * 
 */
public class FavoriteDBManager {
	/**
	 * The file is created on first open if it is missing, but none of these methods create the
	 * chn_list table.
	 */
	static final String DB_NAME = "zeno_favorites_1_0.sqlite";// 数据库名称
	static final String CHN_LIST_TABLE_NAME = "chn_list";// 通道列表
	

	/**
	 * 获取数据库全路径
	 */
	private static String getDBPath() {
		// The path is the common database directory plus the file name, for example
		// "<dir>/zeno_favorites_1_0.sqlite".
		return Common.getInstance().getDBPath() + "/" + DB_NAME;
	}

	/**
	 * 将通道插入到chnList表中
	 * 
	 * @param favId
	 * @param devId
	 * @param chnNo
	 */
	public synchronized static boolean addChnToFavoriteGroup(int favId,
			int devId, int chnNo) {
		boolean isSuccess = false;
		// devId is not checked, so 0 is stored as given, while chnNo or favId of 0 or less returns
		// false without opening the database.
		if (chnNo > 0 && favId > 0) {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
					null);
			String sql = "insert into " + CHN_LIST_TABLE_NAME;
			sql += " (dev_id,selectChnNum,fav_id)";
			sql += "VALUES (" + devId + "," + chnNo + "," + favId + ")";
			// A database error throws out of execSQL, so a returned false only ever means the ids
			// were rejected.
			db.execSQL(sql);
			db.close();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 从chn_list表中删除djLsh对应的一条记录
	 * 
	 * @param djLsh
	 */
	public synchronized static boolean deleteChnFromFavoriteGroup(int djLsh) {
		boolean isSuccess = false;
		// Only a positive row key is accepted; 0 or less returns false and nothing is removed.
		if (djLsh > 0) {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
					null);
			String sql = "delete from " + CHN_LIST_TABLE_NAME;
			sql += " where djLsh = " + djLsh;
			db.execSQL(sql);
			db.close();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 从chn_list表中删除某个设备的某个通道
	 * 
	 * @param dev_id
	 * @param selectChnNum
	 */
	public synchronized static boolean deleteChnFromFavoriteGroup(int dev_id,
			int selectChnNum) {
		boolean isSuccess = false;
		// This removes the pair from every group at once: if device 3 channel 2 is in groups 1 and
		// 5, both rows go.
		if (dev_id > 0 && selectChnNum > 0) {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
					null);
			String sql = "delete from " + CHN_LIST_TABLE_NAME;
			sql += " where dev_id = " + dev_id + " and selectChnNum = "
					+ selectChnNum;
			db.execSQL(sql);
			db.close();
			isSuccess = true;
		}
		return isSuccess;

	}

	/**
	 * 获取值favId组中设备id（不重复）
	 * 
	 * @param favId
	 */
	public synchronized static List<Integer> getDevArrayInChnListFromFavoriteGroup(
			int favId) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
				null);
		// With rows dev_id 7, 3, 7 in group 2, distinct and the ascending order give [3, 7].
		String sql = "select distinct dev_id from " + CHN_LIST_TABLE_NAME;
		sql += " where fav_id = " + favId + " order by dev_id asc";
		Cursor c = db.rawQuery(sql, null);

		List<Integer> devIds = new ArrayList<Integer>();
		while (c.moveToNext()) {
			Integer devId = c.getInt(0);
			devIds.add(devId);
		}
		c.close();
		db.close();
		return devIds;
	}

	/**
	 * 获取值favId组中通道号
	 * 
	 * @param favId
	 */
	public synchronized static List<FavorChnListInfo> getChnListFromFavoriteGroup(
			int favId) {

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
				null);
		// No ordering is requested here, so rows come back in whatever order SQLite returns them.
		Cursor c = db.query(CHN_LIST_TABLE_NAME, null, "fav_id = " + favId,
				null, null, null, null, null);

		List<FavorChnListInfo> chnLists = new ArrayList<FavorChnListInfo>();
		while (c.moveToNext()) {
			FavorChnListInfo info = new FavorChnListInfo();
			// All columns are selected, so indexes 0 to 3 depend on the table's column order being
			// djLsh, dev_id, selectChnNum, fav_id.
			info.setDjLsh(c.getInt(0));
			info.setDev_id(c.getInt(1));
			info.setSelectChnNum(c.getInt(2));
			info.setFav_id(c.getInt(3));
			chnLists.add(info);
		}
		c.close();
		db.close();
		return chnLists;

	}

	/**
	 * 获取favId组中某个设备的通道号
	 * 
	 * @param favId
	 * @param dev_id
	 */
	public synchronized static List<FavorChnListInfo> getChnListFromFavoriteGroup(
			int favId, int dev_id) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(getDBPath(),
				null);
		// Same mapping as the single-group query, but filtered to one device and sorted by channel
		// number.
		String sql = "select * from " + CHN_LIST_TABLE_NAME;
		sql += " where fav_id = " + favId + " and dev_id = " + dev_id
				+ " order by selectChnNum asc";

		Cursor c = db.rawQuery(sql, null);

		List<FavorChnListInfo> chnLists = new ArrayList<FavorChnListInfo>();
		while (c.moveToNext()) {
			FavorChnListInfo info = new FavorChnListInfo();
			info.setDjLsh(c.getInt(0));
			info.setDev_id(c.getInt(1));
			info.setSelectChnNum(c.getInt(2));
			info.setFav_id(c.getInt(3));
			chnLists.add(info);
		}
		c.close();
		db.close();
		return chnLists;

	}

}
