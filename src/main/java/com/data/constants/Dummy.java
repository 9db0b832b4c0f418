/*
 * Holds a match scorecard as plain data: a list of FullScoreCardEntity objects, each carrying two
 * lists of batting rows, one per innings. The two row classes have the same eleven String fields
 * and the same accessors, but they are distinct types, so a row from one list cannot go into the
 * other without copying. Nothing is parsed or checked, and every field stays null until its setter
 * runs.
 */
package com.data.constants;

import com.data.Base;

import java.util.List;

/**
 * Adds one list field to what Base provides; no constructor is declared, so the default one leaves
 * fullScoreCard null.
 */
public class Dummy extends Base{

    /**
     * Null until setFullScoreCard runs, so getFullScoreCard can return null as well as an empty
     * list.
     */
    private List<FullScoreCardEntity> fullScoreCard;

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through getFullScoreCard.
     */
    public void setFullScoreCard(List<FullScoreCardEntity> fullScoreCard) {
        this.fullScoreCard = fullScoreCard;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's state.
     */
    public List<FullScoreCardEntity> getFullScoreCard() {
        return fullScoreCard;
    }

    /**
     * Static nested, so instances need no enclosing Dummy and can be created on their own; it
     * groups the batting rows of both innings for one scorecard entry.
     */
    public static class FullScoreCardEntity {
        /**
         * First-innings rows, kept in whatever order the list passed to the setter holds.
         */
        private List<ScorecardBatingInning1Entity> scorecard_bating_inning1;
        /**
         * Second-innings rows, kept apart from inning1 even though the row fields match.
         */
        private List<ScorecardBatingInning2Entity> scorecard_bating_inning2;

        /**
         * Like the outer setter, keeps the list reference exactly as passed.
         */
        public void setScorecard_bating_inning1(List<ScorecardBatingInning1Entity> scorecard_bating_inning1) {
            this.scorecard_bating_inning1 = scorecard_bating_inning1;
        }

        public void setScorecard_bating_inning2(List<ScorecardBatingInning2Entity> scorecard_bating_inning2) {
            this.scorecard_bating_inning2 = scorecard_bating_inning2;
        }

        public List<ScorecardBatingInning1Entity> getScorecard_bating_inning1() {
            return scorecard_bating_inning1;
        }

        public List<ScorecardBatingInning2Entity> getScorecard_bating_inning2() {
            return scorecard_bating_inning2;
        }

        /**
         * One batting row of the second innings; every statistic is a String, so values such as
         * runs or strike_rate are never checked as numbers and may be null or non-numeric.
         */
        public static class ScorecardBatingInning2Entity {
            /**
             * Row identifier, stored as text like every other field.
             */
            private String id;
            /**
             * Links the row to a match schedule entry by its id string; nothing here checks that
             * the id exists.
             */
            private String match_schedule_id;
            private String batsman_name;
            /**
             * Counts such as runs, balls, fours and sixes are kept as text, so code that adds them
             * up has to parse each one and handle null.
             */
            private String runs;
            private String balls;
            private String fours;
            private String sixes;
            /**
             * Stored as given and not computed from runs and balls, so it can disagree with them.
             */
            private String strike_rate;
            private String this_bowler;
            private String partnership;
            private String match_run_rate;

            public void setId(String id) {
                this.id = id;
            }

            public void setMatch_schedule_id(String match_schedule_id) {
                this.match_schedule_id = match_schedule_id;
            }

            public void setBatsman_name(String batsman_name) {
                this.batsman_name = batsman_name;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setBalls(String balls) {
                this.balls = balls;
            }

            public void setFours(String fours) {
                this.fours = fours;
            }

            public void setSixes(String sixes) {
                this.sixes = sixes;
            }

            public void setStrike_rate(String strike_rate) {
                this.strike_rate = strike_rate;
            }

            public void setThis_bowler(String this_bowler) {
                this.this_bowler = this_bowler;
            }

            public void setPartnership(String partnership) {
                this.partnership = partnership;
            }

            public void setMatch_run_rate(String match_run_rate) {
                this.match_run_rate = match_run_rate;
            }

            public String getId() {
                return id;
            }

            public String getMatch_schedule_id() {
                return match_schedule_id;
            }

            public String getBatsman_name() {
                return batsman_name;
            }

            public String getRuns() {
                return runs;
            }

            public String getBalls() {
                return balls;
            }

            public String getFours() {
                return fours;
            }

            public String getSixes() {
                return sixes;
            }

            public String getStrike_rate() {
                return strike_rate;
            }

            public String getThis_bowler() {
                return this_bowler;
            }

            public String getPartnership() {
                return partnership;
            }

            public String getMatch_run_rate() {
                return match_run_rate;
            }
        }

        /**
         * Same fields and accessors as ScorecardBatingInning2Entity; a change to one row layout
         * has to be repeated in the other to keep both innings lists alike.
         */
        public static class ScorecardBatingInning1Entity {
            private String id;
            private String match_schedule_id;
            private String batsman_name;
            private String runs;
            private String balls;
            private String fours;
            private String sixes;
            private String strike_rate;
            private String this_bowler;
            private String partnership;
            private String match_run_rate;

            public void setId(String id) {
                this.id = id;
            }

            public void setMatch_schedule_id(String match_schedule_id) {
                this.match_schedule_id = match_schedule_id;
            }

            public void setBatsman_name(String batsman_name) {
                this.batsman_name = batsman_name;
            }

            public void setRuns(String runs) {
                this.runs = runs;
            }

            public void setBalls(String balls) {
                this.balls = balls;
            }

            public void setFours(String fours) {
                this.fours = fours;
            }

            public void setSixes(String sixes) {
                this.sixes = sixes;
            }

            public void setStrike_rate(String strike_rate) {
                this.strike_rate = strike_rate;
            }

            public void setThis_bowler(String this_bowler) {
                this.this_bowler = this_bowler;
            }

            public void setPartnership(String partnership) {
                this.partnership = partnership;
            }

            public void setMatch_run_rate(String match_run_rate) {
                this.match_run_rate = match_run_rate;
            }

            public String getId() {
                return id;
            }

            public String getMatch_schedule_id() {
                return match_schedule_id;
            }

            public String getBatsman_name() {
                return batsman_name;
            }

            public String getRuns() {
                return runs;
            }

            public String getBalls() {
                return balls;
            }

            public String getFours() {
                return fours;
            }

            public String getSixes() {
                return sixes;
            }

            public String getStrike_rate() {
                return strike_rate;
            }

            public String getThis_bowler() {
                return this_bowler;
            }

            public String getPartnership() {
                return partnership;
            }

            public String getMatch_run_rate() {
                return match_run_rate;
            }
        }
    }
}
