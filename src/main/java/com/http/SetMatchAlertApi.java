/*
 * Sets an alert status for one match on one device via POST, and the reply is parsed as a success
 * object.
 */
package com.http;

import com.data.Success;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SetMatchAlertApi {
    /**
     * The three fields are sent form-encoded in the request body, and the status is passed as a
     * plain string.
     */
    @FormUrlEncoded
    @POST("/set_match_alert")
    public void getMatchAlert(@Field("device_id") String deviceId,
                              @Field("match_id") String matchId,
                              @Field("status") String status,
                              Callback<Success> cb);
}
