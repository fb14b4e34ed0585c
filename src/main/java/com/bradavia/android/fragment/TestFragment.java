/*
 * Sets a fixed HLS stream address on a VideoView and hides the global loading indicator once the
 * view exists. No playback controls, listeners or start call are attached here, so the view only
 * receives its source.
 */
package com.bradavia.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;

public class TestFragment extends BaseFragment{
	VideoView videoView;
	/**
	 * Fixed stream address with its full query string; onViewCreated parses it into a Uri.
	 */
	String videoUrl = "http://play.evideocloud.net/123454323/a/7b/1e/2e/hls/9ad65cbf54f9487be823ffd26b788643_3.m3u8?duration=13&owner=123454323&path=%2F123454323%2Fa%2F7b%2F1e%2F2e%2Fhls%2F9ad65cbf54f9487be823ffd26b788643_3.m3u8&quality=720P&sign=YOUR_SIGN&timestamp=1447841192&title=water.mp4&vid=a7b1e2ec8d9311e5af2506d96dcff49f&&para1=yyy&para2=xxx";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.test_fragment, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		videoView = (VideoView) view.findViewById(R.id.sv);
		Uri uri = Uri.parse(videoUrl);
		// Only the source is set; start() is never called in this class.
		videoView.setVideoURI(uri);
		// Hides the loading indicator right away, without waiting for the stream to prepare.
		hideGlobalLoading();
	}
}
