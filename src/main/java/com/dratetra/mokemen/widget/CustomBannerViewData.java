package com.dratetra.mokemen.widget;

/**
 * One page of the VIP banner: a benefit (tag 1 to 5), its title and text, and the picture url of the
 * user it is shown about.
 */
public class CustomBannerViewData {
    private final int tag;
    private final String title;
    private final String content;
    private String url;

    public CustomBannerViewData(int tag, String title, String content) {
        this.tag = tag;
        this.title = title;
        this.content = content;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
