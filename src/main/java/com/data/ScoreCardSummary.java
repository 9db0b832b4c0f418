package com.data;

/**
 * The result line of a scorecard, as in "India won by 5 wickets".
 */
public class ScoreCardSummary extends Base {

    private String summary;

    public String getSummary() {
        return summary;
    }
}
