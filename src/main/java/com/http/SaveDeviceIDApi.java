/*
 * Registers a device with the server by POSTing its type, id and notification id; the reply is
 * parsed as a success object.
 */
package com.http;

import com.data.Success;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SaveDeviceIDApi {
    /**
     * The three fields go in a form-encoded request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/saveDeviceId")
    public void getDeviceId(@Field("device_type") String deviceType,
                            @Field("device_id") String deviceId,
                            @Field("notification_id") String notificationId,
                            Callback<Success> cb);
}
