/*
 * Wraps two native libraries behind one Java object. A static block loads the libraries, and a
 * single instance is built eagerly behind a private constructor. Every method except getInstance
 * is a native call that takes an integer device ID, plus a channel for per-camera work. Callers
 * get the instance through getInstance, register the two listener kinds with the set methods, and
 * then call the device, playback, setting, talk and zero-video operations. Many of these return an
 * int whose meaning is fixed on the native side.
 */
package com.valbevan.vssmobile.libzlvss;

import com.valbevan.vssmobile.entity.DeviceAudioConfig;
import com.valbevan.vssmobile.entity.DeviceCloudStorageConfig;
import com.valbevan.vssmobile.entity.DeviceInfo;
import com.valbevan.vssmobile.entity.DevicePushConfig;
import com.valbevan.vssmobile.entity.DirInfo;

public class Zlvss
{
	/**
	 * This field is initialized before the static block below runs, because static initializers
	 * execute in text order. That works only while the private constructor stays empty and makes
	 * no native call.
	 */
	private static final Zlvss zlvss = new Zlvss();
	
	private Zlvss() {}
	
	static
	{
		// Both loads share one try block, so vvnat is loaded first, and if it fails, Zlvss is
		// never attempted.
		try
		{
			System.loadLibrary("vvnat");
			System.loadLibrary("Zlvss");
		}
		catch (UnsatisfiedLinkError e)
		{
			// The error is only printed, so the class still initializes; any later native call,
			// including the one inside getInstance, then throws UnsatisfiedLinkError.
			System.out.println("loadLibrary(API),"+e.getMessage());
		}
	}
	
	public static Zlvss getInstance()
	{
		// This native call runs on every getInstance call, not just the first one.
		zlvss.sharedInstance();
		
		return zlvss;
	}
	
	public native void sharedInstance();
	
	/**
	 * The Java object stays referenced after this call, and getInstance is the only Java path that
	 * calls sharedInstance again.
	 */
	public native void destroyInstance();
	
	public native String getP2PServerIPAddr();
	
	public native int p2pserver_reconnect();
	
	/**
	 * The listener is passed to native code. The matching clear method takes no argument, and the
	 * two listener kinds are set and cleared separately.
	 */
	public native void setDevManagerListener(DevManagerListener listener);
	
	public native void setDevConfigListener(DevConfigListener listener);
	
	public native void clearDevManagerListener();
	
	public native void clearDevConfigListener();
	
	public native void devmanager_logoutFromDevice_devID(int devID);
	
	public native void devmanager_deleteDevice_devID(int devID);
	
	public native DeviceInfo devmanager_get_devInfo_fromDevID(int devID);
	
	public native int devmanager_get_devID_fromDeviceInfo(DeviceInfo devInfo);
	
	public native int devmanager_connectSubToDevice_devID(int devID); // 连接信令通道 

    public native int devmanager_get_videoID_fromDevID(int devID, int channel); // 获取指定通道的视频ID

    public native void devmanager_disconnectSubFromDevice_devID(int devID);// 断开信令通道
    
    /**
     * These connection checks return int, while devmanager_test_mainIsConnected below returns a
     * boolean.
     */
    public native int devmanager_isConnectMainToDevice(int devID); // 检测主通道是否已连接
    
    public native int devmanager_isConnectSubToDevice(int devID); // 检测子通道是否已连接
    
    public native int devmanager_isConnectVideoToDevice(int devID, int channel); // 检测视频通道是否已连接
    
    public native int devmanager_loginToDevice_devID(int devID); // 登录到指定设备
    
    public native boolean devmanager_test_mainIsConnected(int devID);

    public native int devmanager_checkUserLimitFromDevice_devID(int devID); // 检测账号登录限制
    
    /**
     * The preset, pattern, cruise and PTZ calls all share one signature of device ID, channel and
     * an int named speed, and each returns an int.
     */
    public native int devmanager_callPreset_devID(int devID, int channel, int speed);// 预置点
    
    public native int devmanager_stopPattern_devID(int devID, int channel, int speed);// 停止巡航
    
