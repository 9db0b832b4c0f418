/*
 * Shows a web page whose URL arrives as an intent extra keyed by ACTIVITY_NAME, under the app's
 * shared navigation bar. Most navigation taps open their target and then finish this screen with a
 * fade, so it never stays under the new one. The logo instead goes home without finishing. Setup
 * failures are caught in onCreate and reported through the shared crash message, which leaves the
 * listeners unset.
 */
package com.solrivo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.common.Shared;
import com.lorvovel.ExTextView;
import com.facebook.appevents.AppEventsLogger;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	public static final String ACTIVITY_NAME = "AboutActivity";

	/**
	 * The field initializers run findViewById before the constructor body, so the holder can only
	 * be created after setContentView.
	 */
	class ViewHolder {
		private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
		private final WebView webViewAbout = (WebView) findViewById(R.id.webviewAbout);
		private ExTextView tvNewsButton;
		private ExTextView tvSeriesButton;
		private ExTextView tvLiveScoreButton;
		private ImageView iconSettings;
		private ImageView iconRanking;

		public ViewHolder() {

			webViewAbout.setBackgroundColor(android.R.color.transparent);
			// The later call wins, leaving the WebView background transparent.
			webViewAbout.setBackgroundColor(Color.TRANSPARENT);
			webViewAbout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// With no extras, getExtras returns null. The resulting exception leaves the
			// constructor and is caught in onCreate.
			webViewAbout.loadUrl(getIntent().getExtras().getString(
					AboutActivity.ACTIVITY_NAME));

			tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
			tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
			tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
			iconSettings = (ImageView) findViewById(R.id.iconSettings);
			iconRanking = (ImageView) findViewById(R.id.iconRanking);

		}
	}

	ViewHolder mHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		startAnalyticsTracking();
		try {
			// Built inside the try so a missing view or missing URL extra is reported instead of
			// crashing the activity.
			mHolder = new ViewHolder();

			mHolder.iconRanking.setOnClickListener(this);
			mHolder.iconSettings.setOnClickListener(this);
			mHolder.tvNewsButton.setOnClickListener(this);
			mHolder.tvSeriesButton.setOnClickListener(this);
			mHolder.tvLiveScoreButton.setOnClickListener(this);
			mHolder.mainMenuLogo.setOnClickListener(this);

			
		} catch (Exception e) {
			e.printStackTrace();
			Shared.getInstance().crashMessage(
					AboutActivity.ACTIVITY_NAME, getContext());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		sendScreenChange(AboutActivity.ACTIVITY_NAME);
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each of these branches starts the target and then finishes this screen, so Back from the
		// target skips About.
		case R.id.iconRanking:
			Shared.getInstance().callIntent("RankingActivity", getContext());
			onBackPressed();
			break;
		// Unlike the other branches, this one does not finish the screen itself.
		case R.id.mainMenuLogo:
			Shared.getInstance().callAndMakeTopIntent("HomeActivity", getContext());
			break;
		// Settings only closes About, returning to the screen that opened it.
		case R.id.iconSettings:
			onBackPressed();
			break;
		case R.id.tvLiveScoreButton:
			Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
			onBackPressed();
			break;
		case R.id.tvSeriesButton:
			Shared.getInstance().callIntent("SeriesActivity", getContext());
			onBackPressed();
			break;
		case R.id.tvNewsButton:
			Shared.getInstance().callIntent("NewsActivity", getContext());
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the fade replaces the default exit animation.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
}
