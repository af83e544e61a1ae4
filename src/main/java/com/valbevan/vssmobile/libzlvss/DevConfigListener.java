/*
 * Defines the callbacks for device configuration results. Every method takes the integer device ID
 * first, then a boolean flag, a count, a raw byte array or one of the config entity objects. An
 * implementation is passed to native code through Zlvss.setDevConfigListener and detached with
 * clearDevConfigListener.
 */
package com.valbevan.vssmobile.libzlvss;

import com.valbevan.vssmobile.entity.DeviceAudioConfig;
import com.valbevan.vssmobile.entity.DeviceCloudStorageConfig;
import com.valbevan.vssmobile.entity.DevicePushConfig;

public interface DevConfigListener
{
	public void devConfig_didReceivedExternAlarmAbility(int devID, boolean isSupport);
	public void devConfig_didReceivedZeroAbility(int devID, boolean isSupport);
	public void devConfig_didReceivedMobilePushAbility(int devID, boolean isSupport);
	public void devConfig_didReceivedAudioInCaps(int devID, int num);
	public void devConfig_didReceivedMobilePushEnable(int devID, boolean enable);
	public void devConfig_didReceivedOcclusionEventPushEnable(int devID, DevicePushConfig config);
	public void devConfig_didReceivedMotionEventPushEnable(int devID, DevicePushConfig config);
	public void devConfig_didReceivedLostEventPushEnable(int devID, DevicePushConfig config);
	public void devConfig_didReceivedLocalEventPushEnable(int devID, DevicePushConfig config);
	/**
	 * Version and build date arrive as raw bytes with no length or charset in the signature, so
	 * the implementation decides how to decode them.
	 */
	public void devConfig_didReceivedDeviceVersion(int devID, byte[] version);
	public void devConfig_didReceivedBuildDate(int devID, byte[] builddate);
	public void devConfig_didReceivedDeviceBaseConfig(int devID, DeviceAudioConfig config);
	public void devConfig_didReceivedCloudStorageConfig(int devID, DeviceCloudStorageConfig config);
}
