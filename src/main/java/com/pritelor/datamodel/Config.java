/*
 * Update settings: the version number, prompt text, whether the update is major, and a new package
 * name, empty unless set.
 */
package com.pritelor.datamodel;

public class Config {
    private String newpkg = "";
    private Integer version;
    private String updateText;
    private boolean majorUpdate;

    public String getNewpkg() {
        return newpkg;
    }

    public Integer getVersion() {
        return version;
    }

    public String getUpdateText() {
        return updateText;
    }

    public boolean getMajorUpdate() {
        return majorUpdate;
    }
}
