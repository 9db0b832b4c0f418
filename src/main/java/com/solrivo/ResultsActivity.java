/*
 * Shows the full scorecard of one finished match, opened with extras that carry the two teams, the
 * match date and the match id. setBundleData fills the header and, when Shared reports a
 * connection, setResultsDetail sends a Retrofit request with this activity as the callback.
 * success stores the MatchesResult and starts AsyncLoadResult. Its background step,
 * setLiveScoreCard, flattens the first full scorecard into arrayList as one sequence of mixed
 * rows. Its UI step then gives a copy of that list to the list adapter, or shows the unavailable
 * text. The back key and a header click both finish the screen.
 */
package com.solrivo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.common.Shared;
import com.ixleto.AdapterLiveMatchScoreCard;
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
import com.facebook.appevents.AppEventsLogger;
import com.http.KrickooApi;
import com.http.MatchesResultsApi;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity listens for header clicks and is also the Retrofit callback for the result request,
 * so success and failure are both delivered here.
 */
public class ResultsActivity extends BaseActivity implements OnCustomViewClick, Callback<MatchesResult> {
    public static final String ACTIVITY_NAME = "ResultsActivity";
    /**
     * Holds the scorecard rows in display order, mixing types: Strings for the summary, inning
     * labels, blank spacers and yet-to-bat lines, and ScoreCardBatting and ScoreCardBowling
     * objects, with heading objects among them. setLiveScoreCard writes it on the background
     * thread, and onPostExecute reads it afterwards.
     */
    ArrayList<Object> arrayList = new ArrayList<>();
    ViewHolder mHolder;
    AdapterLiveMatchScoreCard adapterLiveMatchScoreCard;
    public static  String TAG = "FragmentLiveScoreCard";
    boolean isActual = true;
    /**
     * success sets this before the AsyncTask starts, and setLiveScoreCard reads it. While it is
     * null, setLiveScoreCard returns false and the unavailable text is shown.
     */
    MatchesResult matchesResult ;
    /**
     * Stays null when there were no extras or no connection, and then no request is sent.
     */
    String matchID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        try {
            mHolder = new ViewHolder();
            // A header click goes to onViewClick, which goes to onBackPressed, which finishes the
            // activity.
            mHolder.headerLayout.setOnCustomClickListener(this);
            // This must run after the ViewHolder is built, because it writes to the header view.
            // Any exception is printed, and the screen stays as laid out with nothing loaded.
            setBundleData();
        }catch (Exception e){ e.printStackTrace();          }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onBackPressed() {
        // This finishes the activity directly instead of running the base behaviour, and the
        // header click reuses the same path.
        finish();
    }

    @Override
    public void onViewClick(View v){
        onBackPressed();
    }

    class ViewHolder {
        private ExTextView tvMatchResultUnavailable;
        private LHeaderLiveMatches headerLayout;
        private ListView lvResultsDetail;

        public ViewHolder() {
            tvMatchResultUnavailable = (ExTextView) findViewById(R.id.tvMatchResultUnavailable);
            headerLayout = (LHeaderLiveMatches) findViewById(R.id.layoutResultsHeader);
            lvResultsDetail = (ListView) findViewById(R.id.lvResultsDetail);
        }
    }

    /**
     * Without extras nothing is shown or requested. The header is filled before the network check,
     * so teams and date appear even offline. The request is sent only when a network is connected;
     * otherwise an alert is shown and matchID stays null.
     */
    void setBundleData(){
        Bundle mBundle =  getIntent().getExtras();
        if(mBundle!=null){
            mHolder.headerLayout.setVisibility(View.VISIBLE);
            mHolder.headerLayout.setHeaderItemsText(mBundle.getString("teamA"),mBundle.getString("teamB"),mBundle.getString("match_date"));
            if (Shared.getInstance().isWifiConnected(getContext())) {
                matchID = mBundle.getString("match_id");
                setResultsDetail(matchID);
            } else
                Shared.getInstance().showAlertMessage(getString(R.string.app_name),getString(R.string.internet_not_available), getContext());

        }
    }


