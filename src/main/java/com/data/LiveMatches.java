package com.data;

import java.util.ArrayList;

/**
 * Reply of the today's-matches call: a status and the matches.
 */
public class LiveMatches extends Base {

    private String status;
    private ArrayList<LiveMatchesResult> result;

    public String getStatus() {
        return status;
    }

    public ArrayList<LiveMatchesResult> getResult() {
        return result;
    }
}
