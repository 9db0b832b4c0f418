/*
 * Read-only holder of one batsman's summary figures as strings; with no setters, the private
 * fields can only be filled by reflection and stay null otherwise.
 */
package com.data;

/**
 * One batsman's figures in a summary row.
 */
public class ScoreData extends Base {

    private String batsman;
    private String runs;
    private String bowls;
    private String fours;
    private String sixes;
    private String strikeRate;

    public String getBatsman() {
        return batsman;
    }

    public String getRuns() {
        return runs;
    }

    public String getBowls() {
        return bowls;
    }

    public String getFours() {
        return fours;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrikeRate() {
        return strikeRate;
    }
}
