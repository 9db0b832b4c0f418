/*
 * Wraps a list of Ranking objects, stored by reference and not copied.
 */
package com.data;

import java.util.ArrayList;

public class AllRankings extends Base{
	
	private ArrayList<Ranking> Rankings;

	public void setRankings(ArrayList<Ranking> rankings) {
		Rankings = rankings;
	}

	public ArrayList<Ranking> getRankings() {
		return Rankings;
	}
}
