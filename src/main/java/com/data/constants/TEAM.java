/*
 * Lists sixteen team names as constants and checks whether a string exactly matches one of them.
 */
package com.data.constants;

public enum TEAM {
    afghanistan,
    australia,
    bangladesh,
    england,
    india,
    ireland,
    new_zealand,
    pakistan,
    scotland,
    south_africa,
    sri_lanka,
    uae,
    west_indies,
    zimbabwe,
    hong_kong,
    netherlands;

    /**
     * Compares case-sensitively with name(), so "India" or null gives false.
     */
    public static boolean isExistsInTeam(String teamName) {

        boolean isExisting = false;

        for (TEAM team : TEAM.values()){
            if(team.name().equals(teamName)){
                isExisting = true;
                break;
            }
        }

        return isExisting;
    }
}
