/*
 * Drives the app's declared Firebase messaging service with raw intents under Robolectric and
 * checks what it leaves behind: a posted notification and a saved token. Each test finds the
 * service class through the manifest instead of naming it, builds it, feeds intents through
 * handleIntent, then inspects the NotificationManager shadow or the default preferences.
 */
package com.alvivio.app.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alvivio.app.MainHomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Picks whichever service answers the MESSAGING_EVENT action in this package; if none is
     * declared, resolveService returns null and the test fails here.
     */
    private FirebaseMessagingService declaredService() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        return (FirebaseMessagingService) Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
    }

    private static Intent message(String title, String body) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // A null title adds no extras, giving a message with an empty data payload.
        return title == null ? intent : intent.putExtra("title", title).putExtra("body", body);
    }

    @Test
    public void dataMessageShowsNotificationOpeningHome() throws Exception {
        FirebaseMessagingService service = declaredService();
        service.handleIntent(message(null, null));
        service.handleIntent(message("First", "one"));
        service.handleIntent(message("Second", "two"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must remain after three messages, and it must carry the last
        // message's title and body.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Second", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("two", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel must already be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(MainHomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsSavedAndEmptyTokenIgnored() throws Exception {
        FirebaseMessagingService service = declaredService();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", ""));

        // The empty token from the second intent must not overwrite the first, so tokenID still
        // holds token-1.
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(app).getString("tokenID", null));
    }
}
