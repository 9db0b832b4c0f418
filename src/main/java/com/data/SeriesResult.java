/*
 * A match entry in a series with fifteen String fields, result among them, each set and read
 * through plain accessors. Its per-match key is match_id rather than the cricinfo_match_id used by
 * SeriesMatches and LiveMatchLatest, so relating these records means comparing differently named
 * fields. Nothing is parsed or validated, and unset fields read as null.
 */
package com.data;

public class SeriesResult extends Base{

	/**
	 * Free text that nothing here parses into a winner or margin; it stays null until setResult is
	 * called.
	 */
	private String result;
	private String match_id;
	private String series_id;
	private String match_title;
	private String match_link;
	private String matchType;
	private String teamA;
	private String teamA_flag;
	private String teamB;
	private String teamB_flag;
	private String location;
	private String match_date;
	private String match_end_date;
	private String match_full_date;
	private String match_time;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Unlike the other match records, this class has no cricinfo_match_id or id, so match_id is
     * its only per-match key.
     */
    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }
	
	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}
	public void setMatch_title(String match_title) {
		this.match_title = match_title;
	}
	public void setMatch_link(String match_link) {
		this.match_link = match_link;
	}
	public void setMatchType(String matchType) {
		this.matchType = matchType;
	}
	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}
	public void setTeamA_flag(String teamA_flag) {
		this.teamA_flag = teamA_flag;
	}
	/**
	 * The teamB setter and getter sit at the end of the class, but each team field still has both
	 * accessors.
	 */
	public void setTeamB_flag(String teamB_flag) {
		this.teamB_flag = teamB_flag;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	/**
	 * The date fields are set independently, and nothing checks that match_end_date falls on or
	 * after match_date.
	 */
	public void setMatch_date(String match_date) {
		this.match_date = match_date;
	}
	public void setMatch_end_date(String match_end_date) {
		this.match_end_date = match_end_date;
	}
	public void setMatch_full_date(String match_full_date) {
		this.match_full_date = match_full_date;
	}
	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}
	public String getMatch_id() {
		return match_id;
	}
	public String getSeries_id() {
		return series_id;
	}
	public String getMatch_title() {
		return match_title;
	}
	public String getMatch_link() {
		return match_link;
	}
	public String getMatchType() {
		return matchType;
	}
	public String getTeamA() {
		return teamA;
	}
	public String getTeamA_flag() {
		return teamA_flag;
	}
	public String getTeamB_flag() {
		return teamB_flag;
	}
	public String getLocation() {
		return location;
	}
	public String getMatch_date() {
		return match_date;
	}
	public String getMatch_end_date() {
		return match_end_date;
	}
	public String getMatch_full_date() {
		return match_full_date;
	}
	public String getMatch_time() {
		return match_time;
	}
    public String getTeamB() {
        return teamB;
    }
    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

}
