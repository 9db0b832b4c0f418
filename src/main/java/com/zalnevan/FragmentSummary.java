/*
 * Shows a live match's summary tab: team scores and flags, the current partnership, and batting
 * and bowling tables, or a countdown when play has not begun. onCreateView registers a receiver
 * for broadcasts whose action is the class tag. onActivityCreated and each such broadcast start an
 * AsyncLoadSummary. Its background step checks whether the host activity's summary names a
 * batsman. Its UI step then either fills the views through setTeamDetailAndPartnership and the
 * list adapter, or shows the remaining time. Each load reassigns the shared fields
 * liveMatchSummary, batsmanList and listBowlings before the view-filling methods read them, and
 * the receiver stays registered until onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.Shared;
import com.solrivo.LiveMatchesDetailActivity;
import com.solrivo.R;
import com.ixleto.AdapterLiveMatchSummary;
import com.lorvovel.ExTextView;
import com.data.Batsman;
import com.data.Bowling;
import com.data.LiveMatchesScore;
import com.data.Summary;
import com.data.Teams;
import com.data.constants.TEAM;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The host must be a LiveMatchesDetailActivity, because isMatchStart and onPostExecute cast
 * getActivity() to it. With any other host the cast throws, and the catch blocks around those
 * calls log it.
 */
public class FragmentSummary extends BaseFragment {
    /**
     * Also used as the broadcast action for the IntentFilter built in onCreateView.
     */
    public static final String TAG = "FragmentSummary";
    View rootView;
    /**
     * Created on the first load that finds the match started, then reused and refreshed through
     * update on later loads.
     */
    AdapterLiveMatchSummary adapterLiveMatchSummary;
    /**
     * Rebuilt on every load. Element 0 is a header row of column labels, followed by the batsmen
     * that have a name.
     */
    ArrayList<Batsman> batsmanList;
    ArrayList<Bowling> listBowlings;
    /**
     * Only element 0 of this list is ever read.
     */
    ArrayList<Summary> liveMatchSummary;
    ViewHolder mHolder;

    /**
     * Passed to Shared.calculateTimeDifference for the countdown text and to enableReceiver while
     * the match has not started.
     */
    private String matchTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects an arguments bundle that holds the match time under the key stored in
        // R.string.match_key_frag. Without a bundle, getString is called on null and throws.
        matchTime = bundle.getString(getActivity().getString(R.string.match_key_frag));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        mHolder = new ViewHolder(rootView);
        // Only broadcasts whose action equals TAG reach broadcastReceiver.
        intentFilter = new IntentFilter(FragmentSummary.TAG);
        // Registered on the activity rather than on the fragment, so it must be paired with the
        // unregister in onDestroy.
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Starts the first load. Errors raised inside the task are caught in its own methods,
            // so this catch only covers starting the task.
            new AsyncLoadSummary().execute();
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

    @DebugLog
    private boolean isMatchStart() {
        // Runs on the AsyncTask's background thread. It also stores the summary in the shared
        // field, which onPostExecute reads again on the UI thread.
        LiveMatchesScore liveMatchesScore = ((LiveMatchesDetailActivity) getActivity()).getLiveMatchesScore();
        liveMatchSummary = liveMatchesScore.getSummary();
        boolean isMatchStart = false;
        if (liveMatchSummary != null) {
            // The match counts as started when either of the first two batsman entries of summary
            // 0 has a name. For example, names null and null give false (countdown), and null and
            // a name give true. Fewer than two entries throws, and doInBackground turns that into
            // false.
            if (liveMatchSummary.get(0).getBatsman().get(0).getBatsman_name() != null
                    || liveMatchSummary.get(0).getBatsman().get(1).getBatsman_name() != null) {
                isMatchStart = true;
            }
        }
        return isMatchStart;
    }

    /**
     * Returns a fragment with no arguments. onCreate needs a bundle carrying the match time, so
     * the caller has to supply one through setArguments before the fragment is created.
     */
    public static Fragment newInstance() {
        return new FragmentSummary();
    }

