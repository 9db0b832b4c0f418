/*
 * Asynchronously fetches the live score for one match, sending its id as the match_id query
 * parameter.
 */
package com.http;

import com.data.LiveMatchesScore;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LiveMatchScoreApi {
    @GET("/liveMatchScore")
    public void getLiveMatchesScore(@Query("match_id") String matchId, Callback<LiveMatchesScore> cb);
}
