/*
 * Holds two strings, but only the URL has a setter, so nothing shown here ever assigns the
 * description.
 */
package com.dranolix.bean.user;

public class ShareInfo {

    private String share_desc;

    private String share_url;

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
