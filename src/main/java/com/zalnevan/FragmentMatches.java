/*
 * Lists the matches of the series chosen in the hosting SeriesDetailActivity in a vertical
 * RecyclerView. After the activity is created, it reads the selected Series and attaches an
 * AdapterSeriesMatches only when that series has at least one match. Otherwise the list is left
 * with no adapter. An exception during setup is printed and reported through crashMessage, tagged
 * with TAG.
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
import com.ixleto.AdapterSeriesMatches;
import com.data.Series;
import com.data.SeriesMatches;

import java.util.ArrayList;

public class FragmentMatches extends Fragment {

    private ViewHolder mHolder;
    View rootView;
    AdapterSeriesMatches matchesAdapter;
    private Series series;
    public static String TAG = "FragmentMatches";
    ArrayList<SeriesMatches> seriesMatchesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_matches, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // ViewHolder reads rootView, so it is built here, after onCreateView has inflated the
            // layout.
            mHolder = new ViewHolder();
            // The host must be a SeriesDetailActivity. A failed cast, or a null series, falls to
            // the catch below.
            series = ((SeriesDetailActivity) getActivity()).getSelectedSeries();
            if(series.getSeries_matches() != null && series.getSeries_matches().size()>0){
                setRecyclerViewAdaptor();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG + " onActivityCreated", getActivity());
        }
    }

    public static FragmentMatches newInstance() {
        return new FragmentMatches();
    }

    private void setRecyclerViewAdaptor() {
        seriesMatchesList = series.getSeries_matches();
        // The adapter is given the series' own match list object, not a copy.
        matchesAdapter = new AdapterSeriesMatches(seriesMatchesList,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mHolder.recyclerViewMatches.setLayoutManager(linearLayoutManager);
        mHolder.recyclerViewMatches.setAdapter(matchesAdapter);
    }

    private class ViewHolder {
        RecyclerView recyclerViewMatches;

        public ViewHolder() {
            recyclerViewMatches = (RecyclerView) rootView.findViewById(R.id.recyclerViewMatches);
        }
    }
}
