/*
 * Stand-in for Cordova's old plugin API (org.apache.cordova.api), which no registry serves: only the members
 * that this app's plugins use. Cordova creates a plugin, sets ctx and webView, and calls execute.
 */
package org.apache.cordova.api;

import org.json.JSONArray;

public abstract class Plugin {
    public CordovaInterface ctx;
    public CordovaWebView webView;

    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    /** Runs the statement in the page that webView shows. */
    public void sendJavascript(String statement) {
        webView.evaluateJavascript(statement, null);
    }
}
