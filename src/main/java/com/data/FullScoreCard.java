/*
 * Aggregates scorecard lists for up to four innings plus one summary list, each kept in its own
 * field with a getter and setter. Each innings has three lists: batting rows as ScoreCardBatting,
 * bowling rows as ScoreCardBowling, and ScoreCardScoreToBat rows. The summary is a single
 * ScoreCardSummary list shared by the whole card, not split per innings. No list is created here,
 * so every field is null until set, and the toString inherited from Base prints only the lists
 * that were set.
 */
package com.data;

import java.util.ArrayList;

public class FullScoreCard extends Base{

	// scorecard_bating_inning1
	private ArrayList<ScoreCardBatting> scorecard_bating_inning1;
	// scorecard_bating_inning2
	private ArrayList<ScoreCardBatting> scorecard_bating_inning2;
	// scorecard_bowling_inning1
	private ArrayList<ScoreCardBowling> scorecard_bowling_inning1;
	// scorecard_bowling_inning2
	private ArrayList<ScoreCardBowling> scorecard_bowling_inning2;
	// scorecard_to_bat_inning1
	private ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning1;
	// scorecard_to_bat_inning2
	private ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning2;
	// scorecard_summary
	private ArrayList<ScoreCardSummary> scorecard_summary;
	
	// scorecard_bating_inning3
	private ArrayList<ScoreCardBatting> scorecard_bating_inning3;
	// scorecard_bating_inning4
	private ArrayList<ScoreCardBatting> scorecard_bating_inning4;
	// scorecard_bowling_inning3
	private ArrayList<ScoreCardBowling> scorecard_bowling_inning3;
	// scorecard_bowling_inning4
	private ArrayList<ScoreCardBowling> scorecard_bowling_inning4;
	// scorecard_to_bat_inning3
	private ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning3;
	// scorecard_to_bat_inning4
	private ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning4;
	
	/**
	 * Getters return the stored list itself, so adding to or removing from the result changes this
	 * card; null means the setter was never called for that innings.
	 */
	public ArrayList<ScoreCardBatting> getScorecard_bating_inning1() {
		return scorecard_bating_inning1;
	}

	/**
	 * Setters keep the caller's list by reference without copying, so later changes the caller
	 * makes to that list also show up here.
	 */
	public void setScorecard_bating_inning1(
			ArrayList<ScoreCardBatting> scorecard_bating_inning1) {
		this.scorecard_bating_inning1 = scorecard_bating_inning1;
	}

	public ArrayList<ScoreCardBatting> getScorecard_bating_inning2() {
		return scorecard_bating_inning2;
	}

	public void setScorecard_bating_inning2(
			ArrayList<ScoreCardBatting> scorecard_bating_inning2) {
		this.scorecard_bating_inning2 = scorecard_bating_inning2;
	}

	public ArrayList<ScoreCardBowling> getScorecard_bowling_inning1() {
		return scorecard_bowling_inning1;
	}

	public void setScorecard_bowling_inning1(
			ArrayList<ScoreCardBowling> scorecard_bowling_inning1) {
		this.scorecard_bowling_inning1 = scorecard_bowling_inning1;
	}

	public ArrayList<ScoreCardBowling> getScorecard_bowling_inning2() {
		return scorecard_bowling_inning2;
	}

	public void setScorecard_bowling_inning2(
			ArrayList<ScoreCardBowling> scorecard_bowling_inning2) {
		this.scorecard_bowling_inning2 = scorecard_bowling_inning2;
	}

	public ArrayList<ScoreCardScoreToBat> getScorecard_to_bat_inning1() {
		return scorecard_to_bat_inning1;
	}

	public void setScorecard_to_bat_inning1(
			ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning1) {
		this.scorecard_to_bat_inning1 = scorecard_to_bat_inning1;
	}

	public ArrayList<ScoreCardScoreToBat> getScorecard_to_bat_inning2() {
		return scorecard_to_bat_inning2;
	}

	public void setScorecard_to_bat_inning2(
			ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning2) {
		this.scorecard_to_bat_inning2 = scorecard_to_bat_inning2;
	}

	/**
	 * One list covers all innings; there is no per-innings summary field.
	 */
	public ArrayList<ScoreCardSummary> getScorecard_summary() {
		return scorecard_summary;
	}

	public void setScorecard_summary(ArrayList<ScoreCardSummary> scorecard_summary) {
		this.scorecard_summary = scorecard_summary;
	}
	
	/**
	 * Innings 3 and 4 follow the same pattern as 1 and 2; code that reads them must expect null
	 * whenever only the first two innings were filled in.
	 */
	public ArrayList<ScoreCardBatting> getScorecard_bating_inning3() {
		return scorecard_bating_inning3;
	}

	public void setScorecard_bating_inning3(
			ArrayList<ScoreCardBatting> scorecard_bating_inning3) {
		this.scorecard_bating_inning3 = scorecard_bating_inning3;
	}
	
	public ArrayList<ScoreCardBatting> getScorecard_bating_inning4() {
		return scorecard_bating_inning4;
	}

	public void setScorecard_bating_inning4(
			ArrayList<ScoreCardBatting> scorecard_bating_inning4) {
		this.scorecard_bating_inning4 = scorecard_bating_inning4;
	}
	
	public ArrayList<ScoreCardBowling> getScorecard_bowling_inning3() {
		return scorecard_bowling_inning3;
	}

	public void setScorecard_bowling_inning3(
			ArrayList<ScoreCardBowling> scorecard_bowling_inning3) {
		this.scorecard_bowling_inning3 = scorecard_bowling_inning3;
	}
	
	public ArrayList<ScoreCardBowling> getScorecard_bowling_inning4() {
		return scorecard_bowling_inning4;
	}

	public void setScorecard_bowling_inning4(
			ArrayList<ScoreCardBowling> scorecard_bowling_inning4) {
		this.scorecard_bowling_inning4 = scorecard_bowling_inning4;
	}
	
	public ArrayList<ScoreCardScoreToBat> getScorecard_to_bat_inning3() {
		return scorecard_to_bat_inning3;
	}

	public void setScorecard_to_bat_inning3(
			ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning3) {
		this.scorecard_to_bat_inning3 = scorecard_to_bat_inning3;
	}
	
	/**
	 * The to-bat list for innings 4 is the last field; the lists are not indexed by innings
	 * number, so another innings would need its own three fields and accessors.
	 */
	public ArrayList<ScoreCardScoreToBat> getScorecard_to_bat_inning4() {
		return scorecard_to_bat_inning4;
	}

	public void setScorecard_to_bat_inning4(
			ArrayList<ScoreCardScoreToBat> scorecard_to_bat_inning4) {
		this.scorecard_to_bat_inning4 = scorecard_to_bat_inning4;
	}

}
