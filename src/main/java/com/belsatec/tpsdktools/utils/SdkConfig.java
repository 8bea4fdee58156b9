/*
 * Loads the properties file on the first getString call and keeps it in a static field for later
 * lookups. A key that is not present returns null.
 */
package com.belsatec.tpsdktools.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK settings, read once from sdk_config.properties on the class path.
 */
public class SdkConfig {
    private static Properties properties;

    public static String getString(String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = SdkConfig.class.getResourceAsStream("/sdk_config.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("sdk_config.properties could not be read", e);
            }
            // Assigned only after a full load, so a failed read leaves it null and the next call
            // tries again.
            properties = loaded;
        }
        return properties.getProperty(key);
    }
}
