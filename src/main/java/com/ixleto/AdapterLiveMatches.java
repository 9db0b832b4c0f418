/*
 * Binds a list of live match records into RecyclerView rows and opens a detail screen when a row
 * is tapped. onCreateViewHolder inflates a row, and ViewHolder caches its views. onBindViewHolder
 * fills in the match type, a 1-based index, both team names with flags, and a UTC match time
 * converted to the device zone. Each row's layout carries its holder as its tag, so one shared
 * click listener can read the row's current position and the time text it shows. update swaps the
 * backing list and redraws every row.
 */
package com.ixleto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.Shared;
import com.solrivo.LiveMatchesDetailActivity;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.LiveMatchesResult;
import com.data.constants.TEAM;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AdapterLiveMatches extends RecyclerView.Adapter<AdapterLiveMatches.ViewHolder> {

    Activity context;
    /**
     * Held by reference, not copied; bind, the click listener and getItemCount all read it, and
     * update replaces it.
     */
    ArrayList<LiveMatchesResult> listLiveMatches;

    /**
     * Reads the string built in onBindViewHolder: match_date, a comma, then a time such as "09:30
     * +0000". Month names are parsed with Locale.US.
     */
    private final String TIME_ZONE_FORMAT = "MMM dd, yyyy, HH:mm Z";

    public AdapterLiveMatches(Activity context, ArrayList<LiveMatchesResult> listLiveMatches) {
        this.context = context;
        this.listLiveMatches = listLiveMatches;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rowlayout_live_matches, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {

            if (listLiveMatches != null) {
                // position is within getItemCount, which equals the list size. A null element is
                // skipped, so the row keeps whatever it showed before.
                LiveMatchesResult liveMatches = listLiveMatches.get(position);
                if (liveMatches != null) {

                    holder.tvMatchType.setText(liveMatches.getMatchType());
                    // The index is 1-based, so position 0 shows "1".
                    holder.tvLiveMatchIndex.setText(String.valueOf(position + 1));

                    // Storing the holder rather than the position lets the listener call
                    // getAdapterPosition at tap time, so a row shifted by later changes still
                    // opens its own match.
                    holder.layoutLiveMatches.setTag(holder);
                    holder.layoutLiveMatches.setOnClickListener(onLiveMatchRowClickListener);

                    // A null team name clears the name and flag, so a recycled row keeps none of
                    // its old values.
                    if (liveMatches.getTeamA() != null) {
                        holder.tvTeamOne.setText(liveMatches.getTeamA());
                        // The flag key is the flag text lowercased in Locale.US with spaces turned
                        // to underscores, so "New Zealand" becomes "new_zealand". A key that
                        // TEAM.isExistsInTeam rejects gets the neutral flag.
                        if (TEAM.isExistsInTeam(liveMatches.getTeamA_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setImage(holder.imgTeamOneFlag, liveMatches.getTeamA_flag());
                        } else {
                            holder.imgTeamOneFlag.setImageResource(R.drawable.neutral_flag);
                        }
                    } else {
                        holder.tvTeamOne.setText("");
                        holder.imgTeamOneFlag.setImageDrawable(null);
                    }

                    if (liveMatches.getTeamB() != null) {
                        holder.tvTeamTwo.setText(liveMatches.getTeamB());
                        if (TEAM.isExistsInTeam(liveMatches.getTeamB_flag().toLowerCase(Locale.US).replace(" ", "_"))) {
                            setImage(holder.imgTeamTwoFlag, liveMatches.getTeamB_flag());
                        } else {
                            holder.imgTeamTwoFlag.setImageResource(R.drawable.neutral_flag);
                        }
                    } else {
                        holder.tvTeamTwo.setText("");
                        holder.imgTeamTwoFlag.setImageDrawable(null);
                    }


                    // Joins the date, ", ", the time with "GMT" removed and "+0000", so the parse
                    // below reads it as UTC: "09:30 GMT" becomes "09:30 +0000".
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(liveMatches.getMatch_date());
                    stringBuffer.append(", ");
                    stringBuffer.append(liveMatches.getMatch_time().replace("GMT", ""));
                    stringBuffer.append("+0000");

                    // creating time details

                    DateTime localDate = DateTime.parse(stringBuffer.toString(),
                            DateTimeFormat.forPattern(TIME_ZONE_FORMAT).withLocale(Locale.US));

                    // Prints the parsed instant as 12-hour time in the device's default zone. With
                    // a +05:30 zone, 09:30 UTC prints "03:00 PM".
                    DateTimeFormatter timeFormat12 = DateTimeFormat.forPattern("hh:mm a")
                            .withLocale(Locale.US)
                            .withZone(DateTimeZone.getDefault());


                    // Display text is the local match date followed by the local time in
                    // parentheses. The click handler depends on those parentheses.
                    StringBuffer sb = new StringBuffer();
                    // The date pattern comes from a string resource. Locale.US keeps any text
                    // fields in English whatever the device language.
                    sb.append(DateTimeFormat.forPattern(context.getString(R.string.REQUIRED_DATE_PATTERN)).withLocale(Locale.US)
                            .withZone(DateTimeZone.getDefault()).print(localDate));
                    sb.append(" ");
                    sb.append("(");
                    sb.append(timeFormat12.print(localDate));
                    sb.append(")");

                    holder.tvLiveMatchTime.setText(sb.toString());

                }

            }

        } catch (Exception e) {
            // Any failure while parsing or binding is logged and reported through
            // Shared.crashMessage. Fields set before the failure stay set on the row.
            e.printStackTrace();
            Shared.getInstance().crashMessage("AdapterLiveMatches  Getview", context);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report 0 rows.
        return listLiveMatches != null && listLiveMatches.size() > 0 ? listLiveMatches.size() : 0;
    }


    /**
     * One listener instance serves every row; it finds the row through the holder stored in the
     * clicked view's tag.
     */
    View.OnClickListener onLiveMatchRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                // getAdapterPosition gives the holder's current place in the adapter, which can
                // differ from the position it was bound at.
                int position = viewHolder.getAdapterPosition();

                if (listLiveMatches != null) {
                    LiveMatchesResult liveMatches = listLiveMatches.get(position);
                    if (liveMatches != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cricinfo_match_id", liveMatches.getCricinfo_match_id());
                        mBundle.putBoolean(context.getString(R.string.update_key), true);
                        // Reads the time from the row's TextView instead of recomputing it, then
                        // drops the parentheses added in onBindViewHolder: "... (03:00 PM)"
                        // becomes "... 03:00 PM".
                        String matchTime = viewHolder.tvLiveMatchTime.getText().toString();
                        mBundle.putString(context.getString(R.string.match_time_key), matchTime.replace("(", "").replace(")", ""));
                        // The bundle carries the match id, the update flag set to true and that
                        // time string to LiveMatchesDetailActivity.
                        Shared.getInstance().callIntent(LiveMatchesDetailActivity.ACTIVITY_NAME, context, mBundle);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Shared.getInstance().crashMessage("AdapterLiveMatches  Getview", context);
            }

        }
    };

    /**
     * Replaces the list reference and rebinds all rows. The list is not copied, so later changes
     * made through the caller's reference appear on the next bind.
     */
    public void update(ArrayList<LiveMatchesResult> listLiveMatches) {
        this.listLiveMatches = listLiveMatches;
        notifyDataSetChanged();
    }


    /**
     * Holds the row's views, looked up once at creation, so binds skip findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ExTextView tvMatchType, tvLiveMatchTime, tvLiveMatchIndex;
        private RelativeLayout layoutLiveMatches;
        private ImageView imgTeamTwoFlag, imgTeamOneFlag;
        private ExTextView tvTeamOne, tvTeamTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMatchType = (ExTextView) itemView.findViewById(R.id.tvMatchType);
            tvLiveMatchTime = (ExTextView) itemView.findViewById(R.id.tvLiveMatchTime);
            tvLiveMatchIndex = (ExTextView) itemView.findViewById(R.id.tvLiveMatchIndex);
            layoutLiveMatches = (RelativeLayout) itemView.findViewById(R.id.layoutLiveMatches);
            imgTeamTwoFlag = (ImageView) itemView.findViewById(R.id.imgTeamTwoFlag);
            imgTeamOneFlag = (ImageView) itemView.findViewById(R.id.imgTeamOneFlag);
            tvTeamOne = (ExTextView) itemView.findViewById(R.id.tvTeamOne);
            tvTeamTwo = (ExTextView) itemView.findViewById(R.id.tvTeamTwo);
        }
    }

    /**
     * Maps the normalized flag name to its drawable through the TEAM enum. valueOf throws
     * IllegalArgumentException for a name with no constant, and the caller's catch block handles
     * it. A constant with no case here leaves the image as it was.
     */
    private void setImage(ImageView img, String teamName) {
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
        }
    }


}
