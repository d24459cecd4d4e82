/*
 * Read-only holder for a banner's img, title, url and more_type, all text. What a tap does is
 * decided by whoever reads more_type.
 */
package com.velrilia.app.entity;

/**
 * One banner picture of the old home page: the picture, its title, and where a tap goes
 * (more_type, with url as the target id or address).
 */
public class BannerImage {
    private String img;
    private String title;
    private String url;
    private String more_type;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMore_type() {
        return more_type;
    }
}
