/*
 * Bundles three lists, batsman, bowling and teams, each stored by reference and returned as that
 * same list. Nothing here relates entries across the lists or checks their sizes, and each getter
 * returns null until its setter runs.
 */
package com.data;

import java.util.ArrayList;

public class Summary extends Base {

    private ArrayList<Batsman> batsman;
    private ArrayList<Bowling> bowling;
    private ArrayList<Teams> teams;

    public ArrayList<Batsman> getBatsman() {
        return batsman;
    }

    public void setBatsman(ArrayList<Batsman> batsman) {
        this.batsman = batsman;
    }

    public ArrayList<Bowling> getBowling() {
        return bowling;
    }

    public void setBowling(ArrayList<Bowling> bowling) {
        this.bowling = bowling;
    }

    public ArrayList<Teams> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<Teams> teams) {
        this.teams = teams;
    }
}
