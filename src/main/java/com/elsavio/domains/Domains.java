/*
 * Static lookup of server hosts and keys by index, loaded once from a class-path properties file
 * when the class is first used. Each getter reads the entry named by its prefix, a dot and the
 * index, so getHost(2) reads host.2, and gives null when that entry is absent.
 */
package com.elsavio.domains;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server host and keys, read from the settings file domains.properties on the class path.
 */
public class Domains {
    private static final Properties settings = new Properties();

    static {
        // Whether the resource is missing (a null stream here) or unreadable, the static
        // initializer throws and the class cannot be used.
        InputStream in = Domains.class.getClassLoader().getResourceAsStream("domains.properties");
        try {
            settings.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("domains.properties can't be read", e);
        }
    }

    private static String get(String name, int index) {
        return settings.getProperty(name + "." + index);
    }

    public static String getHost(int index) {
        return get("host", index);
    }

    public static String getKey(int index) {
        return get("key", index);
    }

    public static String getAESKey(int index) {
        return get("aeskey", index);
    }

    public static String getDbAESKey(int index) {
        return get("dbaeskey", index);
    }
}
