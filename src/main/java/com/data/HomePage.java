/*
 * Holds three lists, series, live matches and news feed items, that are exposed through getters
 * only; since this class has no setters or constructor, the fields stay null unless filled
 * reflectively.
 */
package com.data;

import com.data.constants.NewsFeed;

import java.util.ArrayList;

public class HomePage extends Base {

    private ArrayList<Series> latest_series;
    private ArrayList<LiveMatchLatest> live_match;
    private ArrayList<NewsFeed> latest_news;

    public ArrayList<Series> getLatest_series() {
        return latest_series;
    }

    public ArrayList<LiveMatchLatest> getLive_match() {
        return live_match;
    }

    public ArrayList<NewsFeed> getLatest_news() {
        return latest_news;
    }

}
