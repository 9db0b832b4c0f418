/*
 * Holds summary, full score card and commentary lists with the same field names and types as
 * LiveMatchesScore. Setters keep the caller's list itself rather than a copy and getters hand that
 * list back, so both sides share one mutable list, which starts as null.
 */
package com.data;

import java.util.ArrayList;

public class MatchesResult extends Base {

    private ArrayList<Summary> summary;
    private ArrayList<FullScoreCard> fullScoreCard;
    private ArrayList<Commentary> commentry;

    public ArrayList<FullScoreCard> getFullScoreCard() {
        return fullScoreCard;
    }

    public void setFullScoreCard(ArrayList<FullScoreCard> fullScoreCard) {
        this.fullScoreCard = fullScoreCard;
    }

    public ArrayList<Summary> getSummary() {
        return summary;
    }

    public void setSummary(ArrayList<Summary> summary) {
        this.summary = summary;
    }

    public ArrayList<Commentary> getCommentry() {
        return commentry;
    }

    public void setCommentry(ArrayList<Commentary> commentry) {
        this.commentry = commentry;
    }
}
