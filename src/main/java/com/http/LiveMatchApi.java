/*
 * Asynchronously fetches live match data from the todayLiveMatches path with a parameterless GET.
 */
package com.http;

import com.data.LiveMatches;

import retrofit.Callback;
import retrofit.http.GET;

public interface LiveMatchApi {
    @GET("/todayLiveMatches")
    public void getLiveMatches(Callback<LiveMatches> cb);
}
