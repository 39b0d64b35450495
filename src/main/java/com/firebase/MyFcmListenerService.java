/*
 * Firebase messaging service that keeps the device token in app preferences and turns incoming
 * messages into system notifications. onNewToken flags a changed token and saves the new one.
 * onMessageReceived reads the title, body and redirect_url, and drops a repeat of the last message
 * id. It then posts a notification that opens LandingFragmentActivity with those values, under an
 * id taken from a stored counter.
 */
package com.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.LandingFragmentActivity;

public class MyFcmListenerService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);
        String regId = AppPrefs.getRegId(AppsApplication.getAppContext());
        // A stored token that differs from the new one means it was refreshed
        if (!TextUtils.isEmpty(regId) && !regId.equals(AppUtils.nullToEmpty(token))) {
            // Set only when an earlier, non-empty id was stored, so the first token ever received
            // leaves the flag untouched.
            AppPrefs.setTokenRefresh(true);
        }
        // The new token is saved on every call, whether or not it changed.
        AppPrefs.setRegId(AppsApplication.getAppContext(), token);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        boolean z;
        // Title and body stay empty unless the message has a notification part with those fields;
        // redirect_url comes from the data map.
        String notificationTitle = "";
        String notificationBody = "";
        String redirectUrl = "";
        if (remoteMessage.getNotification() != null) {
            z = true;
        } else {
            z = false;
        }
        if (z && remoteMessage.getNotification().getTitle() != null) {
            notificationTitle = remoteMessage.getNotification().getTitle();
        }
        if (z && remoteMessage.getNotification().getBody() != null) {
            notificationBody = remoteMessage.getNotification().getBody();
        }
        if (!(remoteMessage.getData() == null || remoteMessage.getData().get("redirect_url") == null)) {
            redirectUrl = (String) remoteMessage.getData().get("redirect_url");
        }
        Context context = AppsApplication.getAppContext();
        Log.i("MyFCM", "onMessageReceived " + notificationTitle + " " + notificationBody + " " + redirectUrl);
        String currentNotificationId = remoteMessage.getMessageId();
        String prevNotificationId = AppPrefs.getPrefs(AppsApplication.getAppContext()).getString("key_gcm_message_id", "");
        // Ignore a message that was already shown
        if (!(TextUtils.isEmpty(currentNotificationId) || TextUtils.isEmpty(prevNotificationId) || !currentNotificationId.equals(prevNotificationId))) {
            return;
        }
        // The id is recorded with a synchronous commit before the notification is built, so a
        // second delivery of the same message is dropped.
        AppPrefs.getPrefs(context).edit().putString("key_gcm_message_id", remoteMessage.getMessageId()).commit();
        String messageId = remoteMessage.getMessageId();
        Context context2 = AppsApplication.getAppContext();
        // The notification counter lives in a separate preferences file named after the package
        // and starts at 0 when absent.
        SharedPreferences prefs = context2.getSharedPreferences(context2.getPackageName(), 0);
        Editor editor = prefs.edit();
        int currentId = prefs.getInt("KEY_NOTIFICATION_ID", 0);
        Intent intent = new Intent(this, LandingFragmentActivity.class);
        intent.putExtra("title", notificationTitle);
        intent.putExtra("body", notificationBody);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("google.message_id", messageId);
        intent.setFlags(536870912);
        // A unique action keeps each intent distinct, so each notification gets its own
        // PendingIntent even though all of them use request code 0.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 134217728);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The counter moves ahead before posting: the first message is posted with id 0 and stores
        // 1, so later notifications don't replace earlier ones.
        editor.putInt("KEY_NOTIFICATION_ID", currentId + 1);
        editor.commit();
        Builder mBuilder = VERSION.SDK_INT >= VERSION_CODES.O ? new Builder(context2, "M_CH_ID") : new Builder(context2);
        // An empty title falls back to a fixed app name.
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = "Tripnest";
        }
        mBuilder.setContentTitle(notificationTitle).setContentText(AppUtils.nullToEmpty(notificationBody)).setContentIntent(contentIntent).setAutoCancel(true).setDefaults(-1);
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.notification_icon).setColor(-65536).setLargeIcon(BitmapFactory.decodeResource(context2.getResources(), R.drawable.ic_launcher));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }
        // On Android O and later the notification is posted on channel "1", which is created here
        // before notify.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            mBuilder.setChannelId("1");
            mNotificationManager.createNotificationChannel(new NotificationChannel("1", "Tripnest", 3));
        }
        mNotificationManager.notify(currentId, mBuilder.build());
    }
}
