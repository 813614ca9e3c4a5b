// Stand-in for the Facebook SDK's CallbackManager (com.facebook.CallbackManager): hands activity
// results to the SDK. No SDK activity runs here, so no result is ever the SDK's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when the result was the SDK's. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