    public native int devmanager_callPattern_devID(int devID, int channel, int speed);// 开启巡航

    public native int devmanager_setPreset_devID(int devID, int channel, int speed);// 设置预置点
    
    public native int devmanager_callCruise_devID(int devID, int channel, int speed);// 开启巡航
    
    public native int devmanager_stopCruise_devID(int devID, int channel, int speed);// 停止巡航
    
    public native int devmanager_ptzControl_devID(int devID, int channel, int speed); // 云台控制
    
    public native int devmanager_createDevice_deviceInfo(DeviceInfo devInfo); // 创建设备

    public native int devmanager_addDevice_deviceInfo(DeviceInfo devInfo); // 添加设备
    
    public native int devmanager_stopVideoFromDevice_devID(int devID, int channel, int videoType); // 停止数据视频
    
    
    public native int devmanager_requestVideoFromDevice_devID(int devID, int channel, int videoType); // 请求指定设备通道的视频
    
    public native boolean devmanager_setDevice_devID(int devID, int channel); // 设定正在预览设备
    
    
    public native void devmanager_disconnectVideoFromDevice_devID(int devID, int channel); // 断开视频通道

    public native int devmanager_connectVideoToDevice_devID(int devID, int channel); // 连接视频通道

    /**
     * Recording on a live channel is stopped by device ID and channel. Playback and zero-video
     * recording are started with a path and stopped by device ID alone.
     */
    public native int devmanager_startRecord_devID(int devID, int channel, String path); // 开启录像

    public native void devmanager_stopRecord_devID(int devID, int channel); // 关闭录像

    public native boolean devmanager_get_main_isProxy(int devID); // 检测主通道是否为代理模式
    
    public native boolean devmanager_get_sub_isProxy(int devID); // 检测子通道是否为代理模式
    
    public native boolean devmanager_get_video_isProxy(int devID, int channel); // 检测视频通道是否为代理模式
    
    public native long devmanager_getVideoDataFlow_devID(int devID);// 获取当前设备的视频码率
    
    /**
     * second is a double offset sent along with the DirInfo entry, which is the same type
     * DevManagerListener receives in its file search result list.
     */
    public native void playback_playVideoFile_devID(int devID, int channel, DirInfo file, double second); // 点播远程录像

    /**
     * Pause, continue, slow and quick play take no channel, so they act on the device ID alone.
     */
    public native void playback_pauseVideoFile_devID(int devID); // 暂停远程录像

    public native void playback_continueVideoFile_devID(int devID); // 继续远程录像

    public native void playback_slowPlayVideoFile_devID(int devID); // 慢放远程录像

    public native void playback_quickPlayVideoFile_devID(int devID); // 快放远程录像

    public native int playback_stopVideoFile_devID(int devID, int channel); // 停止远程录像

    /**
     * After device ID and channel, the six s-prefixed ints give the start and the six e-prefixed
     * ints the end, from year down to second. Java does no range or order check on them.
     */
    public native int playback_searchVideoFile_devID(int devID, int channel, int syear, int smonth, int sday,
    		int shour, int sminute, int ssecond, int eyear, int emonth, int eday, int ehour, int eminute, int esecond); // 搜索点播录像

    public native int playback_searchDownloadVideoFile_devID(int devID, int channel, int syear, int smonth, int sday,
    		int shour, int sminute, int ssecond, int eyear, int emonth, int eday, int ehour, int eminute, int esecond); // 搜索下载录像

    
    public native int playback_requestVideoFile_devID(int devID, int channel, DirInfo file); // 请求点播录像

    public native int playback_requestDownloadVideoFile_devID(int devID, int channel, DirInfo file); // 请求下载录像

    public native int playback_startRecord_devID(int devID, String path); // 回放时开始录像

    public native void playback_stopRecord_devID(int devID); // 回放时停止录像
    
    /**
     * Unlike playback_startRecord_devID, this call takes no path.
     */
    public native int playback_startDownRecord_devID(int devID); // 开始下载录像

