/*
 * Asynchronously fetches the current series as an array, sending the device id as the device_id
 * query parameter.
 */
package com.http;

import com.data.Series;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface CurrentSeriesApi {
    @GET("/currentSeries")
    public void getCurrentSeries(@Query("device_id") String deviceId, Callback<Series[]> cb);
}
