/*
 * Five String fields for one name listed in an innings of a match, each with a setter and getter
 * that store and return the raw value. Nothing ties this class to ScoreCardConstants.To_bat or
 * checks that match_id and innings_no are set, so unset fields read as null.
 */
package com.data;

public class ScoreCardScoreToBat extends Base{

    private String id;
    private String match_id;
    private String innings_no;
    private String name;
    private String created_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setInnings_no(String innings_no) {
        this.innings_no = innings_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getId() {
        return id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getInnings_no() {
        return innings_no;
    }

    public String getName() {
        return name;
    }

    public String getCreated_date() {
        return created_date;
    }
}
