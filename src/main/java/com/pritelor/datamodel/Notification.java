package com.pritelor.datamodel;

/**
 * A promoted app: its title, an image URL and the package name its store page opens.
 */
public class Notification {
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
