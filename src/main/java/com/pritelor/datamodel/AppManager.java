package com.pritelor.datamodel;

/**
 * The remote settings, parsed with Gson. Until a load replaces it, the instance is empty.
 */
public class AppManager {
    private static AppManager instance = new AppManager();

    private AppSettings appSettings = new AppSettings();

    public static AppManager getInstance() {
        return instance;
    }

    public static void setInstance(AppManager appManager) {
        instance = appManager;
    }

    public AppSettings getAppSettings() {
        return appSettings;
    }
}
