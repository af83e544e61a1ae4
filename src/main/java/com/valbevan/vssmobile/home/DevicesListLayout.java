/*
 * A list view that shows device names loaded from the database, loading them as soon as it is
 * constructed. Tapping a row opens ModifyDeviceActivity for that device. The shown names and the
 * stored device list are built together in the same order, so a row position indexes the matching
 * device.
 */
package com.valbevan.vssmobile.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.db.DeviceInfoDBManager;
import com.valbevan.vssmobile.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DevicesListLayout extends ListView {

	private List<DeviceInfo> m_devicesList = null;

	public DevicesListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setOnItemClickListener(new OnListItemClickListener());

		pullToRefreshListView();
	}

	// 从数据库重新加载设备列表
	public void pullToRefreshListView() {
		// Replaces the stored list on every refresh. The names below are added in the same order,
		// so row 2 in the adapter is m_devicesList.get(2).
		m_devicesList = DeviceInfoDBManager.getAllItems();

		List<String> names = new ArrayList<String>();
		for (DeviceInfo devInfo : m_devicesList) {
			names.add(devInfo.getDevname());
		}
		this.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.cell_singleline_textview,
				R.id.cell_singleline_textview, names));
	}

	class OnListItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(getContext(), ModifyDeviceActivity.class);
			// The tapped device travels to the next screen under this key.
			intent.putExtra("ModifyDeviceInfo", m_devicesList.get(position));
			getContext().startActivity(intent);
		}
	}
}
