/*
 * Lists the phrases of one category: the loadPhrases hook sets the action-bar title and fills
 * phrases from the shared PhraseList, and onResume reports the category to the tracker.
 */
package simply.learn.view;

import simply.learn.course.PhraseList;

/**
 * Activity for a list of phrases.
 */
public class PhraseActivity extends CoreActivity {
    @Override
    protected void loadPhrases() {
        getSupportActionBar().setTitle(category.getTitle(this));
        this.phrases = PhraseList.getInstance().getPhrases(category, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackCategory(getLocalClassName(), category);
    }
}
