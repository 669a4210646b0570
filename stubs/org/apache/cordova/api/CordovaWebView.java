/*
 * Stand-in for Cordova's old plugin API: a plugin's webView, the Android WebView that shows the web front end.
 */
package org.apache.cordova.api;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
    }

    /** Loads the url; the stand-in does not time the load out. */
    public void loadUrl(String url, int timeout) {
        loadUrl(url);
    }
}
