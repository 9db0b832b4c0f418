/*
 * Plain data holder for one match entry, with every field kept as a String and exposed through
 * matching getters and setters. Instances use the Gson-based toString inherited from Base, so
 * setting a field is enough for it to appear in the JSON text.
 */
package com.data;

public class AlertMatchesList extends Base{

	/**
	 * All fields start null except status, which defaults to "1", so a newly built object already
	 * carries that value; Gson leaves null fields out of its output by default, so unset fields do
	 * not appear in toString.
	 */
	private String id, 
				   cricinfo_match_id,
				   series_id,
				   match_title,
				   match_link,
				   matchType,
				   teamA,
				   teamA_flag,
				   teamB,
				   teamB_flag,
				   location,
				   live_match,
				   match_date,
				   match_end_date,
				   match_time,
				   created_date,
	               status="1";

	/**
	 * Returns "1" until setStatus replaces it.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Stores the argument as is, with no validation, so null or empty strings are accepted.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCricinfo_match_id(String cricinfo_match_id) {
		this.cricinfo_match_id = cricinfo_match_id;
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

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	public void setTeamB_flag(String teamB_flag) {
		this.teamB_flag = teamB_flag;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLive_match(String live_match) {
		this.live_match = live_match;
	}

	public void setMatch_date(String match_date) {
		this.match_date = match_date;
	}

	public void setMatch_end_date(String match_end_date) {
		this.match_end_date = match_end_date;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	/**
	 * Each getter returns the stored reference, which is null when the matching setter was never
	 * called.
	 */
	public String getId() {
		return id;
	}

	public String getCricinfo_match_id() {
		return cricinfo_match_id;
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

	public String getTeamB() {
		return teamB;
	}

	public String getTeamB_flag() {
		return teamB_flag;
	}

	public String getLocation() {
		return location;
	}

	public String getLive_match() {
		return live_match;
	}

	public String getMatch_date() {
		return match_date;
	}

	public String getMatch_end_date() {
		return match_end_date;
	}

	public String getMatch_time() {
		return match_time;
	}

	public String getCreated_date() {
		return created_date;
	}
	
	
}
