/*
 * Shows the signed-in Facebook user's profile picture above a grid of badges. The login callback,
 * the ProfileTracker and onResume all lead to updateProfileId. That method sets the picture from
 * the SDK's current token and profile, or clears it. onActivityResult has to pass results on to
 * callbackManager, or the login callback never runs. onDestroy stops the tracker.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.ProfilePictureView;

import simply.learn.japanese.R;
import simply.learn.logic.BadgeAdapter;

public class ProfileActivity extends BaseActivity {

    private ProfileTracker profileTracker;
    private ProfilePictureView profilePicture;
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        // Created before registerCallback so that LoginManager has a manager to report through;
        // onActivityResult feeds it later.
        callbackManager = CallbackManager.Factory.create();

        com.facebook.login.LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {

                    // Success, cancel and error are all handled the same way: each one reads the
                    // SDK's current token and profile again, so no branch looks at its own result.
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        updateProfileId();
                    }

                    @Override
                    public void onCancel() {
                        updateProfileId();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        updateProfileId();
                    }
                });

        // updateProfileId dereferences profilePicture, so it must be assigned before any callback
        // or onResume can call that method.
        profilePicture = (ProfilePictureView) findViewById(R.id.profilePicture);

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                updateProfileId();
            }
        };

        GridView gridview = (GridView) findViewById(R.id.badges_gridview);
        gridview.setAdapter(new BadgeAdapter(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());

        // Runs on every resume, so a login or logout made elsewhere shows up when the screen
        // returns.
        updateProfileId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops profile change callbacks from calling into this activity after it has been
        // destroyed.
        profileTracker.stopTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    final void updateProfileId() {
        // The picture is set only when there is both a token and a loaded profile; in every other
        // case a null id clears it.
        boolean loggedIn = (AccessToken.getCurrentAccessToken() != null);
        Profile profile = Profile.getCurrentProfile();
        if (loggedIn && profile != null) {
            profilePicture.setProfileId(profile.getId());
        } else {
            profilePicture.setProfileId(null);
        }
    }


}
