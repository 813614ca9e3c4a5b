/*
 * Runs one multiple-choice quiz over a category's phrases. start chooses a phrase not yet asked
 * and four other phrases from the same unit as wrong options, and getChoices mixes them together.
 * Each answer updates the counters, records the phrase id so start will not pick it again, and
 * logs to analytics and the tracker. finishIfDone ends the quiz once quizLength answers are given:
 * it stores the score, then either unlocks a badge or shows the result.
 */
package simply.learn.logic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import io.realm.Realm;
import simply.learn.course.Category;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.analytics.Tracker;
import simply.learn.logic.realm.QuizStats;
import simply.learn.logic.dialog.Analytics;
import simply.learn.view.QuizView;

public class QuizSession {
    private List<Phrase> phrases;

    private List choices;
    private Phrase currentPhrase;

    /**
     * askedIds holds the phrase ids answered so far, which pickCurrent skips when choosing the
     * next question.
     */
    private List askedIds;
    private int correctCount = 0;
    private int answeredCount = 0;
    private int quizLength;

    private QuizView quizView;
    private Activity activity;
    private QuizStats scoreStore;
    private Realm realm;

    private Category category;
    private TrackerProvider tracker;
    private PhraseList phraseSource;

    public QuizSession(Activity activity, QuizView quizView, TrackerProvider tracker, QuizStats scoreStore, Realm realm, Category category, int quizLength, PhraseList phraseSource) {
        this.activity = activity;
        this.scoreStore = scoreStore;
        this.realm = realm;
        this.category = category;
        this.phrases = phraseSource.getPhrases(category, activity);
        this.quizLength = quizLength;
        this.phraseSource = phraseSource;
        this.askedIds = new ArrayList();
        this.quizView = quizView;
        this.tracker = tracker;
    }

    /**
     * start must run before getChoices or any answer, since both use currentPhrase and choices.
     */
    public void start() {
        pickCurrent(phrases);
        pickChoices(phraseSource.getPhrases(currentPhrase.getUnit(), activity));
    }

    /**
     * Removal walks the copy in remaining while deleting from the shuffled list, so no iterator is
     * changed while it is in use. If every phrase has been asked, the list is empty and this
     * throws IllegalStateException.
     */
    private void pickCurrent(List<Phrase> phrasesIn) {
        List<Phrase> phrases = new LinkedList<>(phrasesIn);
        Collections.shuffle(phrases);
        List<Phrase> remaining = new ArrayList<>(phrases);
        for (int askedId : (List<Integer>) this.askedIds) {
            for (Phrase phrase : remaining) {
                if (askedId == phrase.getPhraseId()) {
                    phrases.remove(phrase);
                }
            }
        }
        try {
            this.currentPhrase = phrases.get(0);
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalStateException("Put more words in this category!");
        }
    }

    /**
     * After the current phrase is removed, the first four of the shuffled rest become wrong
     * options. If fewer than four remain, subList throws IndexOutOfBoundsException.
     */
    private void pickChoices(List<Phrase> phrasesIn) {
        List<Phrase> phrases = new LinkedList<>(phrasesIn);
        Collections.shuffle(phrases);
        List<Phrase> remaining = new ArrayList<>(phrases);
        for (Phrase phrase : remaining) {
            if (phrase.getPhraseId() == this.currentPhrase.getPhraseId()) {
                phrases.remove(phrase);
            }
        }
        this.choices = phrases.subList(0, 4);
    }

    public Phrase getCurrentPhrase() {
        return this.currentPhrase;
    }

    public int getCorrectCount() {
        return this.correctCount;
    }

    public int getAnsweredCount() {
        return this.answeredCount;
    }

    /**
     * The list holds the four wrong options plus the correct phrase, five in all, reshuffled on
     * every call.
     */
    public List getChoices() {
        List choicesList = new ArrayList(this.choices);
        choicesList.add(this.currentPhrase);
        Collections.shuffle(choicesList);
        return choicesList;
    }

    /**
     * A correct answer passes false to setCompleted, while a wrong one passes true. The result is
     * true only when this answer ended the quiz.
     */
    public boolean answerCorrect() {
        logPhraseEvent("QuizAnsweredRight");
        this.currentPhrase.setCompleted(this.realm, false);
        incrementCorrect();
        incrementAnswered();
        recordAsked();
        trackEvent("answerRight");
        return finishIfDone();
    }

    public boolean answerWrong() {
        logPhraseEvent("QuizAnsweredWrong");
        this.currentPhrase.setCompleted(this.realm, true);
        incrementAnswered();
        recordAsked();
        trackEvent("answerWrong");
        return finishIfDone();
    }

    private void trackEvent(String action) {
        sendTrackEvent(action, String.valueOf(this.currentPhrase.getPhraseId()));
    }

    private void sendTrackEvent(String action, String label) {
        getTracker().trackEvent("quiz", action, label);
    }

    private Tracker getTracker() {
        return this.tracker.getTracker();
    }

    private void logPhraseEvent(String eventName) {
        Analytics.logEvent(eventName, "PhraseId", this.currentPhrase.getPhraseId() + "", "PhraseText", this.currentPhrase.getTranslation(), "PhraseCategory", this.category.getTitle(this.activity));
    }

    private void recordAsked() {
        this.askedIds.add(this.currentPhrase.getPhraseId());
    }

    private void incrementAnswered() {
        this.answeredCount++;
    }

    private void incrementCorrect() {
        this.correctCount++;
    }

    /**
     * For example, with quizLength 10, a score of 9 right gives 0.9 and the congratulations text,
     * 6 gives 0.6 and "not bad", and 5 gives no praise.
     */
    boolean finishIfDone() {
        if (this.answeredCount < this.quizLength) {
            return false;
        }
        String result = String.format(this.activity.getString(R.string.quizResult), new Object[]{Integer.valueOf(this.correctCount), Integer.valueOf(this.quizLength)});
        double score = ((double) this.correctCount) / ((double) this.quizLength);
        String praise;
        if (score < 0.6d) {
            praise = "";
        } else if (score < 0.9d) {
            praise = this.activity.getString(R.string.notBad);
        } else if (score >= 0.9d) {
            praise = this.activity.getString(R.string.congrats);
        } else {
            praise = "";
        }

        Analytics.logEvent("QuizFinished", "CorrectAnswers", this.correctCount + "", "MaxAnswers", this.quizLength + "", "PhraseCategory", this.category.getTitle(this.activity));
        getTracker().trackEventValue("quiz", "finishQuiz", this.category.name(), this.correctCount);
        // The mastery check below runs after this store call.
        this.scoreStore.addAnswers(this.category, this.correctCount);

        // Only a perfect score with enough mastered categories tries the badge. The plain result
        // is shown if that attempt returns false.
        boolean isPerfect = score >= 1.0d && hasMasteredEnough();
        if (!isPerfect || !this.quizView.tryUnlockBadge()) {
            this.quizView.showQuizFinished(praise + result);
        }
        return true;
    }

    /**
     * Counts stored category scores of at least 10 and stops as soon as three are found. For
     * example, scores 10, 7, 10 and 10 return true at the fourth entry.
     */
    boolean hasMasteredEnough() {
        int totalPoints = 0;
        boolean hasMasteredEnough = false;
        for (Integer score : (Collection<Integer>) this.scoreStore.getCorrectAnswers().values()) {
            if (score != null && score.intValue() >= 10) {
                totalPoints++;
            }
            if (totalPoints >= 3) {
                hasMasteredEnough = true;
                break;
            }
        }
        return hasMasteredEnough;
    }
}
