/*
 * Shows live commentary for a match inside LiveMatchesDetailActivity. AsyncLoadCommentary builds a
 * list in the background from the activity's current LiveMatchesScore, inserting an over-number
 * item wherever the whole over changes. On the UI thread it then fills the adapter or, when
 * nothing usable came back, shows time text from Shared and turns on the inherited minute tick. A
 * broadcast whose action is TAG triggers a reload.
 */
package com.zalnevan;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.Shared;
import com.solrivo.LiveMatchesDetailActivity;
import com.solrivo.R;
import com.ixleto.AdapterLiveMatchCommentary;
import com.lorvovel.ExTextView;
import com.data.Commentary;
import com.data.LiveMatchesScore;

import java.util.ArrayList;

public class FragmentCommentary extends BaseFragment {
    public static final String TAG = "FragmentCommentary";

    View rootView;
    AdapterLiveMatchCommentary adapterLiveMatchCommentary;
    ViewHolder mHolder;
    ArrayList<Commentary> liveMatchCommentary;
    IntentFilter intentFilter;
    ArrayList<Object> commentary;

    /**
     * Read from the arguments in onCreate; it is separate from BaseFragment's private matchTime,
     * which enableReceiver sets.
     */
    String matchTime;

    /**
     * Reloads commentary whenever a broadcast whose action equals TAG arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new AsyncLoadCommentary().execute();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String key = getActivity().getString(R.string.match_key_frag);
        // getArguments() is used without a null check, so an arguments Bundle has to be set before
        // onCreate; newInstance() adds none.
        matchTime = bundle.getString(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_commentary, container, false);

            // Registered here and unregistered only in onDestroy, so it stays active across view
            // recreation.
            intentFilter = new IntentFilter(TAG);
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
            mHolder = new ViewHolder(rootView);
            return rootView;
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG,getActivity());
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only once the activity exists, because setCommentary casts getActivity() to
        // LiveMatchesDetailActivity to read the score.
        new AsyncLoadCommentary().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Runs on the background thread; the catch stops a parse error, such as a non-numeric overs
     * value, from failing the task, and commentary keeps the entries added before it.
     */
    private void setCommentaryData() {
        try {
            setCommentary();
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG + " activityCreated",FragmentCommentary.this.getActivity());
        }
    }

    private void setCommentary() {
        commentary = new ArrayList<>();
        LiveMatchesScore liveMatchesScore = ((LiveMatchesDetailActivity) getActivity()).getLiveMatchesScore();
        liveMatchCommentary = liveMatchesScore.getCommentry();
        if (liveMatchCommentary != null && liveMatchCommentary.size() > 0) {
            Commentary lastCommentary;
            for (int i = 0; i < liveMatchCommentary.size(); i++) {

                // Entries missing overs, event or players are skipped entirely and never take part
                // in the separator check.
                if (liveMatchCommentary.get(i).getOvers_actual() != null &&
                        liveMatchCommentary.get(i).getEvent() != null &&
                        liveMatchCommentary.get(i).getPlayers() != null) {

                    // Insert the over number as a separator whenever a new over starts
                    if (commentary.size() > 0) {
                        // The last element is always a Commentary, since each separator is
                        // followed at once by the current entry and none goes before the first.
                        lastCommentary = (Commentary) commentary.get(commentary.size() - 1);
                        // Truncates overs to the whole part: 12.3 and 12.6 both give 12, so no
                        // separator, while going from 12.6 to 13.1 gives 12 versus 13 and inserts
                        // getOver_number() before the 13.1 entry.
                        int oversActual  = (int) (double) Double.valueOf(liveMatchCommentary.get(i).getOvers_actual());
                        int lastOversActual = (int) (double) Double.valueOf(lastCommentary.getOvers_actual());
                        if (oversActual != lastOversActual) {
                            // Adds the over number object itself, which is why commentary is an
                            // ArrayList of Object mixing two item types.
                            commentary.add(liveMatchCommentary.get(i).getOver_number());
                        }
                    }
                    commentary.add(liveMatchCommentary.get(i));
                }

            }

        }

    }

    public static Fragment newInstance() {
        return new FragmentCommentary();
    }

    /**
     * Called each minute with the freshly computed text; a null result leaves the previous text in
     * place.
     */
    @Override
    public void onTimeChange(String matchTime) {
        super.onTimeChange(matchTime);
        if(matchTime != null) {
            mHolder.tvCommentaryUnavailable.setText(matchTime);
        }
    }

    class AsyncLoadCommentary extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            setCommentaryData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (commentary != null && commentary.size() > 0) {
                // Once commentary exists the minute tick is no longer needed, so it is
                // unregistered.
                disableReceiver();
                ArrayList<Object> commentaryCopy = new ArrayList<>();
                commentaryCopy.addAll(commentary);
                mHolder.tvCommentaryUnavailable.setVisibility(View.INVISIBLE);

                if (adapterLiveMatchCommentary == null) {
                    adapterLiveMatchCommentary = new AdapterLiveMatchCommentary(getActivity(), commentaryCopy);
                    mHolder.listLiveCommentary.setAdapter(adapterLiveMatchCommentary);
                    mHolder.listLiveCommentary.invalidateViews();
                } else {
                    adapterLiveMatchCommentary.update(commentaryCopy);
                    mHolder.listLiveCommentary.invalidateViews();
                }

            } else {
                enableReceiver(matchTime);
                // Fills the text only when it is empty, so a value already set by onTimeChange is
                // kept.
                if(mHolder.tvCommentaryUnavailable.getText().toString().isEmpty()) {
                    String diff = Shared.getInstance().calculateTimeDifference(matchTime);
                    if(diff != null) {
                        mHolder.tvCommentaryUnavailable.setText(diff);
                    }
                }
                mHolder.tvCommentaryUnavailable.setVisibility(View.VISIBLE);
            }
        }
    }

    class ViewHolder {
        private ExTextView tvCommentaryUnavailable;
        private ListView listLiveCommentary;

        public ViewHolder(View rootView) {
            tvCommentaryUnavailable = (ExTextView) rootView.findViewById(R.id.tvCommentaryUnavailable);
            listLiveCommentary = (ListView) rootView.findViewById(R.id.listLiveCommentary);
        }
    }
}
