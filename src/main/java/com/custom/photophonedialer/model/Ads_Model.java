package com.custom.photophonedialer.model;

/**
 * A promoted app from the backend: its name, its icon URL and its package name.
 */
public class Ads_Model {
    private String photo_name;
    private String photo_icon;
    private String photo_link;

    public String getPhoto_name() {
        return photo_name;
    }

    public void setPhoto_name(String photo_name) {
        this.photo_name = photo_name;
    }

    public String getPhoto_icon() {
        return photo_icon;
    }

    public void setPhoto_icon(String photo_icon) {
        this.photo_icon = photo_icon;
    }

    public String getPhoto_link() {
        return photo_link;
    }

    public void setPhoto_link(String photo_link) {
        this.photo_link = photo_link;
    }
}
