/*
 * Saves each non-empty registration token that Firebase Cloud Messaging delivers through
 * PrefController under the "tokenID" key, so code elsewhere can read the current token when it
 * needs it.
 */
package com.alvivio.app.pushNotification;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.alvivio.app.PrefController;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {

    Context context;
    String token;
    String rider;

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
        Log.e("called", "called");
        Log.e("token", "received");
        // An empty token is not saved, so this method leaves the stored "tokenID" value untouched.
        if (!newToken.isEmpty()) {
            Log.e("token", "saved");
            PrefController.savePrefs("tokenID", newToken, getApplicationContext());
        }
    }
}
