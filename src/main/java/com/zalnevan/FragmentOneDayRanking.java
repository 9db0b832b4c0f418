/*
 * Shows a ranking list that the host RankingActivity supplies through getOdiData. onCreate keeps
 * the host, onCreateView inflates the layout, and onActivityCreated builds the view holder and
 * starts a background load. The loaded list comes back on the main thread, where it is wrapped in
 * an AdapterRanking and attached to the RecyclerView.
 */
package com.zalnevan;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.Shared;
import com.solrivo.BaseActivity;
import com.solrivo.R;
import com.solrivo.RankingActivity;
import com.ixleto.AdapterRanking;
import com.data.RankingData;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class FragmentOneDayRanking extends Fragment {
	private ViewHolder mHolder;
	private BaseActivity context;
	private View mView;
	public static String TAG = "FragmentOneDayRanking";

	ArrayList<RankingData> rankingArrayList = new ArrayList<RankingData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Captured once here; the view holder, the adapter and the load task use it.
		context = (BaseActivity) getActivity();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_one_day_ranking, container,
				false);
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * Runs after onCreateView, so mView is already set, which the view holder's field lookup
	 * needs. Any exception in setup is logged and passed to Shared's crash message with this
	 * fragment's tag.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {

			mHolder = new ViewHolder();
			new AsyncLoadData().execute();

		} catch (Exception e) {
			e.printStackTrace();
			Shared.getInstance().crashMessage(TAG + " Getview", context);

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((RankingActivity) getActivity()).cancelProgressDialog();
		Log.e("onDestroyView", "");
	}

	/**
	 * The field initializer runs before the constructor body, so the RecyclerView is found first
	 * and then given a linear layout manager.
	 */
	private final class ViewHolder {
		RecyclerView rviewOnDayRanking = (RecyclerView) mView
				.findViewById(R.id.rviewOnDayRanking);

		public ViewHolder() {
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			rviewOnDayRanking.setLayoutManager(layoutManager);// set manager for
																// recycler

		}
	}

	/**
	 * Each call builds a new adapter over the given list and replaces any adapter set before.
	 */
	private void setRecyclerViewAdaptor(ArrayList<RankingData> rankingArrayList) {
		AdapterRanking rankingAdapter = new AdapterRanking(rankingArrayList,
				context);
		mHolder.rviewOnDayRanking.setAdapter(rankingAdapter);
	}

	/**
	 * doInBackground runs off the main thread and onPostExecute runs on it, so the adapter is only
	 * attached from the main thread.
	 */
	class AsyncLoadData extends AsyncTask<Void, Void, ArrayList<RankingData>> {
		@Override
		protected ArrayList<RankingData> doInBackground(Void... params) {
			ArrayList<RankingData> odiData = null;
			try {
				// The host must be a RankingActivity. It is read through the context kept in
				// onCreate, since getActivity() is null once the fragment is detached. A JSON parse
				// failure yields null, and so does an empty list.
				odiData = ((RankingActivity) context).getOdiData();
				if (odiData != null && odiData.size() > 0) {
					return odiData;
				}
				odiData = null;

			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			return odiData;
		}

		@Override
		protected void onPostExecute(ArrayList<RankingData> rankingArrayList) {
			super.onPostExecute(rankingArrayList);
			// Null covers both a parse failure and an empty list; in either case the RecyclerView
			// is left without an adapter.
			if (rankingArrayList != null) {
				setRecyclerViewAdaptor(rankingArrayList);
			}

		}

	}

	/**
	 * Takes no arguments, since all data comes from the host activity.
	 */
	public static Fragment newInstance() {
		return new FragmentOneDayRanking();
	}

}
