/*
 * Hosts four tab pages in one shared container and switches between them by hiding every page and
 * then showing or adding the chosen one. onCreate stores the display metrics in the shared Common
 * instance, creates the media and thumbnail managers, opens and closes the database once, and
 * wires the four tab layouts to onClick. Each tab click calls setTabSelection. That method resets
 * every tab's icon and text, highlights the chosen tab, and does the hide and show or add in one
 * fragment transaction. Fragments are added under tags, so onCreate can find the ones the system
 * restored after a recreate and reuse them instead of adding copies.
 */
package com.valbevan.vssmobile;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.common.Common;
import com.valbevan.vssmobile.db.DBManager;
import com.valbevan.vssmobile.home.HomeFragment;
import com.valbevan.vssmobile.media.MediaFragment;
import com.valbevan.vssmobile.media.MediaManager;
import com.valbevan.vssmobile.media.ThumbnailsManager;
import com.valbevan.vssmobile.more.MoreFragment;
import com.valbevan.vssmobile.playback.PlaybackFragment;

public class MainActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Each page field stays null until its tab is first chosen or a restored instance is found by
	 * tag. Null means the page must still be added, not shown.
	 */
	private HomeFragment m_homeFragment = null;
	private PlaybackFragment m_playbackFragment = null;
	private MediaFragment m_mediaFragment = null;
	private MoreFragment m_moreFragment = null;

	private LinearLayout m_tabLayout01 = null;
	private LinearLayout m_tabLayout02 = null;
	private LinearLayout m_tabLayout03 = null;
	private LinearLayout m_tabLayout04 = null;

	/**
	 * Assigned in onCreate before the first setTabSelection call, which depends on it.
	 */
	FragmentManager m_fragmentManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取设备参数
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored before the rest of the setup, so any later code that reads the metrics from
		// Common gets this display's values.
		Common.getInstance().setDisplayMetrics(dm);

		// 初始化媒体文件管理
		new MediaManager(this);
		// The created instances are not kept in any field here.
		new ThumbnailsManager(this);

		// 初始化数据库
		DBManager dbManager = new DBManager(this);
		// Opening and then closing at once runs the database open path a single time at startup
		// and leaves no connection held open.
		dbManager.openDatabase();
		dbManager.closeDatabase();

		// This must run before setContentView, because the platform rejects window feature
		// requests once the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		m_fragmentManager = this.getSupportFragmentManager();
		// 重建(如旋转屏幕)后取回系统恢复的Fragment，不再重复添加
		m_homeFragment = (HomeFragment) m_fragmentManager.findFragmentByTag("home");
		m_playbackFragment = (PlaybackFragment) m_fragmentManager.findFragmentByTag("playback");
		m_mediaFragment = (MediaFragment) m_fragmentManager.findFragmentByTag("media");
		m_moreFragment = (MoreFragment) m_fragmentManager.findFragmentByTag("more");

		m_tabLayout01 = (LinearLayout) this
				.findViewById(R.id.main_tab_layout01);
		m_tabLayout02 = (LinearLayout) this
				.findViewById(R.id.main_tab_layout02);
		m_tabLayout03 = (LinearLayout) this
				.findViewById(R.id.main_tab_layout03);
		m_tabLayout04 = (LinearLayout) this
				.findViewById(R.id.main_tab_layout04);

		m_tabLayout01.setOnClickListener(this);
		m_tabLayout02.setOnClickListener(this);
		m_tabLayout03.setOnClickListener(this);
		m_tabLayout04.setOnClickListener(this);

		// Starts on the first tab. After a recreate, the restored pages found above are hidden and
		// the home page is shown again.
		setTabSelection(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true consumes the settings item without doing anything else.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// A view id other than the four tab layouts is ignored.
		switch (v.getId()) {
		case R.id.main_tab_layout01:
			setTabSelection(0);
			break;
		case R.id.main_tab_layout02:
			setTabSelection(1);
			break;
		case R.id.main_tab_layout03:
			setTabSelection(2);
			break;
		case R.id.main_tab_layout04:
			setTabSelection(3);
			break;
		}
	}

	/**
	 * Valid indexes are 0 to 3. Any other value still resets all tabs and hides every page,
	 * leaving the content area empty. For example, index 2 chosen for the first time highlights
	 * the media tab and adds a new MediaFragment tagged "media". Choosing index 2 again only shows
	 * that same instance.
	 */
	private void setTabSelection(int index) {
		// Resetting all tabs first means only the tab highlighted below keeps the selected icon
		// and color.
		resetBtn();
		FragmentTransaction transaction = m_fragmentManager
				.beginTransaction();
		// Hiding every existing page before the show or add leaves exactly one page visible once
		// the transaction runs.
		hideFragments(transaction);
		switch (index) {
		case 0:
			((ImageButton) m_tabLayout01.findViewById(R.id.main_tab_btn01))
					.setImageResource(R.drawable.main_home_selected);
			((TextView) m_tabLayout01.findViewById(R.id.main_tab_tv01))
					.setTextColor(Color.rgb(84, 150, 231));
			if (m_homeFragment == null) {
				m_homeFragment = new HomeFragment();
				transaction.add(R.id.main_content, m_homeFragment, "home");
			} else {
				transaction.show(m_homeFragment);
			}
			break;
		case 1:
			((ImageButton) m_tabLayout02.findViewById(R.id.main_tab_btn02))
					.setImageResource(R.drawable.main_playback_selected);
			((TextView) m_tabLayout02.findViewById(R.id.main_tab_tv02))
					.setTextColor(Color.rgb(84, 150, 231));
			if (m_playbackFragment == null) {
				m_playbackFragment = new PlaybackFragment();
				transaction.add(R.id.main_content, m_playbackFragment, "playback");
			} else {
				transaction.show(m_playbackFragment);
			}
			break;
		case 2:
			((ImageButton) m_tabLayout03.findViewById(R.id.main_tab_btn03))
					.setImageResource(R.drawable.main_media_selected);
			((TextView) m_tabLayout03.findViewById(R.id.main_tab_tv03))
					.setTextColor(Color.rgb(84, 150, 231));
			if (m_mediaFragment == null) {
				m_mediaFragment = new MediaFragment();
				transaction.add(R.id.main_content, m_mediaFragment, "media");
			} else {
				transaction.show(m_mediaFragment);
			}
			break;
		case 3:
			((ImageButton) m_tabLayout04.findViewById(R.id.main_tab_btn04))
					.setImageResource(R.drawable.main_more_selected);
			((TextView) m_tabLayout04.findViewById(R.id.main_tab_tv04))
					.setTextColor(Color.rgb(84, 150, 231));
			if (m_moreFragment == null) {
				m_moreFragment = new MoreFragment();
				transaction.add(R.id.main_content, m_moreFragment, "more");
			} else {
				transaction.show(m_moreFragment);
			}
			break;
		default:
			break;
		}
		// The commit is scheduled, not run at once. The page change happens when the main thread
		// runs the transaction.
		transaction.commit();
	}

	/**
	 * Puts all four tabs back to their default icon and white text.
	 */
	private void resetBtn() {
		((ImageButton) m_tabLayout01.findViewById(R.id.main_tab_btn01))
				.setImageResource(R.drawable.main_home_default);
		((TextView) m_tabLayout01.findViewById(R.id.main_tab_tv01))
				.setTextColor(Color.rgb(255, 255, 255));

		((ImageButton) m_tabLayout02.findViewById(R.id.main_tab_btn02))
				.setImageResource(R.drawable.main_playback_default);
		((TextView) m_tabLayout02.findViewById(R.id.main_tab_tv02))
				.setTextColor(Color.rgb(255, 255, 255));

		((ImageButton) m_tabLayout03.findViewById(R.id.main_tab_btn03))
				.setImageResource(R.drawable.main_media_default);
		((TextView) m_tabLayout03.findViewById(R.id.main_tab_tv03))
				.setTextColor(Color.rgb(255, 255, 255));

		((ImageButton) m_tabLayout04.findViewById(R.id.main_tab_btn04))
				.setImageResource(R.drawable.main_more_default);
		((TextView) m_tabLayout04.findViewById(R.id.main_tab_tv04))
				.setTextColor(Color.rgb(255, 255, 255));
	}

	private void hideFragments(FragmentTransaction transaction) {
		// The null checks skip pages whose tabs have never been opened.
		if (m_homeFragment != null) {
			transaction.hide(m_homeFragment);
		}
		if (m_playbackFragment != null) {
			transaction.hide(m_playbackFragment);
		}
		if (m_mediaFragment != null) {
			transaction.hide(m_mediaFragment);
		}
		if (m_moreFragment != null) {
			transaction.hide(m_moreFragment);
		}
	}
}
