/*
 * Pairs a list of news feed items with an int total_count. The count is set on its own and never
 * derived from the list, so it starts at 0 and can differ from newsFeed.size().
 */
package com.data;

import com.data.constants.NewsFeed;

import java.util.ArrayList;

public class News extends Base {
	public static final String TAG = "News";
	private int total_count;
	private  ArrayList<NewsFeed> newsFeed;

	public ArrayList<NewsFeed> getNewsFeed() {
		return newsFeed;
	}
	public void setNewsFeed(ArrayList<NewsFeed> newsFeed) {
		this.newsFeed = newsFeed;
	}
	public static String getTAG() {
		return TAG;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	
}
