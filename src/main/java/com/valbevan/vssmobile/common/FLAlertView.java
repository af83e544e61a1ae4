/*
 * Shows a one-button alert with a fixed title and the message from a string resource ID; the OK
 * button just closes it.
 */
package com.valbevan.vssmobile.common;

import android.app.AlertDialog;
import android.content.Context;

import com.valbevan.spymobile.R;

/**
 * 提示框
 */
public class FLAlertView {

	public static void showAlertDialog(Context context, int resourceID) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(R.string.alertTitle);
		alert.setMessage(resourceID);
		alert.setPositiveButton(R.string.alertOK, null);
		alert.show();
	}
}
