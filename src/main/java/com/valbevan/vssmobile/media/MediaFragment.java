/*
 * Inflates the media screen and opens the local album or local videos activity, depending on which
 * of its two buttons is clicked.
 */
package com.valbevan.vssmobile.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.valbevan.spymobile.R;

public class MediaFragment extends Fragment implements OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_media, container, false);

		// Both buttons share this fragment as their listener, so onClick tells them apart by view
		// ID.
		view.findViewById(R.id.media_localalbum).setOnClickListener(this);
		view.findViewById(R.id.media_localvideos).setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.media_localalbum:
			intent.setClass(getActivity(), LocalAlbumActivity.class);
			break;
		case R.id.media_localvideos:
			intent.setClass(getActivity(), LocalVideosActivity.class);
			break;
		}
		// The intent gets its target class only from the two cases above.
		startActivity(intent);
	}
}
