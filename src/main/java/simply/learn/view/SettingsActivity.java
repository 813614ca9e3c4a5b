/*
 * Hosts SettingsFragment as the whole screen content. onResume registers the fragment as a
 * listener on its shared preferences and onPause unregisters it, so it receives changes only while
 * in the foreground. onStart and onStop open and close a Flurry session. onDestroy closes the
 * inherited database.
 */
package simply.learn.view;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class SettingsActivity extends BaseActivity {

    private SettingsFragment settingsFragment;

    @Override
    public void onStart() {
        super.onStart();

        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that onResume and onPause register and unregister the same fragment
        // instance.
        settingsFragment = new SettingsFragment();

        // Replaces the root content view, so no layout file is needed.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content,
                        settingsFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
        settingsFragment
                .getPreferenceScreen()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(
                        settingsFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        settingsFragment
                .getPreferenceScreen()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(
                        settingsFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The inherited database is closed when this screen is destroyed.
        database.close();
    }

}
