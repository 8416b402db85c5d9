/*
 * Parsed settings: the config, null unless set, and the promoted apps, an empty list unless set.
 */
package com.pritelor.datamodel;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    private Config config;
    private List<Notification> notification = new ArrayList<>();

    public Config getConfig() {
        return config;
    }

    public List<Notification> getNotification() {
        return notification;
    }
}
