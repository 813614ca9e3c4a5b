// Stand-in for the Facebook SDK's entry point (com.facebook.FacebookSdk). Nobody is logged in here.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
        // Only logs; no SDK state is set up.
        Log.d("FacebookSdk", "sdkInitialize");
    }
}
