/*
 * Stand-in for Cordova's old plugin API (org.apache.cordova.api): a plugin's ctx, the Android context that
 * Cordova runs in.
 */
package org.apache.cordova.api;

import android.content.Context;
import android.content.ContextWrapper;

public class CordovaInterface extends ContextWrapper {

    public CordovaInterface(Context context) {
        super(context);
    }

    public Context getContext() {
        return getBaseContext();
    }
}
