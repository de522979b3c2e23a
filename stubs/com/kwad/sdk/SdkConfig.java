/*
 * Stand-in for the ks ad SDK, which no registry serves: only what the ks classes call.
 */
package com.kwad.sdk;

public class SdkConfig {

    private String appId;
    private String appName;
    private boolean showNotification;
    private boolean debug;

    private SdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {

        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
