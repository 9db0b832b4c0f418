/*
 * Data holder for one commentary entry, keeping ids, event, players, innings and over values and
 * the text as Strings behind plain accessors, with JSON output from Base.
 */
package com.data;

public class Commentary extends Base {

	/**
	 * Even innings_number and over_number are Strings, so ordering entries by over needs parsing
	 * first; unset fields stay null and are left out of the Gson output by default.
	 */
	private String 
	id, 
	comms_id,
	match_id, 
	event,
	players,
	innings_number, 
	over_number,
	overs_actual,
	text,
	created_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComms_id() {
		return comms_id;
	}

	public void setComms_id(String comms_id) {
		this.comms_id = comms_id;
	}	
	
	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getPlayers() {
		return players;
	}

	public void setPlayers(String players) {
		this.players = players;
	}
	
	public String getInnings_number() {
		return innings_number;
	}

	public void setInnings_number(String innings_number) {
		this.innings_number = innings_number;
	}

	public String getOver_number() {
		return over_number;
	}

	public void setOver_number(String over_number) {
		this.over_number = over_number;
	}

	public String getOvers_actual() {
		return overs_actual;
	}

	public void setOvers_actual(String overs_actual) {
		this.overs_actual = overs_actual;
	}

	/**
	 * Returns the text exactly as set, or null if it was never set.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}


}
