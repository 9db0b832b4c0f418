/*
 * Shows the Test match ranking list for a RankingActivity host. The view is inflated and its
 * RecyclerView bound in ViewHolder. AsyncLoadData then pulls the host's Test rows on a background
 * thread and fills the adapter on the UI thread. Attach and create steps are written to the shared
 * error log, and a failure to start loading is passed to Shared.crashMessage.
 */
package com.zalnevan;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.Shared;
import com.solrivo.BaseActivity;
import com.solrivo.R;
import com.solrivo.RankingActivity;
import com.ixleto.AdapterRanking;
import com.data.RankingData;

import java.util.ArrayList;

public class FragmentTestMatchRanking extends Fragment {
    private static final String TAG = "FragmentTestMatchRanking";
    private ViewHolder mHolder;
    private View mView;
    private BaseActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Records the lifecycle step name together with this class name, so the log shows how far
        // the fragment got.
        Shared.getInstance().errorLogWrite("onAttach", "FragmentTestMatchRanking");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because ViewHolder's LinearLayoutManager is built with
        // this context.
        context = (BaseActivity) getActivity();
        Shared.getInstance().errorLogWrite("onCreate", "FragmentTestMatchRanking");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_test_match_ranking, container, false);
        mHolder = new ViewHolder();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {


        // An exception while starting the task is not propagated; it goes to crashMessage with the
        // joined label "onActivityCreatedFragmentTestMatchRanking" and the host activity.
        new AsyncLoadData().execute();
        }catch (Exception e){
            Shared.getInstance().crashMessage("onActivityCreated"+"FragmentTestMatchRanking",getActivity());
            e.printStackTrace();
        }

    }

    private void setRecyclerView(ArrayList<RankingData> ranking) {
        AdapterRanking rankingAdapter = new AdapterRanking(ranking, context);
        mHolder.rviewTestMatchRanking.setAdapter(rankingAdapter);

    }

    public static Fragment newInstance() {
        return new FragmentTestMatchRanking();
    }

    class AsyncLoadData extends AsyncTask<Void, Void, ArrayList<RankingData>> {

        @Override
        protected ArrayList<RankingData> doInBackground(Void... params) {
            ArrayList<RankingData> testData = null;
            try {
                testData = ((RankingActivity) getActivity()).getTestData();
                // Both null and an empty list become null, the one value onPostExecute skips.
                if (testData == null || testData.size() <= 0) {
                    testData = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return testData;
        }

        @Override
        protected void onPostExecute(ArrayList<RankingData> rankingArrayList) {
            super.onPostExecute(rankingArrayList);
            // When nothing was loaded, no adapter is attached and the list stays empty.
            if (rankingArrayList != null) {
                setRecyclerView(rankingArrayList);
            }

        }
    }

    private final class ViewHolder {
        RecyclerView rviewTestMatchRanking;

        public ViewHolder() {
            // mView must already hold the inflated layout, which is why onCreateView assigns it
            // before constructing this holder.
            rviewTestMatchRanking = (RecyclerView) mView.findViewById(R.id.rviewTestMatchRanking);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rviewTestMatchRanking.setLayoutManager(layoutManager);
        }
    }
}
