/*
 * Plays one video file with standard playback controls. The path comes from the "Path" extra set
 * by LocalVideosActivity. Playback starts at once if the file exists; otherwise the view stays
 * empty. The left navigation button, with tag 1, closes the screen.
 */
package com.valbevan.vssmobile.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valbevan.spymobile.R;
import com.valbevan.vssmobile.UINavigationBar;

import java.io.File;

public class PlayVideoActivity extends Activity{
	//NavigationBar
	private UINavigationBar m_navigationBar = null;
	private VideoView m_videoView = null;
	String m_videoPath = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.activity_playvideo);
		
		//get intent Data
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Requires the extras bundle, which is present when the screen is started from the videos
		// list.
		m_videoPath = (String) bundle.get("Path");
		
		//NavigationBar
		m_navigationBar = (UINavigationBar)this.findViewById(R.id.navigation_playvideo);
		//UI
		m_videoView = (VideoView) this.findViewById(R.id.playvideo_videoview);
		
		//Set Listening
		m_navigationBar.getBtn_left().setOnClickListener(new NavigationClickListener());
		
		//VideoPlayer
		MediaController mediaController = new MediaController(PlayVideoActivity.this);
		File file = new File(m_videoPath);
		if (file.exists()) {
			m_videoView.setVideoPath(file.getAbsolutePath());
			// The controller and the view are linked in both directions so the controls can drive
			// playback and attach to the view.
			m_videoView.setMediaController(mediaController);
			mediaController.setMediaPlayer(m_videoView);
			m_videoView.requestFocus();
			m_videoView.start();
		}
	}
	
	private class NavigationClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Only tag 1 has an action; any other tag does nothing.
			switch (Integer.parseInt(v.getTag().toString())) {
			case 1:
				PlayVideoActivity.this.finish();
			break;
			default:
			break; 
			}
		}
	}
	
}
