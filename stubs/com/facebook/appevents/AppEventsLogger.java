// Stand-in for Facebook's App Events, whose package does not resolve in Maven: it logs the
// app's activation.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Application application) {
        // Only logs; Facebook's call starts app-event logging.
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
