// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging before AndroidX, not
// served for support 28): a push message read from the extras it arrives with. "google.message_id"
// is its id, "gcm.notification.title" and "gcm.notification.body" its notification, and every other
// string extra outside the "google." and "gcm." keys its data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final String messageId;
    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        // Unlike the real class, there is no fallback to a plain message_id key.
        messageId = extras.getString("google.message_id");
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        notification = title == null && body == null ? null : new Notification(title, body);
        for (String key : extras.keySet()) {
            String value = extras.getString(key);
            // Keys such as from and collapse_key stay in this data; the real getData drops them.
            if (value != null && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, value);
            }
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
