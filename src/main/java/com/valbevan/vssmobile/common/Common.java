/*
 * Holds app-wide settings in one instance reached through getInstance: display metrics, storage
 * paths for the database, pictures and videos, video size and rate, and the device list view. Each
 * value is a plain field with a getter and setter, so readers see null or 0 until some caller has
 * set it.
 */
package com.valbevan.vssmobile.common;

import android.util.DisplayMetrics;

import com.valbevan.vssmobile.home.DevicesListLayout;

/**
 * 全局参数
 */
public class Common {
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final Common common = new Common();

	private DisplayMetrics displayMetrics = null;
	private String DBPath = null;
	private String picturePath = null;
	private String videoPath = null;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private int videoRate = 0;
	/**
	 * HomeFragment sets this when its view is created, and it keeps that view reference until
	 * replaced.
	 */
	private DevicesListLayout devicesListLayout = null;

	private Common() {}

	public static Common getInstance() {
		return common;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public String getDBPath() {
		return DBPath;
	}

	public void setDBPath(String DBPath) {
		this.DBPath = DBPath;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public int getVideoRate() {
		return videoRate;
	}

	public void setVideoRate(int videoRate) {
		this.videoRate = videoRate;
	}

	public DevicesListLayout getDevicesListLayout() {
		return devicesListLayout;
	}

	public void setDevicesListLayout(DevicesListLayout devicesListLayout) {
		this.devicesListLayout = devicesListLayout;
	}
}