    /**
     * Requests the result details of the given match
     */
    public void setResultsDetail(String matchID) {
        // A null id gives nothing to request, so the progress dialog is not shown either.
        if (matchID == null)
            return;
        try {
                // The dialog opened here is closed in success, in failure, or in the catch below.
                showProgressDialogWithTitle(getString(R.string.loading));
                final KrickooApi krickooApi = new KrickooApi(getContext());
                krickooApi.setMatchesResultsApi();
                MatchesResultsApi matchesResultsApi = krickooApi.getMatchesResultsApi();
                // The call is asynchronous: the answer arrives later in success or failure on this
                // activity.
                matchesResultsApi.getMatchesResults(matchID, this);

        } catch (Exception e) {
            cancelProgressDialog();
            e.printStackTrace();
            Shared.getInstance().crashMessage("onCreateResultsActivity", getContext());
        }
    }

    @Override
    public void success(MatchesResult matchesResult, Response response) {
        try {
            // The dialog closes before the rows are built, so the list can stay empty for a moment
            // while AsyncLoadResult runs.
            cancelProgressDialog();
            this.matchesResult = matchesResult;
            new AsyncLoadResult().execute();
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgressDialog();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        cancelProgressDialog();
        // Every Retrofit error shows the same no-internet message, whatever its cause.
        Shared.getInstance().showAlertMessage(getString(R.string.app_name), getString(R.string.internet_not_available), getContext());
    }

    /**
     * setLiveScoreCard runs off the UI thread in doInBackground. The views are changed only in
     * onPostExecute, which runs on the UI thread.
     */
    class AsyncLoadResult extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return setLiveScoreCard();
        }

