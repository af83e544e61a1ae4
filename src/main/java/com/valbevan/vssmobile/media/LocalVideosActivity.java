/*
 * Lists the recorded video files by name and opens a tapped one in PlayVideoActivity. A long press
 * deletes one video and the right navigation button deletes all of them, each behind a
 * confirmation dialog. The adapter keeps its own copy of the folder listing, while the click
 * handlers fetch a fresh one and index it with the row position, so the listing order has to match
 * between calls. After any delete the adapter is reloaded and notified so the list redraws.
 */
package com.valbevan.vssmobile.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.UINavigationBar;

import java.util.List;

public class LocalVideosActivity extends Activity{
	//NavigationBar
	private UINavigationBar m_navigationBar = null;
	
	ListView m_list = null;
	ListViewAdapter m_listAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.activity_localvideos);
		
		//NavigationBar
		m_navigationBar = (UINavigationBar)this.findViewById(R.id.navigation_localvideos);
		//UI
		m_list = (ListView) this.findViewById(R.id.localvideos_listview);
		
		//Set Listening
		m_navigationBar.getBtn_left().setOnClickListener(new NavigationClickListener());
		m_navigationBar.getBtn_right().setOnClickListener(new NavigationClickListener());
		
		//ListView
		m_listAdapter = new ListViewAdapter(this);
		m_list.setAdapter(m_listAdapter);
		
		//Set Item ClickListening
		m_list.setOnItemClickListener(new OnListItemClickListener());
		m_list.setOnItemLongClickListener(new OnListItemLongClickListener());
	}

	/**
	 * Rows backed by a cached folder listing; call reloadVideosList and then notifyDataSetChanged
	 * after the folder changes.
	 */
	class ListViewAdapter extends BaseAdapter{
		List<String> list = null;
		Context context = null;
		public ListViewAdapter(Context context){
			this.context = context;
			reloadVideosList();
		}
		
		public void reloadVideosList()
		{
			list = MediaManager.getVideosList();
		}


		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing convertView.
			View view = LayoutInflater.from(context).inflate(R.layout.cell_singleline_textview, null);
			TextView textView = (TextView) view.findViewById(R.id.cell_singleline_textview);
			
			//show only the file name part (timestamp + extension)
			String name = list.get(position);
			// Keeps the last 18 characters. startRecord names files with a 14-digit yyyyMMddHHmmss
			// stamp plus ".mp4", and 14 + 4 = 18, so this assumes every file name has exactly that
			// length.
			textView.setText(name.substring(name.length()-18, name.length()));
			
			return view;
		}
		
	}
	
	private class NavigationClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Tag 1 closes the screen and tag 2 deletes all videos.
			switch (Integer.parseInt(v.getTag().toString())) {
			case 1:
				LocalVideosActivity.this.finish();
				break;
			case 2:
			{
				//Delete all
				final List<String> list = MediaManager.getVideosList();
				AlertDialog.Builder alert=new AlertDialog.Builder(LocalVideosActivity.this);  
    			alert.setTitle(R.string.alertTitle);
    			alert.setMessage(R.string.alertMsg46);
    			alert.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int index) {
						for (String path : list){
							MediaManager.deleteVideo(path);
						}
						m_listAdapter.reloadVideosList();
						m_listAdapter.notifyDataSetChanged();
					}
				});
				alert.setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int index) {
						
					}
				});
				alert.show();  
				break;
			}
			default:
			break;
			}
		}
	}
	
	class OnListItemClickListener implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row positions index this fresh listing, which must be in the same order as the
			// adapter's.
			List<String> list = MediaManager.getVideosList();
			String path = list.get(position);
			
			Intent intent = new Intent();
			intent.setClass(LocalVideosActivity.this, PlayVideoActivity.class);
			Bundle bundle = new Bundle();
			// PlayVideoActivity reads the path back under the same "Path" key.
			bundle.putString("Path", path);
			
			intent.putExtras(bundle);
			LocalVideosActivity.this.startActivity(intent);
		}
	}
	
	class OnListItemLongClickListener implements OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			List<String> list = MediaManager.getVideosList();
			// Declared final so the OK handler can still reach it after this method has returned.
			final String path = list.get(position);
			
			AlertDialog.Builder alert=new AlertDialog.Builder(LocalVideosActivity.this);
			alert.setTitle(R.string.alertTitle);
			alert.setMessage(R.string.alertMsg45);
			alert.setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int index) {
					MediaManager.deleteVideo(path);
					
					m_listAdapter.reloadVideosList();
					m_listAdapter.notifyDataSetChanged();
				}
			});
			alert.setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					
				}
			});
			alert.show();  
			
			
			// Returning true consumes the long press, so no item click follows and the player does
			// not open.
			return true;
		}
		
	}
}
