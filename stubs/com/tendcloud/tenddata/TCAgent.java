/*
 * Stand-in for TalkingData's analytics SDK, which no registry serves: it records each event in the log.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TCAgent", eventId + " " + label);
    }
}
