package com.data.constants;

import com.data.Base;

/**
 * One news item; Serializable through Base, so it travels in a Bundle.
 */
public class NewsFeed extends Base {

    private String title;
    private String pubDate;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
