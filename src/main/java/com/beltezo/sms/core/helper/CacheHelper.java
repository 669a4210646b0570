/*
 * Shares objects across the whole program through one static map: setObject stores or replaces a
 * value, and getObject reads it back.
 */
package com.beltezo.sms.core.helper;

import java.util.HashMap;
import java.util.Map;

public class CacheHelper {

    private static Map<String, Object> cacheObj = new HashMap<String, Object>();

    public static Object getObject(String key) {
        // A missing key and a key stored with null both return null.
        if (cacheObj.containsKey(key)) {
            return cacheObj.get(key);
        } else {
            return null;
        }
    }

    public static void setObject(String key, Object obj) {
        cacheObj.put(key, obj);
    }
}
