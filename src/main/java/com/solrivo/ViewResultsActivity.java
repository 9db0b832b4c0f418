/*
 * Shows the scorecard of one match, fetched by its id. onCreate builds a ViewHolder, fills the
 * header from the intent extras and, when Shared reports a connection, sends a Retrofit request
 * with this activity as the callback while a progress dialog is shown. success stores the
 * MatchesResult and starts AsyncLoadResult. Its worker thread runs setLiveScoreCard, which turns
 * the first scorecard into an ordered list of teams (groupData) and a row list per team
 * (scoreList). onPostExecute then gives both to AdapterViewResults for the ExpandableListView, or
 * shows the unavailable message. A failed request only closes the dialog and shows a message, and
 * tapping the header or Back closes the activity.
 */
package com.solrivo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.common.Shared;
import com.ixleto.AdapterViewResults;
import com.lorvovel.ExTextView;
import com.lorvovel.LHeaderLiveMatches;
import com.ixdaro.OnCustomViewClick;
import com.data.FullScoreCard;
import com.data.MatchesResult;
import com.data.ScoreCardBatting;
import com.data.ScoreCardBowling;
import com.data.ScoreCardConstants;
import com.data.ScoreCardScoreToBat;
import com.data.ScoreCardSummary;
import com.data.Summary;
import com.data.Teams;
import com.facebook.appevents.AppEventsLogger;
import com.http.KrickooApi;
import com.http.MatchesResultsApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts both as the header's click listener and as the Retrofit callback for the results request,
 * so success and failure are delivered to this activity itself.
 */
