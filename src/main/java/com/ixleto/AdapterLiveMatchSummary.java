/*
 * Shows batsman rows followed by bowler rows in one list, using a single row layout. getCount is
 * the size of both lists added together. Positions below batsman.size() read from batsman, and
 * later positions are shifted down to index bowlings. Bowler values are placed into the batsman
 * cells. One ViewHolder per inflated row is kept in the view's tag, and update replaces both lists
 * and triggers a redraw.
 */
package com.ixleto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.Batsman;
import com.data.Bowling;

import hugo.weaving.DebugLog;

import java.util.ArrayList;

public class AdapterLiveMatchSummary extends BaseAdapter {
    Activity context;
    ArrayList<Batsman> batsman;
    public  static String TAG="AdapterLiveMatchSummary";
    ArrayList<Bowling> bowlings;

    @DebugLog
    public AdapterLiveMatchSummary(Activity context,
                                   ArrayList<Batsman> batsman, ArrayList<Bowling> bowlings) {
        this.context = context;
        this.batsman = batsman;
        this.bowlings = bowlings;

    }

    public int getCount() {
        // Both lists must be non-null here and whenever update is called. The count is simply
        // batsman rows plus bowler rows.
        return batsman.size() + bowlings.size();
    }

    /**
     * Rows are bound straight from the two lists by position, so no item object or id is given
     * out.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            LayoutInflater inflater;
            final ViewHolder holder;

            if (convertView == null) {

                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated with a null parent, so the layout parameters on the layout's
                // root element are not applied against the list.
                v = inflater.inflate(R.layout.rowlayout_live_match_summary,
                        null);
                holder = new ViewHolder();
                holder.tvStrikeRateSummary = (ExTextView) v.findViewById(R.id.tvStrikeRateSummary);
                holder.tvSixesSummary = (ExTextView) v.findViewById(R.id.tvSixesSummary);
                holder.tvFourSummary = (ExTextView) v.findViewById(R.id.tvFourSummary);
                holder.tvBallSummary = (ExTextView) v.findViewById(R.id.tvBallSummary);
                holder.tvRunsSummary = (ExTextView) v.findViewById(R.id.tvRunsSummary);
                holder.tvBatsmanSummary = (ExTextView) v.findViewById(R.id.tvBatsmanName);
                holder.layoutMatchSummary = (LinearLayout) v.findViewById(R.id.layoutLiveMatchBatting);
                // The tag carries the holder so that a recycled view skips the findViewById
                // lookups.
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }

            // As an example, with 3 batsmen and 2 bowlers the count is 5. Positions 0 to 2 are
            // batsmen, and position 4 falls to the else branch as bowlings index 4 - 3 = 1.
            if (position < batsman.size()) {
                String name = batsman.get(position).getBatsman_name().replace("&dagger;", "");
                holder.tvBallSummary.setText(batsman.get(position).getBalls());
                holder.tvBatsmanSummary.setText(name);
                holder.tvStrikeRateSummary.setText(batsman.get(position).getStrike_rate());
                holder.tvFourSummary.setText(batsman.get(position).getFours());
                holder.tvSixesSummary.setText(batsman.get(position).getSixes());
                holder.tvRunsSummary.setText(batsman.get(position).getRuns());
                // A name equal to the batsman_name string marks the heading row, which gets
                // highlight colours. Both branches reset every colour, since views are recycled
                // between batsman and bowler rows.
                if (batsman.get(position).getBatsman_name().equals(context.getString(R.string.batsman_name))) {
                    holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvBatsmanSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.layoutMatchSummary.setBackgroundColor(context.getResources().getColor(R.color.batsman_heading));
                } else {
                    holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvBatsmanSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.layoutMatchSummary.setBackgroundColor(context.getResources().getColor(R.color.score_screen_color_normal));
                }
            } else if (position > batsman.size() - 1) {
                // Bowler rows follow the batsman rows and reuse the same cells
                position = position - batsman.size();
                // The cells are reused in this order: maidens go in balls, the name in the batsman
                // cell, economy in strike rate, runs in fours, wickets in sixes, and overs in
                // runs.
                holder.tvBallSummary.setText(bowlings.get(position).getMaiden());
                holder.tvBatsmanSummary
                        .setText(bowlings.get(position).getBowler_name());
                holder.tvStrikeRateSummary.setText(bowlings.get(position)
                        .getEcono());
                holder.tvFourSummary.setText(bowlings.get(position).getRuns());
                holder.tvSixesSummary.setText(bowlings.get(position).getWicket());
                holder.tvRunsSummary.setText(bowlings.get(position).getOver());
                // A name equal to the bowlers string marks the bowler heading row, which gets the
                // bowler_heading background.
                if (bowlings.get(position).getBowler_name().equals(context.getString(R.string.bowlers))) {
                    holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvBatsmanSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    holder.layoutMatchSummary.setBackgroundColor(context.getResources().getColor(R.color.bowler_heading));
                } else {
                    holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvBatsmanSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                    holder.layoutMatchSummary.setBackgroundColor(context.getResources().getColor(R.color.score_screen_color_normal));
                }
            }
            return v;

        } catch (Exception ex) {
            // The error is printed, logged and reported through Shared.crashMessage with this
            // adapter's tag. The method then returns v, which stays null if inflation itself
            // failed.
            ex.printStackTrace();
            Shared.getInstance().crashLogCat(ex);
            Shared.getInstance().crashMessage(TAG+" Getview",context);

        }

        return v;

    }

    class ViewHolder {
        private ExTextView tvRunsSummary, tvBallSummary, tvBatsmanSummary, tvSixesSummary, tvFourSummary, tvStrikeRateSummary;
        private LinearLayout layoutMatchSummary;
    }

    /**
     * Both lists are replaced together, so their sizes always match the new count.
     * notifyDataSetChanged makes the list ask for the count and the rows again.
     */
    public void update(ArrayList<Batsman> battingScoreCard, ArrayList<Bowling> listBowling) {
        batsman = battingScoreCard;
        bowlings = listBowling;
        notifyDataSetChanged();

    }
}
