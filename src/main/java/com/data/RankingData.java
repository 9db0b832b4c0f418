/*
 * Read-only row of ranking text; with no setters or constructor, the private fields can only be
 * filled by reflection and are null otherwise.
 */
package com.data;

/**
 * One team's row in a ranking table.
 */
public class RankingData extends Base {

    private String position;
    private String team;
    private String rating;
    private String points;

    public String getPosition() {
        return position;
    }

    public String getTeam() {
        return team;
    }

    public String getRating() {
        return rating;
    }

    public String getPoints() {
        return points;
    }
}