public class ViewResultsActivity extends BaseActivity implements
        OnCustomViewClick, Callback<MatchesResult> {
    public static final String ACTIVITY_NAME = "ViewResultsActivity";

    /**
     * Innings rows keyed by the team that batted. A HashMap keeps no order, so the display order
     * comes from groupData, which the adapter receives alongside it.
     */
    Map<Teams, ArrayList<Object>> scoreList;

    /**
     * Created in onCreate after setContentView, because its field initializers look the views up
     * when it is constructed.
     */
    ViewHolder mHolder;

    /**
     * Set by success before AsyncLoadResult starts; setLiveScoreCard reads it on the worker thread
     * instead of getting it as a task parameter.
     */
    MatchesResult matchesResult;
    /**
     * Teams in innings order: index 0 batted innings 1, index 1 innings 2, and so on, as
     * setLiveScoreCard appends them one per innings.
     */
    ArrayList<Teams> groupData;
    /**
     * Child rows of one innings, mixing ScoreCardBatting, ScoreCardBowling and String entries. The
     * adapter tells heading, player, to-bat and bowling rows apart by their type and position.
     */
    ArrayList<Object> firstInningList;
    ArrayList<Object> secondInningList;
    ArrayList<Object> thirdInningList;
    ArrayList<Object> forthInningList;
    /**
     * Match summary text with "&amp;" already decoded. It keeps its current value, null at first,
     * when the scorecard has no summary entry.
     */
    private String summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ViewHolder is built, since its initializers call findViewById and would
        // get no views without a content view.
        setContentView(R.layout.activity_view_results);
        mHolder = new ViewHolder();
        // The header's custom click is routed to onViewClick, which closes the screen.
        mHolder.layoutResultsHeader.setOnCustomClickListener(this);

        // Runs last because it uses mHolder for the header and may start the network request.
        setBundleData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with deactivateApp in onPause, so the app-events logger sees when this screen
        // comes to the front and when it leaves it.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity. onViewClick routes the header click here too, so both paths close
        // the screen the same way.
        finish();
    }

    void setBundleData() {
        // With no extras nothing happens: the header keeps its layout state and no request is
        // sent.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mHolder.layoutResultsHeader.setVisibility(View.VISIBLE);
            // The header gets team A, team B and the match date from the extras; Bundle.getString
            // returns null for a missing key.
            mHolder.layoutResultsHeader.setHeaderItemsText(
                    mBundle.getString("teamA"),
                    mBundle.getString("teamB"),
                    mBundle.getString("match_date")
            );
            // Only a network connection starts the request. Without one an alert is shown and
            // nothing is loaded.
            if (Shared.getInstance().isWifiConnected(getContext())) {
                // If match_id is missing, setResultsDetail gets null and does nothing, so no
                // progress dialog opens.
                setResultsDetail(mBundle.getString("match_id"));
            } else {
                Shared.getInstance()
                        .showAlertMessage(
                                getString(R.string.app_name),
                                getString(R.string.internet_not_available),
                                getContext());
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        // Any click the header reports closes the screen; the view argument is not checked.
        onBackPressed();
    }

    /**
     * Sends the results request for matchID asynchronously. The progress dialog opened here is
     * closed by success, by failure or by the catch below. A null id sends nothing and shows no
     * dialog.
     */
    public void setResultsDetail(String matchID) {

        if (matchID != null) {
            try {
                showProgressDialogWithTitle(getString(R.string.loading));
                KrickooApi krickooApi = new KrickooApi(getContext());
                // A new KrickooApi is built for each call, and the results api is set on it before
                // it is read back.
                krickooApi.setMatchesResultsApi();
                MatchesResultsApi matchesResultsApi = krickooApi
                        .getMatchesResultsApi();
                // Passing this activity as the Callback means success or failure below receives
                // the reply.
                matchesResultsApi.getMatchesResults(matchID,
                        ViewResultsActivity.this);

            } catch (Exception e) {
                // An exception while building or sending the request closes the dialog and reports
                // through crashMessage, so the screen is not left loading.
                cancelProgressDialog();
                e.printStackTrace();
                Shared.getInstance().crashMessage(
                        "onCreateViewResultsActivity", getContext());
            }
        }
    }

    @Override
    public void success(MatchesResult matchesResult, Response response) {
        try {
            cancelProgressDialog();
            this.matchesResult = matchesResult;
            new AsyncLoadResult().execute();
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgressDialog();
        }
    }

    /**
     * Looks each view up once, at construction, so the activity must already have its content view
     * set.
     */
    class ViewHolder {
        /**
         * Divider made visible together with the summary, only when rows were built.
         */
        private View lineView = findViewById(R.id.lineView);
        private ExTextView tvMatchSummary = (ExTextView) findViewById(R.id.tvMatchSummary);


        /**
         * Shown when loading produced no rows and hidden when it did.
         */
        private ExTextView tvMatchResultUnavailable = (ExTextView) findViewById(R.id.tvMatchResultUnavailable);

        /**
         * Receives AdapterViewResults, with groupData as its groups and scoreList as their
         * children.
         */
        private ExpandableListView liveMatches = (ExpandableListView) findViewById(R.id.liveMatches);
        /**
         * The header with team names and date; its click is handled by onViewClick.
         */
        private LHeaderLiveMatches layoutResultsHeader = (LHeaderLiveMatches) findViewById(R.id.layoutResultsHeader);

    }

    /**
     * Moves setLiveScoreCard's list building to a worker thread and applies its outcome to the
     * views in onPostExecute on the main thread.
     */
    class AsyncLoadResult extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The returned flag is false when setLiveScoreCard found no usable first-innings data.
            return setLiveScoreCard();
        }

        @Override
        protected void onPostExecute(Boolean isNotEmpty) {
            super.onPostExecute(isNotEmpty);

            // Both branches that have no rows show the unavailable text; only the filled case
            // builds the adapter and shows the summary.
            if (isNotEmpty) {
                mHolder.tvMatchResultUnavailable.setVisibility(View.INVISIBLE);
                if (scoreList.size() > 0) {
                    mHolder.lineView.setVisibility(View.VISIBLE);
                    mHolder.tvMatchSummary.setVisibility(View.VISIBLE);
                    mHolder.tvMatchSummary.setText(summary);
                    mHolder.tvMatchResultUnavailable.setVisibility(View.INVISIBLE);
                    // The adapter gets the same list and map the worker filled, and the teams in
                    // groupData act as keys into scoreList.
                    AdapterViewResults adapterViewResults = new AdapterViewResults(
                            ViewResultsActivity.this.getContext(), groupData,
                            scoreList);
                    mHolder.liveMatches.setAdapter(adapterViewResults);

                    // Passing null removes the default expand and collapse arrow of each group.
                    mHolder.liveMatches.setGroupIndicator(null);

                } else {
                    mHolder.tvMatchResultUnavailable
                            .setVisibility(View.VISIBLE);
                }
            } else {
                mHolder.tvMatchResultUnavailable.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Every RetrofitError, whatever its kind, closes the dialog and shows the same no-internet
        // alert used when there is no connection.
        cancelProgressDialog();
        Shared.getInstance().showAlertMessage(getString(R.string.app_name),
                getString(R.string.internet_not_available), getContext());
    }

    /**
     * Runs on the AsyncTask worker thread and fills the fields the adapter reads. It reads only
     * the first FullScoreCard and the first Summary. It returns false when there is no result, no
     * full scorecard, no summary, no first-innings batting, or no first-innings team.
     */
    private boolean setLiveScoreCard() {
        // Starts true. Each missing-data else branch at the end sets it false, and a missing
        // innings-1 team returns false early.
        boolean isNotEmpty = true;
        if (matchesResult != null) {

            Teams teams;
            ArrayList<FullScoreCard> listFullScoreCards = matchesResult
                    .getFullScoreCard();
            // Only index 0 of the summary list is read; its teams supply the group for each
            // innings.
            ArrayList<Summary> listSummary = matchesResult.getSummary();
            // The innings groups are the summary's teams, so without them there is nothing to show.
            if (listFullScoreCards != null && listFullScoreCards.size() > 0
                    && listSummary != null && listSummary.size() > 0) {
                // Without first-innings batting nothing is built, even when later innings have
                // data.
                if (listFullScoreCards.get(0).getScorecard_bating_inning1() != null
                        && listFullScoreCards.get(0).getScorecard_bating_inning1().size() > 0) {

                    ArrayList<ScoreCardSummary> listLiveMatchesScores = listFullScoreCards
                            .get(0).getScorecard_summary();
                    // scoreList, groupData and the innings-1 list are made fresh here; the lists
                    // for later innings are created only when their data exists.
                    scoreList = new HashMap<Teams, ArrayList<Object>>();
                    groupData = new ArrayList<Teams>();
                    firstInningList = new ArrayList<Object>();
                    if (listLiveMatchesScores != null && listLiveMatchesScores.size() > 0) {
                        // Only the first ScoreCardSummary supplies the summary text shown above
                        // the list.
                        summary = listLiveMatchesScores.get(0).getSummary();
                        // The summary comes with "&amp;" encoded, so it is decoded to "&" for
                        // display.
                        summary = summary.replace("&amp;", "&");
                    }

                    // Takes the first team whose innings_no is exactly "1"; innings_no must be
                    // non-null because equals is called on it. Example: teams [A with "2", B with
                    // "1"] give groupData [B] here and [B, A] after innings 2.
                    for (int i = 0; i < listSummary.get(0).getTeams().size(); i++) {
                        if (listSummary.get(0).getTeams().get(i)
                                .getInnings_no().equals("1")) {
                            teams = listSummary.get(0).getTeams().get(i);
                            groupData.add(teams);
                            break;
                        }
                    }

                    ArrayList<ScoreCardBatting> listScoreCardBattings = listFullScoreCards
                            .get(0).getScorecard_bating_inning1();
                    if (listScoreCardBattings != null && listScoreCardBattings.size() > 0) {
                        // The heading row comes first, so the adapter shows the column titles
                        // above the batsmen.
                        ScoreCardBatting mScoreCardBatting = getScoreCardBattingHeading();
                        firstInningList.add(mScoreCardBatting);
                        for (int i = 0; i < listScoreCardBattings.size(); i++) {
                            firstInningList.add(listScoreCardBattings.get(i));

                        }
                    }
                    ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats = listFullScoreCards
                            .get(0).getScorecard_to_bat_inning1();
                    if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                        // All to-bat entries of the innings are joined into one String row, placed
                        // after the batting rows.
                        final StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < listScoreCardScoreToBats.size(); j++) {
                            getScoreCardToBat(listScoreCardScoreToBats,
                                    stringBuffer, j);
                        }
                        firstInningList.add(stringBuffer.toString());
                    }

                    ArrayList<ScoreCardBowling> listScoreCardBowling = listFullScoreCards
                            .get(0).getScorecard_bowling_inning1();
                    if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                        // The bowling heading and rows come after the to-bat row when there is
                        // one, otherwise straight after the batting rows.
                        ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                        firstInningList.add(scoreCardBowling);
                        for (int i = 0; i < listScoreCardBowling.size(); i++) {
                            firstInningList.add(listScoreCardBowling.get(i));
                        }
                    }
                    // Uses groupData index 0, the team whose innings_no is "1". Innings 2, 3 and 4
                    // use indexes 1, 2 and 3. This relies on each earlier innings having added
                    // exactly one team, in order; with no innings-1 team there is no result.
                    if (groupData.isEmpty())
                        return false;
                    // Innings 1 is stored under its team before any later innings is added.
                    scoreList.put(groupData.get(0), firstInningList);

                    ArrayList<ScoreCardBatting> listScoreCardBattings1 = listFullScoreCards
                            .get(0).getScorecard_bating_inning2();
                    // Innings 2 is added only when it has batting rows; its to-bat and bowling
                    // parts are then optional, as in innings 1.
                    if (listScoreCardBattings1 != null && listScoreCardBattings1.size() > 0) {
                        secondInningList = new ArrayList<Object>();
                        // Looks for the team with innings_no "2". groupData.get(1) below expects
                        // one to be found, since groupData holds only the innings-1 team at this
                        // point.
                        for (int i = 0; i < listSummary.get(0).getTeams()
                                .size(); i++) {
                            if (listSummary.get(0).getTeams().get(i)
                                    .getInnings_no().equals("2")) {
                                teams = listSummary.get(0).getTeams().get(i);
                                groupData.add(teams);
                                break;
                            }
                        }
                        ScoreCardBatting scoreCardBatting = getScoreCardBattingHeading();
                        secondInningList.add(scoreCardBatting);
                        for (int i = 0; i < listScoreCardBattings1.size(); i++) {
                            secondInningList.add(listScoreCardBattings1.get(i));
                        }
                        listScoreCardScoreToBats = listFullScoreCards.get(0)
                                .getScorecard_to_bat_inning2();
                        if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                            final StringBuffer stringBuffer = new StringBuffer();
                            for (int j = 0; j < listScoreCardScoreToBats.size(); j++) {
                                getScoreCardToBat(listScoreCardScoreToBats,
                                        stringBuffer, j);
                            }
                            secondInningList.add(stringBuffer.toString());
                        }

                        listScoreCardBowling = listFullScoreCards.get(0)
                                .getScorecard_bowling_inning2();
                        if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            secondInningList.add(scoreCardBowling);
                            for (int i = 0; i < listScoreCardBowling.size(); i++) {
                                secondInningList.add(listScoreCardBowling
                                        .get(i));
                            }
                        }
                        // Index 1 is the innings-2 team that the loop above appended.
                        scoreList.put(groupData.get(1), secondInningList);
                    }
                    listScoreCardBattings1 = listFullScoreCards.get(0)
                            .getScorecard_bating_inning3();
                    listScoreCardBowling = listFullScoreCards.get(0)
                            .getScorecard_bowling_inning3();
                    // Unlike innings 1 and 2, innings 3 needs both batting and bowling rows before
                    // anything of it is added.
                    if (listScoreCardBattings1 != null && listScoreCardBattings1.size() > 0 && listScoreCardBowling != null && listScoreCardBowling.size() > 0) {

                        thirdInningList = new ArrayList<Object>();
                        // The innings 3 and 4 lists start with an empty string before the batting
                        // heading, while innings 1 and 2 start with the heading itself.
                        thirdInningList.add("");
                        for (int i = 0; i < listSummary.get(0).getTeams()
                                .size(); i++) {
                            if (listSummary.get(0).getTeams().get(i)
                                    .getInnings_no().equals("3")) {
                                teams = listSummary.get(0).getTeams().get(i);
                                groupData.add(teams);
                                break;
                            }
                        }
                        ScoreCardBatting scoreCardBatting = getScoreCardBattingHeading();
                        thirdInningList.add(scoreCardBatting);

                        for (int i = 0; i < listScoreCardBattings1.size(); i++) {
                            thirdInningList.add(listScoreCardBattings1.get(i));
                        }
                        listScoreCardScoreToBats = listFullScoreCards.get(0)
                                .getScorecard_to_bat_inning3();
                        if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                            final StringBuffer stringBuffer = new StringBuffer();
                            for (int j = 0; j < listScoreCardScoreToBats.size(); j++) {
                                getScoreCardToBat(listScoreCardScoreToBats,
                                        stringBuffer, j);
                            }
                            thirdInningList.add(stringBuffer.toString());
                        }
                        // Bowling is read again here; the condition above already required it to
                        // have rows.
                        listScoreCardBowling = listFullScoreCards.get(0)
                                .getScorecard_bowling_inning3();
                        if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            thirdInningList.add(scoreCardBowling);
                            for (int i = 0; i < listScoreCardBowling.size(); i++) {
                                thirdInningList.add(listScoreCardBowling
                                        .get(i));
                            }
                        }
                        scoreList.put(groupData.get(2), thirdInningList);

                        // Innings 4 is handled only inside the innings-3 branch, so a match
                        // without innings 3 shows no innings 4.
                        listScoreCardBattings1 = listFullScoreCards.get(0)
                                .getScorecard_bating_inning4();
                        if (listScoreCardBattings1 != null
                                && listScoreCardBattings1.size() > 0) {
                            // Created only when innings 4 has batting rows; the checks below test
                            // this list before adding the to-bat and bowling rows.
                            forthInningList = new ArrayList<Object>();
                            forthInningList.add("");
                            for (int i = 0; i < listSummary.get(0).getTeams()
                                    .size(); i++) {
                                if (listSummary.get(0).getTeams().get(i)
                                        .getInnings_no().equals("4")) {
                                    teams = listSummary.get(0).getTeams()
                                            .get(i);
                                    groupData.add(teams);
                                    break;
                                }
                            }
                            ScoreCardBatting scoreCardBatting1 = getScoreCardBattingHeading();
                            forthInningList.add(scoreCardBatting1);

                            for (int i = 0; i < listScoreCardBattings1.size(); i++) {
                                forthInningList.add(listScoreCardBattings1
                                        .get(i));
                            }
                        }
                        listScoreCardScoreToBats = listFullScoreCards.get(0)
                                .getScorecard_to_bat_inning4();
                        // The innings-4 rows follow its batting, as in the other innings.
                        if (forthInningList != null && listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                            final StringBuffer stringBuffer = new StringBuffer();
                            for (int j = 0; j < listScoreCardScoreToBats.size(); j++) {
                                getScoreCardToBat(listScoreCardScoreToBats,
                                        stringBuffer, j);
                            }
                            forthInningList.add(stringBuffer.toString());
                        }

                        listScoreCardBowling = listFullScoreCards.get(0)
                                .getScorecard_bowling_inning4();
                        if (forthInningList != null && listScoreCardBowling != null && listScoreCardBowling.size() > 0) {

                            ScoreCardBowling scoreCardBowling = getScoreCardBowlingHeading();
                            forthInningList.add(scoreCardBowling);

                            for (int i = 0; i < listScoreCardBowling.size(); i++) {
                                forthInningList.add(listScoreCardBowling
                                        .get(i));
                            }
                        }

                        // The innings-4 group is added only when its list exists and has entries;
                        // groupData.get(3) is its team.
                        if (forthInningList != null
                                && forthInningList.size() > 0)
                            scoreList.put(groupData.get(3), forthInningList);
                    }

                } else {
                    isNotEmpty = false;
                }
            } else {
                isNotEmpty = false;
            }
        } else {
            isNotEmpty = false;
        }
        return isNotEmpty;
    }

    /**
     * Builds a ScoreCardBatting whose fields hold column titles from string resources instead of
     * figures, so the adapter can show a heading row of the same type as a batsman row. Any field
     * not set here keeps whatever the no-argument constructor gives it.
     */
    private ScoreCardBatting getScoreCardBattingHeading() {
        ScoreCardBatting mScoreCardBatting = new ScoreCardBatting();
        mScoreCardBatting
                .setBalls(getString(R.string.ball_text_abbr));
        mScoreCardBatting
                .setSixes(getString(R.string.six_text_abbr));
        mScoreCardBatting
                .setFours(getString(R.string.four_text_abbr));
        mScoreCardBatting
                .setStrike_rate(getString(R.string.strike_rate_abbr));
        mScoreCardBatting
                .setMinutes(getString(R.string.minutes_abbr));
        mScoreCardBatting
                .setName(getString(R.string.batsman_name));
        mScoreCardBatting
                .setRuns(getString(R.string.runs_text_abbr));
        return mScoreCardBatting;
    }

    /**
     * Same idea for bowlers: a ScoreCardBowling filled with column titles. zeros is set to an
     * empty string, so that column has no title.
     */
    private ScoreCardBowling getScoreCardBowlingHeading() {
        ScoreCardBowling scoreCardBowling = new ScoreCardBowling();
        scoreCardBowling.setOvers(getString(R.string.overs_obbr));
        scoreCardBowling
                .setMaiden(getString(R.string.matches_abbr));
        scoreCardBowling.setRuns(getString(R.string.runs_text_abbr));
        scoreCardBowling
                .setWickets(getString(R.string.wickets_abbr));
        scoreCardBowling.setName(getString(R.string.bowlers));
        scoreCardBowling.setEcon(getString(R.string.eco));
        scoreCardBowling.setZeros("");
        return scoreCardBowling;
    }

    /**
     * Adds entry j of the to-bat list to stringBuffer; callers loop j upward from 0, so all
     * entries end up in one row. A name equal to the did-not-bat or to-bat label, ignoring case,
     * is replaced by the ScoreCardConstants value itself. Any other name is appended with
     * "&dagger;" removed.
     */
    private void getScoreCardToBat(
            ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats,
            final StringBuffer stringBuffer, int j) {
        // The enum name is turned into words for the comparison: Did_not_bat becomes "did not bat"
        // and is matched against the lower-cased entry name. getName() must not return null,
        // because toLowerCase is called on it.
        final boolean isDidNotBat = listScoreCardScoreToBats
                .get(j)
                .getName()
                .toLowerCase()
                .compareTo(
                        ScoreCardConstants.Did_not_bat.name()
                                .replace("_", " ").toLowerCase()) == 0;
        // To_bat is compared the same way, as "to bat".
        final boolean isToBat = listScoreCardScoreToBats
                .get(j)
                .getName()
                .toLowerCase()
                .compareTo(
                        ScoreCardConstants.To_bat.name()
                                .replace("_", " ").toLowerCase()) == 0;
            // A label entry gets no separator in front of it; a plain name is preceded by ", "
            // only when j is above 1.
            if (isDidNotBat) {
                stringBuffer.append(ScoreCardConstants.Did_not_bat);
            } else if (isToBat) {
                stringBuffer.append(ScoreCardConstants.To_bat);
            } else {
                if (j > 1) {
                    stringBuffer.append(", ");
                }
                // Removes the "&dagger;" entity from the name. The player name itself is kept.
                stringBuffer.append(listScoreCardScoreToBats.get(j)
                        .getName().replace("&dagger;", ""));
            }
    }

}
