/*
 * Supplies the three pages of the start screen's pager, building each page view when
 * instantiateItem asks for a position: position 0 is a column of category grids grouped by track,
 * position 1 is an expandable quiz progress list, and any other position is a flash-card page.
 * Taps on category cells go through onCategoryClicked, which either passes the category to the
 * activity or shows a dialog. The study page's showCard and next button share the studyIndex
 * field, and each review is written back through the activity's database.
 */
package simply.learn.view;

import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import simply.learn.course.Card;
import simply.learn.course.Category;
import simply.learn.course.PhraseGroup;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.course.Track;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.ButtonGridAdapter;
import simply.learn.logic.ProgressTrackerAdapter;
import simply.learn.logic.billing.PremiumStore;
import simply.learn.logic.dialog.DialogHelper;

/**
 * The three pages of the start screen: the category grid (Phrases), the quiz progress list (Quiz)
 * and the flash cards (Study). Each page view is built fresh when the pager asks for it.
 */
public class TabPagerAdapter extends PagerAdapter {

    /**
     * Positions compared in instantiateItem; every other position falls through to the study page.
     */
    private static final int PHRASES = 0;
    private static final int QUIZ = 1;

    private StartTabActivity activity;
    /**
     * Position of the shown card, kept across taps on next. Because it lives on the adapter, a
     * rebuilt study page resumes at this index, reduced modulo the new deck size.
     */
    private int studyIndex;

    /**
     * Every page reads from the activity: its tabTitles size the pager, its database backs the
     * quiz list and card saves, and its callbacks receive category clicks.
     */
    public TabPagerAdapter(StartTabActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Page count and titles both come from tabTitles, so the array must hold an entry for
        // every position.
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (position == PHRASES) {
            return createPhrasesPage(inflater, container);
        } else if (position == QUIZ) {
            View page = inflater.inflate(R.layout.tab_quiz, container, false);
            ExpandableListView list = (ExpandableListView) page.findViewById(R.id.quiz_list);
            // The quiz list gets a new ProgressTrackerAdapter over the activity's database each
            // time the page is built.
            list.setAdapter(new ProgressTrackerAdapter(activity, activity.database));
            return page;
        } else {
            return createStudyPage(inflater, container);
        }
    }

