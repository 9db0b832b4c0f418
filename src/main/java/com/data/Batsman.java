/*
 * Data holder for one batsman line, with every value kept as a String and read or written through
 * plain accessors; toString comes from Base and prints the fields as JSON.
 */
package com.data;

public class Batsman extends Base {

	/**
	 * Counts and rates such as runs, balls and strike_rate are stored as text, so callers must
	 * parse them before doing arithmetic and must handle null, since every field stays null until
	 * its setter runs.
	 */
	private String id,
				   match_schedule_id,
				   batsman_name,
				   runs,
				   balls,
				   fours,
				   sixes,
				   strike_rate, 
				   partnership,
				   match_run_rate,
				   this_bowler;

	public String getId() {
		return id;
	}

	/**
	 * Setters store the value unchanged, with no check that numeric fields hold numbers.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getMatch_schedule_id() {
		return match_schedule_id;
	}

	public void setMatch_schedule_id(String match_schedule_id) {
		this.match_schedule_id = match_schedule_id;
	}

	public String getBatsman_name() {
		return batsman_name;
	}

	public void setBatsman_name(String batsman_name) {
		this.batsman_name = batsman_name;
	}

	public String getRuns() {
		return runs;
	}

	public void setRuns(String runs) {
		this.runs = runs;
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

	public String getThis_bowler() {
		return this_bowler;
	}

	public void setThis_bowler(String this_bowler) {
		this.this_bowler = this_bowler;
	}

	public String getPartnership() {
		return partnership;
	}

	public void setPartnership(String partnership) {
		this.partnership = partnership;
	}

	public String getMatch_run_rate() {
		return match_run_rate;
	}

	public void setMatch_run_rate(String match_run_rate) {
		this.match_run_rate = match_run_rate;
	}
	
}
