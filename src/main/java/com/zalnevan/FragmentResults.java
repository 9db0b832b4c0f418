/*
 * Lists the results of the series selected in the host SeriesDetailActivity. onCreateView inflates
 * the layout, then onActivityCreated builds the view holder, reads the selected series and sets up
 * the list only when the series has at least one result. Any failure, such as a different host
 * type or a null series, is caught and reported through Shared's crash message.
 */
package com.zalnevan;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.Shared;
import com.solrivo.R;
import com.solrivo.SeriesDetailActivity;
import com.ixleto.AdapterResults;
import com.data.Series;
import com.data.SeriesResult;

import java.util.ArrayList;

public class FragmentResults extends Fragment {
	public static String TAG = "FragmentResults";
	private Series series;
	View rootView;
	private ViewHolder mHolder;

	public FragmentResults() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_results, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {

			mHolder = new ViewHolder();
			series = ((SeriesDetailActivity) getActivity()).getSelectedSeries();
			if (series.getSeriesResult() != null
					&& series.getSeriesResult().size() > 0) {
				setRecyclerViewAdaptor();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Shared.getInstance().crashMessage(TAG + " Getview", getActivity());

		}
	}

	/**
	 * Its field initializer reads rootView, so it must be created after onCreateView has run.
	 */
	class ViewHolder {
		RecyclerView recyclerViewResults = (RecyclerView) rootView
				.findViewById(R.id.recyclerViewResults);

		public ViewHolder() {

		}
	}

	public static FragmentResults newInstance() {
		return new FragmentResults();
	}

	/**
	 * Keeps only entries whose result string is non-null and non-empty; with three entries whose
	 * results are "W", "" and null, just the first is shown.
	 */
	private void setRecyclerViewAdaptor() {
		ArrayList<SeriesResult> seriesTempList = new ArrayList<SeriesResult>();
		for (int i = 0; i < series.getSeriesResult().size(); i++) {
			if (series.getSeriesResult().get(i).getResult() != null
					&& series.getSeriesResult().get(i).getResult().length() > 0) {
				seriesTempList.add(series.getSeriesResult().get(i));
			}
		}
		AdapterResults resultsAdapter = new AdapterResults(seriesTempList,getActivity());
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		// The layout manager is set here, so the RecyclerView gets one only when the series has
		// results.
		mHolder.recyclerViewResults.setLayoutManager(layoutManager);
		mHolder.recyclerViewResults.setAdapter(resultsAdapter);

	}

}