    /**
     * One grid per track, the categories without a track first, each in its track's colour.
     */
    private View createPhrasesPage(LayoutInflater inflater, ViewGroup container) {
        View page = inflater.inflate(R.layout.tab_phrases, container, false);
        LinearLayout groups = (LinearLayout) page.findViewById(R.id.category_groups);
        // The premium state is read once, when the page is built, not when a cell is tapped.
        Map<Track, List<PhraseGroup>> grouped = Category.getGroupedByTrack(PremiumStore.isPremium(activity));
        // The map's iteration order sets the order of the sections. The entry with the null key
        // gets no title row, so categories without a track appear untitled.
        for (Map.Entry<Track, List<PhraseGroup>> group : grouped.entrySet()) {
            if (group.getKey() != null) {
                TextView title = (TextView) inflater.inflate(R.layout.tab_group_title, groups, false);
                title.setText(group.getKey().getTitle(activity));
                groups.addView(title);
            }
            final List<PhraseGroup> categories = group.getValue();
            // Shows all its rows, since the page scrolls as a whole.
            GridView grid = new GridView(activity) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Asks for height AT_MOST Integer.MAX_VALUE >> 2, so the grid measures its
                    // full content height instead of scrolling inside the page. The shift keeps
                    // the size within the bits a MeasureSpec holds for a size.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
                }
            };
            grid.setNumColumns(3);
            // The cells are buttons, which take the touch themselves: each gets the click too.
            grid.setAdapter(new ButtonGridAdapter(activity, categories, group.getKey()) {
                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {
                    // The base adapter builds the button, and the listener is set on every getView
                    // call, recycled views included, so the captured i always matches the current
                    // position.
                    View cell = super.getView(i, view, viewGroup);
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here i indexes categories, the same list the adapter was given.
                            onCategoryClicked(categories.get(i));
                        }
                    });
                    return cell;
                }
            });
            // The item click leads to the same handler, in case a cell does not consume the touch
            // itself.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCategoryClicked(categories.get(position));
                }
            });
            groups.addView(grid);
        }
        return page;
    }

    /**
     * The lock check comes first, so a locked category never reaches the emptiness checks.
     * FAVORITE and FAILED_IN_QUIZ open only when they hold at least one phrase, and every other
     * unlocked category goes straight to the activity.
     */
    private void onCategoryClicked(PhraseGroup category) {
        if (category.isLocked(activity)) {
            activity.onLockedCategoryClicked(category);
        } else if (Category.FAVORITE.equals(category) && PhraseList.getInstance().getPhrases(category, activity).isEmpty()) {
            DialogHelper.buildNotEnoughPhrasesDialog(activity).show();
        } else if (Category.FAILED_IN_QUIZ.equals(category) && PhraseList.getInstance().getPhrases(category, activity).isEmpty()) {
            DialogHelper.buildNotEnoughFailedDialog(activity).show();
        } else {
            activity.onCategoryClicked(category);
        }
    }

    /**
     * Flash cards of the phrases in unlocked categories, one at a time: the front shows the
     * translation, a tap shows the phrase, and "next" counts the review and moves on.
     */
    private View createStudyPage(LayoutInflater inflater, ViewGroup container) {
        View page = inflater.inflate(R.layout.tab_study, container, false);
        final TextView front = (TextView) page.findViewById(R.id.study_front);
        final TextView back = (TextView) page.findViewById(R.id.study_back);
        final View next = page.findViewById(R.id.study_next);
        final AppPreferences preferences = new AppPreferences(activity);

        final List<Card> cards = new ArrayList<Card>();
        // The deck is rebuilt from the static phrase list on every page build. A phrase counts
        // only if it has a unit, that unit is unlocked, and it has a speaker card.
        for (Phrase phrase : PhraseList.getPhrases()) {
            if (phrase.getUnit() != null && !phrase.getUnit().isLocked(activity) && phrase.getSpeaker() != null) {
                cards.add(phrase.getSpeaker());
            }
        }
        // An empty deck shows a message, hides next and sets no listeners, so studyIndex %
        // cards.size() is never reached with a size of zero.
        if (cards.isEmpty()) {
            front.setText(R.string.view_no_cards);
            next.setVisibility(View.GONE);
            return page;
        }

        showCard(cards, front, back, preferences);
        // Tapping the card only reveals the back, which stays visible until showCard hides it for
        // the next card.
        page.findViewById(R.id.study_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back.setVisibility(View.VISIBLE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The modulo covers an index left over from a larger deck: index 7 with 5 cards
                // reviews card 2.
                Card card = cards.get(studyIndex % cards.size());
                card.incrementCount();
                card.setLastReviewDate(DateTime.now());
                // The count and review date are stored in the activity's database before the index
                // moves on.
                card.save(activity.database);
                // Wraps to the first card after the last one: with 3 cards, index 2 becomes 0.
                studyIndex = (studyIndex + 1) % cards.size();
                showCard(cards, front, back, preferences);
            }
        });
        return page;
    }

    /**
     * Shows the translation on the front and the phrase on the back, each as the preferences
     * choose to display it. INVISIBLE hides the back while keeping its space in the layout, so
     * every card starts unrevealed.
     */
    private void showCard(List<Card> cards, TextView front, TextView back, AppPreferences preferences) {
        Card card = cards.get(studyIndex % cards.size());
        front.setText(card.getDisplayTranslation(preferences));
        back.setText(card.getDisplayPhrase(preferences));
        back.setVisibility(View.INVISIBLE);
    }
}
