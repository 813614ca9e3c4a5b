// Stand-in for the Facebook SDK's LoginManager (com.facebook.login.LoginManager, shrunk to i). Nobody
// logs in here, so a registered callback is never called.
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class i {

    private static final i INSTANCE = new i();

    /** The login manager (getInstance). */
    public static i a() {
        return INSTANCE;
    }

    /** Registers the login callback (registerCallback). */
    public void a(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    }
}