        @Override
        protected void onPostExecute(Boolean isNotEmpty) {
            super.onPostExecute(isNotEmpty);
            // A false result means no result was stored, there was no full scorecard, or the first
            // card had no first-inning batting.
            if (isNotEmpty) {
                mHolder.tvMatchResultUnavailable.setVisibility(View.INVISIBLE); //visibility of score card
                if (arrayList.size() > 0) {
                    // The adapter gets a new list holding the same rows, not arrayList itself,
                    // which setLiveScoreCard clears and appends to.
                    ArrayList<Object> resultDetail = new ArrayList<>();
                    resultDetail.addAll(arrayList);
                    mHolder.tvMatchResultUnavailable.setVisibility(View.INVISIBLE);
                    // The first load creates the adapter and attaches it. Later loads pass the new
                    // rows to update and redraw the visible rows.
                    if (adapterLiveMatchScoreCard == null) {
                        adapterLiveMatchScoreCard = new AdapterLiveMatchScoreCard(getContext(), resultDetail);
                        mHolder.lvResultsDetail.setAdapter(adapterLiveMatchScoreCard);
                    } else {
                        adapterLiveMatchScoreCard.update(resultDetail);
                        mHolder.lvResultsDetail.invalidateViews();
                    }
                } else {
                    //not available
                    mHolder.tvMatchResultUnavailable.setVisibility(View.VISIBLE);
                }
            } else {
                //do when there is no data
                mHolder.tvMatchResultUnavailable.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the list with the score card items of each inning.
     */
    private boolean setLiveScoreCard() {
        // The method returns true only when the first full scorecard has first-inning batting. For
        // example, with a summary, two batsmen, one yet-to-bat entry and two bowlers in inning 1,
        // the list becomes: summary, first-inning label, batting heading, two batting rows, the
        // yet-to-bat line, the first-inning label again, the bowling heading and two bowling rows,
        // ten rows in all.
        if (matchesResult == null)
            return false;
        // Only the element at index 0 is read, and any further FullScoreCard entries are ignored.
        ArrayList<FullScoreCard> listFullScoreCards = matchesResult.getFullScoreCard();
        if (listFullScoreCards != null && listFullScoreCards.size() > 0) {
            // Everything depends on first-inning batting. Without it, nothing is added and false
            // is returned, even when later innings hold data.
            if (listFullScoreCards.get(0).getScorecard_bating_inning1() != null && listFullScoreCards.get(0).getScorecard_bating_inning1().size() > 0) {
                //pass summary at 0 position
                ArrayList<ScoreCardSummary> listLiveMatchesScores = listFullScoreCards.get(0).getScorecard_summary();

                if (listLiveMatchesScores != null && listLiveMatchesScores.size() > 0) {
                    // The list is cleared, and the summary put in first place, only when a summary
                    // exists. Otherwise new rows are appended to whatever arrayList already holds.
                    arrayList.clear();
                    // Entity text is turned back into a plain ampersand, e.g. "A &amp; B" becomes
                    // "A & B".
                    arrayList.add(listLiveMatchesScores.get(0).getSummary().replace("&amp;", "&"));
                }
                /** first inning */
                ArrayList<ScoreCardBatting> listScoreCardBattings = listFullScoreCards.get(0).getScorecard_bating_inning1();
                if (listScoreCardBattings != null && listScoreCardBattings.size() > 0) {
                    arrayList.add(getContext().getString(R.string.first_inning));
                    // A heading object goes in front of the batting rows, so the column titles
                    // show as the first row of the table.
                    ScoreCardBatting scoreCardBattingHeading = getScoreCardBattingHeading();//set heading
                    arrayList.add(scoreCardBattingHeading);
                    for (int i = 0; i < listScoreCardBattings.size(); i++) {
                        arrayList.add(listScoreCardBattings.get(i));
                    }
                }

                //score board yet to bat
                ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats = listFullScoreCards.get(0).getScorecard_to_bat_inning1();
                // This builds one line from all yet-to-bat entries.
                if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                    StringBuffer keepName = new StringBuffer();
                    for (int i = 0; i < listScoreCardScoreToBats.size(); i++) {
                        getScoreCardToBat(listScoreCardScoreToBats, keepName, i);
                    }
                    arrayList.add(keepName.toString());
                }

                //in the field
                ArrayList<ScoreCardBowling> listScoreCardBowling = listFullScoreCards.get(0).getScorecard_bowling_inning1();
                if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                    // The bowling table gets its own inning label and heading, separate from the
                    // batting table of the same inning.
                    arrayList.add(getContext().getString(R.string.first_inning));
                    ScoreCardBowling scoreCardBowlingHeading = getScoreCardBowlingHeading();
                    arrayList.add(scoreCardBowlingHeading);
                    for (int i = 0; i < listScoreCardBowling.size(); i++) {
                        arrayList.add(listScoreCardBowling.get(i));
                    }
                }


                /** second inning*/
                listScoreCardBattings = listFullScoreCards.get(0).getScorecard_bating_inning2();
                // The second inning, with its yet-to-bat and bowling rows, is added only when its
                // batting list is non-empty. A blank string goes first as a spacer row.
                if (listScoreCardBattings != null && listScoreCardBattings.size() > 0) {
                    arrayList.add("");
                    arrayList.add(getContext().getString(R.string.second_inning));
                    ScoreCardBatting scoreCardBattingHeading = getScoreCardBattingHeading();//set heading
                    arrayList.add(scoreCardBattingHeading);
                    for (int i = 0; i < listScoreCardBattings.size(); i++) {
                        arrayList.add(listScoreCardBattings.get(i));
                    }
                    //score board yet to bat
                    listScoreCardScoreToBats = listFullScoreCards.get(0).getScorecard_to_bat_inning2();
                    if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                        StringBuffer keepName = new StringBuffer();
                        for (int i = 0; i < listScoreCardScoreToBats.size(); i++) {
                            getScoreCardToBat(listScoreCardScoreToBats, keepName, i);
                        }
                        arrayList.add(keepName.toString());
                    }

                    //in the field
                    listScoreCardBowling = listFullScoreCards.get(0).getScorecard_bowling_inning2();
                    if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                        arrayList.add(getContext().getString(R.string.second_inning));
                        ScoreCardBowling scoreCardBowlingHeading = getScoreCardBowlingHeading();
                        arrayList.add(scoreCardBowlingHeading);
                        for (int i = 0; i < listScoreCardBowling.size(); i++) {
                            arrayList.add(listScoreCardBowling.get(i));
                        }
                    }
                }

                /** Third inning*/
                listScoreCardBattings = listFullScoreCards.get(0).getScorecard_bating_inning3();
                listScoreCardBowling = listFullScoreCards.get(0).getScorecard_bowling_inning3();
                // Unlike the second inning, the third needs both its batting list and its bowling
                // list to be non-empty. The fourth inning is nested inside this block, so it
                // appears only when this check passes.
                if (listScoreCardBattings != null && listScoreCardBattings.size() > 0 && listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                    arrayList.add("");
                    arrayList.add(getContext().getString(R.string.third_inning));
                    ScoreCardBatting scoreCardBattingHeading = getScoreCardBattingHeading();//set heading
                    arrayList.add(scoreCardBattingHeading);
                    for (int i = 0; i < listScoreCardBattings.size(); i++) {
                        arrayList.add(listScoreCardBattings.get(i));
                    }
                    //score board yet to bat
                    listScoreCardScoreToBats = listFullScoreCards.get(0).getScorecard_to_bat_inning3();
                    if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                        StringBuffer keepName = new StringBuffer();
                        for (int i = 0; i < listScoreCardScoreToBats.size(); i++) {
                            getScoreCardToBat(listScoreCardScoreToBats, keepName, i);
                        }
                        arrayList.add(keepName.toString());
                    }

                    //in the field
                    listScoreCardBowling = listFullScoreCards.get(0).getScorecard_bowling_inning3();
                    if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                        arrayList.add(getContext().getString(R.string.third_inning));
                        ScoreCardBowling scoreCardBowlingHeading = getScoreCardBowlingHeading();
                        arrayList.add(scoreCardBowlingHeading);
                        for (int i = 0; i < listScoreCardBowling.size(); i++) {
                            arrayList.add(listScoreCardBowling.get(i));
                        }
                    }


