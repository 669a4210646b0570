/*
 * Stand-in for Cordova's old plugin API (org.apache.cordova.api): the result a plugin hands back to the page.
 */
package org.apache.cordova.api;

import org.json.JSONObject;

public class PluginResult {
    public enum Status { OK, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status) {
        this(status, (String) null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message.toString());
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
