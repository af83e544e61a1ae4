/*
 * A serializable type with no fields, carrying no state.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class DeviceAudioConfig implements Serializable {

	private static final long serialVersionUID = 3738846541025077592L;

}
