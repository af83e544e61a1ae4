/*
 * Sets the shared thumbnails path beside the picture folder and creates that directory if it is
 * absent.
 */
package com.valbevan.vssmobile.media;

import android.content.Context;

import java.io.File;

public class ThumbnailsManager {
	public static String THUMBNAILS_PATH = null;

	// 缩略图目录建在MediaManager的目录旁
	public ThumbnailsManager(Context context)
	{
		// MediaManager.PICTURE_PATH must be set first; for /x/media/pictures this gives
		// /x/media/thumbnails.
		THUMBNAILS_PATH = new File(MediaManager.PICTURE_PATH).getParent() + "/thumbnails";

		File thumbnailsFold = new File(THUMBNAILS_PATH);
		if (!thumbnailsFold.exists()) {
			thumbnailsFold.mkdirs();
		}
	}
}
