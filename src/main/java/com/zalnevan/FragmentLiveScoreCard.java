/*
 * Shows a live match's scorecard as an expandable list with one group per innings.
 * AsyncLoadLiveScore does the loading: doInBackground calls setLiveScoreCard, which reads the
 * hosting LiveMatchesDetailActivity's LiveMatchesScore and fills the shared fields groupData,
 * scoreList and summary. onPostExecute then reads those same fields on the main thread to build or
 * refresh the adapter. A load starts once the activity is created, and again on each broadcast
 * whose action is TAG while the receiver is registered. While no scorecard can be shown, a text
 * view shows a time derived from matchTime instead.
 */
package com.zalnevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.common.Shared;
import com.solrivo.LiveMatchesDetailActivity;
import com.solrivo.R;
import com.ixleto.AdapterViewResults;
import com.lorvovel.ExTextView;
import com.data.FullScoreCard;
import com.data.LiveMatchesScore;
import com.data.ScoreCardBatting;
import com.data.ScoreCardBowling;
import com.data.ScoreCardConstants;
import com.data.ScoreCardScoreToBat;
import com.data.ScoreCardSummary;
import com.data.Summary;
import com.data.Teams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentLiveScoreCard extends BaseFragment {

    View rootView;
    AdapterViewResults adapterViewResults;
    ViewHolder mHolder;
    public static String TAG = "FragmentLiveScoreCard";
    private String matchTime;
    private String summary;
    /**
     * Innings teams in the order their innings were found, 1 up to 4. They are the adapter's
     * groups and the keys of scoreList, and a new list is made on each load that passes the
     * innings-1 check.
     */
    ArrayList<Teams> groupData;
    /**
     * Rows for one innings, in this order: a batting heading, the batting rows, an optional to-bat
     * String, a bowling heading and the bowling rows.
     */
    ArrayList<Object> firstInningList;
    ArrayList<Object> secondInningList;
    ArrayList<Object> thirdInningList;
    ArrayList<Object> forthInningList;
    IntentFilter intentFilter;
    /**
     * Maps each innings team to its rows. It is a HashMap keyed by Teams, so reading it back goes
     * through Teams' equals and hashCode.
     */
    Map<Teams, ArrayList<Object>> scoreList;
    /**
     * Any broadcast that matches intentFilter starts a fresh load. An exception from starting the
     * task is printed and passed to crashLogCat, not thrown out of onReceive.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An AsyncTask instance can run only once, so every trigger builds a new one.
                new AsyncLoadLiveScore().execute();
            } catch (Exception e) {
                e.printStackTrace();
                Shared.getInstance().crashLogCat(e);
            }
        }
    };
    ArrayList<FullScoreCard> liveMatchFullScoreCard;

    public static FragmentLiveScoreCard newInstance() {
        return new FragmentLiveScoreCard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments returns null when no Bundle was set, and newInstance sets none. The creator
        // must therefore call setArguments with the match time stored under the match_key_frag
        // string.
        matchTime = bundle.getString(getActivity().getString(R.string.match_key_frag));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_score_card, container, false);
        mHolder = new ViewHolder(rootView);
        // The filter's action is the TAG string, so a refresh is sent by broadcasting with action
        // "FragmentLiveScoreCard".
        intentFilter = new IntentFilter(TAG);
        // Registered on the activity here and unregistered in onDestroy, so refresh broadcasts are
        // received from view creation until the fragment is destroyed.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // First load, once the host activity exists, since setLiveScoreCard casts and reads
            // it.
            new AsyncLoadLiveScore().execute();
        } catch (Exception e) {
            e.printStackTrace();
            Shared.getInstance().crashLogCat(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Builds a heading row as a ScoreCardBatting whose fields hold column labels from string
     * resources, not player figures. It goes in front of each innings' batting rows so the heading
     * sits in the same list as the data.
     */
    private ScoreCardBatting getScoreCardBattingHeading() {
        ScoreCardBatting scoreCardBatting = new ScoreCardBatting();
        scoreCardBatting.setBalls(getString(R.string.ball_text_abbr));
        scoreCardBatting.setSixes(getString(R.string.six_text_abbr));
        scoreCardBatting.setFours(getString(R.string.four_text_abbr));
        scoreCardBatting.setStrike_rate(getString(R.string.strike_rate_abbr));
        scoreCardBatting.setMinutes(getString(R.string.minutes_abbr));
        scoreCardBatting.setName(getString(R.string.batsman_name));
        scoreCardBatting.setRuns(getString(R.string.runs_text_abbr));
        // Dismissal holds the not_out constant's name, not a string resource.
        scoreCardBatting.setDismissal(ScoreCardConstants.not_out.name());
        return scoreCardBatting;
    }

    /**
     * Builds the bowling heading row the same way, with labels in place of figures. It goes in
     * front of each innings' bowling rows.
     */
    private ScoreCardBowling getScoreCardBowlingHeading() {
        ScoreCardBowling scoreCardBowling = new ScoreCardBowling();
        scoreCardBowling.setOvers(getString(R.string.overs_obbr));
        scoreCardBowling.setMaiden(getString(R.string.matches_abbr));
        scoreCardBowling.setRuns(getString(R.string.runs_text_abbr));
        scoreCardBowling.setWickets(getString(R.string.wickets_abbr));
        scoreCardBowling.setName(getString(R.string.bowlers));
        scoreCardBowling.setEcon(getString(R.string.eco));
        // The zeros column has no label, so its heading is blank.
        scoreCardBowling.setZeros("");
        return scoreCardBowling;
    }

    /**
     * Appends entry i of a to-bat list to stringBuffer. Names matching "did not bat" or "to bat"
     * (case-insensitive, underscores as spaces) append the constant itself instead of the name.
     * Other names lose "&dagger;". A ", " separator is written only before entries from index 2
     * on. Example: ["To bat", "A", "B&dagger;"] yields the label, then A, then ", B".
     */
    private void getScoreCardToBat(ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats, StringBuffer stringBuffer, int i) {
        // Each constant name is lowered and its underscores turned into spaces before an exact
        // compare, so Did_not_bat is matched by "Did Not Bat" but not by "did not bat:".
        boolean isDidNotBat = listScoreCardScoreToBats.get(i).getName().toLowerCase().compareTo((ScoreCardConstants.Did_not_bat.name().replace("_", " ").toLowerCase())) == 0;
        boolean isToBat = listScoreCardScoreToBats.get(i).getName().toLowerCase().compareTo((ScoreCardConstants.To_bat.name().replace("_", " ").toLowerCase())) == 0;
        if (isDidNotBat) {
            stringBuffer.append(ScoreCardConstants.Did_not_bat);
        } else if (isToBat) {
            stringBuffer.append(ScoreCardConstants.To_bat);
        } else {
            if (i > 1) {
                stringBuffer.append(", ");
            }
            stringBuffer.append(listScoreCardScoreToBats.get(i).getName().replace("&dagger;", ""));
        }
    }

    /**
     * Runs on the background thread. Reads only index 0 of the full scorecard and of the summary
     * list. Returns true as soon as the summary and innings-1 batting are present, whatever else
     * is missing.
     * Innings n is matched to the team whose innings_no is the string "n". Each group is then read
     * back by position 0..3 in groupData.
     */
    private boolean setLiveScoreCard() {
        boolean isScoreAvailable = false;
        // Runs on the worker thread, and the host must be a LiveMatchesDetailActivity or the cast
        // throws.
        LiveMatchesScore liveMatchesScore = ((LiveMatchesDetailActivity) getActivity()).getLiveMatchesScore();
        liveMatchFullScoreCard = liveMatchesScore.getFullScoreCard();
        // Each level needs a non-empty list. If any check fails, the method returns false and
        // every field keeps the value from the last load that passed.
        if (liveMatchFullScoreCard != null && liveMatchFullScoreCard.size() > 0) {
            ArrayList<Summary> listSummary = liveMatchesScore.getSummary();
            // The innings groups are the summary's teams, so without them there is nothing to show.
            if (listSummary != null && listSummary.size() > 0) {
                // Innings-1 batting is the gate for the whole scorecard. Later innings are looked
                // at only once this is present.
                if (liveMatchFullScoreCard.get(0).getScorecard_bating_inning1() != null && liveMatchFullScoreCard.get(0).getScorecard_bating_inning1().size() > 0) {
                    ArrayList<ScoreCardSummary> listLiveMatchesScores = liveMatchFullScoreCard.get(0).getScorecard_summary();
                    // Each load starts from new lists, so rows are never added to an earlier load's.
                    scoreList = new HashMap<>();
                    groupData = new ArrayList<>();
                    // The second, third and fourth lists are created further down, and only when
                    // their innings has data.
                    firstInningList = new ArrayList<>();
                    //Set summary..
                    if (listLiveMatchesScores != null && listLiveMatchesScores.size() > 0) {
                        // Only the &amp; entity is decoded. Other HTML entities in the summary are
                        // shown as they arrive.
                        summary = listLiveMatchesScores.get(0).getSummary().replace("&amp;", "&");
                    }
                    // Takes the first team whose innings_no equals "1". If none matches, groupData
                    // stays empty and innings 1 gets no group, because get(0) below throws into
                    // its catch.
                    for (int j = 0; j < listSummary.get(0).getTeams().size(); j++) {
                        if (listSummary.get(0).getTeams().get(j).getInnings_no().equals("1")) {
                            groupData.add(listSummary.get(0).getTeams().get(j));
                            break;
                        }
                    }

                    ArrayList<ScoreCardBatting> listScoreCardBattings = liveMatchFullScoreCard.get(0).getScorecard_bating_inning1();
                    if (listScoreCardBattings != null && listScoreCardBattings.size() > 0) {
                        //set header for Batting
                        ScoreCardBatting scoreCardBatting = getScoreCardBattingHeading();
                        // The heading goes first, so the batting rows follow their column labels.
                        firstInningList.add(scoreCardBatting);

                        for (int i = 0; i < listScoreCardBattings.size(); i++) {
                            firstInningList.add(listScoreCardBattings.get(i));
                        }
                    }

                    ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats = liveMatchFullScoreCard.get(0).getScorecard_to_bat_inning1();
                    if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < listScoreCardScoreToBats.size(); i++) {
                            getScoreCardToBat(listScoreCardScoreToBats, stringBuffer, i);
                        }
                        // The whole to-bat text is a single String element placed after the
                        // batting rows. Example: entries ["To bat", "A", "B"] produce one String
                        // holding the label, then A, then ", B".
                        firstInningList.add(stringBuffer.toString());
                    }

                    ArrayList<ScoreCardBowling> listScoreCardBowling = liveMatchFullScoreCard.get(0).getScorecard_bowling_inning1();
                    if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                        //set header for Bowling
                        ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                        firstInningList.add(scoreCardBowling);

                        for (int i = 0; i < listScoreCardBowling.size(); i++) {
                            firstInningList.add(listScoreCardBowling.get(i));
                        }
                    }
                    try {
                        // get(0) throws IndexOutOfBoundsException when no innings-1 team was
                        // found. The catch only prints it, so the load carries on without that
                        // group.
                        if (groupData.get(0) != null)
                            scoreList.put(groupData.get(0), firstInningList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Innings 2 needs only batting to be shown. Its to-bat and bowling parts are
                    // each added only if present.
                    ArrayList<ScoreCardBatting> listScoreCardBattingInning2 = liveMatchFullScoreCard.get(0).getScorecard_bating_inning2();
                    if (listScoreCardBattingInning2 != null && listScoreCardBattingInning2.size() > 0) {
                        secondInningList = new ArrayList<>();
                        for (int j = 0; j < listSummary.get(0).getTeams().size(); j++) {
                            if (listSummary.get(0).getTeams().get(j).getInnings_no().equals("2")) {
                                groupData.add(listSummary.get(0).getTeams().get(j));
                                break;
                            }
                        }
                        ScoreCardBatting scoreCardBatting = getScoreCardBattingHeading();
                        secondInningList.add(scoreCardBatting);
                        for (int i = 0; i < listScoreCardBattingInning2.size(); i++) {
                            secondInningList.add(listScoreCardBattingInning2.get(i));
                        }

                        ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBatInning2 = liveMatchFullScoreCard.get(0).getScorecard_to_bat_inning2();
                        if (listScoreCardScoreToBatInning2 != null && listScoreCardScoreToBatInning2.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < listScoreCardScoreToBatInning2.size(); i++) {
                                getScoreCardToBat(listScoreCardScoreToBatInning2, stringBuffer, i);
                            }

                            secondInningList.add(stringBuffer.toString());
                        }

                        ArrayList<ScoreCardBowling> listScoreCardBowlingInning2 = liveMatchFullScoreCard.get(0).getScorecard_bowling_inning2();
                        if (listScoreCardBowlingInning2 != null && listScoreCardBowlingInning2.size() > 0) {
                            //set header for Bowling
                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            secondInningList.add(scoreCardBowling);

                            for (int i = 0; i < listScoreCardBowlingInning2.size(); i++) {
                                secondInningList.add(listScoreCardBowlingInning2.get(i));
                            }
                        }

                        try {
                            // Index 1 is innings 2's team only if innings 1's team was found.
                            // Example: with no "1" team, the "2" team sits at index 0, get(1)
                            // throws, and innings 2 has no entry in scoreList.
                            if (groupData.get(1) != null)
                                scoreList.put(groupData.get(1), secondInningList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayList<ScoreCardBatting> listScoreCardBattingInning3 = liveMatchFullScoreCard.get(0).getScorecard_bating_inning3();
                    ArrayList<ScoreCardBowling> listScoreCardBowlingInning3 = liveMatchFullScoreCard.get(0).getScorecard_bowling_inning3();
                    // Unlike innings 2, innings 3 is built only when both its batting and its
                    // bowling lists are non-empty.
                    if (listScoreCardBattingInning3 != null && listScoreCardBattingInning3.size() > 0 && listScoreCardBowlingInning3 != null && listScoreCardBowlingInning3.size() > 0) {
                        thirdInningList = new ArrayList<>();
                        for (int j = 0; j < listSummary.get(0).getTeams().size(); j++) {
                            if (listSummary.get(0).getTeams().get(j).getInnings_no().equals("3")) {
                                groupData.add(listSummary.get(0).getTeams().get(j));
                                break;
                            }
                        }
                        ScoreCardBatting scoreCardBatting = getScoreCardBattingHeading();
                        thirdInningList.add(scoreCardBatting);
                        for (int i = 0; i < listScoreCardBattingInning3.size(); i++) {
                            thirdInningList.add(listScoreCardBattingInning3.get(i));
                        }

                        ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBatInning3 = liveMatchFullScoreCard.get(0).getScorecard_to_bat_inning3();
                        if (listScoreCardScoreToBatInning3 != null && listScoreCardScoreToBatInning3.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < listScoreCardScoreToBatInning3.size(); i++) {
                                getScoreCardToBat(listScoreCardScoreToBatInning3, stringBuffer, i);
                            }

                            thirdInningList.add(stringBuffer.toString());
                        }


                        if (listScoreCardBowlingInning3 != null && listScoreCardBowlingInning3.size() > 0) {
                            //set header for Bowling
                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            thirdInningList.add(scoreCardBowling);

                            for (int i = 0; i < listScoreCardBowlingInning3.size(); i++) {
                                thirdInningList.add(listScoreCardBowlingInning3.get(i));
                            }
                        }

                        try {
                            // Index 2 lines up with innings 3 only if teams were found for innings
                            // 1 and 2.
                            if (groupData.get(2) != null)
                                scoreList.put(groupData.get(2), thirdInningList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //make list for 4th inning...
                        ArrayList<ScoreCardBatting> listScoreCardBattingInning4 = liveMatchFullScoreCard.get(0).getScorecard_bating_inning4();
                        // Innings 4 sits inside the innings-3 branch, so it is read only when
                        // innings 3 has both batting and bowling.
                        if (listScoreCardBattingInning4 != null && listScoreCardBattingInning4.size() > 0) {
                            forthInningList = new ArrayList<>();
                            for (int j = 0; j < listSummary.get(0).getTeams().size(); j++) {
                                if (listSummary.get(0).getTeams().get(j).getInnings_no().equals("4")) {
                                    groupData.add(listSummary.get(0).getTeams().get(j));
                                    break;
                                }
                            }
                            ScoreCardBatting scoreCardBatting1 = getScoreCardBattingHeading();
                            forthInningList.add(scoreCardBatting1);
                            for (int i = 0; i < listScoreCardBattingInning4.size(); i++) {
                                forthInningList.add(listScoreCardBattingInning4.get(i));
                            }
                        }
                        // The innings-4 rows follow its batting, as in the other innings.
                        ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBatInning4 = liveMatchFullScoreCard.get(0).getScorecard_to_bat_inning4();
                        if (forthInningList != null && listScoreCardScoreToBatInning4 != null && listScoreCardScoreToBatInning4.size() > 0) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < listScoreCardScoreToBatInning4.size(); i++) {
                                getScoreCardToBat(listScoreCardScoreToBatInning4, stringBuffer, i);
                            }

                            forthInningList.add(stringBuffer.toString());
                        }


                        ArrayList<ScoreCardBowling> listScoreCardBowlingInning4 = liveMatchFullScoreCard.get(0).getScorecard_bowling_inning4();
                        if (forthInningList != null && listScoreCardBowlingInning4 != null && listScoreCardBowlingInning4.size() > 0) {
                            //set header for Bowling
                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            forthInningList.add(scoreCardBowling);

                            for (int i = 0; i < listScoreCardBowlingInning4.size(); i++) {
                                forthInningList.add(listScoreCardBowlingInning4.get(i));
                            }
                        }

                        // The group is added only when innings 4 produced rows. Index 3 holds its
                        // team only if all three earlier teams were found.
                        if (forthInningList != null && forthInningList.size() > 0) {
                            try {
                                if (groupData.get(3) != null)
                                    scoreList.put(groupData.get(3), forthInningList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Reached whenever innings-1 batting exists, even if no team could be mapped
                    // and scoreList is empty. onPostExecute checks scoreList's size for that case.
                    isScoreAvailable = true;
                }
            }
        }
        return isScoreAvailable;
    }

    /**
     * Fills the placeholder only while it is empty, so a time already set by onTimeChange is not
     * replaced. A null time leaves the text as it is.
     */
    private void setRemainingTime() {
        if (mHolder.tvScoreCardUnavailable.getText().toString().isEmpty()) {
            final String time = Shared.getInstance().calculateTimeDifference(matchTime);
            if (time != null) {
                mHolder.tvScoreCardUnavailable.setText(time);
            }
        }
    }

    @Override
    public void onTimeChange(String time) {
        super.onTimeChange(time);
        if (time != null) {
            mHolder.tvScoreCardUnavailable.setText(time);
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread. The two hand
     * over the result through the fragment's fields, not through the task's return value alone.
     */
    class AsyncLoadLiveScore extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Returns a boxed primitive, so isScoreAvailable is never null and unboxing it in
            // onPostExecute cannot throw.
            return setLiveScoreCard();
        }

        @Override
        protected void onPostExecute(final Boolean isScoreAvailable) {
            super.onPostExecute(isScoreAvailable);
            // True means this load assigned scoreList, so it is non-null below. It can still be
            // empty if no innings team was found.
            if (isScoreAvailable) {
                disableReceiver();
                mHolder.tvScoreCardUnavailable.setVisibility(View.INVISIBLE);
                if (scoreList.size() > 0) {
                    disableReceiver();
                    mHolder.lineView.setVisibility(View.VISIBLE);
                    mHolder.tvMatchSummary.setVisibility(View.VISIBLE);
                    mHolder.tvMatchSummary.setText(summary);
                    // The adapter gets a copy of groupData, while scoreList is passed as the same
                    // map object.
                    ArrayList<Teams> groupList = new ArrayList<Teams>();
                    groupList.addAll(groupData);

                    mHolder.tvScoreCardUnavailable.setVisibility(View.INVISIBLE);
                    // The first successful load creates and attaches the adapter. Later loads hand
                    // it the new data and call invalidateViews so visible rows are redrawn.
                    if (adapterViewResults == null) {
                        adapterViewResults = new AdapterViewResults(getActivity(), groupList, scoreList);
                        mHolder.lvScoreCardDetail.setAdapter(adapterViewResults);
                    } else {
                        adapterViewResults.update(groupList, scoreList);
                        mHolder.lvScoreCardDetail.invalidateViews();
                    }
                } else {
                    //Case if no data available
                    setRemainingTime();
                    enableReceiver(matchTime);
                    mHolder.tvScoreCardUnavailable.setVisibility(View.VISIBLE);
                }
            } else {
                // No scorecard yet: show the remaining time, call enableReceiver with matchTime,
                // and make the placeholder visible.
                setRemainingTime();
                enableReceiver(matchTime);
                mHolder.tvScoreCardUnavailable.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Looks up the four views once from the inflated layout, so rootView must already be inflated
     * when it is built.
     */
    class ViewHolder {
        private ExTextView tvScoreCardUnavailable;
        private ExpandableListView lvScoreCardDetail;
        private ExTextView tvMatchSummary;
        private View lineView;

        public ViewHolder(View v) {
            tvScoreCardUnavailable = (ExTextView) v.findViewById(R.id.tvScoreCardUnavailable);
            lvScoreCardDetail = (ExpandableListView) v.findViewById(R.id.lvScoreCardDetail);
            tvMatchSummary = (ExTextView) v.findViewById(R.id.tvMatchSummary);
            lineView = v.findViewById(R.id.lineView);
        }
    }
}
