/*
 * A serializable type with no fields, carrying no state.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class DeviceCloudStorageConfig implements Serializable {

	private static final long serialVersionUID = 5086742971871716672L;

}
