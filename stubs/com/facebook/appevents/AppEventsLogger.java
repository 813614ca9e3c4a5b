// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents.AppEventsLogger): app
// activation events, logged only.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    /** The app came to the front. */
    public static void activateApp(Context context) {
        Log.d("AppEventsLogger", "activateApp");
    }

    /** The app went to the back. */
    public static void deactivateApp(Context context) {
        Log.d("AppEventsLogger", "deactivateApp");
    }
}
