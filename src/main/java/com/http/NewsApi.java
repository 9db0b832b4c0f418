/*
 * Asynchronously fetches one page of the news feed; the page number is sent as a string query
 * parameter.
 */
package com.http;

import com.data.News;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NewsApi {
    @GET("/newsFeed")
    public void getNewsFeed(@Query("page") String pageNumber, Callback<News> cb);
}
