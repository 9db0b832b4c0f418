/*
 * Shows the T20 ranking list for a RankingActivity host. onCreateView inflates the layout and
 * binds the RecyclerView through ViewHolder. onActivityCreated then starts AsyncLoadData, which
 * fetches the host's T20 rows on a background thread. A non-empty result goes to setRecyclerView
 * on the UI thread. The context field set in onCreate must exist before ViewHolder is built, since
 * its layout manager is created with it.
 */
package com.zalnevan;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrivo.BaseActivity;
import com.solrivo.R;
import com.solrivo.RankingActivity;
import com.ixleto.AdapterRanking;
import com.data.RankingData;

import java.util.ArrayList;

public class FragmentT20Ranking extends Fragment {
    private static final String TAG = "FragmentT20Ranking";
    private ViewHolder mHolder;
    private View mView;
    private BaseActivity context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because ViewHolder and AdapterRanking both take it; the cast throws if the host
        // is not a BaseActivity.
        context = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_t20_ranking, container, false);
        // Must come after the inflate above, because the ViewHolder constructor looks up the
        // RecyclerView inside mView.
        mHolder = new ViewHolder();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new AsyncLoadData().execute();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((RankingActivity) getActivity()).cancelProgressDialog();
    }

    private void setRecyclerView(ArrayList<RankingData> rankingArrayList) {
        AdapterRanking rankingAdapter = new AdapterRanking(rankingArrayList, context);
        mHolder.rviewT20Ranking.setAdapter(rankingAdapter);
    }

    public static Fragment newInstance() {
        return new FragmentT20Ranking();
    }

    class AsyncLoadData extends AsyncTask<Void, Void, ArrayList<RankingData>> {

        @Override
        protected ArrayList<RankingData> doInBackground(Void... params) {
            ArrayList<RankingData> t20Data = null;
            try {
                t20Data = ((RankingActivity) getActivity()).getT20Data();
                // An empty list is folded into null, so onPostExecute has a single "nothing to
                // show" case.
                if (t20Data == null || t20Data.size() <= 0) {
                    t20Data = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return t20Data;
        }

        @Override
        protected void onPostExecute(ArrayList<RankingData> rankingArrayList) {
            super.onPostExecute(rankingArrayList);
            // On null the RecyclerView keeps no adapter and stays blank.
            if (rankingArrayList != null) {
                setRecyclerView(rankingArrayList);
            }

        }
    }

    private final class ViewHolder {
        RecyclerView rviewT20Ranking;

        public ViewHolder() {
            rviewT20Ranking = (RecyclerView) mView.findViewById(R.id.rviewT20Ranking);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rviewT20Ranking.setLayoutManager(layoutManager);
        }
    }
}
