package com.alvivio.app;

import android.app.Activity;

/** The app's home screen, opened by a tapped push notification. */
public class MainHomeActivity extends Activity {
}
