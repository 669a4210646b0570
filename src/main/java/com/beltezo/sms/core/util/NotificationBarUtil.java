/*
 * Posts and cancels status-bar notifications through the system NotificationManager, each keyed by
 * an integer id. The shorter notify overloads fill in defaults (the app's icon resource, the title
 * reused as ticker text, and auto-cancel or no-clear flags) and chain down to the nine-argument
 * form, which builds the Notification and posts it. A separate overload takes a sound Uri instead
 * of flags and sets only auto-cancel. Posting again with an id already in use replaces the earlier
 * notification, and cancel with that id removes it.
 */
package com.beltezo.sms.core.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import com.pingan.JRManager.R;

public class NotificationBarUtil {

    /**
     * FLAG_NO_CLEAR keeps the entry through the user's clear-all action, so callers must remove it
     * with cancel and the same id.
     */
    public static void notifyNoClear(Context context, int notificationId,
            final CharSequence contentTitle, final CharSequence contentText,
            final PendingIntent pendingIntent) {
        notify(context, notificationId, R.drawable.icon, contentTitle,
                contentTitle, contentText, pendingIntent, Notification.FLAG_NO_CLEAR);
    }

    public static void notify(Context context, int notificationId, final CharSequence contentTitle,
            final CharSequence contentText, final PendingIntent pendingIntent) {
        notify(context, notificationId, R.drawable.icon, contentTitle, contentTitle, contentText,
                pendingIntent, Notification.FLAG_AUTO_CANCEL);
    }

    public static void notify(Context context, int notificationId, int notificationIcon,
            final CharSequence contentTitle, final CharSequence contentText,
            final PendingIntent pendingIntent) {
        notify(context, notificationId, notificationIcon, contentTitle, contentTitle, contentText,
                pendingIntent, Notification.FLAG_AUTO_CANCEL);
    }

    /**
     * Lets callers pass their own flag set, for example FLAG_NO_CLEAR combined with
     * FLAG_ONGOING_EVENT, while keeping the default icon and using the title as ticker.
     */
    public static void notify(Context context, int notificationId, final CharSequence contentTitle,
            final CharSequence contentText, final PendingIntent pendingIntent, int flags) {
        notify(context, notificationId, R.drawable.icon, contentTitle, contentTitle, contentText,
                pendingIntent, flags);
    }

    public static void notify(Context context, int notificationId, int notificationIcon,
            final CharSequence tickerText, final CharSequence contentTitle,
            final CharSequence contentText, final PendingIntent pendingIntent, int flags) {
        // Chains to the full overload with the event count fixed at 0.
        notify(context, notificationId, notificationIcon, tickerText, contentTitle, contentText,
                pendingIntent, flags, 0);
    }

    /**
     * Unlike the flag-taking overloads, this one builds the notification itself: the title doubles
     * as ticker text, flags are fixed to auto-cancel, and the count is 0.
     */
    public static void notify(Context context, int notificationId, int notificationIcon,
            final CharSequence contentTitle, final CharSequence contentText,
            final PendingIntent pendingIntent, Uri notificationSoundUri) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(notificationIcon, contentTitle,
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.number = 0;
        // A null Uri leaves the sound field untouched, so no custom sound is set.
        if (notificationSoundUri != null) {
            notification.sound = notificationSoundUri;
        }
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
        manager.notify(notificationId, notification);

    }

    public static void notify(Context context, int notificationId, int notificationIcon,
            final CharSequence tickerText, final CharSequence contentTitle,
            final CharSequence contentText, final PendingIntent pendingIntent, int flags, int number) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(notificationIcon, tickerText,
                System.currentTimeMillis());
        notification.flags = flags;
        notification.number = number;
        // Title, text and tap intent go into the expanded view, while the ticker given to the
        // constructor is only the brief status-bar text shown when posted.
        notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);
        manager.notify(notificationId, notification);
    }

    /**
     * Removes whatever any notify overload posted under this id.
     */
    public static void cancel(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
