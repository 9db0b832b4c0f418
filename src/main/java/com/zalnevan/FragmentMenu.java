/*
 * Shows a menu of five layouts, each of which opens another screen. After the activity is created,
 * it looks up the layouts and registers the fragment as their shared click listener. onClick maps
 * the clicked view's id to an activity name string and passes it to Shared.callIntent along with
 * the host activity. A failure during setup is printed and reported through crashMessage, tagged
 * with TAG.
 */
package com.zalnevan;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;

public class FragmentMenu extends Fragment implements View.OnClickListener {


    private static String TAG = "FragmentMenu";

    private ViewHolder mHolder;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // ViewHolder reads the view field set in onCreateView, so it can only be built after
            // inflation.
            mHolder = new ViewHolder();
            mHolder.layoutRanking.setOnClickListener(this);
            mHolder.layoutScoreCard.setOnClickListener(this);
            mHolder.layoutCurrentSeries.setOnClickListener(this);
            mHolder.layoutNewsFeed.setOnClickListener(this);
            mHolder.layoutSettings.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all five layouts, so the view id tells them apart. Any id not listed
        // does nothing.
        switch (v.getId()) {
            case R.id.layoutRanking:
                Shared.getInstance().callIntent("RankingActivity", getActivity());
                break;
            case R.id.layoutScoreCard:
                Shared.getInstance().callIntent("LiveMatchesActivity", getActivity());
                break;
            case R.id.layoutCurrentSeries:
                Shared.getInstance().callIntent("SeriesActivity", getActivity());
                break;
            case R.id.layoutNewsFeed:
                Shared.getInstance().callIntent("NewsActivity", getActivity());
                break;
            case R.id.layoutSettings:
                Shared.getInstance().callIntent("SettingsActivity", getActivity());
                break;
        }
    }

    private class ViewHolder{
        private final LinearLayout layoutRanking;
        private final LinearLayout layoutScoreCard;
        private final LinearLayout layoutCurrentSeries;
        private final LinearLayout layoutNewsFeed;
        private final LinearLayout layoutSettings;

        public ViewHolder() {
            // A missing id would leave a field null, and the setOnClickListener call that follows
            // would throw into the catch in onActivityCreated.
            layoutRanking = (LinearLayout) view.findViewById(R.id.layoutRanking);
            layoutScoreCard = (LinearLayout) view.findViewById(R.id.layoutScoreCard);
            layoutCurrentSeries = (LinearLayout) view.findViewById(R.id.layoutCurrentSeries);
            layoutNewsFeed = (LinearLayout) view.findViewById(R.id.layoutNewsFeed);
            layoutSettings = (LinearLayout) view.findViewById(R.id.layoutSettings);
        }
    }

    /**
     * Sends a broadcast from the host activity with name as its action and no extras, so only
     * receivers filtering on that action get it.
     */
    private void closeDrawerByBroadCast(String name) {
        Intent intent = new Intent();
        intent.setAction(name);
        getActivity().sendBroadcast(intent);
    }
}