                    // Fourth-inning batting gets the same spacer, label, heading and rows as the
                    // earlier innings.
                    listScoreCardBattings = listFullScoreCards.get(0).getScorecard_bating_inning4();
                    if (listScoreCardBattings != null && listScoreCardBattings.size() > 0) {
                        arrayList.add("");
                        arrayList.add(getContext().getString(R.string.forth_inning));
                        scoreCardBattingHeading = getScoreCardBattingHeading();//set heading
                        arrayList.add(scoreCardBattingHeading);
                        for (int i = 0; i < listScoreCardBattings.size(); i++) {
                            arrayList.add(listScoreCardBattings.get(i));
                        }
                    }
                    // The fourth inning's yet-to-bat line and bowling rows depend only on the
                    // enclosing third-inning check, not on its own batting list.
                    listScoreCardScoreToBats = listFullScoreCards.get(0).getScorecard_to_bat_inning4();
                    if (listScoreCardScoreToBats != null && listScoreCardScoreToBats.size() > 0) {
                        StringBuffer keepName = new StringBuffer();
                        for (int i = 0; i < listScoreCardScoreToBats.size(); i++) {
                            getScoreCardToBat(listScoreCardScoreToBats, keepName, i);
                        }
                        arrayList.add(keepName.toString());
                    }

