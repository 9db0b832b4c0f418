/*
 * Asynchronously fetches all rankings data with a parameterless GET request.
 */
package com.http;

import com.data.AllRankings;

import retrofit.Callback;
import retrofit.http.GET;

public interface RankingApi {
    @GET("/cricRankings")
    public void getRanking(Callback<AllRankings> cb);
}
