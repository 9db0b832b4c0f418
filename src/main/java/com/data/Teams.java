/*
 * Holds thirteen String fields about a team in a match: score, overs, run rate, wickets, several
 * identifiers, and the match title and date. Each field sits behind a plain getter and setter. The
 * figures are kept as text and never computed from one another, so runRate is not derived from
 * score and oversCompleted. Fields that were never set read as null.
 */
package com.data;

public class Teams extends Base {

    private String runRate;
    private String oversCompleted;
    /**
     * A String rather than a boolean, so whichever marker a caller stores must be compared as
     * text.
     */
    private String currentTeam;
    /**
     * Stored separately from score, and no code here keeps the two consistent.
     */
    private String wicketsInHand;
    private String score;
    private String name;
    private String team_id;
    /**
     * match_schedule_id and id are distinct keys beside team_id, and none of them is checked or
     * linked to other records here.
     */
    private String match_schedule_id;
    private String int_class_card;
    private String cric_match_title;
    private String cric_match_date;
    private String innings_no;
    private String id;

    /**
     * Each team record carries its own copy of the match title and date, so two Teams entries for
     * one match can hold different values.
     */
    public String getCric_match_title() {
        return cric_match_title;
    }

    public void setCric_match_title(String cric_match_title) {
        this.cric_match_title = cric_match_title;
    }

    public String getCric_match_date() {
        return cric_match_date;
    }

    public void setCric_match_date(String cric_match_date) {
        this.cric_match_date = cric_match_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_schedule_id() {
        return match_schedule_id;
    }

    public void setMatch_schedule_id(String match_schedule_id) {
        this.match_schedule_id = match_schedule_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWicketsInHand() {
        return wicketsInHand;
    }

    public void setWicketsInHand(String wicketsInHand) {
        this.wicketsInHand = wicketsInHand;
    }

    public String getOversCompleted() {
        return oversCompleted;
    }

    public void setOversCompleted(String oversCompleted) {
        this.oversCompleted = oversCompleted;
    }

    public String getCurrentTeam() {
        return currentTeam;
    }

    public void setCurrentTeam(String currentTeam) {
        this.currentTeam = currentTeam;
    }

    public String getRunRate() {
        return runRate;
    }

    /**
     * Comparing run rates as Strings orders them by character, so "10.5" sorts before "9.2"; parse
     * the values before comparing them.
     */
    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public String getInt_class_card() {
        return int_class_card;
    }

    public void setInt_class_card(String int_class_card) {
        this.int_class_card = int_class_card;
    }

    public String getInnings_no() {
        return innings_no;
    }

    public void setInnings_no(String innings_no) {
        this.innings_no = innings_no;
    }
}
