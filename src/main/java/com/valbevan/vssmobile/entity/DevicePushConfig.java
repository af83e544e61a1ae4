/*
 * Wraps one byte array, 32 bytes at first; the getter and setter hand over the array itself, not a
 * copy.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class DevicePushConfig implements Serializable{
	
	private static final long serialVersionUID = -2937260580918410950L;
	

	 byte PushEnable[] = new byte[32];

	public byte[] getPushEnable() {
		return PushEnable;
	}

	public void setPushEnable(byte[] pushEnable) {
		PushEnable = pushEnable;
	}

}
