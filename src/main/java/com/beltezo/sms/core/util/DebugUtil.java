/*
 * Static helpers that write exceptions, with their stack trace, to Android's error log and
 * tag-prefixed messages to the debug log.
 */
package com.beltezo.sms.core.util;

import android.util.Log;

public class DebugUtil {
    private final static String TAG = "DebugUtil";
    public static void exception(String tag,Throwable e){
    	Log.e(tag, e.toString(), e);
    }
    
    public static void debug(String tag, String tips){
    	Log.d(tag, tag+" >  "+tips);
    }
}
