/*
 * Robolectric tests that play the quiz as a user would: open a category from the Quiz tab or by
 * intent, answer ten questions with a chosen number right, then read the result dialog. They check
 * best-score and failed-phrase storage, the praise wording, when the Quiz Master badge is awarded,
 * and the track percentages on the Quiz page. runQuiz finds each right answer by matching the
 * shown question against the category's phrases through AppPreferences. finish then closes the
 * result dialog and returns its message. Scores persist between quizzes within a test, so the
 * order of runs matters.
 */
package simply.learn;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import simply.learn.course.Badge;
import simply.learn.course.Category;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.realm.QuizStats;
import simply.learn.view.QuizDetailActivity;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Quiz page and the quiz, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * quizPage replaces this with a new main screen, so intents and phrase lookups always use the
     * latest one.
     */
    private StartTabActivity start;

    @Before
    public void setUp() {
        // Media info has to be registered before any activity that creates a MediaPlayer.
        Screens.registerMedia();
        // Empties the shared list that PhraseList.getPhrases returns, so no test begins with
        // phrases left over from another.
        PhraseList.getPhrases().clear();
        start = Robolectric.buildActivity(StartTabActivity.class).setup().visible().get();
    }

    @Test
    public void quizFromQuizPageStoresBestScoreAndFailedPhrases() {
        ExpandableListView list = quizPage();
        View numbers = row(list, "Numbers");
        numbers.performClick();
        // Taking the next started activity removes it from the recorded queue, so the intent is
        // captured once and reused for three runs below.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(QuizDetailActivity.class.getName(), intent.getComponent().getClassName());

        QuizDetailActivity quiz = runQuiz(intent, 10);
        assertEquals("Numbers", quiz.getActionBar().getTitle());
        // With every answer right, the last toast is the one shown for a correct answer.
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        assertEquals("Congratulations! You answered 10 of 10 questions correctly.", finish(quiz));
        // Pressing OK on the result dialog finishes the quiz activity.
        assertTrue(quiz.isFinishing());

        quiz = runQuiz(intent, 0);
        assertEquals("You answered 0 of 10 questions correctly.", finish(quiz));
        List<Phrase> failed = PhraseList.getInstance().getPhrases(Category.FAILED_IN_QUIZ, start);
        // Every question was answered wrong, so the failed category holds exactly the Numbers
        // phrases, in the same order.
        assertEquals(PhraseList.getInstance().getPhrases(Category.NUMBERS, start), failed);

        List<String> texts = Screens.texts(quizPage());
        // After a 10 and then a 0, the row shows 10 / 10, so the best score is kept, not the
        // latest. Beginner is 10 of 30 = 33.33%, its three categories scoring 10, 0 and 0.
        assertEquals("10 / 10", texts.get(texts.indexOf("Numbers") + 1));
        assertEquals("33.33%", texts.get(texts.indexOf("Beginner") + 1));

        runQuiz(intent, 10);
        // Passing the category afterwards removes its phrases from the failed list.
        assertTrue(PhraseList.getInstance().getPhrases(Category.FAILED_IN_QUIZ, start).isEmpty());
    }

    @Test
    public void praiseThresholds() {
        // The wording steps are: no prefix at 5, "Not bad!" at 6, and "Congratulations!" at 9 and
        // 10; 7 and 8 are not pinned down here.
        assertEquals("You answered 5 of 10 questions correctly.", finish(runQuiz(quizIntent(Category.NUMBERS), 5)));
        assertEquals("Not bad! You answered 6 of 10 questions correctly.", finish(runQuiz(quizIntent(Category.NUMBERS), 6)));
        assertEquals("Congratulations! You answered 9 of 10 questions correctly.", finish(runQuiz(quizIntent(Category.NUMBERS), 9)));
    }

    @Test
    public void perfectScoreWithThreeMasteredCategoriesUnlocksQuizMasterOnce() {
        // Scores are seeded straight into the default Realm through QuizStats, without playing
        // those quizzes.
        QuizStats stats = new QuizStats(Realm.getDefaultInstance());
        stats.addAnswers(Category.TIME_AND_DATE, 10);
        // a perfect score with two categories at 10
        QuizDetailActivity quiz = runQuiz(quizIntent(Category.NUMBERS), 10);
        // Only two categories are at 10, so the plain result dialog shows and the badge stays
        // locked.
        assertEquals("Quiz finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(Badge.QUIZ_MASTER.isUnlocked(quiz));

        stats.addAnswers(Category.CONVERSATION, 10);
        // three categories at 10, but not a perfect score
        quiz = runQuiz(quizIntent(Category.GREETINGS), 9);
        assertEquals("Quiz finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Three categories are at 10, but 9 of 10 is not a perfect score, so the badge is still
        // withheld.
        assertFalse(Badge.QUIZ_MASTER.isUnlocked(quiz));

        // A perfect score with three or more categories at 10 awards the badge; its dialog
        // replaces the plain result, and the quiz is already finishing without finish() being
        // called.
        quiz = runQuiz(quizIntent(Category.GREETINGS), 10);
        assertEquals("Quiz Master", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(Badge.QUIZ_MASTER.isUnlocked(quiz));
        assertTrue(quiz.isFinishing());

        // A second qualifying run shows the plain result again and the quiz stays open, so the
        // badge is awarded only once.
        quiz = runQuiz(quizIntent(Category.DIRECTIONS), 10);
        assertEquals("Quiz finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void trackPercentFromBestStoredScores() {
        QuizStats stats = new QuizStats(Realm.getDefaultInstance());
        stats.addAnswers(Category.NUMBERS, 10);
        // The lower score of 3 does not replace the 10, so Numbers still shows 10 / 10. Beginner
        // is (10 + 5 + 0) / 30 = 50%.
        stats.addAnswers(Category.NUMBERS, 3);
        stats.addAnswers(Category.TIME_AND_DATE, 5);
        stats.addAnswers(Category.GREETINGS, 4);
        List<String> texts = Screens.texts(quizPage());
        assertEquals(Arrays.asList("Beginner", "50%", "Numbers", "10 / 10", "Time and Date", "5 / 10",
                "Conversation", "0 / 10", "Traveller Basics", "5%"), texts.subList(0, 10));
        // Exactly ten visible texts, so only the first track's group is expanded and no other rows
        // show text.
        assertEquals(10, texts.size());
    }

    private Intent quizIntent(Category category) {
        // The category travels as a serializable extra under "CATEGORY"; runQuiz reads it back the
        // same way.
        return new Intent(start, QuizDetailActivity.class).putExtra("CATEGORY", category);
    }

    /** Answers the quiz's ten questions, the first `right` of them right and the rest wrong. */
    private QuizDetailActivity runQuiz(Intent intent, int right) {
        // setup runs create, start and resume, so the first question is already on screen.
        QuizDetailActivity quiz = Robolectric.buildActivity(QuizDetailActivity.class, intent).setup().get();
        AppPreferences prefs = new AppPreferences(quiz);
        Category category = (Category) intent.getSerializableExtra("CATEGORY");
        for (int q = 0; q < 10; q++) {
            String question = ((TextView) quiz.findViewById(R.id.question)).getText().toString();
            // The step counter proves the previous answer moved the quiz on, e.g. "4/10" on the
            // fourth pass.
            assertEquals((q + 1) + "/10", ((TextView) quiz.findViewById(R.id.steps)).getText().toString());
            // Stays null if no phrase's question text matches; no button then equals it, so on a
            // right-answer pass nothing is clicked and the next step check fails. If two phrases
            // match, the last one wins.
            String answer = null;
            for (Phrase phrase : PhraseList.getInstance().getPhrases(category, quiz)) {
                if (prefs.getQuestionText(phrase, true).equals(question)) {
                    answer = prefs.getAnswerText(phrase, true);
                }
            }
            for (int i = 1; i <= 5; i++) {
                // The five answer buttons are looked up by the names answer1 to answer5 through
                // getIdentifier.
                Button button = (Button) quiz.findViewById(quiz.getResources().getIdentifier("answer" + i, "id", quiz.getPackageName()));
                // < binds tighter than ==, so passes before `right` click the first button showing
                // the answer, and later passes click the first button that does not. For example,
                // right = 6 answers questions 1 to 6 right and 7 to 10 wrong.
                if (button.getText().toString().equals(answer) == q < right) {
                    button.performClick();
                    break;
                }
            }
            // Lets the click's posted work run (toast, dialog, next question) before anything is
            // read.
            ShadowLooper.idleMainLooper();
            if (q >= right) {
                AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
                // A wrong answer opens a dialog naming the right one; its positive button moves on
                // to the next question.
                assertEquals("The correct answer was: " + answer, shadowOf(wrong).getMessage().toString());
                wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        // At this point the last dialog is the result, or the badge dialog on a qualifying run.
        return quiz;
    }

    /** The result dialog's text; OK closes it and the quiz. */
    private String finish(QuizDetailActivity quiz) {
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title first means finish cannot be used after the Quiz Master dialog, which
        // has another title.
        assertEquals("Quiz finished", shadowOf(result).getTitle());
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The message is read after the dialog is closed; the shadow still holds it.
        return shadowOf(result).getMessage().toString();
    }

    /** The Quiz page of a new main screen, its first track open. */
    private ExpandableListView quizPage() {
        start = Robolectric.buildActivity(StartTabActivity.class).setup().visible().get();
        ((ViewPager) start.findViewById(R.id.view_pager)).setCurrentItem(1);
        ExpandableListView list = (ExpandableListView) start.findViewById(R.id.quiz_list);
        // Expanding the first group makes its category rows list children; idling lets the list
        // lay them out.
        list.expandGroup(0);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private View row(ExpandableListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently created as children are searched, so a row scrolled out of view
            // is not found.
            if (Screens.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // fail throws, so the return below is never reached.
        fail(title);
        return null;
    }
}
