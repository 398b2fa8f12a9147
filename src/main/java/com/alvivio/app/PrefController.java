/*
 * Writes one string into the app's default shared preferences; apply() saves asynchronously
 * without blocking the caller.
 */
package com.alvivio.app;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefController {

    public static void savePrefs(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
