package com.storyrock.licensing;

import java.io.InputStream;

/**
 * Stand-in for the licensing library, which can't be had here. It accepts no key: isKeyValid
 * answers false for every key once init was called, and there is no key store.
 */
public class ProductKey {
    public enum STORYROCK_APPS { MY_MEMORIES_SUITE }

    private static boolean initialized;

    public static void init(InputStream keyStore) {
        initialized = true;
    }

    public static boolean isKeyValid(String key, STORYROCK_APPS app, int version) throws NotInitializedException {
        if(!initialized)
            throw new NotInitializedException("The product key check was not initialized.");
        return false;
    }

    /** No key is accepted, so there is never a key type, serial or version. */
    public static Object getType() {
        return null;
    }

    public static String getSerial() {
        return null;
    }

    public static Integer getVersion() {
        return null;
    }
}