    public native void playback_stopDownRecord_devID(int devID); // 停止下载录像
    
    public native int broadcast_startSearchDevices(); // 开始搜索设备
    
    public native void broadcast_stopSearchDevices(); // 停止搜索设备
    
    public native int deviceSetting_searchDeviceAbilityFromDevice_devID(int devID); // 获取设备能力集
    
    public native int deviceSetting_searchDeviceVersionFromDevice_devID(int devID); // 获取设备版本
    
    public native int deviceSetting_searchMobilePushConfigFromDevice_devID(int devID); // 获取设备手机推送配置信息
    
    public native int deviceSetting_searchOcclusionEventConfigFromDevice_devID(int devID); // 获取设备遮挡事件配置信息
    
    public native int deviceSetting_searchLocalEventConfigFromDevice_devID(int devID); // 获取设备本地事件配置信息
    
    public native int deviceSetting_searchLostEventConfigFromDevice_devID(int devID); // 获取设备视频丢失事件配置信息
    
    public native int deviceSetting_searchMotionEventConfigFromDevice_devID(int devID); // 获取设备移动侦测事件配置信息
    
    /**
     * Push enable is a plain boolean here, while the event configs below are sent as
     * DevicePushConfig, the same type DevConfigListener receives for those events.
     */
    public native int deviceSetting_updateMobilePushConfigFromDevice_devID(int devID, boolean enable); // 更新设备手机推送配置信息
    
    public native int deviceSetting_updateOcclusionEventConfigFromDevice_devID(int devID, DevicePushConfig config); // 更新设备遮挡事件配置信息
    
    public native int deviceSetting_updateLocalEventConfigFromDevice_devID(int devID, DevicePushConfig config); // 更新设备本地事件配置信息
    
    public native int deviceSetting_updateLostEventConfigFromDevice_devID(int devID, DevicePushConfig config); // 更新设备视频丢失事件配置信息
    
    public native int deviceSetting_updateMotionEventConfigFromDevice_devID(int devID, DevicePushConfig config); // 更新设备移动侦测事件配置信息
    
    public native int deviceSetting_searchSystemAttributeFromDevice_devID(int devID); // 获取设备属性
    
    public native int deviceSetting_searchCaptureConfigFromDevice_devID(int devID); // 获取设备音视频属性
    
    public native int deviceSetting_updateCaptureConfigFromDevice_devID(int devID, DeviceAudioConfig config);
    
    public native int deviceSetting_searchCloudStorageConfigFromDevice_devID(int devID); // 获取设备Cloud存储属性
    
    public native int deviceSetting_updateCloudStorageConfigFromDevice_devID(int devID, DeviceCloudStorageConfig config);
    
    public native int voiceTalk_requestVoiceTalk_devID(int devID); // 请求设备传输音频
    
    /**
     * The audio size is passed separately from the array, the same data-plus-size shape the
     * listener callbacks use.
     */
    public native int voiceTalk_sendVoiceTalk_devID(int devID, byte[] audioData, int audioSize); // 发送音频数据
    
    public native int voiceTalk_stopVoiceTalk_devID(int devID); // 停止传输音频
    
    public native int return_p2pserver_status(); // p2p服务器状态
    
    public native int devmanager_remoteKeyboard_devID(int devID, int key); // 大键盘
    
    public native int zeroVideo_requestZeroVideo_devID(int devID, int channel, int type); // 请求零配置视频
    
    public native int zeroVideo_startRecord_devID(int devID, String path); // 请求零配置开始存储视频
    
    public native void zeroVideo_stopRecord_devID(int devID); // 请求零配置结束存储视频
    
    /**
     * Unlike the request, the stop call takes no channel or type.
     */
    public native int zeroVideo_stopZeroVideo_devID(int devID); // 请求停止零配置视频
    
    /**
     * The close call below takes the same three arguments.
     */
    public native int devmanager_openAlarmToDevice_devID(int devID, int alarmType, int outID);
    
    public native int devmanager_closeAlarmToDevice_devID(int devID, int alarmType, int outID);
}
