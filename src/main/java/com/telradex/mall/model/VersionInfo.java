/*
 * Carries the newest app version, its description and its download address, all as text.
 */
package com.telradex.mall.model;

/**
 * Newest app version and where to download it.
 */
public class VersionInfo {
    private String version;
    private String description;
    private String appUrl;

    /**
     * Returns the version string as received. Comparing it with the installed version is left to
     * the caller.
     */
    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns appUrl, the download address, under the name url.
     */
    public final String getUrl() {
        return appUrl;
    }

    public final void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
