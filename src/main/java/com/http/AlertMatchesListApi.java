/*
 * Asynchronously fetches an array of alert match entries for one device id, which is sent as the
 * device_id query parameter.
 */
package com.http;

import com.data.AlertMatchesList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface AlertMatchesListApi {
    @GET("/matches_list_for_alerts")
    public void getAlertMatchesList(@Query("device_id") String deviceId, Callback<AlertMatchesList[]> cb);
}
