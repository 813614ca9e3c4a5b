/*
 * Main screen: a ViewPager with three tabs (phrases, quiz, study), titled by SlidingTabLayout,
 * plus the upgrade entry points. onCreate creates the UpgradeDialog helper, fills the shared
 * PhraseList on first start, and binds TabPagerAdapter. refreshTabs binds the tab row and notifies
 * the adapter; it runs on every resume and after each upgrade attempt. Category clicks arrive
 * through TabChangeListener: locked categories open the upgrade dialog and the rest open
 * PhraseActivity. Activity results go to the billing helper first.
 */
package simply.learn.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import simply.learn.course.CardFactory;
import simply.learn.course.PhraseGroup;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.AppRater;
import simply.learn.logic.billing.PremiumStore;
import simply.learn.logic.billing.UpgradeDialog;
import simply.learn.logic.billing.UpgradeListener;
import simply.learn.logic.realm.PhraseInitializer;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.DialogHelper;

public class StartTabActivity extends BaseActivity implements UpgradeListener,
        TabChangeListener {

    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout slidingTabs;

    private UpgradeDialog billingHelper;

    String[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before onActivityResult or a locked-category click uses it. This activity
        // fills all three of its callback roles.
        billingHelper = new UpgradeDialog(this, this, this);

        // The premium state is only logged here.
        boolean IsPremium = PremiumStore.isPremium(this);
        Log.d("StartTabActivity", "Is this app premium? " + IsPremium);
        // initialize List on startup
        if (PhraseList.getInstance().isEmpty())
            new PhraseInitializer(this, database, new CardFactory(), new AppPreferences(this)).initialize();

        // Title order is phrases, quiz, study; setupTabs builds the same array again.
        tabTitles = new String[]{getString(R.string.phrases), getString(R.string.quiz), getString(R.string.study)};
        setContentView(R.layout.tab_view);

        pagerAdapter = new TabPagerAdapter(this,
                getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter must be set before setupTabs gives this pager to the tab row, and setupTabs
        // first runs from onResume.
        viewPager.setAdapter(pagerAdapter);

    }

    private void setupTabs() {

        tabTitles = new String[]{getString(R.string.phrases), getString(R.string.quiz), getString(R.string.study)};
        // Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
        // it's PagerAdapter set.
        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabs.setDistributeEvenly(true);
        // setViewPager rebuilds the strip each time, so refreshing on every resume does not
        // duplicate tabs.
        slidingTabs.setViewPager(viewPager);
        // A single color, so every tab uses the same indicator color.
        slidingTabs.setSelectedIndicatorColors(android.support.v4.content.ContextCompat.getColor(this, R.color.amberA200));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because destruction can happen before onCreate has assigned the helper.
        if (billingHelper != null) {
            billingHelper.destroy();
        }
    }

    @Override
    protected void setupActionBar() {
        // Turns off the Up arrow on this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onUpgradeFinished(boolean hasUpgraded) {
        if (hasUpgraded) {
            DialogHelper.buildRateAfterUpgradeDialog(this).show();
        }
        // The tabs are refreshed whether or not the upgrade succeeded; the rating prompt appears
        // only after a successful one.
        refreshTabs();
    }

    public void refreshTabs() {
        setupTabs();
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLockedCategoryClicked(PhraseGroup category) {
        billingHelper.showUpgradeDialog(category);
    }

    @Override
    public void onCategoryClicked(PhraseGroup category) {
        Analytics.logEvent("OpenPhraseActivity", "CategoryId", "" + category.getId(), "CategoryName", category.getTitle(this), "isLocked", "" + category.isLocked(this));
        Intent PhraseActivity = new Intent(this, PhraseActivity.class);
        // The category is sent as a serializable extra under "CATEGORY".
        PhraseActivity.putExtra("CATEGORY", category);
        startActivity(PhraseActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("StartTabActivity", "onActivityResult(" + requestCode + ","
                + resultCode + "," + data);
        // The billing helper handles results first; only results it does not handle reach the
        // default handling.
        if (!billingHelper.handleActivityResult(
                requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("StartTabActivity", "onActivityResult handled by IABUtil.");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
        // Paired with deactivateApp in onPause, so Facebook app events see each foreground period.
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        refreshTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including each return from another activity.
        new AppRater().showStartupMessages(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);
    }

}
