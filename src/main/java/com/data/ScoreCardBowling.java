/*
 * A bowling entry in a score card: fourteen String fields whose setters and getters only store and
 * return values. Numbers such as overs, runs, wickets and econ stay as text, so any sum, sort or
 * comparison must parse them first, and a field that was never set reads as null.
 */
package com.data;

public class ScoreCardBowling extends Base {

        private String id;
        /**
         * Plain text with no link to a match object here; grouping entries by match or innings
         * means comparing the match_id and innings_no strings.
         */
        private String match_id;
        private String name;
        /**
         * Comparing these count fields as Strings orders them by character, so "10" sorts before
         * "9".
         */
        private String overs;
        private String maiden;
        private String runs;
        private String wickets;
        /**
         * Stored as given, not computed from runs and overs, so it can disagree with them.
         */
        private String econ;
        private String zeros;
        private String fours;
        private String sixes;
        private String wide;
        private String innings_no;
        private String created_date;
        

        /**
         * Setters return nothing and perform no checks, so a null or malformed value is kept as
         * is.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setMatch_id(String match_id) {
            this.match_id = match_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public void setMaiden(String maiden) {
            this.maiden = maiden;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public void setEcon(String econ) {
            this.econ = econ;
        }

        public void setZeros(String zeros) {
            this.zeros = zeros;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public void setWide(String wide) {
            this.wide = wide;
        }

        public void setInnings_no(String innings_no) {
            this.innings_no = innings_no;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        /**
         * Getters return the stored text unchanged, or null if the matching setter never ran.
         */
        public String getId() {
            return id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public String getName() {
            return name;
        }

        public String getOvers() {
            return overs;
        }

        public String getMaiden() {
            return maiden;
        }

        public String getRuns() {
            return runs;
        }

        public String getWickets() {
            return wickets;
        }

        public String getEcon() {
            return econ;
        }

        public String getZeros() {
            return zeros;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixes;
        }

        public String getWide() {
            return wide;
        }

        public String getInnings_no() {
            return innings_no;
        }

        public String getCreated_date() {
            return created_date;
        }
	
}
