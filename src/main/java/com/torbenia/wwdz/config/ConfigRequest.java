package com.torbenia.wwdz.config;

/**
 * Body of /facade/appconfig/getConfigData: the config version the app holds, so the server sends
 * what changed since.
 */
public class ConfigRequest {
    public long dataVersion;
}
