/*
 * Shows a grid of the other language apps and opens the chosen one in its app store page. onCreate
 * fills a MoreAppsAdapter with the languages other than LanguageSettings.DEFAULT_LANGUAGE, along
 * with the saved language. A click listener reads the tapped item's package name from that same
 * adapter, logs it and passes it to RateHelper. onResume reports the screen to the inherited
 * tracker.
 */
package simply.learn.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import simply.learn.LanguageSettings;
import simply.learn.course.Language;
import simply.learn.japanese.R;
import simply.learn.logic.ItemFactory;
import simply.learn.logic.MoreAppsAdapter;
import simply.learn.logic.RateHelper;
import simply.learn.logic.dialog.LocaleHelper;

public class OtherAppsActivity extends BaseActivity {

    /**
     * Keeps a reference to the activity, because inside the anonymous click listener this would
     * mean the listener, not the activity that RateHelper needs.
     */
    Activity hostActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);

        GridView gridview = (GridView) findViewById(R.id.more_apps_gridview);

        // If the layout has no such grid, all setup is skipped and the screen stays empty instead
        // of crashing.
        if (gridview != null) {
            Language savedLanguageEnum = LocaleHelper.getSavedLanguageEnum(this);
            final MoreAppsAdapter adapter = new MoreAppsAdapter(this, LocaleHelper.getOtherLanguages(LanguageSettings.DEFAULT_LANGUAGE), new ItemFactory(this), savedLanguageEnum);
            gridview.setAdapter(adapter);

            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {
                    // position indexes the same adapter that is bound to the grid, so the package
                    // that is opened always belongs to the tile that was tapped.
                    final String appPackage = adapter.getAppItem(position).getPackageName();
                    tracker.trackEvent("clickOtherApp", "others", appPackage);
                    RateHelper.openAppInStore(hostActivity, appPackage);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
    }
}
