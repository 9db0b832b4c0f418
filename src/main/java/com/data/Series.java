/*
 * Describes one series with text fields for its identifiers, title, link and flag, plus two nested
 * lists of SeriesMatches and SeriesResult. Setters store list references without copying, so
 * changing a list after setting it, or changing one returned by a getter, changes this Series. All
 * fields start as null.
 */
package com.data;

import java.util.ArrayList;

public class Series extends Base {

    /**
     * A static constant equal to the simple class name; it belongs to the class, not to any
     * instance.
     */
    public static final String KEY = "Series";

    private String id;
    private String series_title;
    private String cricinfo_series_id;
    private String series_link;
    private ArrayList<SeriesMatches> series_matches;
    private ArrayList<SeriesResult> series_result;
    /**
     * flag_path and series_flag are separate strings, and nothing here joins them into one path.
     */
    private String flag_path;
    private String series_flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeries_title() {
        return series_title;
    }

    public void setSeries_title(String series_title) {
        this.series_title = series_title;
    }

    public String getCricinfo_series_id() {
        return cricinfo_series_id;
    }

    public void setCricinfo_series_id(String cricinfo_series_id) {
        this.cricinfo_series_id = cricinfo_series_id;
    }

    public String getSeries_link() {
        return series_link;
    }

    public void setSeries_link(String series_link) {
        this.series_link = series_link;
    }


    public ArrayList<SeriesMatches> getSeries_matches() {
        return series_matches;
    }

    public void setSeries_matches(ArrayList<SeriesMatches> series_matches) {
        this.series_matches = series_matches;
    }

    /**
     * These accessor names follow seriesResult rather than the field name series_result, so a
     * bean-style property lookup sees this list as seriesResult while the other fields keep their
     * underscore names.
     */
    public ArrayList<SeriesResult> getSeriesResult() {
        return series_result;
    }

    public void setSeriesResult(ArrayList<SeriesResult> seriesResult) {
        this.series_result = seriesResult;
    }

    public String getSeries_flag() {
        return series_flag;
    }

    public void setSeries_flag(String series_flag) {
        this.series_flag = series_flag;
    }

    public String getFlag_path() {
        return flag_path;
    }

    public void setFlag_path(String flag_path) {
        this.flag_path = flag_path;
    }

}
