/*
 * Posts a link to the app on Facebook with a share message, and unlocks the SOCIAL_MASTER badge
 * when a share succeeds. A post goes through the share dialog when that can be shown. Otherwise it
 * uses the Share API when a profile with publish permission exists, or else it is parked as a
 * PendingAction that the profile tracker retries when the current profile changes. The hosting
 * activity must forward onActivityResult to handleActivityResult, start and stop profile tracking
 * with its lifecycle, and pass the Bundle filled by saveState back to the constructor.
 */
package simply.learn.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import simply.learn.course.Badge;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.TrackerProvider;

public class FacebookSharer {

    Activity activity;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    /**
     * NONE means nothing is waiting, and handlePendingAction resets the field to NONE before it
     * acts.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    private boolean canShowDialog;
    private final String pendingActionKey = "PendingAction";
    private String shareMessage;
    private FacebookCallback callback;
    TrackerProvider analyticsTracker;
    final FacebookSharer self = this;

    public FacebookSharer(Activity activity, Bundle savedInstanceState, TrackerProvider analyticsTracker) {
        callback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result shareResult) {
                Log.d("HelloFacebook", "Success!");
                // Passes this sharer and the tracker to the badge. The tracker field is read when
                // the callback fires, after the constructor has set it.
                Badge.SOCIAL_MASTER.tryUnlock(activity, self, FacebookSharer.this.analyticsTracker);
            }

            @Override
            public void onCancel() {
                Log.d("HelloFacebook", "Cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                String title = "Error";
                String alertMessage = error.getMessage();
                Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
                // A failed share shows the exception's message in an alert on the activity.
                showAlert(title, alertMessage);
            }

            private void showAlert(String title, String message) {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }


        };
        this.activity = activity;
        this.analyticsTracker = analyticsTracker;
        shareDialog = new ShareDialog(activity);
        callbackManager = CallbackManager.Factory.create();
        // Dialog results only reach the callback if handleActivityResult passes them to this
        // manager.
        shareDialog.registerCallback(callbackManager, callback);

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                handlePendingAction();
            }
        };

        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            // The Bundle must hold a name written by saveState, because Enum.valueOf throws for a
            // missing or unknown name.
            pendingAction = PendingAction.valueOf(name);
        }

        // This is checked once here, so later changes in whether the dialog can be shown are not
        // noticed.
        canShowDialog = ShareDialog.canShow(ShareLinkContent.class);
        shareMessage = buildShareMessage();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void startProfileTracking() {
        profileTracker.startTracking();
    }

    public void stopProfileTracking() {
        profileTracker.stopTracking();
    }

    public void saveState(Bundle outState) {
        outState.putString(pendingActionKey, pendingAction.name());
    }

    private void postStatusUpdate() {
        Profile profile = Profile.getCurrentProfile();
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentDescription(shareMessage)
                .setContentUrl(RateHelper.getAppUri(activity))
                .build();

        // The share dialog is tried first, then a direct Share API post. If neither is possible,
        // the post is parked until the profile changes.
        if (canShowDialog) {
            shareDialog.show(linkContent);
        } else if (profile != null && hasPublishPermission()) {
            ShareApi.share(linkContent, callback);
        } else {
            pendingAction = PendingAction.POST_STATUS_UPDATE;
        }
    }

    final void handlePendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
            case NONE:
                break;
        }
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Direct posting needs the publish_actions permission on the current access token.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    private void requestPostStatus() {
        // canShowDialog is passed as allowNoToken. When the dialog can be shown, the post goes
        // ahead without an access token. Otherwise it needs a token, and without one nothing
        // happens and nothing is parked.
        performAction(PendingAction.POST_STATUS_UPDATE, canShowDialog);
    }

    public void retryPost() {
        // Goes back to the default message built from the facebook_share template before posting
        // again.
        shareMessage = buildShareMessage();
        requestPostStatus();
    }

    public void setShareMessage(String shareMessage) {
        // Replacing the message starts a post right away.
        this.shareMessage = shareMessage;
        requestPostStatus();
    }

    private void performAction(PendingAction action, boolean allowNoToken) {
        if (AccessToken.getCurrentAccessToken() != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }

    private String buildShareMessage() {
        // The facebook_share string must have one format slot, which is filled with the app name.
        return String.format(activity.getString(R.string.facebook_share), activity.getString(R.string.app_name));

    }

}