    /**
     * Fills the team score rows, the partnership row and the batting and bowling lists from
     * summary 0. It is called only after isMatchStart has returned true, so element 0 exists.
     * batsmanList and listBowlings must already be fresh lists, which onPostExecute creates just
     * before the call.
     */
    private void setTeamDetailAndPartnership() {
        ArrayList<Teams> listTeams = liveMatchSummary.get(0).getTeams();

        if (listTeams != null && listTeams.size() > 0) {

            // Teams whose current-team value is null are skipped. Innings "1" fills the team-one
            // row, innings "2" fills the team-two row, and other innings numbers are only read
            // through the fixed indexes 2 and 3 in the Test branches.
            for (int i = 0; i < listTeams.size(); i++) {
                // check which team is playing currently
                if (listTeams.get(i).getCurrentTeam() != null) {

                    // check for first team
                    if (listTeams.get(i).getInnings_no().equals("1")) {
                        // The score block, divider and list header are shown only when an
                        // innings-1 team is found. Otherwise they keep the visibility set in the
                        // layout.
                        mHolder.LayoutScore.setVisibility(View.VISIBLE);
                        mHolder.mView.setVisibility(View.VISIBLE);
                        mHolder.viewListHeader.setVisibility(View.VISIBLE);
                        mHolder.layoutTeamOneScoreSummary.setVisibility(View.VISIBLE);

                        mHolder.tvSummaryTeamOneName.setText(listTeams.get(i).getName());
                        // The name is normalised the same way setImage does it, so setImage only
                        // runs when TEAM has a matching constant. Any other name gets the neutral
                        // flag.
                        if (TEAM.isExistsInTeam(listTeams.get(i).getName().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setImage(mHolder.imgSummaryTeamOneFlag, listTeams.get(i).getName());
                        } else {
                            mHolder.imgSummaryTeamOneFlag.setImageResource(R.drawable.neutral_flag);
                        }
                        // set over and score
                        String over = listTeams.get(i).getOversCompleted();
                        // When no overs are completed, the score and over texts are left unchanged
                        // from any earlier load.
                        if (!over.equals("0")) {
                            // In a Test, entry 2 of the team list is read as this side's second
                            // innings. A list with fewer than three entries throws, and the catch
                            // in onPostExecute logs it.
                            if (listTeams.get(i).getInt_class_card().equals("Test")) {

                                // in a Test, show both innings scores once the
                                // third team entry has overs completed
                                if (!listTeams.get(2).getOversCompleted().equals("0")) {
                                    StringBuffer sbOver = new StringBuffer();
                                    sbOver.append("(").append(listTeams.get(2).getOversCompleted());
                                    sbOver.append(" ").append(getString(R.string.over_first_word_capital));
                                    // The integer part of the overs decides the plural. "12.3"
                                    // becomes 12, so the label gets an "s". "1.4" becomes 1, so it
                                    // stays singular.
                                    if (Math.round(Double.valueOf(listTeams.get(2).getOversCompleted()).intValue()) > 1) {
                                        sbOver.append("s");
                                    }
                                    sbOver.append(")");
                                    mHolder.tvTeamOneOver.setText(sbOver.toString());

                                    StringBuffer sb = new StringBuffer();
                                    // Both innings go into one line, with wickets shown only for
                                    // the second one. Scores "245" and "180" with wickets "6" give
                                    // "245 & 180/6".
                                    sb.append(listTeams.get(i).getScore()).append(" & ").append(listTeams.get(2).getScore());
                                    sb.append("/").append(listTeams.get(2).getWicketsInHand());
                                    mHolder.tvSummaryTeamOneScore.setText(sb.toString());

                                    mHolder.layoutTeamOneRunRate.setVisibility(View.VISIBLE);
                                    // The displayed run rate is the second innings' rate, taken
                                    // from entry 2.
                                    mHolder.tvTeamOneRunRateValue.setText(listTeams.get(2).getRunRate());
                                } else {
                                    setFirstTeamOneInningDataOnly(listTeams.get(i));
                                }
                            } else {
                                setFirstTeamOneInningDataOnly(listTeams.get(i));
                            }
                        }
                    }

                    // check for second team
                    else if (listTeams.get(i).getInnings_no().equals("2")) {
                        // Mirrors the team-one branch for the innings-2 team, but in a Test it
                        // reads entry 3 for the second innings.
                        mHolder.layoutTeamTwoScoreSummary.setVisibility(View.VISIBLE);
                        mHolder.tvSummaryTeamTwoName.setText(listTeams.get(i).getName());
                        if (TEAM.isExistsInTeam(listTeams.get(i).getName().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setImage(mHolder.imgSummaryTeamTwoFlag, listTeams.get(i).getName());
                        } else {
                            mHolder.imgSummaryTeamTwoFlag.setImageResource(R.drawable.neutral_flag);
                        }

                        // set over and score
                        String over = listTeams.get(i).getOversCompleted();
                        if (!over.equals("0")) {

                            if (listTeams.get(i).getInt_class_card().equals("Test")) {
                                // in a Test, show both innings scores once the
                                // fourth team entry has overs completed
                                if (!listTeams.get(3).getOversCompleted().equals("0")) {
                                    // Team two's over text is made visible here and in
                                    // setSecondTeamInningDataOnly. Team one's over text has no
                                    // visibility call in this class.
                                    mHolder.tvTeamTwoOver.setVisibility(View.VISIBLE);
                                    StringBuffer sbOver = new StringBuffer();
                                    sbOver.append("(").append(listTeams.get(3).getOversCompleted());
                                    sbOver.append(" ").append(getString(R.string.over_first_word_capital));
                                    // Same plural rule as for team one: the label gets an "s" only
                                    // when the integer part of the overs is above 1.
                                    if (Math.round(Double.valueOf(listTeams.get(3).getOversCompleted()).intValue()) > 1) {
                                        sbOver.append("s");
                                    }
                                    sbOver.append(")");
                                    mHolder.tvTeamTwoOver.setText(sbOver.toString());

                                    StringBuffer sb = new StringBuffer();
                                    // Example: scores "210" and "95" with wickets "3" give "210 &
                                    // 95/3".
                                    sb.append(listTeams.get(i).getScore()).append(" & ").append(listTeams.get(3).getScore());
                                    sb.append("/").append(listTeams.get(3).getWicketsInHand());
                                    mHolder.tvSummaryTeamTwoScore.setText(sb.toString());

                                    mHolder.layoutTeamTwoRunRate.setVisibility(View.VISIBLE);
                                    mHolder.tvTeamTwoRunRateValue.setText(listTeams.get(3).getRunRate());
                                } else {
                                    setSecondTeamInningDataOnly(listTeams.get(i));
                                }
                            } else {
                                setSecondTeamInningDataOnly(listTeams.get(i));
                            }
                        }
                    }
                }
            }
        }

        // setting parternership
        if (liveMatchSummary.get(0).getBatsman().get(0).getPartnership() != null
                && liveMatchSummary.get(0).getBatsman().get(1).getPartnership() != null) {
            // Both batsmen must carry a partnership value, but only batsman 0's string is shown.
            // If either is null, the partnership row keeps its previous visibility.
            String partnership = liveMatchSummary.get(0).getBatsman().get(0).getPartnership();

            if (partnership != null && partnership.length() > 0) {
                // A string without a comma hides the row. With commas, fields 0, 1 and 2 are read
                // as runs, overs and run rate. Fewer than three fields throws inside this method,
                // and the catch in onPostExecute logs it.
                if (partnership.contains(",")) {
                    String split[] = partnership.split(",");

                    String runs = Shared.getInstance().getIntegerValueFromString(split[0]);
                    String over = Shared.getInstance().getFloatFromString(split[1]);
                    String runRate = Shared.getInstance().getFloatFromString(split[2]);

                    // If any Shared helper returns an empty string, the whole row is hidden
                    // instead of being shown partly filled.
                    if (runs.length() > 0 && over.length() > 0 && runRate.length() > 0) {
                        mHolder.layoutPartnership.setVisibility(View.VISIBLE);
                        mHolder.tvRuns.setText(runs);

                        // The plural test here differs from the team rows: an integer part above 0
                        // adds the "s". "0.4" gives the singular label, while "1.2" already gives
                        // the plural.
                        int over_int = Math.round(Double.valueOf(over).intValue());
                        StringBuffer sbOver = new StringBuffer();
                        sbOver.append(getString(R.string.over_first_word_capital));
                        if (over_int > 0) {
                            sbOver.append("s");
                        }
                        mHolder.tvPartnerShipOvers.setText(sbOver.toString());
                        mHolder.tvOver.setText(over);
                        mHolder.tvTeamRunRate.setText(runRate);
                    } else {
                        mHolder.layoutPartnership.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mHolder.layoutPartnership.setVisibility(View.INVISIBLE);
                }
            } else {
                mHolder.layoutPartnership.setVisibility(View.INVISIBLE);
            }
        }

        // list of batsman
        if (liveMatchSummary.get(0).getBatsman() != null && liveMatchSummary.get(0).getBatsman().size() > 0) {

            // A dummy Batsman whose fields hold the column titles from resources. It is added
            // first, so the adapter shows it as the table header.
            Batsman batsman = new Batsman();
            batsman.setBatsman_name(getActivity().getString(R.string.batsman_name));
            batsman.setRuns(getActivity().getString(R.string.runs_text_abbr));
            batsman.setBalls(getActivity().getString(R.string.ball_text_abbr));
            batsman.setFours(getActivity().getString(R.string.four_text_abbr));
            batsman.setSixes(getActivity().getString(R.string.six_text_abbr));
            batsman.setStrike_rate(getActivity().getString(R.string.sr_capital));
            batsmanList.add(batsman);

            for (int i = 0; i < liveMatchSummary.get(0).getBatsman().size(); i++) {
                // Entries with a null name are left out, which is the same test isMatchStart uses
                // to decide the match has begun.
                if (liveMatchSummary.get(0).getBatsman().get(i).getBatsman_name() != null) {
                    batsmanList.add(liveMatchSummary.get(0).getBatsman().get(i));
                }
            }
        }

        // list of bowling
        if (liveMatchSummary.get(0).getBowling() != null && liveMatchSummary.get(0).getBowling().size() > 0) {
            // Header row for the bowling table, built the same way from resource labels and added
            // before the real bowlers.
            Bowling bowling = new Bowling();
            bowling.setBowler_name(getActivity().getString(R.string.bowlers));
            bowling.setOver(getActivity().getString(R.string.overs_obbr));
            bowling.setMaiden(getActivity().getString(R.string.matches_abbr));
            bowling.setEcono(getActivity().getString(R.string.eco));
            bowling.setRuns(getActivity().getString(R.string.runs_text_abbr));
            bowling.setWicket(getActivity().getString(R.string.wickets_abbr));

            listBowlings.add(bowling);

            for (int i = 0; i < liveMatchSummary.get(0).getBowling().size(); i++) {
                // Bowlers with a null name are skipped, as with batsmen.
                if (liveMatchSummary.get(0).getBowling().get(i).getBowler_name() != null) {
                    listBowlings.add(liveMatchSummary.get(0).getBowling().get(i));
                }
            }
        }
    }

    /**
     * Writes a single innings into the team-one row. Overs "20", score "150" and wickets "4" give
     * "(20 " plus the over word plus "s)" and "150/4". A non-numeric overs string makes
     * Double.valueOf throw NumberFormatException.
     */
    public void setFirstTeamOneInningDataOnly(Teams teams) {

        StringBuffer sbOver = new StringBuffer();
        sbOver.append("(").append(teams.getOversCompleted());
        sbOver.append(" ").append(getString(R.string.over_first_word_capital));
        if (Math.round(Double.valueOf(teams.getOversCompleted()).intValue()) > 1) {
            sbOver.append("s");
        }
        sbOver.append(")");
        mHolder.tvTeamOneOver.setText(sbOver.toString());

        StringBuffer sb = new StringBuffer();
        sb.append(teams.getScore());
        sb.append("/").append(teams.getWicketsInHand());
        mHolder.tvSummaryTeamOneScore.setText(sb.toString());

        mHolder.layoutTeamOneRunRate.setVisibility(View.VISIBLE);
        mHolder.tvTeamOneRunRateValue.setText(teams.getRunRate());
    }

    /**
     * Team-two counterpart of setFirstTeamOneInningDataOnly. It also makes the over text visible,
     * using the same plural rule and the "score/wickets" format.
     */
    public void setSecondTeamInningDataOnly(Teams teams) {
        mHolder.tvTeamTwoOver.setVisibility(View.VISIBLE);
        StringBuffer sbOver = new StringBuffer();
        sbOver.append("(").append(teams.getOversCompleted());
        sbOver.append(" ").append(getString(R.string.over_first_word_capital));
        if (Math.round(Double.valueOf(teams.getOversCompleted()).intValue()) > 1) {
            sbOver.append("s");
        }
        sbOver.append(")");
        mHolder.tvTeamTwoOver.setText(sbOver.toString());

        StringBuffer sb = new StringBuffer();
        sb.append(teams.getScore());
        sb.append("/").append(teams.getWicketsInHand());
        mHolder.tvSummaryTeamTwoScore.setText(sb.toString());

        mHolder.layoutTeamTwoRunRate.setVisibility(View.VISIBLE);
        mHolder.tvTeamTwoRunRateValue.setText(teams.getRunRate());
    }

    /**
     * Sets the flag image for a team.
     *
     * @param img
     *            the image view
     * @param teamName
     *            the team name
     */
    private void setImage(ImageView img, String teamName) {
        // The key is the lower-cased name with spaces turned into underscores, so "New Zealand"
        // becomes new_zealand. Callers check isExistsInTeam on the same key first, so valueOf does
        // not throw for them. Constants without a case here fall to default and leave the image
        // unchanged.
        switch (TEAM.valueOf(teamName.toLowerCase(Locale.US).replace(" ", "_"))) {
            case afghanistan:
                img.setImageResource(R.drawable.afghanistan);
                break;
            case australia:
                img.setImageResource(R.drawable.australia);
                break;
            case bangladesh:
                img.setImageResource(R.drawable.bangldesh);
                break;
            case india:
                img.setImageResource(R.drawable.india);
                break;
            case new_zealand:
                img.setImageResource(R.drawable.newzealand);
                break;

            case pakistan:
                img.setImageResource(R.drawable.pakistan);
                break;
            case south_africa:
                img.setImageResource(R.drawable.southafrica);
                break;
            case sri_lanka:
                img.setImageResource(R.drawable.srilianka);
                break;

            case west_indies:
                img.setImageResource(R.drawable.westindies);
                break;

            case zimbabwe:
                img.setImageResource(R.drawable.zimbabwe);
                break;

            case hong_kong:
                img.setImageResource(R.drawable.hong_kong);
                break;

            case netherlands:
                img.setImageResource(R.drawable.netherlands);
                break;
            case scotland:
                img.setImageResource(R.drawable.scotland);
                break;
            case ireland:
                img.setImageResource(R.drawable.ireland);
                break;
            case england:
                img.setImageResource(R.drawable.england);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the list's height to the sum of all its rows and dividers, so every row is laid out at
     * once rather than in a scrolling window. Does nothing when the list has no adapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a new row for each position,
            // just for measuring.
            view = listAdapter.getView(i, null, listView);

            // measure(0, 0) passes UNSPECIFIED specs in both directions, so each row reports its
            // natural height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        int dividerHeight = listView.getDividerHeight();

        // Dividers sit only between rows. Three rows of 40 px with a 1 px divider give 120 + 1 × 2
        // = 122.
        params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);

    }

    /**
     * Each broadcast with action TAG starts a new AsyncLoadSummary, so the summary is re-read from
     * the activity and redrawn.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                new AsyncLoadSummary().execute();
            } catch (Exception e) {
                e.printStackTrace();
                Shared.getInstance().crashLogCat(e);
            }
        }
    };

    /**
     * Splits one refresh into a background check, isMatchStart, and a UI-thread step that either
     * draws the summary or shows the countdown.
     */
    class AsyncLoadSummary extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The content is shown before the check. onPostExecute may hide it again if the match
            // has not started.
            mHolder.layoutSummaryContent.setVisibility(View.VISIBLE);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Starts as false, so any exception during the check is treated as "not started" and
            // leads to the countdown.
            boolean isMatchWillStart = false;
            try {
                isMatchWillStart = isMatchStart();
            } catch (Exception e) {
                Shared.getInstance().crashLogCat(e);
                e.printStackTrace();
            }
            return isMatchWillStart;
        }

        @Override
        @DebugLog
        protected void onPostExecute(Boolean isStart) {
            super.onPostExecute(isStart);
            try {
                // New lists on every run keep rows from adding up across reloads. The existing
                // adapter gets these new lists through update.
                batsmanList = new ArrayList<>();
                listBowlings = new ArrayList<>();

                // The summary is fetched again on the UI thread, so the view-filling methods read
                // the activity's current data and not only the copy stored in the background step.
                LiveMatchesScore liveMatchesScore = ((LiveMatchesDetailActivity) getActivity()).getLiveMatchesScore();
                liveMatchSummary = liveMatchesScore.getSummary();
                if (isStart) {
                    // Once the match has started, disableReceiver is called and the countdown text
                    // is hidden before the views are filled.
                    disableReceiver();
                    mHolder.layoutSummaryContent.setVisibility(View.VISIBLE);
                    mHolder.tvSatchStartSummary.setVisibility(View.INVISIBLE);

                    setTeamDetailAndPartnership();

                    // The adapter is created and attached once. Later runs hand it the new lists
                    // instead of replacing it.
                    if (adapterLiveMatchSummary == null) {
                        adapterLiveMatchSummary = new AdapterLiveMatchSummary(getActivity(), batsmanList, listBowlings);
                        mHolder.listSummary.setAdapter(adapterLiveMatchSummary);
                    } else {
                        adapterLiveMatchSummary.update(batsmanList, listBowlings);
                    }
                    // Must run after the adapter has its data, because the height comes from
                    // measuring the current rows.
                    setListViewHeightBasedOnChildren(mHolder.listSummary);

                } else {
                    // The match has not started yet, so the countdown text is set and
                    // enableReceiver is given the match time, while the summary content is hidden.
                    setRemainingTime();

                    enableReceiver(matchTime);

                    mHolder.layoutSummaryContent.setVisibility(View.INVISIBLE);
                    mHolder.tvSatchStartSummary.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Shared.getInstance().crashLogCat(e);
            }
        }
    }

    /**
     * Created in onCreateView with TAG as its only action.
     */
    IntentFilter intentFilter;

    private void setRemainingTime() {
        // The text is filled only while it is still empty, so a reload does not overwrite a
        // countdown that is already showing. After that, onTimeChange is the only code here that
        // changes it.
        if (mHolder.tvSatchStartSummary.getText().toString().isEmpty()) {
            // A null result leaves the text empty, so the next load tries again.
            String timeRemaining = Shared.getInstance().calculateTimeDifference(matchTime);
            if (timeRemaining != null) {
                mHolder.tvSatchStartSummary.setText(timeRemaining);
            }
        }
    }

    @Override
    public void onTimeChange(String timeRemaining) {
        super.onTimeChange(timeRemaining);
        if (timeRemaining != null) {
            mHolder.tvSatchStartSummary.setText(timeRemaining);
        }
    }

    /**
     * Looks up the layout's views once per onCreateView so the fill methods can reach them
     * directly. Some field names differ from their ids: for example, tvTeamOneOver is bound to
     * R.id.tvSummaryTeamOneOver. Each cast throws if the layout declares a different view type for
     * that id.
     */
    class ViewHolder {
        private View mView;
        private View viewListHeader;
        private LinearLayout layoutTeamTwoScoreSummary;
        private LinearLayout layoutTeamOneScoreSummary;
        private LinearLayout layoutPartnership;
        private ExTextView tvPartnerShipOvers;
        private ExTextView tvTeamOneOver;
        private ExTextView tvTeamTwoOver;
        private LinearLayout layoutSummaryContent;
        private LinearLayout layoutTeamTwoRunRate;
        private LinearLayout layoutTeamOneRunRate;
        private ExTextView tvOver;
        private ExTextView tvRuns;
        private ExTextView tvTeamOneRunRateValue;
        private ExTextView tvTeamOneRunRate;
        private ExTextView tvTeamTwoRunRateValue;
        private ExTextView tvTeamTwoRunRate;
        private ExTextView tvTeamRunRate;
        private ExTextView tvRequireRunRate;
        private ExTextView tvRequireRunRateValue;
        private LinearLayout layoutRequiredRunRate;
        private ListView listSummary;
        private RelativeLayout LayoutScore;
        private TextView tvSummaryTeamOneName;
        private TextView tvSummaryTeamOneScore;
        private TextView tvSummaryTeamTwoName;
        private TextView tvSummaryTeamTwoScore;
        private ImageView imgSummaryTeamOneFlag;
        private ImageView imgSummaryTeamTwoFlag;
        private ExTextView tvSatchStartSummary;

        public ViewHolder(View view) {
            viewListHeader = view.findViewById(R.id.viewListHeader);
            mView = view.findViewById(R.id.mView);
            LayoutScore = (RelativeLayout) view.findViewById(R.id.LayoutScore);
            tvSatchStartSummary = (ExTextView) view.findViewById(R.id.tvSatchStartSummary);
            layoutSummaryContent = (LinearLayout) view.findViewById(R.id.layoutSummaryContent);
            layoutPartnership = (LinearLayout) view.findViewById(R.id.layoutPartnership);
            tvPartnerShipOvers = (ExTextView) view.findViewById(R.id.tvPartnerShipOvers);
            layoutTeamOneScoreSummary = (LinearLayout) view.findViewById(R.id.layoutTeamOneScoreSummary);
            layoutTeamTwoScoreSummary = (LinearLayout) view.findViewById(R.id.layoutTeamTwoScoreSummary);
            tvTeamOneOver = (ExTextView) view.findViewById(R.id.tvSummaryTeamOneOver);
            tvTeamTwoOver = (ExTextView) view.findViewById(R.id.tvSummaryTeamTwoOver);
            tvTeamRunRate = (ExTextView) view.findViewById(R.id.tvTeamRunRate);
            layoutTeamTwoRunRate = (LinearLayout) view.findViewById(R.id.layoutTeamTwoRunRate);
            layoutTeamOneRunRate = (LinearLayout) view.findViewById(R.id.layoutTeamOneRunRate);
            listSummary = (ListView) view.findViewById(R.id.listSummary);
            tvOver = (ExTextView) view.findViewById(R.id.tvOver);
            tvRuns = (ExTextView) view.findViewById(R.id.tvRuns);
            tvTeamTwoRunRateValue = (ExTextView) view.findViewById(R.id.tvTeamTwoRunRateValue);
            tvTeamTwoRunRate = (ExTextView) view.findViewById(R.id.tvTeamTwoRunRate);
            tvRequireRunRateValue = (ExTextView) view.findViewById(R.id.tvRequireRunRateValue);
            tvRequireRunRate = (ExTextView) view.findViewById(R.id.tvRequireRunRate);
            tvTeamOneRunRateValue = (ExTextView) view.findViewById(R.id.tvTeamOneRunRateValue);
            tvTeamOneRunRate = (ExTextView) view.findViewById(R.id.tvTeamOneRunRate);
            tvSummaryTeamTwoScore = (TextView) view.findViewById(R.id.tvSummaryTeamTwoScore);
            tvSummaryTeamTwoName = (TextView) view.findViewById(R.id.tvSummaryTeamTwoName);
            imgSummaryTeamTwoFlag = (ImageView) view.findViewById(R.id.imgSummaryTeamTwoFlag);
            tvSummaryTeamOneScore = (TextView) view.findViewById(R.id.tvSummaryTeamOneScore);
            tvSummaryTeamOneName = (TextView) view.findViewById(R.id.tvSummaryTeamOneName);
            imgSummaryTeamOneFlag = (ImageView) view.findViewById(R.id.imgSummaryTeamOneFlag);
        }
    }
}
