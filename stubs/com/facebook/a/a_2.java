// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents.AppEventsLogger, shrunk to
// com.facebook.a.a_2): app activation events, logged only.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

    /** The app came to the front (activateApp). */
    public static void a(Context context) {
        Log.d("AppEventsLogger", "activateApp");
    }

    /** The app went to the back (deactivateApp). */
    public static void b(Context context) {
        Log.d("AppEventsLogger", "deactivateApp");
    }
}
