// Stand-in for the Facebook SDK's Profile (com.facebook.Profile): nobody is logged in, so there is
// no current profile.
package com.facebook;

public class Profile {

    /** Always null: nobody is logged in. */
    public static Profile getCurrentProfile() {
        return null;
    }

    public String getId() {
        return null;
    }
}
