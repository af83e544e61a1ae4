/*
 * Holds one chn_list row as FavoriteDBManager reads it, with one field per column. Unset fields
 * stay 0, which the manager's insert and delete guards reject as an id.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class FavorChnListInfo implements Serializable {

	private static final long serialVersionUID = -7179403667164770711L;

	/**
	 * Row key from column 0, passed to deleteChnFromFavoriteGroup(int) to remove this entry.
	 */
	int djLsh = 0;
	int dev_id = 0;
	int selectChnNum = 0;
	int fav_id = 0;

	public int getDjLsh() {
		return djLsh;
	}

	public void setDjLsh(int djLsh) {
		this.djLsh = djLsh;
	}

	public int getDev_id() {
		return dev_id;
	}

	public void setDev_id(int dev_id) {
		this.dev_id = dev_id;
	}

	public int getSelectChnNum() {
		return selectChnNum;
	}

	public void setSelectChnNum(int selectChnNum) {
		this.selectChnNum = selectChnNum;
	}

	public int getFav_id() {
		return fav_id;
	}

	public void setFav_id(int fav_id) {
		this.fav_id = fav_id;
	}

}
