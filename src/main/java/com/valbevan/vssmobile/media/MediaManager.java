/*
 * Manages the on-device folders for snapshots and recordings and the file operations on them, and
 * forwards recording frames to the encoder. The constructor picks the storage root, creates both
 * folders and stores their paths in Common; every static file method reads the paths back from
 * Common, so an instance must be built first. A recording runs startRecord, then pushRecordData
 * for each frame, then stopRecord, all on the shared Mp4Enc.handle.
 */
package com.valbevan.vssmobile.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.decoder.Mp4Enc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MediaManager {
	public static String PACKAGE_NAME = null;
	public static String PICTURE_PATH = null;
	public static String VIDEO_PATH   = null;
	
	public MediaManager(Context context)
	{
		PACKAGE_NAME = context.getPackageName();
		
		String outPath = null;
		// External storage is used only when it is mounted; otherwise the folders go under the
		// app's data directory.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	
		if (sdCardExist) {  
            outPath = Environment.getExternalStorageDirectory().toString();
        }  
        else {  
            outPath = Environment.getDataDirectory().getPath() + "/data/" + PACKAGE_NAME;  
        }
		
		
		PICTURE_PATH = outPath + "/VssPath" + "/pictures";
		VIDEO_PATH   = outPath + "/VssPath" + "/videos";
		
		Common.getInstance().setPicturePath(PICTURE_PATH);
		Common.getInstance().setVideoPath(VIDEO_PATH);
		
		File pictureFold = new File(PICTURE_PATH);
		if (!pictureFold.exists()) {
			// mkdirs also creates any missing parent folders.
			pictureFold.mkdirs();
		}
		
		File videoFold = new File(VIDEO_PATH);
		if (!videoFold.exists()) {
			videoFold.mkdirs();
		}
	}

	private static String getPicturePath()
	{
		return Common.getInstance().getPicturePath();
	}
	private static String getVideoPath()
	{
		return Common.getInstance().getVideoPath();
	}
	
	public static List<String> getPicturesList()
	{
		List<String> picsList = new ArrayList<String>();
		File foldFile = new File(getPicturePath());
		File[] filesGet = foldFile.listFiles();
		
		// listFiles gives null when the folder is missing or cannot be listed, and that null is
		// passed on to the caller. An empty folder gives an empty list, and the order is whatever
		// the file system returns.
		if (filesGet == null) {
			return null;
		}
		
		//img list
		for (int i = 0; i < filesGet.length; i++) {
			String path = filesGet[i].getAbsolutePath();
			picsList.add(path);
		}
		return picsList;
	}
	
	public static void savePicture(Bitmap bitmap) {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		// The stamp has one-second resolution, so two snapshots taken in the same second share a
		// name and the later write replaces the earlier file.
		String pngName = dateFormat.format(date) + ".png";
		
		String strPath = getPicturePath();
		File file = new File(strPath, pngName);
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (!file.exists()) {
			file.mkdirs();
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			if (fos != null) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void deletePicture(String path) {
		File file = new File(path);
		// A path that is already gone is skipped.
		if (file.exists()) {  
	        file.delete();  
	    }
	}
	
	
	public static List<String> getVideosList() {
		List<String> videosList = new ArrayList<String>();
		File foldFile = new File(getVideoPath());
		File[] filesGet = foldFile.listFiles();
		
		if (filesGet == null) {
			return null;
		}
		
		//video list
		for (int i = 0; i < filesGet.length; i++) {
			String path = filesGet[i].getAbsolutePath();
			videosList.add(path);
		}
		return videosList;
	}
	
	public static void deleteVideo(String path) {
		File file = new File(path);
		if (file.exists()) {  
	        file.delete();  
	    }  
	}
	
	
	public static void startRecord() {
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String videoName = dateFormat.format(date) + ".mp4";
		String fullPath = getVideoPath() + "/" + videoName;
		long handle = Mp4Enc.handle;
		Log.d("VssMobile", "handle = " + handle);
		Mp4Enc.startwrite(handle, fullPath);
		
		// Resets the frame properties so pushRecordData holds back frames until the new stream
		// reports its size and rate.
		Common.getInstance().setVideoWidth(0);
		Common.getInstance().setVideoHeight(0);
		Common.getInstance().setVideoRate(0);
		
	}
	public static void stopRecord() {
		Mp4Enc.stop(Mp4Enc.handle); 
	}
	public static int pushRecordData(byte[] buf, int len, int width, int height, int rates) {
		// Only positive values are stored, so a frame that reports 0 keeps the last known value.
		if (width > 0) {
			Common.getInstance().setVideoWidth(width);
		}
		if (height > 0) {
			Common.getInstance().setVideoHeight(height);
		}
		if (rates > 0) {
			Common.getInstance().setVideoRate(rates);
		}
		
		//push data once size and frame rate are known
		int iResult = 0;
		// For example, after startRecord a call with 640, 480 and 0 stores the size but returns 0
		// without encoding; a later call with rate 25 returns 1 and pushes its buffer.
		if (Common.getInstance().getVideoWidth() != 0 && Common.getInstance().getVideoHeight() != 0 && Common.getInstance().getVideoRate() != 0) {
			iResult = 1;
			
			Mp4Enc.SetVideoFrameRate(Mp4Enc.handle, Common.getInstance().getVideoRate());
			Mp4Enc.SetVideoSize(Mp4Enc.handle, Common.getInstance().getVideoWidth(), Common.getInstance().getVideoHeight());
			Mp4Enc.InsertVideoBuffer(Mp4Enc.handle, buf, len); 
		}
		else {
			iResult = 0;
		}
		return iResult;
	}
}
