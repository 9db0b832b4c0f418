/*
 * Feeds a list view from one mixed list that holds ScoreCardBatting, ScoreCardBowling and String
 * entries, and gives each entry one of three row layouts based on its runtime type.
 * getItemViewType sorts entries into those types. getView inflates a layout only when no recycled
 * view is passed in, keeps a ViewHolder with that layout's widgets in the view's tag, and then
 * fills in and colours the row. Heading rows are found by comparing a name with a string resource,
 * Extras and Total rows by comparing it with the ScoreCardConstants enum names, and section
 * strings by the marker words they contain. update swaps in a new list, asks the list to redraw,
 * and logs every entry.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.ScoreCardBatting;
import com.data.ScoreCardBowling;
import com.data.ScoreCardConstants;

import java.util.ArrayList;

public class AdapterLiveMatchScoreCard extends BaseAdapter {
    Activity context;
    ArrayList<Object> listScoreCard;
    LayoutInflater inflater;
    View view;
    /**
     * The three type codes sit in the range 0 to 2, which matches getViewTypeCount's value of 3.
     * The framework needs every type returned by getItemViewType to fall inside that range.
     */
    private final int TYPE_BATTING = 0;
    private final int TYPE_BOWLING = 1;
    private final int TYPE_SECTION = 2;
    public static String TAG = "AdapterLiveMatchScoreCard";

    public AdapterLiveMatchScoreCard(Activity context,
                                     ArrayList<Object> listScoreCard) {
        this.context = context;
        // Only the reference is stored. The adapter reads this same list until update replaces it.
        this.listScoreCard = listScoreCard;
    }

    @Override
    public int getCount() {
        return listScoreCard.size();
    }

    @Override
    public Object getItem(int position) {
        return listScoreCard.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot and not an entry. After update the
        // same id can point to a different row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is neither batting nor bowling becomes a section row. getView and update
        // then cast it to String, so the list may only hold these three kinds of object.
        return getItem(position) instanceof ScoreCardBatting ? TYPE_BATTING : getItem(position) instanceof ScoreCardBowling ? TYPE_BOWLING : TYPE_SECTION;
    }


    @Override
    public int getViewTypeCount() {
        // This has to stay equal to the number of type constants. The framework recycles views per
        // type, so a recycled row always comes back with the layout for its own type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            ViewHolder holder = null;
            // A convertView is only ever a view built earlier for this same type. Because of that,
            // the holder in its tag already has the right widget fields set.
            if (convertView == null) {
                switch (type) {
                    case TYPE_BATTING:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater
                                .inflate(R.layout.rowlayout_livematch_batting, parent,
                                        false);
                        holder = new ViewHolder(convertView, TYPE_BATTING);
                        break;
                    case TYPE_BOWLING:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater
                                .inflate(R.layout.rowlayout_livematch_bowling, parent,
                                        false);
                        holder = new ViewHolder(convertView, TYPE_BOWLING);
                        break;
                    case TYPE_SECTION:
                        inflater = (LayoutInflater) context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = inflater
                                .inflate(R.layout.rowlayout_livematch_header, parent,
                                        false);
                        holder = new ViewHolder(convertView, TYPE_SECTION);
                        break;
                }
                // Storing the holder in the tag lets the else branch reuse the looked-up widgets
                // without calling findViewById again.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            switch (type) {
                case TYPE_BATTING:
                    if (holder != null) {
                        ScoreCardBatting scoreCardBatting = (ScoreCardBatting) getItem(position);
                        // The "&dagger;" marker is removed only from the displayed text. The
                        // comparisons below still use the raw name from getName.
                        String name=scoreCardBatting.getName().replace("&dagger;","");
                        holder.tvBatsmanName.setText(name);
                        // A row whose name equals the batsman_name string is the column heading
                        // and gets highlight colours and the batsman_heading background. Every
                        // branch sets all six text colours and the background, so a recycled row
                        // never keeps the colours of the entry it showed before.
                        if (scoreCardBatting.getName().equals(context.getString(R.string.batsman_name))) {
                            holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.batsman_heading));
                        } else if(scoreCardBatting.getDismissal().equals(ScoreCardConstants.not_out.name().replace("_"," "))){
                            holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.summary_heading_color));
                            holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.row_bg_color_normal));

                        }
                            else {
                            holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.row_bg_color_normal));

                        }

                        // Extras rows show nothing but the name and the total. The other cells are
                        // cleared because the same recycled view may have held a batsman.
                        if (scoreCardBatting.getName().equals(ScoreCardConstants.Extras.name())) {
                            holder.tvStrikeRateSummary.setText("");
                            holder.tvFourSummary.setText("");
                            holder.tvSixesSummary.setText("");
                            holder.tvBallSummary.setText("");
                            holder.tvBatsmanName.setText(name);
                            // For extras the dismissal field holds comma-separated parts; their numbers are summed
                            String[] extraScores = scoreCardBatting.getDismissal().split(",");
                            int totalExtras = 0;
                            for (int i = 0; i < extraScores.length; i++) {
                                // Each part goes through Shared.getIntegerValueFromString before
                                // it is added. If a part gives no number, an exception jumps to
                                // the catch below and the row stays partly filled.
                                totalExtras = totalExtras + Integer.valueOf(Shared.getInstance().getIntegerValueFromString(extraScores[i]));
                            }
                            if (extraScores.length > 0)
                                holder.tvRunsSummary.setText(String.valueOf(totalExtras));
                            else
                                holder.tvRunsSummary.setText("");
                        } else if (scoreCardBatting.getName().equals(ScoreCardConstants.Total.name())) {
                            // The Total row shows its runs value unchanged and clears every other
                            // stat cell.
                            holder.tvBatsmanName.setText(name);
                            holder.tvRunsSummary.setText(scoreCardBatting.getRuns());
                            holder.tvStrikeRateSummary.setText("");
                            holder.tvFourSummary.setText("");
                            holder.tvSixesSummary.setText("");
                            holder.tvBallSummary.setText("");
                        } else {
                            // A null strike rate, fours or sixes value is shown as "00.00", "0" or
                            // "0". Balls and runs are passed through as they are.
                            holder.tvBallSummary.setText(scoreCardBatting.getBalls());
                            holder.tvBatsmanName.setText(name);
                            holder.tvStrikeRateSummary.setText(scoreCardBatting.getStrike_rate() != null ? scoreCardBatting.getStrike_rate() : "00.00");
                            holder.tvFourSummary.setText(scoreCardBatting.getFours() != null ? scoreCardBatting.getFours() : "0");
                            holder.tvSixesSummary.setText(scoreCardBatting.getSixes() != null ? scoreCardBatting.getSixes() : "0");
                            holder.tvRunsSummary.setText(scoreCardBatting.getRuns());
                        }

                        // The heading, Total and Extras rows hide the dismissal line. For the last
                        // two the dismissal field holds extras data, not a dismissal.
                        if (scoreCardBatting.getName().equals(context.getString(R.string.batsman_name))
                        ||scoreCardBatting.getName().equals(ScoreCardConstants.Total.name())
                        ||scoreCardBatting.getName().equals(ScoreCardConstants.Extras.name()))
                            holder.tvDismissal.setVisibility(View.GONE);
                            else holder.tvDismissal.setVisibility(View.VISIBLE);


                        // The text is still set when hidden. Only &amp; is decoded and the dagger
                        // dropped; any other entity shows literally.
                        holder.tvDismissal.setText(scoreCardBatting.getDismissal()
                                .replace("&amp;","&").replace("&dagger;",""));
                    }
                    break;
                case TYPE_BOWLING:
                    if (holder != null) {
                        ScoreCardBowling scoreCardBowling = (ScoreCardBowling) getItem(position);
                        // Bowling values are shown exactly as stored. The only thing worked out
                        // here is whether the name equals the bowlers string, which marks the
                        // heading row.
                        holder.tvOvers.setText(scoreCardBowling.getOvers());
                        holder.tvRuns.setText(scoreCardBowling.getRuns());
                        holder.tvWickets.setText(scoreCardBowling.getWickets());
                        holder.tvMaiden.setText(scoreCardBowling.getMaiden());
                        holder.tvEconomy.setText(scoreCardBowling.getEcon());
                        holder.tvBowlerName.setText(scoreCardBowling.getName());
                        // Both branches set every colour and the background so that a recycled row
                        // is fully reset.
                        if (scoreCardBowling.getName().equals(context.getString(R.string.bowlers))) {
                            holder.tvBowlerName.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvEconomy.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvMaiden.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvRuns.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvWickets.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.tvOvers.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                            holder.layoutLiveMatchBowling.setBackgroundColor(context.getResources().getColor(R.color.bowler_heading));
                        } else {
                            holder.tvBowlerName.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvEconomy.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvMaiden.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvRuns.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvWickets.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvOvers.setTextColor(context.getResources().getColor(R.color.white));
                            holder.layoutLiveMatchBowling.setBackgroundColor(context.getResources().getColor(R.color.row_bg_color_normal));

                        }

                    }
                    break;
                case TYPE_SECTION:
                    if (holder != null) {
                        // Did_not_bat is checked before To_bat, so a string holding both markers
                        // is treated as Did_not_bat. The marker is cut out of the title and shown
                        // in its own view with underscores turned into spaces, for example
                        // "Did_not_bat" becomes "Did not bat".
                        String titleString = (String) getItem(position);
                        if (titleString.contains(ScoreCardConstants.Did_not_bat.name())) {
                            holder.tvDidNotBat.setVisibility(View.VISIBLE);
                            holder.mView.setVisibility(View.GONE);
                            holder.tvHeaderScoreCards.setText(titleString.replace(ScoreCardConstants.Did_not_bat.name(), ""));
                            holder.layoutText.setVisibility(View.VISIBLE);
                            holder.tvDidNotBat.setText(ScoreCardConstants.Did_not_bat.name().replace("_", " "));
                            holder.layoutHeaderScoreCard.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        } else if (titleString.contains(ScoreCardConstants.To_bat.name())) {
                            holder.tvDidNotBat.setVisibility(View.VISIBLE);
                            holder.mView.setVisibility(View.GONE);
                            holder.tvHeaderScoreCards.setText(titleString.replace(ScoreCardConstants.To_bat.name(), ""));
                            holder.layoutText.setVisibility(View.VISIBLE);
                            holder.tvDidNotBat.setText(ScoreCardConstants.To_bat.name().replace("_", " "));
                            holder.layoutHeaderScoreCard.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        } else if (titleString.length() == 0) {
                            holder.tvDidNotBat.setVisibility(View.GONE);
                            holder.tvHeaderScoreCards.setText(titleString);
                            holder.layoutText.setVisibility(View.GONE);
                            holder.mView.setVisibility(View.VISIBLE);
                            holder.layoutHeaderScoreCard.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        } else {
                            holder.tvDidNotBat.setVisibility(View.GONE);
                            holder.mView.setVisibility(View.GONE);
                            holder.tvHeaderScoreCards.setText(titleString);
                            holder.layoutText.setVisibility(View.VISIBLE);
                            holder.layoutHeaderScoreCard.setBackgroundColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Shared.getInstance().crashLogCat(ex);
        }
        return convertView;
    }

    /**
     * The list is replaced first and notifyDataSetChanged is called before the logging. Each entry
     * is then logged at error level according to its type. Any entry that is not batting or
     * bowling is cast to String, so the same three-type rule applies to the list passed in here.
     */
    public void update(ArrayList<Object> arrayList) {
        listScoreCard = arrayList;
        notifyDataSetChanged();
        Log.e("Before","scoresize "+arrayList.size()+"\n");
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i) instanceof ScoreCardBatting){
                ScoreCardBatting scoreCardBatting= (ScoreCardBatting) arrayList.get(i);
                Log.e("Batting at "+i,scoreCardBatting.toString()+"\n");
            } else if(arrayList.get(i) instanceof ScoreCardBowling){
                ScoreCardBowling bowl= (ScoreCardBowling) arrayList.get(i);
                Log.e("Bowling at "+i,bowl.toString()+"\n");
            } else {
                Log.e("String at "+i,(String)arrayList.get(i));
            }

        }
        Log.e("After","scoresize "+arrayList.size()+"\n");

    }

    /**
     * One holder class serves all three layouts. The constructor sets only the fields for the
     * given type and leaves the others null, so code must only read the fields that match the
     * row's type.
     */
    class ViewHolder {
        private ExTextView tvBowlerName, tvHeaderScoreCards, tvDidNotBat, tvRunsSummary, tvBallSummary, tvBatsmanName, tvOvers, tvMaiden,
                tvRuns, tvWickets, tvEconomy, tvSixesSummary, tvFourSummary, tvStrikeRateSummary, tvDismissal;
        private LinearLayout layoutLiveMatchBatting, layoutLiveMatchBowling, layoutHeaderScoreCard, layoutText;
        private View mView;

        /**
         * The type must be the one the view was inflated for. The ids looked up here exist only in
         * that type's layout.
         */
        public ViewHolder(View v, int type) {
            switch (type) {
                case TYPE_BATTING:
                    tvDismissal = (ExTextView) v.findViewById(R.id.tvDismissal);
                    layoutLiveMatchBatting = (LinearLayout) v.findViewById(R.id.layoutLiveMatchBatting);
                    tvBatsmanName = (ExTextView) v.findViewById(R.id.tvBatsmanNameLiveMatch);
                    tvRunsSummary = (ExTextView) v.findViewById(R.id.tvRunsSummary);
                    tvBallSummary = (ExTextView) v.findViewById(R.id.tvBallSummary);
                    tvFourSummary = (ExTextView) v.findViewById(R.id.tvFourSummary);
                    tvSixesSummary = (ExTextView) v.findViewById(R.id.tvSixesSummary);
                    tvStrikeRateSummary = (ExTextView) v.findViewById(R.id.tvStrikeRateSummary);
                    break;
                case TYPE_BOWLING:
                    layoutLiveMatchBowling = (LinearLayout) v.findViewById(R.id.layoutLiveMatchBowling);
                    tvBowlerName = (ExTextView) v.findViewById(R.id.tvBowlerName);
                    tvOvers = (ExTextView) v.findViewById(R.id.tvOvers);
                    tvMaiden = (ExTextView) v.findViewById(R.id.tvMaiden);
                    tvRuns = (ExTextView) v.findViewById(R.id.tvRuns);
                    tvWickets = (ExTextView) v.findViewById(R.id.tvWickets);
                    tvEconomy = (ExTextView) v.findViewById(R.id.tvEconomy);
                    break;
                case TYPE_SECTION:
                    tvDidNotBat = (ExTextView) v.findViewById(R.id.tvDidNotBat);
                    layoutText = (LinearLayout) v.findViewById(R.id.layoutText);
                    mView = v.findViewById(R.id.view);
                    layoutHeaderScoreCard = (LinearLayout) v.findViewById(R.id.layoutHeaderScoreCard);
                    tvHeaderScoreCards = (ExTextView) v.findViewById(R.id.tvHeaderScoreCards);
                    break;
            }
        }
    }

}
