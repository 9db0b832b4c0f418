/*
 * Builds one Retrofit RestAdapter over an OkHttp client and hands out typed service proxies for
 * the app's HTTP endpoints. The constructor sets the endpoint from a string resource, a Gson
 * converter with a fixed date format, Stetho network inspection and long timeouts. Each proxy
 * field stays null until its setter is called. The setter creates the proxy from the shared
 * adapter, and the matching getter then returns it, so callers must call setX before getX.
 */
package com.http;

import android.app.Activity;

import com.solrivo.R;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class KrickooApi extends BaseApi {

    Activity context;
    /**
     * One proxy field per service interface; each stays null until its setter runs.
     */
    HomePageApi homePageApi;
    RestAdapter restAdapter;
    RankingApi rankingApi;
    NewsApi newsApi;
    CurrentSeriesApi currentSeriesApi;
    LiveMatchApi liveMatchApi;
    LiveMatchScoreApi liveMatchScoreApi;
    SaveDeviceIDApi saveDeviceIDApi;
    SetMatchAlertApi setMatchAlertApi;
    AlertMatchesListApi alertMatchesListApi;
    MatchesResultsApi matchesResultsApi;

    /**
     * The converter uses this for every response. Date strings must match the pattern: a literal T
     * between date and time and a numeric zone offset such as +0000. Field initializers run before
     * the constructor body, so this is already set when the converter is built.
     */
    Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    public KrickooApi(Activity context) {
        this.context = context;
        OkHttpClient okHttpClient = new OkHttpClient();        /*******Stetho code ***Start***/
        // As a network interceptor, Stetho sees each request and response as it is actually sent
        // on the wire.
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        /*******Stetho code ***End***/
        okHttpClient.setReadTimeout(300, TimeUnit.SECONDS);
        // Read and connect timeouts are each 300 seconds, so a stalled server can hold a request
        // for up to five minutes in either phase.
        okHttpClient.setConnectTimeout(300, TimeUnit.SECONDS);
        // Interface paths such as /newsFeed are resolved against the base URL taken from the
        // service_base_url resource.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.service_base_url))
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .build();
    }

    /**
     * Returns null unless setHomePageApi has been called first; every getter below follows the
     * same rule with its own setter.
     */
    public HomePageApi getHomePageApi() {
        return this.homePageApi;
    }

    /**
     * Each call builds a fresh proxy from the shared adapter and replaces any earlier one; the
     * other setters work the same way.
     */
    public void setHomePageApi() {
        this.homePageApi = this.restAdapter.create(HomePageApi.class);
    }

    public RankingApi getRankingApi() {
        return this.rankingApi;
    }

    public void setRankingApi() {
        this.rankingApi = this.restAdapter.create(RankingApi.class);
    }

    public void setNewsApi() {
        this.newsApi = this.restAdapter.create(NewsApi.class);
    }

    public NewsApi getNewsApi() {
        return this.newsApi;
    }

    public void setCurrentSeriesApi() {
        this.currentSeriesApi = this.restAdapter.create(CurrentSeriesApi.class);
    }

    public CurrentSeriesApi getCurrentSeriesApi() {
        return this.currentSeriesApi;
    }

    public LiveMatchApi getLiveMatchApi() {
        return this.liveMatchApi;
    }

    public void setLiveMatchApi() {
        this.liveMatchApi = restAdapter.create(LiveMatchApi.class);
    }

    public LiveMatchScoreApi getLiveMatchScoreApi() {
        return this.liveMatchScoreApi;
    }

    public void setLiveMatchScoreApi() {
        this.liveMatchScoreApi = restAdapter.create(LiveMatchScoreApi.class);
    }

    public SaveDeviceIDApi getSaveDeviceIDApi() {
        return this.saveDeviceIDApi;
    }

    public void setSaveDeviceIDApi() {
        this.saveDeviceIDApi = this.restAdapter.create(SaveDeviceIDApi.class);
    }

    public SetMatchAlertApi getSetMatchAlertApi() {
        return this.setMatchAlertApi;
    }

    public void setSetMatchAlertApi() {
        this.setMatchAlertApi = this.restAdapter.create(SetMatchAlertApi.class);
    }

    public AlertMatchesListApi getAlertMatchesListApi() {
        return this.alertMatchesListApi;
    }

    public void setAlertMatchesListApi() {
        this.alertMatchesListApi = this.restAdapter.create(AlertMatchesListApi.class);
    }

    public MatchesResultsApi getMatchesResultsApi() {
        return this.matchesResultsApi;
    }

    public void setMatchesResultsApi() {
        this.matchesResultsApi = this.restAdapter.create(MatchesResultsApi.class);
    }

}
