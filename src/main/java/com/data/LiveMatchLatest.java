/*
 * A flat record of one match listing with seventeen String fields, each behind a plain setter and
 * getter that do no validation, parsing or defaulting. Dates, times, ids and the live flag stay
 * raw text that callers must interpret, and any field not yet set reads back as null. It has the
 * same seventeen field names as LiveMatchesResult, but the two classes share no type besides Base,
 * so converting between them means copying field by field.
 */
package com.data;

public class LiveMatchLatest extends Base {

        /**
         * id and cricinfo_match_id are separate fields and nothing here ties one to the other, so
         * a lookup must choose which of the two it compares.
         */
        private String id;
        private String cricinfo_match_id;
        /**
         * Held as text; SeriesMatches and SeriesResult carry a field of the same name, so a caller
         * can relate this record to its series only by comparing the strings.
         */
        private String series_id;
        private String match_title;
        private String match_link;
        /**
         * This is the only camel-case field here, and its accessors follow it as setMatchType and
         * getMatchType rather than the underscore style.
         */
        private String matchType;
        private String teamA;
        private String teamA_flag;
        private String teamB;
        private String teamB_flag;
        private String location;
        /**
         * This is a String rather than a boolean, so any test of whether the match is live
         * compares text, and an unset value is null rather than false.
         */
        private String live_match;
        /**
         * The date and time parts are stored separately and never combined or checked against each
         * other here, so an end date earlier than the start date passes through unchanged.
         */
        private String match_date;
        private String match_end_date;
        private String match_full_date;
        private String match_time;
        private String created_date;

        /**
         * Each setter stores its argument as given, null included, and overwrites any earlier
         * value.
         */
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

        public void setMatch_full_date(String match_full_date) {
            this.match_full_date = match_full_date;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        /**
         * Getters return the stored String directly, and since String is immutable a caller cannot
         * alter this object through the returned value.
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

        public String getMatch_full_date() {
            return match_full_date;
        }

        public String getMatch_time() {
            return match_time;
        }

        public String getCreated_date() {
            return created_date;
        }

}
