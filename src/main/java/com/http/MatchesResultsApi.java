/*
 * Asynchronously fetches a match result for one match id, sent as the match_id query parameter.
 */
package com.http;

import com.data.MatchesResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface MatchesResultsApi {
    @GET("/pastMatchScore")
    public void getMatchesResults(@Query("match_id") String matchId, Callback<MatchesResult> cb);
}
