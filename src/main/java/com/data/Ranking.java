/*
 * Holds three separate RankingData lists. Each setter assigns the given reference and each getter
 * returns it as-is, so until a setter runs the matching getter returns null.
 */
package com.data;

import java.util.ArrayList;

public class Ranking extends Base {

	private ArrayList<RankingData> ODI_Ranking; 
	private ArrayList<RankingData> Test_Ranking;
	private ArrayList<RankingData> T20_Ranking;
	
	public Ranking() {
	}

	public void setODI_Ranking(ArrayList<RankingData> aRankingODI){
		ODI_Ranking = aRankingODI;
	}
	
	public void setTest_Ranking(ArrayList<RankingData> aRankingTest){
		Test_Ranking = aRankingTest;
	}
	
	public void setT20_Ranking(ArrayList<RankingData> aRankingT20){
		T20_Ranking = aRankingT20;
	}
	
	public ArrayList<RankingData> getODI_Ranking(){
		return ODI_Ranking;
	}
	
	public ArrayList<RankingData> getTest_Ranking(){
		return Test_Ranking;
	}
	
	public ArrayList<RankingData> getT20_Ranking(){
		return T20_Ranking;
	}
}
