/*
 * Shows a cricket scorecard as an expandable list with one group per team. Each group's children
 * are mixed rows: ScoreCardBatting, ScoreCardBowling, or String section titles. groupList fixes
 * the group order, and the list map supplies each team's ordered children, looked up by the Teams
 * object as key. getChildType classifies each child by its runtime class, and getChildView uses
 * that type to pick one of three row layouts and matching ViewHolder fields. getGroupView draws
 * the team header and also auto-expands the team flagged as current, tracking it in
 * previousTeamPosition. update swaps both collections and redraws.
 */
package com.ixleto;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.ScoreCardBatting;
import com.data.ScoreCardBowling;
import com.data.ScoreCardConstants;
import com.data.Teams;

import java.util.ArrayList;
import java.util.Map;

public class AdapterViewResults extends BaseExpandableListAdapter {

    /**
     * The three type constants are the values getChildType returns, so they must stay in the range
     * 0 to getChildTypeCount() minus 1, here 0, 1 and 2 with a count of 3.
     */
    private final int TYPE_BATTING = 0;
    private final int TYPE_BOWLING = 1;
    private final int TYPE_SECTION = 2;
    /**
     * Group position last auto-expanded by getGroupView; -1 means none has been expanded yet, so
     * there is nothing to collapse.
     */
    private int previousTeamPosition;
    /**
     * Holds only the group position currently being drawn; it is written and read within a single
     * getGroupView call.
     */
    private int currentTeamPosition;
    Context context;
    ArrayList<Teams> groupList;
    /**
     * Each team's children must be ScoreCardBatting, ScoreCardBowling or String, because any other
     * class is classed as TYPE_SECTION and then cast to String in getChildView.
     */
    Map<Teams, ArrayList<Object>> list;

