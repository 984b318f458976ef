/*
 * Any exception from Gson is logged and turned into null; each call builds a fresh Gson.
 */
package com.dratetra.djylib.util;

import com.google.gson.Gson;

/**
 * Reads a model from JSON text; null when the text is not that model.
 */
public class MockUtil {

    public static <T> T getModel(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            L.E(e);
            return null;
        }
    }
}
