package simply.learn.view;

import simply.learn.course.Category2;

/**
 * Receives the clicks on the category grid of the start screen.
 */
public interface TabChangeListener {
    void onCategoryClicked(Category2 category);

    void onLockedCategoryClicked(Category2 category);
}
