package simply.learn.view;

import simply.learn.course.PhraseGroup;

/**
 * Receives the clicks on the category grid of the start screen.
 */
public interface TabChangeListener {
    void onCategoryClicked(PhraseGroup category);

    void onLockedCategoryClicked(PhraseGroup category);
}
