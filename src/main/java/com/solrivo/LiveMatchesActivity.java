/*
 * Lists live matches fetched through a Retrofit callback into a RecyclerView. It also turns an
 * incoming intent carrying a match id and start/end dates into either the match detail screen or a
 * match-complete alert. onCreate creates the empty list and adapter before sending the request, so
 * the success callback appends into them. Navigation taps compare against the menuOption stored in
 * AppCommon, which onResume sets to this screen.
 */
package com.solrivo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.AppCommon;
import com.common.Shared;
import com.ixleto.AdapterLiveMatches;
import com.lorvovel.CustomDrawerLayout;
import com.lorvovel.ExTextView;
import com.data.LiveMatches;
import com.data.LiveMatchesResult;
import com.data.constants.MENU;
import com.data.constants.SUCCESS;
import com.facebook.appevents.AppEventsLogger;
import com.http.KrickooApi;
import com.http.LiveMatchApi;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveMatchesActivity extends BaseActivity implements View.OnClickListener,Callback<LiveMatches> {

	/**
	 * Parsed with the formatter's default locale, so the month abbreviations must match the
	 * device's language.
	 */
	private final String REQUIRED_DATE_PATTERN = "MMM dd, yyyy";
	/**
	 * Used both as the analytics screen name and as the name passed to callIntent.
	 */
	public static String ACTIVITY_NAME = "LiveMatchesActivity";

	/**
	 * Same list instance the adapter was created with in setLiveMatchesList.
	 */
	ArrayList<LiveMatchesResult> listLiveMatches;
	AdapterLiveMatches liveMatchesAdapter;

	class ViewHolder {

		private ExTextView tvNewsButton;
		private ExTextView tvSeriesButton;
		private ExTextView tvLiveScoreButton;
		private ImageView iconSettings;
		private ImageView iconRanking;
		private RecyclerView listLiveMatches;
		private ExTextView tvMatchUnavailable;
		/**
		 * Looked up during field initialization, before the constructor body runs.
		 */
		private ImageView mainMenuLogo = (ImageView) findViewById(R.id.mainMenuLogo);
		private RelativeLayout mainRelativeLayout;
		private CustomDrawerLayout drawerlayout;

		public ViewHolder() {
			tvNewsButton = (ExTextView) findViewById(R.id.tvNewsButton);
			tvSeriesButton = (ExTextView) findViewById(R.id.tvSeriesButton);
			tvLiveScoreButton = (ExTextView) findViewById(R.id.tvLiveScoreButton);
			iconSettings = (ImageView) findViewById(R.id.iconSettings);
			iconRanking = (ImageView) findViewById(R.id.iconRanking);		
			tvMatchUnavailable = (ExTextView) findViewById(R.id.tvMatchUnavailable);
			mainRelativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
			listLiveMatches = (RecyclerView) findViewById(R.id.listLiveMatches);
			drawerlayout = (CustomDrawerLayout) findViewById(R.id.drawer_layout);
			// Connects the drawer toggle to the main content layout found just above.
			drawerlayout.setToggleListener(getContext(), mainRelativeLayout);
		}
	}

	ViewHolder mHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_matches);
		try {
			startAnalyticsTracking();

			mHolder = new ViewHolder();
			mHolder.iconRanking.setOnClickListener(this);
			mHolder.iconSettings.setOnClickListener(this);
			mHolder.tvNewsButton.setOnClickListener(this);
			mHolder.tvSeriesButton.setOnClickListener(this);
			mHolder.tvLiveScoreButton.setOnClickListener(this);
			mHolder.mainMenuLogo.setOnClickListener(this);
			// Must come first: success appends to listLiveMatches, which setLiveMatchesList
			// creates.
			setLiveMatchesList();
			setLiveMatches();

			// Routes the launching intent through the same handling as intents delivered later to
			// a running instance.
			onNewIntent(getIntent());
		} catch (Exception e) {
			e.printStackTrace();
			Shared.getInstance().crashMessage(ACTIVITY_NAME + " onCreate", getContext());
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// Intents without match_id are ignored.
		if (extras != null && extras.containsKey("match_id")) {

			String startDate = extras.getString("start");
			String endDate = extras.getString("end");

			DateTimeFormatter formatter = DateTimeFormat
					.forPattern(REQUIRED_DATE_PATTERN);

			// Text that does not match the pattern throws IllegalArgumentException. From onCreate
			// the surrounding catch reports it; on a later onNewIntent call, nothing in this
			// method catches it.
			LocalDate startLocalDate =formatter.parseLocalDate(startDate);

			LocalDate endLocalDate = formatter.parseLocalDate(endDate);

			// Today's date in the default time zone, compared by calendar day only.
			LocalDate currentLocalDate = LocalDate.now();

			// A one-day match counts as live only on that exact day.
			if (startLocalDate.equals(endLocalDate)) {
				if (currentLocalDate.equals(startLocalDate)) {
					Bundle mBundle = new Bundle();
					mBundle.putString("cricinfo_match_id",
							extras.getString("match_id"));
					// The detail screen receives the same id under a different key, plus the
					// update flag set to true.
					mBundle.putBoolean(getString(R.string.update_key), true);
					Shared.getInstance().callIntent(
							LiveMatchesDetailActivity.ACTIVITY_NAME,
							getContext(), mBundle);
				} else {
					Shared.getInstance().showAlertMessage(
							getString(R.string.app_name),
							getString(R.string.match_complete_msg),
							getContext());
				}
			} else {
				// Inclusive range check. For start day 10 and end day 12, days 10, 11 and 12 open
				// the detail screen, and day 13 shows the match-complete alert.
				if (currentLocalDate.equals(startLocalDate)
						|| currentLocalDate.equals(endLocalDate)
						|| (currentLocalDate.isAfter(startLocalDate) && currentLocalDate
								.isBefore(endLocalDate))) {
					Bundle mBundle = new Bundle();
					mBundle.putString("cricinfo_match_id",
							extras.getString("match_id"));
					mBundle.putBoolean(getString(R.string.update_key), true);
					Shared.getInstance().callIntent(
							LiveMatchesDetailActivity.ACTIVITY_NAME,
							getContext(), mBundle);
				} else {
					Shared.getInstance().showAlertMessage(
							getString(R.string.app_name),
							getString(R.string.match_complete_msg),
							getContext());
				}
			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so returning here from another screen records this one again.
		AppCommon.getInstance().menuOption = MENU.LiveMatchesActivity;
		sendScreenChange(ACTIVITY_NAME);
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	private void setLiveMatchesList() {
		// The adapter keeps this reference, and success adds items to it before calling update.
		listLiveMatches = new ArrayList<>();
		liveMatchesAdapter = new AdapterLiveMatches(getContext(),listLiveMatches);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		mHolder.listLiveMatches.setLayoutManager(linearLayoutManager);
		mHolder.listLiveMatches.setAdapter(liveMatchesAdapter);
	}

	private void setLiveMatches() {
		try {
			if (Shared.getInstance().isWifiConnected(getContext())) {
				showProgressDialogWithTitle(getString(R.string.loading));
				KrickooApi krickooApi = new KrickooApi(getContext());
				krickooApi.setLiveMatchApi();
				LiveMatchApi liveMatchApi = krickooApi.getLiveMatchApi();
				liveMatchApi.getLiveMatches(this);
			} else {
				Shared.getInstance().showAlertMessage(
						getString(R.string.app_name),
						getString(R.string.internet_not_available),
						getContext());
			}
		} catch (Exception e) {
			// Reports first and then closes any loading dialog opened before the failure.
			Shared.getInstance().crashMessage(
					ACTIVITY_NAME + " Live Match", getContext());
			cancelProgressDialog();
			e.printStackTrace();
		}
	}

	@Override
	public void success(LiveMatches liveMatchesDetail, Response response) {
		cancelProgressDialog();
		// A null body only clears the dialog. The unavailable label keeps whatever visibility it
		// had.
		if (liveMatchesDetail != null) {
			try {
				// A null status throws here and is reported by the catch below.
				if (liveMatchesDetail.getStatus().equals(
						SUCCESS.success.toString())) {
					// Results are appended without clearing, so the list holds everything
					// delivered since setLiveMatchesList.
					for(int i=0;i<liveMatchesDetail.getResult().size();i++){
						listLiveMatches.add(liveMatchesDetail.getResult().get(i));
					}
					
					if (listLiveMatches != null && listLiveMatches.size() > 0) {
						if (liveMatchesAdapter != null) {
							mHolder.tvMatchUnavailable.setVisibility(View.INVISIBLE);
							liveMatchesAdapter.update(listLiveMatches);
						}
					} else {
						mHolder.tvMatchUnavailable.setVisibility(View.VISIBLE);
					}

				} else {
					// A non-success status shows the unavailable label but leaves any rows already
					// shown.
					mHolder.tvMatchUnavailable.setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				Shared.getInstance().crashMessage(ACTIVITY_NAME + " response", getContext());
				e.printStackTrace();
			}
		}

	}

	@Override
	public void failure(RetrofitError error) {
		// Every error shows the no-internet alert and leaves the unavailable label unchanged.
		cancelProgressDialog();
		Shared.getInstance().showAlertMessage(getString(R.string.app_name),getString(R.string.internet_not_available), getContext());
	}

	/**
	 * Each check skips launching the screen already recorded in menuOption. Since onResume records
	 * this screen, the live score button normally does nothing here. Only the news branch updates
	 * menuOption itself.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iconRanking:
					if(AppCommon.getInstance().menuOption != MENU.Ranking)
						Shared.getInstance().callIntent("RankingActivity",getContext());
					break;
			case R.id.mainMenuLogo:
					// The logo closes this screen through onBackPressed, which this class does not
					// override.
					onBackPressed();
				break;
			case R.id.iconSettings:
					if(AppCommon.getInstance().menuOption != MENU.SettingsActivity)
						Shared.getInstance().callIntent("SettingsActivity", getContext());
					break;
			case R.id.tvLiveScoreButton:
					if(AppCommon.getInstance().menuOption != MENU.LiveMatchesActivity)
						Shared.getInstance().callIntent(ACTIVITY_NAME, getContext());
					break;
			case R.id.tvSeriesButton:
					if(AppCommon.getInstance().menuOption != MENU.SeriesActivity)
						Shared.getInstance().callIntent("SeriesActivity", getContext());
					break;
			case R.id.tvNewsButton:
					if(AppCommon.getInstance().menuOption != MENU.NewsActivity)
					{
						Shared.getInstance().callIntent("NewsActivity", getContext());
						AppCommon.getInstance().menuOption = MENU.NewsActivity;
					}
					break;
			default:
				break;
		}
	}
}