                    //in the field
                    listScoreCardBowling = listFullScoreCards.get(0).getScorecard_bowling_inning4();
                    if (listScoreCardBowling != null && listScoreCardBowling.size() > 0) {
                        arrayList.add(getString(R.string.forth_inning));
                        ScoreCardBowling scoreCardBowlingHeading = getScoreCardBowlingHeading();
                        arrayList.add(scoreCardBowlingHeading);
                        for (int i = 0; i < listScoreCardBowling.size(); i++) {
                            arrayList.add(listScoreCardBowling.get(i));
                        }
                    }
                }
                // True is returned as soon as first-inning batting exists, whether or not the
                // later innings added anything.
                return true;
            }
        }
        return false;// returning false when there is no result
    }


    /**
     * Builds the heading row of the batting table
     */
    private ScoreCardBatting getScoreCardBattingHeading(){
        // Each field holds a column title instead of a value, so this object can sit in arrayList
        // as the heading row above the batting rows.
        ScoreCardBatting scoreCardBatting = new ScoreCardBatting();
        scoreCardBatting.setBalls(getString(R.string.ball_text_abbr));
        scoreCardBatting.setSixes(getString(R.string.six_text_abbr));
        scoreCardBatting.setFours(getString(R.string.four_text_abbr));
        scoreCardBatting.setStrike_rate(getString(R.string.strike_rate_abbr));
        scoreCardBatting.setMinutes(getString(R.string.minutes_abbr));
        scoreCardBatting.setName(getString(R.string.batsman_name));
        scoreCardBatting.setRuns(getString(R.string.runs_text_abbr));
        // The dismissal field gets the not_out constant's name rather than a title string.
        scoreCardBatting.setDismissal(ScoreCardConstants.not_out.name());
        return scoreCardBatting;
    }

    /**
     * Builds the heading row of the bowling table
     */
    private ScoreCardBowling getScoreCardBowlingHeading(){
        // Like the batting heading, each field carries a column title, so the object stands as the
        // heading row of the bowling table.
        ScoreCardBowling scoreCardBowling = new ScoreCardBowling();
        scoreCardBowling.setOvers(getString(R.string.overs_obbr));
        scoreCardBowling.setMaiden(getString(R.string.matches_abbr));
        scoreCardBowling.setRuns(getString(R.string.runs_text_abbr));
        scoreCardBowling.setWickets(getString(R.string.wickets_abbr));
        scoreCardBowling.setName(getString(R.string.bowlers));
        scoreCardBowling.setEcon(getString(R.string.eco));
        // Zeros is set to an empty string, so that column has no title.
        scoreCardBowling.setZeros("");
        return scoreCardBowling;
    }

    /**
     * Appends the entry at position i to the shared buffer, called once for each index from 0
     * upward. Names like ["Did not bat", "A", "B"] work out this way: i=0 appends the Did_not_bat
     * constant, i=1 appends "A" with no separator, and i=2 appends ", B". The buffer holds the
     * constant's text followed directly by "A, B".
     */
    private void getScoreCardToBat(ArrayList<ScoreCardScoreToBat> listScoreCardScoreToBats,StringBuffer stringBuffer, int i){
        // The constant name is lowercased with underscores turned into spaces, so Did_not_bat
        // becomes "did not bat" and To_bat becomes "to bat", and it is matched against the
        // lowercased entry name. compareTo returning 0 means equal.
        boolean is_did_not = listScoreCardScoreToBats.get(i).getName().toLowerCase().compareTo(ScoreCardConstants.Did_not_bat.name().replace("_"," ").toLowerCase())==0;
        boolean is_to = listScoreCardScoreToBats.get(i).getName().toLowerCase().compareTo(ScoreCardConstants.To_bat.name().replace("_"," ").toLowerCase())==0;
        if(is_did_not){
            stringBuffer.append(ScoreCardConstants.Did_not_bat);
        }
        else if(is_to){
            stringBuffer.append(ScoreCardConstants.To_bat);
        }
        else{
            // A comma goes in only from index 2 onward, so nothing separates the entries at index
            // 0 and 1.
            if (i > 1)
                stringBuffer.append(", ");
            // Removes the "&dagger;" entity text from player names before they are appended.
            stringBuffer.append(listScoreCardScoreToBats.get(i).getName().replace("&dagger;", ""));
        }
    }


}
