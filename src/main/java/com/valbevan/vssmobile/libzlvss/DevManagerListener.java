/*
 * Defines the callbacks for media and file results, each keyed by device ID. Live video, audio,
 * recording and alarm payloads also carry a video ID; talk, file playback and download payloads do
 * not. Each payload is a byte array plus a separate size, and an implementation is registered
 * through Zlvss.setDevManagerListener.
 */
package com.valbevan.vssmobile.libzlvss;

import com.valbevan.vssmobile.entity.DirInfo;

import java.util.ArrayList;

public interface DevManagerListener 
{
	public void devManager_didReceivedVideoData(int devID, int videoID, byte[] data, int size, int width, int height, int fps, int videoType, int videoArch, long videoFlow);
	public void devManager_didReceivedAudioData(int devID, int videoID, byte[] data, int size, int audioType);
	public void devManager_didReceivedRecordData(int devID, int videoID, byte[] data, int size, int frameType, int frameFlow, int type);
	public void devManager_didReceivedAlarmInfo(int devID, int videoID, byte[] data, int size);
	public void devManager_didReceivedVoiceTalkData(int devID, byte[] data, int size, int audioType);
	public void devManager_didReceivedVideoFileData(int devID, byte[] data, int size, int videoType, int audioType, double position);
	public void devManager_didReceivedAudioFileData(int devID, byte[] data, int size, int audioType);
	public void devManager_didReceivedVideoFileResult(int devID, ArrayList<DirInfo> result);
	/**
	 * Here position is an int and size2 a double, while the video file callback above takes
	 * position as a double.
	 */
	public void devManager_didReceivedVideoDownData(int devID, byte[] data, int size, int videoType, int audioType, int position, double size2);
}
