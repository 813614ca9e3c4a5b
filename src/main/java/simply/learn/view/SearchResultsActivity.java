/*
 * Searches all phrases and shows the matches in the inherited phrase list. loadPhrases starts with
 * an empty list. The options menu opens the search field at once and sends both submits and every
 * text change through submitQuery. submitQuery replaces phrases, rebinds the adapter, and for one
 * fixed query grants coupon premium when premium is not already active. Closing the search
 * finishes the activity when nothing is listed or the phrase store is empty.
 */
package simply.learn.view;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;

import java.util.ArrayList;

import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.billing.PremiumStore;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.dialog.DialogHelper;

public class SearchResultsActivity extends CoreActivity {

    /**
     * Used by listeners, where this would mean the listener, not the activity.
     */
    final Activity activity = this;

    @Override
    void loadPhrases() {
        // Starts empty; only queries fill the list.
        phrases = new ArrayList<Phrase>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_activity_actions, menu);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Expands the search item and de-iconifies the view, so the field is open as soon as the
        // menu appears.
        menu.findItem(R.id.search).expandActionView();
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return submitQuery(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke runs a full search and logs an analytics event, just as a submit
                // does.
                return submitQuery(newText);
            }

            private boolean submitQuery(String query) {
                Analytics.logEvent("SearchQuerySubmitted", "Query", query);
                phrases = PhraseList.getInstance().search(query);
                // The new results are set on the existing adapter, which is then set again so the
                // list redraws.
                phraseAdapter.setPhrases(phrases);
                setPhraseAdapter(phraseAdapter); //Refresh adapter
                Log.d(getClass().getSimpleName(), "Query submitted: " + query);

                // Calling equals on the literal also handles a null query. The premium check means
                // a repeated coupon query does not grant again or show the dialog again.
                if ("thankyou77".equals(query) && !PremiumStore.isPremium(activity)) {
                    Analytics.logEvent("CouponRedeemed", "Query", query);
                    Log.d(getClass().getSimpleName(), "Redeem Coupon: " + query);
                    new PremiumStore(activity).setCouponPremium(true);
                    DialogHelper.buildCouponDialog(activity).show();
                }

                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                // The activity closes only when there are no results or the phrase store is empty;
                // otherwise it stays open on the current results.
                if (phrases.isEmpty() || PhraseList.getInstance().isEmpty()) {
                    finish();
                }
                // Returning false leaves the SearchView's default close handling in place.
                return false;
            }

        });

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(getLocalClassName());
    }

}
