/*
 * Asynchronously fetches the home page data with a parameterless GET and hands it to the callback.
 */
package com.http;

import com.data.HomePage;

import retrofit.Callback;
import retrofit.http.GET;

public interface HomePageApi {
    @GET("/home_page_service")
    public void getHomePage(Callback<HomePage> cb);
}
