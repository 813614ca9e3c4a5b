// Stand-in for the Facebook SDK's ShareApi (com.facebook.share.ShareApi): posting directly needs a
// logged-in user, and nobody is logged in here, so it reports an error.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public class ShareApi {

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        callback.onError(new FacebookException("No user is logged in."));
    }
}
