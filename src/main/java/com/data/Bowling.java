/*
 * Holds one bowler's figures as plain strings with a getter and setter per field; nothing is
 * parsed or checked, so an unset field is null.
 */
package com.data;

/**
 * One current bowler's figures in a live summary.
 */
public class Bowling extends Base {

    private String bowler_name;
    /**
     * Kept as text; Shared.getFloatFromString can pull the first number out of it with its
     * decimals kept.
     */
    private String over;
    private String maiden;
    private String runs;
    private String wicket;
    private String econo;

    public String getBowler_name() {
        return bowler_name;
    }

    public void setBowler_name(String bowler_name) {
        this.bowler_name = bowler_name;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getMaiden() {
        return maiden;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getEcono() {
        return econo;
    }

    public void setEcono(String econo) {
        this.econo = econo;
    }
}
