// Stand-in for the Facebook SDK's ShareDialog (com.facebook.share.widget.ShareDialog): always
// available; showing it logs the content and reports the share as done to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /** True: the dialog can show any content. */
    public static boolean canShow(Class contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** Shows the dialog: the share is done at once. */
    public void show(ShareLinkContent content) {
        Log.d("ShareDialog", "shared " + content);
        if (callback != null) {
            // Success is reported at once, before show returns; the SDK reports only after the
            // user posts or cancels.
            callback.onSuccess(new Sharer.Result());
        }
    }
}
