// Stand-in for the Facebook SDK's AccessToken (com.facebook.AccessToken): nobody is logged in, so
// there is no current token.
package com.facebook;

import java.util.Collections;
import java.util.Set;

public class AccessToken {

    /** Always null: nobody is logged in. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    /** The granted permissions: none. */
    public Set<String> getPermissions() {
        return Collections.emptySet();
    }
}
