/*
 * One match within a series, held as sixteen String fields with plain getters and setters. It has
 * cricinfo_match_id and series_id but no id or created_date field, and it adds alert_status, which
 * LiveMatchLatest, LiveMatchesResult and SeriesResult lack. Values are stored and returned as
 * given, unset fields read as null, and no date, time or status value is parsed or checked.
 */
package com.data;

public class SeriesMatches extends Base {

        private String  cricinfo_match_id;
        private String  series_id;
        private String  match_title;
        private String  match_link;
        private String  matchType;
        private String  teamA;
        private String  teamA_flag;
        private String  teamB;
        private String  teamB_flag;
        private String  location;
        private String  match_date;
        private String  match_time;
        /**
         * Text, not boolean, so checking whether the match is live means comparing strings, and
         * null means the value was never set.
         */
        private String  live_match;
        private String  match_end_date;
        private String  match_full_date;
        /**
         * Because this is a String, an on or off state is whatever text a caller stores, and null
         * means it was never set.
         */
        private String alert_status;
        public String getMatch_end_date() {
			return match_end_date;
		}

		/**
		 * Setting the end date leaves match_date and match_full_date untouched, so the three
		 * values stay independent and can contradict one another.
		 */
		public void setMatch_end_date(String match_end_date) {
			this.match_end_date = match_end_date;
		}

		public String getMatch_full_date() {
			return match_full_date;
		}

		public void setMatch_full_date(String match_full_date) {
			this.match_full_date = match_full_date;
		}

		public String getMatch_time() {
			return match_time;
		}

		public void setMatch_time(String match_time) {
			this.match_time = match_time;
		}

		/**
		 * Returns the stored text unchanged, or null if setAlert_status has not run.
		 */
		public String getAlert_status() {
            return alert_status;
        }

        public void setAlert_status(String alert_status) {
            this.alert_status = alert_status;
        }

        public String getCricinfo_match_id() {
            return cricinfo_match_id;
        }

        /**
         * This is the only match identifier here because the class has no id field, so relating
         * this entry to a LiveMatchLatest means comparing it with that class's cricinfo_match_id.
         */
        public void setCricinfo_match_id(String cricinfo_match_id) {
            this.cricinfo_match_id = cricinfo_match_id;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getMatch_title() {
            return match_title;
        }

        public void setMatch_title(String match_title) {
            this.match_title = match_title;
        }

        public String getMatch_link() {
            return match_link;
        }

        public void setMatch_link(String match_link) {
            this.match_link = match_link;
        }

        public String getMatchType() {
            return matchType;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public String getTeamA() {
            return teamA;
        }

        public void setTeamA(String teamA) {
            this.teamA = teamA;
        }

        public String getTeamB() {
            return teamB;
        }

        public void setTeamB(String teamB) {
            this.teamB = teamB;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMatch_date() {
            return match_date;
        }

        public void setMatch_date(String match_date) {
            this.match_date = match_date;
        }

        public String getTeamA_flag() {
            return teamA_flag;
        }

        public void setTeamA_flag(String teamA_flag) {
            this.teamA_flag = teamA_flag;
        }

        public String getTeamB_flag() {
            return teamB_flag;
        }

        public void setTeamB_flag(String teamB_flag) {
            this.teamB_flag = teamB_flag;
        }

        public String getLive_match() {
            return live_match;
        }

        public void setLive_match(String live_match) {
            this.live_match = live_match;
        }
	
}
