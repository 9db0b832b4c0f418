/*
 * Holds one batting row as plain strings with a getter and setter per field; nothing is parsed or
 * validated, and an unset field is null.
 */
package com.data;

/**
 * One batting row of an innings; the Extras and Total rows use the same fields.
 */
public class ScoreCardBatting extends Base {

    private String name;
    private String dismissal;
    private String runs;
    private String minutes;
    private String balls;
    private String fours;
    private String sixes;
    /**
     * Stored as given, not derived from runs and balls, so setRuns and setBalls leave it unchanged
     * and callers must keep the three consistent.
     */
    private String strike_rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDismissal() {
        return dismissal;
    }

    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getBalls() {
        return balls;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getStrike_rate() {
        return strike_rate;
    }

    public void setStrike_rate(String strike_rate) {
        this.strike_rate = strike_rate;
    }
}
