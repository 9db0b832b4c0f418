/*
 * Lists match results in a RecyclerView and opens a details screen when a row's view icon is
 * tapped. onBindViewHolder copies the date, place, match type and result text into the row, then
 * fills each team's name and flag. setImage maps a known flag name to a drawable, other names get
 * a neutral flag, and a missing team name clears both. The view icon is tagged with its holder so
 * one shared listener can recover the adapter position on click and read the matching
 * SeriesResult. It passes that result's date, teams and match id in a Bundle to the shared intent
 * helper, naming ViewResultsActivity. Binding failures are reported through the shared crash
 * message, while click failures are only printed.
 */
package com.ixleto;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.SeriesResult;
import com.data.constants.TEAM;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterResults extends RecyclerView.Adapter<AdapterResults.ViewHolder> {
    /**
     * The adapter keeps the caller's list reference, and binding and the click listener both index
     * it by adapter position.
     */
    ArrayList<SeriesResult> seriesResults;
    /**
     * The Activity is used for crash messages and for opening the results screen.
     */
    Activity context;
    private static final String TAG = "AdapterResults";
    public AdapterResults(ArrayList<SeriesResult> seriesResults, Activity context) {
        this.seriesResults = seriesResults;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_series_result, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // A null or empty list, or a null element at this position, binds nothing and leaves
            // the row showing what it had before.
            if (seriesResults != null && seriesResults.size() > 0) {
                SeriesResult seriesResult = seriesResults.get(position);
                if (seriesResult != null) {
                    // Setting each result model to the view
                    holder.tvDateTime.setText(seriesResult.getMatch_date());
                    holder.tvPlace.setText(seriesResult.getLocation());
                    holder.tvMatchType.setText(seriesResult.getMatchType());
                    holder.tvResult.setText(seriesResult.getResult());
                    // Tagging the icon with its own holder lets the single shared listener find
                    // the tapped row without creating a listener per row.
                    holder.tvViewResults.setTag(holder);
                    holder.tvViewResults.setOnClickListener(onResultRowClickListener);
    
                /* team one setting */
                    if (seriesResult.getTeamA() != null && seriesResult.getTeamA().length() > 0) {
                        holder.tvTeamOne.setText(seriesResult.getTeamA());
                        // The check uses the flag field rather than the displayed name, normalized
                        // the same way setImage does, so only names that TEAM holds reach
                        // setImage. A null flag field throws here and lands in the catch below.
                        if (TEAM.isExistsInTeam(seriesResult.getTeamA_flag().toLowerCase(Locale.US).replace(" ", "_")))
                            setImage(holder.imgTeamOne, seriesResult.getTeamA_flag());
                        else
                            holder.imgTeamOne.setImageResource(R.drawable.neutral_flag);
                    } else {
                        holder.tvTeamOne.setText("");
                        holder.imgTeamOne.setImageDrawable(null);
                    }
                /* team two setting */
                    if (seriesResult.getTeamB() != null && seriesResult.getTeamB().length() > 0) {
                        holder.tvTeamTwo.setText(seriesResult.getTeamB());
                        if (TEAM.isExistsInTeam(seriesResult.getTeamB_flag().toLowerCase(Locale.US).replace(" ", "_")))
                                setImage(holder.imgTeamTwo, seriesResult.getTeamB_flag());
                        else
                            holder.imgTeamTwo.setImageResource(R.drawable.neutral_flag);
                    } else {
                        holder.tvTeamTwo.setText("");
                        holder.imgTeamTwo.setImageDrawable(null);
                    }
                        
                }
            }
        } catch(Exception e) {
            // Any binding failure is printed and reported with this adapter's tag, and fields set
            // before the failure stay set.
            e.printStackTrace();
            Shared.getInstance().crashMessage(TAG + " onBindViewHolder", context);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, which bounds the positions given to onBindViewHolder and the
        // click lookup.
        return seriesResults.size();
    }

    /**
     * Maps a flag name to its drawable, so "Sri Lanka" becomes "sri_lanka" and selects the
     * sri_lanka case. Callers check the normalized name with TEAM.isExistsInTeam first, because
     * valueOf throws IllegalArgumentException for any other name. A TEAM value with no case here
     * sets no image.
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


    /**
     * Caches the row's child views once at creation so binds only assign values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView tvViewResults;
        private LinearLayout layoutResults;
        private ExTextView tvMatchType;
        private ExTextView tvDateTime;
        private ExTextView tvPlace;
        private ImageView imgTeamOne;
        private ExTextView tvTeamOne;
        private ImageView imgTeamTwo;
        private ExTextView tvTeamTwo;
        private ExTextView tvResult;

        public ViewHolder(View itemView) {
            super(itemView);
            tvViewResults = (ImageView) itemView.findViewById(R.id.tvViewResults);
            layoutResults = (LinearLayout) itemView.findViewById(R.id.layoutResults);
            tvMatchType = (ExTextView) itemView.findViewById(R.id.tvMatchType);
            tvDateTime = (ExTextView) itemView.findViewById(R.id.tvDateTime);
            tvPlace = (ExTextView) itemView.findViewById(R.id.tvPlace);
            imgTeamOne = (ImageView) itemView.findViewById(R.id.imgTeamOne);
            tvTeamOne = (ExTextView) itemView.findViewById(R.id.tvTeamOne);
            imgTeamTwo = (ImageView) itemView.findViewById(R.id.imgTeamTwo);
            tvTeamTwo = (ExTextView) itemView.findViewById(R.id.tvTeamTwo);
            tvResult = (ExTextView) itemView.findViewById(R.id.tvResult);
        }
    }

    /* ---------------------------------ON CLICK LISTENERS------------------------------*/
    View.OnClickListener onResultRowClickListener = new View.OnClickListener() {
        // One listener serves every row's view icon, and the clicked view carries its row's holder
        // as its tag.
        @Override
        public void onClick(View v) {
            try {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the item
                // has been removed or an update is still pending layout. The list lookup then
                // throws, and the catch below only prints it.
                int position = viewHolder.getAdapterPosition();
                if (seriesResults != null) {
                    SeriesResult seriesResult = seriesResults.get(position);
                    Bundle mBundle = new Bundle();
                    // The date passed on is the match type and the match date joined by a comma
                    // and a space, giving the next screen one ready-made line.
                    mBundle.putString("match_date", seriesResult.getMatchType() + ", " + seriesResult.getMatch_date());
                    mBundle.putString("teamA", seriesResult.getTeamA());
                    mBundle.putString("teamB", seriesResult.getTeamB());
                    // The id is stored with putSerializable under match_id, so the receiving
                    // screen has to read it back as a Serializable.
                    mBundle.putSerializable("match_id", seriesResult.getMatch_id());
                    Log.e("match_id", "ID: "+ seriesResult.getMatch_id());
                    // The screen is named by string and handed to the shared helper together with
                    // the bundle.
                    Shared.getInstance().callIntent("ViewResultsActivity", context, mBundle);
                }
            } catch (Exception e) {
                // Click failures are only printed, and no crash message is shown, unlike during
                // binding.
                e.printStackTrace();
            }
        }
    };
}
