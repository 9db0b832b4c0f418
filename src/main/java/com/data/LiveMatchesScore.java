/*
 * Groups three lists for one match: summaries, full score cards and commentary. Each list is
 * stored and returned as the same ArrayList reference, so changes a caller makes to a returned
 * list show up in this object. It has the same shape as MatchesResult.
 */
package com.data;

import java.util.ArrayList;

public class LiveMatchesScore extends Base{
    private ArrayList<Summary> summary;
    private ArrayList<FullScoreCard> fullScoreCard;
    private ArrayList<Commentary> commentry;

    public ArrayList<Summary> getSummary() {
        return summary;
    }

    public void setSummary(ArrayList<Summary> summary) {
        this.summary = summary;
    }

    public ArrayList<FullScoreCard>  getFullScoreCard() {
        return fullScoreCard;
    }

    public void setFullScoreCard(ArrayList<FullScoreCard> fullScoreCard) {
        this.fullScoreCard = fullScoreCard;
    }

    public ArrayList<Commentary> getCommentry() {
        return commentry;
    }

    public void setCommentry(ArrayList<Commentary> commentry) {
        this.commentry = commentry;
    }
}
