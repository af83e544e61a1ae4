/*
 * Inflates the home screen and hands its device list view to the Common singleton so other code
 * can reach it.
 */
package com.valbevan.vssmobile.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.common.Common;

public class HomeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_home, container, false);

		// 设备列表交给Common，修改设备后由它刷新
		Common.getInstance().setDevicesListLayout(
				(DevicesListLayout) view.findViewById(R.id.home_deviceslist));

		return view;
	}
}
