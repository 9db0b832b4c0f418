/*
 * Shows team rankings in a RecyclerView, one inflated row per RankingData entry. Each bind
 * normalizes the team name to lower case with underscores and uses it to pick a flag drawable from
 * the TEAM constants. Names that TEAM does not hold get a neutral flag. The bind then copies the
 * name, position, points and rating into the row's text views, and a rejected name is reported
 * through the shared crash message.
 */
package com.ixleto;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.Shared;
import com.solrivo.BaseActivity;
import com.solrivo.R;
import com.lorvovel.ExTextView;
import com.data.RankingData;
import com.data.constants.TEAM;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterRanking extends RecyclerView.Adapter<AdapterRanking.RankingListRowViewHolder> {
	/**
	 * The adapter keeps the reference passed to the constructor, and both item count and binding
	 * read this list.
	 */
	private final ArrayList<RankingData> rankingList;
    private final BaseActivity context;
    private static final String TAG = "AdapterRanking";

	public AdapterRanking(ArrayList<RankingData> rankingArrayList,
                          BaseActivity context) {
		this.rankingList = rankingArrayList;
        this.context = context;
	}

    @Override
    public RankingListRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing the
        // parent still gives the row its layout parameters.
        View itemView =LayoutInflater.from(parent.getContext()).inflate(R.layout.rowlayout_ranking, parent, false);
        return new RankingListRowViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RankingListRowViewHolder holder, int position) {
        // A null or empty list binds nothing, leaving the row as it was.
        if ((rankingList != null) && (rankingList.size() > 0)) {
            try {
                RankingData ranking = rankingList.get(position);
                // The name is lowercased in Locale.US so letters are not changed by
                // locale-specific casing rules, then spaces become underscores, so "New Zealand"
                // becomes "new_zealand". The existence check runs before valueOf because valueOf
                // throws IllegalArgumentException for any name outside TEAM.
                if (TEAM.isExistsInTeam(ranking.getTeam().toLowerCase(Locale.US).replace(" ", "_"))) {
                    switch (TEAM.valueOf(ranking.getTeam().toLowerCase(Locale.US).replace(" ", "_"))) {
                        case afghanistan:
                            holder.imgTeamFlag.setImageResource(R.drawable.afghanistan);
                            break;
                        case australia:
                            holder.imgTeamFlag.setImageResource(R.drawable.australia);
                            break;
                        case bangladesh:
                            holder.imgTeamFlag.setImageResource(R.drawable.bangldesh);
                            break;
                        case india:
                            holder.imgTeamFlag.setImageResource(R.drawable.india);
                            break;
                        case new_zealand:
                            holder.imgTeamFlag.setImageResource(R.drawable.newzealand);
                            break;
                        case pakistan:
                            holder.imgTeamFlag.setImageResource(R.drawable.pakistan);
                            break;
                        case south_africa:
                            holder.imgTeamFlag.setImageResource(R.drawable.southafrica);
                            break;
                        case sri_lanka:
                            holder.imgTeamFlag.setImageResource(R.drawable.srilianka);
                            break;
                        case west_indies:
                            holder.imgTeamFlag.setImageResource(R.drawable.westindies);
                            break;
                        case zimbabwe:
                            holder.imgTeamFlag.setImageResource(R.drawable.zimbabwe);
                            break;
                        case hong_kong:
                            holder.imgTeamFlag.setImageResource(R.drawable.hong_kong);
                            break;
                        case netherlands:
                            holder.imgTeamFlag.setImageResource(R.drawable.netherlands);
                            break;
                        case scotland:
                            holder.imgTeamFlag.setImageResource(R.drawable.scotland);
                            break;
                        case ireland:
                            holder.imgTeamFlag.setImageResource(R.drawable.ireland);
                            break;
                        case england:
                            holder.imgTeamFlag.setImageResource(R.drawable.england);
                            break;
                    }
                } else {
                    // Names outside TEAM get the neutral flag so the row does not keep the flag
                    // from its previous binding.
                    holder.imgTeamFlag.setImageResource(R.drawable.neutral_flag);
                }
                // Only the flag lookup uses the normalized name, and the displayed text is the
                // team name exactly as received.
                holder.tvTeamName.setText(ranking.getTeam());
                holder.tvPosition.setText(ranking.getPosition());
                holder.tvPoints.setText(ranking.getPoints());
                holder.tvRating.setText(ranking.getRating());
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught, and it is printed and reported with
                // this adapter's tag. Views set before the failure keep their new values, and the
                // rest keep what they showed before.
                e.printStackTrace();
                Shared.getInstance().crashMessage("Crash at " + TAG, context);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so bind positions run from zero to one below it.
        return rankingList.size();
    }

    /**
     * Looks up the row's five child views once when the row is created, so each bind only sets
     * values.
     */
    class RankingListRowViewHolder extends RecyclerView.ViewHolder {
        ExTextView tvRating;
        final ExTextView tvTeamName;
        final ExTextView tvPosition;
        final ImageView imgTeamFlag;
        final ExTextView tvPoints;

        public RankingListRowViewHolder(View itemView) {
            super(itemView);
            tvRating = (ExTextView) itemView.findViewById(R.id.tvRating);
            tvTeamName = (ExTextView) itemView.findViewById(R.id.tvTeamName);
            tvPosition = (ExTextView) itemView.findViewById(R.id.tvPosition);
            imgTeamFlag = (ImageView) itemView.findViewById(R.id.imgTeamFlag);
            tvPoints = (ExTextView) itemView.findViewById(R.id.tvPoints);
        }
    }
}
