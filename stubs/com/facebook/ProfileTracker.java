// Stand-in for the Facebook SDK's ProfileTracker (com.facebook.ProfileTracker). Nobody logs in here,
// so the profile never changes and onCurrentProfileChanged is never called.
package com.facebook;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
    }

    public void stopTracking() {
    }
}
