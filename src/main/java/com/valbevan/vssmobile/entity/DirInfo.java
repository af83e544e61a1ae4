/*
 * A serializable type with no fields, carrying no state.
 */
package com.valbevan.vssmobile.entity;

import java.io.Serializable;

public class DirInfo implements Serializable {

	private static final long serialVersionUID = -3697681136503226750L;

}
