// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging before
// AndroidX, not served for support 28). No push server reaches this device: a subclass gets tokens
// and messages only when they are handed to it, and the base methods do nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The real service turns its incoming intents into these callbacks; this one never calls them.
 */
public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
