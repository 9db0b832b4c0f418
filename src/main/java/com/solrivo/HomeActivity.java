/*
 * Home screen that fetches one combined payload of live matches, latest series and latest news,
 * then flattens it into a single list for the adapter. An empty string is inserted after the live
 * and series sections as a separator. A section count is passed along with the list. The request
 * is made only when isWifiConnected reports true; otherwise an alert is shown. Navigation buttons
 * and list taps open the matching screens without checking menuOption.
 */
package com.solrivo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.AppCommon;
import com.common.Shared;
import com.ixleto.AdapterHomePage;
import com.lorvovel.ExTextView;
import com.data.HomePage;
import com.data.LiveMatchLatest;
import com.data.Series;
import com.data.constants.MENU;
import com.data.constants.NewsFeed;
import com.facebook.appevents.AppEventsLogger;
import com.http.HomePageApi;
import com.http.KrickooApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivity extends BaseActivity implements
		View.OnClickListener, Callback<HomePage>, ListView.OnItemClickListener {

	public static final String ACTIVITY_NAME = "HomeActivity";

	/**
	 * Must be created after setContentView, since every field comes from findViewById on the
	 * current layout.
	 */
	class ViewHolder {
		private ListView lvHomePage;
		private ExTextView tvNewsButton;
		private ExTextView tvSeriesButton;
		private ExTextView tvLiveScoreButton;
		private ImageView iconSettings;
		private ImageView iconRanking;

		public ViewHolder() {


			lvHomePage = (ListView) findViewById(R.id.lvHomePage);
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
		setContentView(R.layout.activity_home);
		startAnalyticsTracking();
		mHolder = new ViewHolder();
		mHolder.iconRanking.setOnClickListener(this);
		mHolder.iconSettings.setOnClickListener(this);
		mHolder.tvNewsButton.setOnClickListener(this);
		mHolder.tvSeriesButton.setOnClickListener(this);
		mHolder.tvLiveScoreButton.setOnClickListener(this);
		mHolder.lvHomePage.setOnItemClickListener(this);

		// Only this check decides whether a request is sent. Without it, the user sees the
		// no-internet alert and an empty list.
		if (Shared.getInstance().isWifiConnected(getContext())) {

			// Shown before the request, so the catch in setHomePageApi can cancel it. Retrofit
			// delivers callbacks on the main thread, after this.
			showProgressDialogWithTitle(getString(R.string.loading));
			setHomePageApi();

		} else {
			Shared.getInstance().showAlertMessage(
					getString(R.string.app_name),
					getString(R.string.internet_not_available), getContext());
		}

	}

	/**
	 * Stays null until a successful response, which onItemClick checks before indexing.
	 */
	ArrayList<Object> arrayList;

	@Override
	protected void onResume() {
		super.onResume();
		// Recorded on every resume so other screens' guarded navigation treats the main menu as
		// current.
		AppCommon.getInstance().menuOption = MENU.Main_Menu;
		sendScreenChange(ACTIVITY_NAME);
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The service is taken from the same KrickooApi instance after setHomePageApi, and this
	 * activity receives the success or failure callback.
	 */
	void setHomePageApi() {
		try {
			KrickooApi krickooApi = new KrickooApi(getContext());
			krickooApi.setHomePageApi();
			HomePageApi homePageApi = krickooApi.getHomePageApi();
			homePageApi.getHomePage(this);
		} catch (Exception e) {
			// Dismisses the dialog opened in onCreate, since no callback will arrive to close it.
			cancelProgressDialog();
			e.printStackTrace();
			Shared.getInstance().crashMessage(
					"onActivityCreated" + HomeActivity.ACTIVITY_NAME,
					getContext());

		}
	}

	@Override
	public void success(HomePage page, Response response) {
		// Dismissed before any checks, so a null page still clears the loading dialog.
		cancelProgressDialog();
		if (page != null) {
		// Counts non-empty sections, plus one below once the list has items. For example, 2 live,
		// 0 series and 3 news give [m1, m2, "", n1, n2, n3] with size 2 + 1 = 3.
		int size = 0;
		arrayList = new ArrayList<>();
		if (page.getLive_match() != null && page.getLive_match().size() > 0) {
			for (int i = 0; i < page.getLive_match().size(); i++) {
				arrayList.add(page.getLive_match().get(i));
			}
			size++;
			arrayList.add("");
		}

		if (page.getLatest_series() != null && page.getLatest_series().size() > 0) {
			for (int i = 0; i < page.getLatest_series().size(); i++) {
				arrayList.add(page.getLatest_series().get(i));
			}
			size++;
			arrayList.add("");
		}
		// News is the last section, so no separator follows it.
		if (page.getLatest_news() !=null && page.getLatest_news().size() > 0) {
			for (int i = 0; i < page.getLatest_news().size(); i++) {
				arrayList.add(page.getLatest_news().get(i));
			}
			size++;
		}

		// When every section is null or empty, no adapter is set and the list stays blank.
		if(arrayList.size()>0) {
			size++;
			Log.e("totalPage", size + "");

			AdapterHomePage adapterHomePage = new AdapterHomePage(
					getContext(), arrayList, size);
			mHolder.lvHomePage.setAdapter(adapterHomePage);
		}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// Every error, whatever its cause, shows the no-internet message.
		cancelProgressDialog();
		Shared.getInstance().showAlertMessage(getString(R.string.app_name),
				getString(R.string.internet_not_available), getContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iconRanking:
				Shared.getInstance().callIntent("RankingActivity", getContext());

				break;
			case R.id.iconSettings:
				Shared.getInstance().callIntent("SettingsActivity", getContext());
				break;
			case R.id.tvLiveScoreButton:

				Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
				break;
			case R.id.tvSeriesButton:
				Shared.getInstance().callIntent("SeriesActivity", getContext());
				break;
			case R.id.tvNewsButton:
				Shared.getInstance().callIntent("NewsActivity", getContext());
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The tapped position is used as an index into arrayList. Separator strings match none of
		// the type checks, so tapping them does nothing.
		if(arrayList!=null && arrayList.size()>0){
			if(arrayList.get(i) instanceof LiveMatchLatest){
				Shared.getInstance().callIntent(LiveMatchesActivity.ACTIVITY_NAME, getContext());
			}
			else if(arrayList.get(i) instanceof Series){
				Shared.getInstance().callIntent("SeriesActivity", getContext());
			}
			else if(arrayList.get(i) instanceof NewsFeed){
				Shared.getInstance().callIntent("NewsActivity", getContext());
			}
		}
	}
}
