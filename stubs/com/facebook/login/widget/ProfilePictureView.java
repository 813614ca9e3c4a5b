// Stand-in for the Facebook SDK's ProfilePictureView (com.facebook.login.widget.ProfilePictureView):
// a plain view; no picture is fetched, so the profile id changes nothing.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProfilePictureView extends View {

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProfileId(String profileId) {
    }
}