    /**
     * Stores the caller's collections by reference. The size log dereferences mList, so a null map
     * fails here rather than at first draw.
     */
    public AdapterViewResults(Context context, ArrayList<Teams> groupList, Map<Teams, ArrayList<Object>> mList) {
        this.context = context;
        this.groupList = groupList;
        this.list = mList;
        this.previousTeamPosition = -1;
        Log.e("size", "" + list.size());
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every team in groupList needs an entry in the map, since a missing key gives null and
        // the size call then throws.
        Teams team = groupList.get(groupPosition);
        ArrayList<Object> mTeam = list.get(team);
        Log.e("childrenSize", "" + mTeam.size());
        return list.get(team).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same two-step lookup as getChildrenCount, with childPosition indexing into that
        // team's ordered child list.
        return list.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions that repeat across groups, which fits hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A header view is inflated only when no recycled one is passed in; otherwise the recycled
        // view is refilled below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_scorecard_group,
                    null);
        }
        ExTextView scoreHeader = (ExTextView) convertView
                .findViewById(R.id.scoreHeader);
        RelativeLayout mainGroupLayout = (RelativeLayout) convertView
                .findViewById(R.id.mainGroupLayout);
        // Backgrounds alternate by position: groups 0, 2, 4 use group_header_1 and groups 1, 3, 5
        // use group_header_2.
        if (groupPosition % 2 == 0) {
            mainGroupLayout.setBackgroundColor(context.getResources().getColor(R.color.group_header_1));
        } else {
            mainGroupLayout.setBackgroundColor(context.getResources().getColor(R.color.group_header_2));
        }
        Teams team = (Teams) getGroup(groupPosition);
        // Builds HTML for the header. For example, name A, score 120, wickets value 3 and overs
        // 18.2 produce "<b>A</b> 120/3 (18.2)", shown with the name in bold. Because the text goes
        // through Html.fromHtml, any markup characters in the team name are interpreted.
        StringBuffer sb = new StringBuffer();
        sb.append("<b>" + team.getName() + "</b>");
        sb.append(" ");
        sb.append(team.getScore());
        sb.append("/");
        sb.append(team.getWicketsInHand());
        sb.append(" (");
        sb.append(team.getOversCompleted());
        sb.append(")");
        scoreHeader.setText(Html.fromHtml(sb.toString()));


        /**
         * to expand/collapse teams using the current team flag, 1 marks the current team.
         * here collapsing one other team and expanding current team.
         */
        currentTeamPosition = groupPosition;

        // currentTeam is a string parsed with Integer.valueOf, so a non-numeric value throws.
        // Expansion happens only when the flag is 1 and the group differs from the last one
        // auto-expanded. Redraws of the same group therefore do not re-expand it, and a user's
        // collapse of it stays. Example: group 1 is flagged first, so it expands and previous is
        // -1, so nothing collapses; later group 2 is flagged, so group 2 expands and group 1
        // collapses.
        if (team.getCurrentTeam() != null) {
            if (Integer.valueOf(team.getCurrentTeam()) == 1 && previousTeamPosition != currentTeamPosition) {
                // This cast requires the adapter to be attached to an ExpandableListView.
                ExpandableListView eLV = (ExpandableListView) parent;
                eLV.expandGroup(currentTeamPosition);
                if (previousTeamPosition != -1) {
                    eLV.collapseGroup(previousTeamPosition);
                }
                previousTeamPosition = currentTeamPosition;
            }
        }

        ImageView stateImage = (ImageView) convertView
                .findViewById(R.id.stateImage);
        // Shows arrow_down while the group is expanded and arrow_up while it is collapsed.
        stateImage
                .setImageResource(isExpanded ? R.drawable.arrow_down : R.drawable.arrow_up);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The type is computed before inflating so the layout and the holder fields match the
        // child. Recycled views reach here only with the same type because getChildTypeCount and
        // getChildType are overridden.
        int type = getChildType(groupPosition, childPosition);

        if (convertView == null) {
            switch (type) {
                case TYPE_BATTING:
                    LayoutInflater inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                            R.layout.rowlayout_livematch_batting, parent, false);
                    holder = new ViewHolder(convertView, TYPE_BATTING);

                    break;
                case TYPE_BOWLING:
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                            R.layout.rowlayout_livematch_bowling, parent, false);
                    holder = new ViewHolder(convertView, TYPE_BOWLING);

                    break;
                case TYPE_SECTION:
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(
                            R.layout.rowlayout_livematch_header, parent, false);
                    holder = new ViewHolder(convertView, TYPE_SECTION);

                    break;
            }
            // The holder rides on the view's tag, so the else branch can recover it without
            // repeating findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case TYPE_BATTING:
                // holder is null only when the type fell outside the three cases, and then the row
                // is left unfilled.
                if (holder != null) {
                    ScoreCardBatting scoreCardBatting = (ScoreCardBatting) getChild(groupPosition, childPosition);
                    // The displayed name has the literal "&dagger;" entity text removed.
                    // Comparisons below still use the raw getName() value.
                    String name = scoreCardBatting.getName().replace("&dagger;", "");
                    holder.tvBatsmanName.setText(name);
                    // A row whose name equals the batsman_name string resource gets highlight text
                    // on all six fields and the batsman_heading background.
                    if (scoreCardBatting.getName().equals(context.getString(R.string.batsman_name))) {
                        holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                        holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.batsman_heading));


                    } else {
                        // The not-out test compares against the enum name not_out with the
                        // underscore turned into a space, giving "not out". Not-out batsmen get
                        // summary_heading_color for the name only. Every branch sets every color
                        // and the background, so a recycled row never keeps the previous row's
                        // styling.
                        if (scoreCardBatting.getDismissal().equals(ScoreCardConstants.not_out.name().replace("_", " "))) {
                            holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.summary_heading_color));
                            holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.row_bg_color_normal));
                        } else {
                            holder.tvBallSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvBatsmanName.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvStrikeRateSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvFourSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvSixesSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.tvRunsSummary.setTextColor(context.getResources().getColor(R.color.white));
                            holder.layoutLiveMatchBatting.setBackgroundColor(context.getResources().getColor(R.color.row_bg_color_normal));

                        }
                    }
                    // The Extras row keeps its breakdown in the dismissal field as comma-separated
                    // parts. Each part goes through Shared.getIntegerValueFromString and the
                    // results are summed. For example, if two parts yield 1 and 2, the runs column
                    // shows 3.
                    if (scoreCardBatting.getName().equals(ScoreCardConstants.Extras.name())) {
                        holder.tvStrikeRateSummary.setText("");
                        holder.tvFourSummary.setText("");
                        holder.tvSixesSummary.setText("");
                        holder.tvBallSummary.setText("");
                        holder.tvBatsmanName.setText(name);
                        String[] extraScores = scoreCardBatting.getDismissal().split(",");
                        int totalExtras = 0;
                        for (int i = 0; i < extraScores.length; i++) {
                            totalExtras += Integer.valueOf(
                                    Shared.getInstance().getIntegerValueFromString(extraScores[i]));
                        }
                        // String.split returns at least one element for non-empty text, and also
                        // for "". The array is empty only when the string holds nothing but
                        // commas, and only then is runs left blank.
                        if (extraScores.length > 0) {
                            holder.tvRunsSummary.setText(String.valueOf(totalExtras));

                        } else {
                            holder.tvRunsSummary.setText("");
                        }

                    } else if (scoreCardBatting.getName().equals(ScoreCardConstants.Total.name())) {
                        holder.tvBatsmanName.setText(name);
                        holder.tvRunsSummary.setText(scoreCardBatting.getRuns());
                        holder.tvStrikeRateSummary.setText("");
                        holder.tvFourSummary.setText("");
                        holder.tvSixesSummary.setText("");
                        holder.tvBallSummary.setText("");

                    } else {
                        // For an ordinary batsman, a null strike rate shows "00.00" and null fours
                        // or sixes show "0". Balls and runs are shown as given.
                        holder.tvBallSummary.setText(scoreCardBatting.getBalls());
                        holder.tvBatsmanName.setText(name);
                        holder.tvStrikeRateSummary.setText(scoreCardBatting.getStrike_rate() != null ? scoreCardBatting.getStrike_rate() : "00.00");
                        holder.tvFourSummary.setText(scoreCardBatting.getFours() != null ? scoreCardBatting.getFours() : "0");
                        holder.tvSixesSummary.setText(scoreCardBatting.getSixes() != null ? scoreCardBatting.getSixes() : "0");
                        holder.tvRunsSummary.setText(scoreCardBatting.getRuns());

                    }
                    // Dismissal text is hidden for the heading, Total and Extras rows and shown
                    // for every other batting row.
                    if (scoreCardBatting.getName().equals(context.getString(R.string.batsman_name)) || scoreCardBatting.getName().equals(ScoreCardConstants.Total.name()) || scoreCardBatting.getName().equals(ScoreCardConstants.Extras.name())) {
                        holder.tvDismissal.setVisibility(View.GONE);

                    } else {
                        holder.tvDismissal.setVisibility(View.VISIBLE);
                    }

                    if (scoreCardBatting.getDismissal() != null) {
                        // The &amp; entity is unescaped and the dagger entity stripped, since this
                        // is set as plain text, not HTML.
                        holder.tvDismissal.setText(scoreCardBatting.getDismissal().replace("&amp;", "&").replace("&dagger;", ""));

                    }
                }
                break;
            case TYPE_BOWLING:
                if (holder != null) {
                    // Bowling stats are copied straight to the five columns with no formatting or
                    // null defaults.
                    ScoreCardBowling scoreCardBowling = (ScoreCardBowling) getChild(groupPosition, childPosition);
                    holder.tvOvers.setText(scoreCardBowling.getOvers());
                    holder.tvRuns.setText(scoreCardBowling.getRuns());
                    holder.tvWickets.setText(scoreCardBowling.getWickets());
                    holder.tvMaiden.setText(scoreCardBowling.getMaiden());
                    holder.tvEconomy.setText(scoreCardBowling.getEcon());
                    holder.tvBowlerName.setText(scoreCardBowling.getName());
                    // A row named like the bowlers string resource gets highlight colors and the
                    // bowler_heading background; others are reset to white on the normal
                    // background.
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
                    // Section children are Strings. Did_not_bat is tested before To_bat, so a
                    // title containing both is treated as Did_not_bat. Both tests are
                    // case-sensitive.
                    String titleString = (String) getChild(groupPosition, childPosition);
                    if (titleString.contains(ScoreCardConstants.Did_not_bat.name())) {
                        holder.tvDidNotBat.setVisibility(View.VISIBLE);
                        holder.mView.setVisibility(View.GONE);
                        // The enum token is cut out of the header text and shown separately with
                        // spaces. For example, "XDid_not_bat" gives header "X" and label "Did not
                        // bat".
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
                        // Any other non-empty title is a plain section heading with the highlight
                        // background and no label.
                        holder.tvDidNotBat.setVisibility(View.GONE);
                        holder.mView.setVisibility(View.GONE);
                        holder.tvHeaderScoreCards.setText(titleString);
                        holder.layoutText.setVisibility(View.VISIBLE);
                        holder.layoutHeaderScoreCard.setBackgroundColor(context.getResources().getColor(R.color.score_screen_color_hightlight));
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Holds the views of one of three row layouts. Only the fields for the type passed in are
     * filled and the rest stay null, so getChildView reads only the fields of the matching type.
     */
    class ViewHolder {
        /**
         * batting
         */

        private ExTextView tvDismissal;
        private LinearLayout layoutLiveMatchBatting;
        private ExTextView tvBatsmanName;
        private ExTextView tvRunsSummary;
        private ExTextView tvBallSummary;
        private ExTextView tvFourSummary;
        private ExTextView tvSixesSummary;
        private ExTextView tvStrikeRateSummary;

        /**
         * bowling
         */
        private LinearLayout layoutLiveMatchBowling;
        private ExTextView tvBowlerName;
        private ExTextView tvOvers;
        private ExTextView tvMaiden;
        private ExTextView tvRuns;
        private ExTextView tvWickets;
        private ExTextView tvEconomy;

        /**
         * section
         */
        private ExTextView tvDidNotBat;
        private LinearLayout layoutText;
        private View mView;
        private LinearLayout layoutHeaderScoreCard;
        private ExTextView tvHeaderScoreCards;

        /**
         * The case labels can use the outer TYPE constants because they are final fields
         * initialised with constants. A TYPE outside 0 to 2 leaves every field null.
         */
        public ViewHolder(View view, int TYPE) {
            switch (TYPE) {
                case TYPE_BATTING:
                    tvDismissal = (ExTextView) view.findViewById(R.id.tvDismissal);
                    layoutLiveMatchBatting = (LinearLayout) view.findViewById(R.id.layoutLiveMatchBatting);
                    tvBatsmanName = (ExTextView) view.findViewById(R.id.tvBatsmanNameLiveMatch);
                    tvRunsSummary = (ExTextView) view.findViewById(R.id.tvRunsSummary);
                    tvBallSummary = (ExTextView) view.findViewById(R.id.tvBallSummary);
                    tvFourSummary = (ExTextView) view.findViewById(R.id.tvFourSummary);
                    tvSixesSummary = (ExTextView) view.findViewById(R.id.tvSixesSummary);
                    tvStrikeRateSummary = (ExTextView) view.findViewById(R.id.tvStrikeRateSummary);
                    break;
                case TYPE_BOWLING:
                    layoutLiveMatchBowling = (LinearLayout) view.findViewById(R.id.layoutLiveMatchBowling);
                    tvBowlerName = (ExTextView) view.findViewById(R.id.tvBowlerName);
                    tvOvers = (ExTextView) view.findViewById(R.id.tvOvers);
                    tvMaiden = (ExTextView) view.findViewById(R.id.tvMaiden);
                    tvRuns = (ExTextView) view.findViewById(R.id.tvRuns);
                    tvWickets = (ExTextView) view.findViewById(R.id.tvWickets);
                    tvEconomy = (ExTextView) view.findViewById(R.id.tvEconomy);
                    break;
                case TYPE_SECTION:
                    tvDidNotBat = (ExTextView) view.findViewById(R.id.tvDidNotBat);
                    layoutText = (LinearLayout) view.findViewById(R.id.layoutText);
                    mView = view.findViewById(R.id.view);
                    layoutHeaderScoreCard = (LinearLayout) view.findViewById(R.id.layoutHeaderScoreCard);
                    tvHeaderScoreCards = (ExTextView) view.findViewById(R.id.tvHeaderScoreCards);
                    break;
            }

        }
    }

    @Override
    public int getChildTypeCount() {
        // Must equal the number of distinct values getChildType can return, which is three.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Classifies by runtime class: batting first, then bowling, and everything else is
        // TYPE_SECTION. The child is looked up once per instanceof test.
        return list.get(groupList.get(groupPosition)).get(childPosition) instanceof ScoreCardBatting ? TYPE_BATTING : (list.get(groupList.get(groupPosition)).get(childPosition) instanceof ScoreCardBowling ? TYPE_BOWLING : TYPE_SECTION);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable.
        return true;
    }


    /**
     * Both references are replaced before the refresh. previousTeamPosition is not reset, so the
     * next auto-expand compares against the group recorded from the old data.
     */
    public void update(ArrayList<Teams> mData, Map<Teams, ArrayList<Object>> finalScoreList) {
        groupList = mData;
        list = finalScoreList;
        notifyDataSetChanged();
    }
}
