package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ao;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.ProfilePictureView;

import simply.learn.japanese.R;
import simply.learn.logic.BadgeAdapter;

public class ProfileActivity extends BaseActivity {

    private ao profileTracker;
    private ProfilePictureView profilePicture;
    private com.facebook.h callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        callbackManager = com.facebook.i.a();

        com.facebook.login.i.a().a(
                callbackManager,
                new FacebookCallback<LoginResult>() {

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

        profilePicture = (ProfilePictureView) findViewById(R.id.profilePicture);

        profileTracker = new ao() {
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

        updateProfileId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.a(requestCode, resultCode, data);
    }

    final void updateProfileId() {
        boolean loggedIn = (AccessToken.a() != null);
        Profile profile = Profile.a();
        if (loggedIn && profile != null) {
            profilePicture.setProfileId(profile.c());
        } else {
            profilePicture.setProfileId(null);
        }
    }


}
