/*
 * Runs a multiple-choice quiz on one category. QuizSession holds the quiz state and this activity
 * acts as its view. nextQuestion starts the session, and refreshQuiz copies the current phrase and
 * counts into fields, then redraws the question, the scores and five answer buttons. A correct tap
 * calls answerCorrect; a wrong tap opens a dialog whose OK calls answerWrong. Either one draws the
 * next question only when the call returns false. The session calls back through showQuizFinished
 * and tryUnlockBadge.
 */
package simply.learn.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import simply.learn.course.Badge;
import simply.learn.course.Category;
import simply.learn.course.PhraseGroup;
import simply.learn.course.Phrase;
import simply.learn.course.PhraseList;
import simply.learn.japanese.R;
import simply.learn.logic.AppPreferences;
import simply.learn.logic.QuizSession;
import simply.learn.logic.SoundPlayer;
import simply.learn.logic.realm.QuizStats;
import simply.learn.logic.dialog.Analytics;
import simply.learn.logic.analytics.TrackerProvider;
import simply.learn.logic.analytics.Tracker;

public class QuizDetailActivity extends BaseActivity implements TrackerProvider, QuizView {

    /**
     * Lets anonymous listeners and dialog builders use the activity as their Context.
     */
    Context context = this;

    QuizSession quizSession;
    int maxQuestions;
    /**
     * Snapshot of the session's correct count. refreshQuiz sets it, and showQuizFinished sets it
     * again before it is shared or logged.
     */
    int correctCount;
    Phrase currentPhrase;
    PhraseGroup category;
    /**
     * Quiz level read from preferences. isValidLevel decides whether the sound button is shown,
     * and the value is logged with each sound press.
     */
    int soundPref;
    /**
     * Working field: setupAnswerButton stores each button here in turn, and setAnswerText and the
     * listener wiring act on whichever button was stored last.
     */
    private Button answerButton;
    private AppPreferences formatter;
    /**
     * The answered count, used as a zero-based index of the current question.
     */
    private int questionIndex;
    SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        final QuizStats quizStats = new QuizStats(database);
        soundPlayer = new SoundPlayer(context);
        // The intent must carry a PhraseGroup under "CATEGORY"; without one, category is null and
        // the next line throws.
        category = (PhraseGroup) getIntent().getSerializableExtra("CATEGORY");
        getSupportActionBar().setTitle(category.getTitle(context));
        formatter = new AppPreferences(this);
        // Defaults to 10 questions when the caller sends no count.
        maxQuestions = getIntent().getIntExtra("maxQuestions", 10);
        soundPref = formatter.getQuizLevel();
        // The cast to Category throws if the PhraseGroup in the intent is of another kind. The
        // activity is passed three times, once for each callback role it fills.
        quizSession = new QuizSession(this, this, this, quizStats, database, (Category) category, maxQuestions, PhraseList.getInstance());
        // Draws the first question right away, so the screen is never shown without one.
        nextQuestion();
    }

    final void nextQuestion() {
        quizSession.start();
        refreshQuiz();
    }

    public void refreshQuiz() {
        currentPhrase = quizSession.getCurrentPhrase();
        correctCount = quizSession.getCorrectCount();
        // The step label adds one, so with 3 answered out of 10 it reads 4/10.
        questionIndex = quizSession.getAnsweredCount();

        setupSoundButton();

        showQuestion();

        setupAnswerButtons();
    }

    private void showQuestion() {

        final TextView question = (TextView) findViewById(R.id.question);
        question.setText(formatter.getQuestionText(currentPhrase, true));
        question.setTextSize(formatter.getTextSizeValue());

        TextView good = (TextView) findViewById(R.id.good_score);
        good.setText(String.format("%d", correctCount));
        TextView bad = (TextView) findViewById(R.id.bad_score);
        // Wrong answers are not stored; they are answered minus correct, so 3 answered with 2
        // correct shows 1.
        bad.setText(String.format("%d", questionIndex - correctCount));

        TextView steps = (TextView) findViewById(R.id.steps);
        steps.setText(String.format("%d/%d", questionIndex + 1, maxQuestions));
    }

    private void setupSoundButton() {
        Button speakButton = (Button) findViewById(R.id.buttonSound);

        // With an invalid level the sound button is hidden and gets no listener.
        if (formatter.isValidLevel(soundPref)) {
            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPhrase is read when the button is clicked, so the sound always
                    // matches the question on screen at that moment.
                    Analytics.logEvent("QuizSoundButtonPressed", "PhraseId", "" + currentPhrase.getPhraseId(), "PhraseText", currentPhrase.getText(), "QuizPref", "" + soundPref);
                    soundPlayer.playPhrase(currentPhrase);

                }
            });
        } else {
            speakButton.setVisibility(View.GONE);
        }
    }

    final void clearAnswerSelection() {
        RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        mRadioGroup.clearCheck();
    }

    private void setupAnswerButtons() {

        final List<Phrase> phrases = quizSession.getChoices();
        // Exactly five buttons, answer1 to answer5, are filled, so getChoices must return at least
        // five phrases or get(i) throws.
        for (int i = 0; i < 5; i++) {

            // Must run first, because both branches below act on the answerButton it sets.
            setupAnswerButton(i);

            // Choices are matched by phrase id, not by reference; any choice with the current id
            // gets the correct-answer handler.
            if (currentPhrase.getPhraseId() == phrases.get(i).getPhraseId()) {
                setAnswerText(currentPhrase);
                answerButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        showCorrectToast();
                        // The toast shows first. The selection is cleared and the next question
                        // drawn only when answerCorrect returns false; otherwise this handler does
                        // nothing more.
                        if (!quizSession.answerCorrect()) {
                            clearAnswerSelection();
                            nextQuestion();
                        }
                    }
                });

            } else {
                setAnswerText(phrases.get(i));
                answerButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The selection is cleared before the dialog, so the wrong choice does not
                        // stay checked after it closes.
                        clearAnswerSelection();
                        showWrongDialog();
                    }
                });
            }
        }
    }

    private void setupAnswerButton(int i) {
        final int returnValue = i + 1;
        // Button ids are resolved by name at run time, for example i = 0 looks up "answer1", so
        // the layout must define answer1 to answer5.
        answerButton = (Button) findViewById(getResources().getIdentifier("answer" + returnValue, "id", getPackageName()));
        answerButton.setTextSize(formatter.getTextSizeValue());
    }

    private void setAnswerText(Phrase p) {
        // Loads the font from assets on every call, which is five times per question.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/appFont.ttf");
        answerButton.setTypeface(typeface);
        answerButton.setText(formatter.getAnswerText(p, true));
    }

    final void showCorrectToast() {
        CharSequence text = getString(R.string.correctAnswer);
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    @Override
    public void showQuizFinished(String textBody) {
        // refreshQuiz last ran before the final answer, so the count is taken again here.
        correctCount = quizSession.getCorrectCount();
        //Show OK
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(textBody);
        builder.setTitle(getString(R.string.quizFinished));
        // OK logs the final score and closes the quiz screen.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                logQuizEvent("QuizFinishButtonPressed");
                finish();
            }
        });
        //Share the result
        builder.setNegativeButton(getString(R.string.share_result), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logQuizEvent("QuizFinishedShareResult");
                // Only sets the share message through the inherited shareHelper, for example with
                // 8 correct of 10 and the category title.
                shareHelper.setShareMessage(String.format(getString(R.string.share_quiz_result_message), correctCount, maxQuestions, category.getTitle(context), getString(R.string.app_name)));
            }
        });
        builder.show();
    }

    private void logQuizEvent(String value) {
        // Every finish event carries the correct count, the question total and the category title.
        Analytics.logEvent(value, "CorrectAnswers", "" + correctCount, "MaxAnswers", "" + maxQuestions, "PhraseCategory", category.getTitle(context));
    }

    final void showWrongDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message puts the correct answer, formatted like the answer buttons, after the label.
        builder.setMessage(getString(R.string.correctWas) + formatter.getAnswerText(currentPhrase, true));
        builder.setTitle(getString(R.string.wrongAnswer));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the OK button calls answerWrong. The dialog can be cancelled, and
                // dismissing it that way leaves the session and the question unchanged.
                if (!quizSession.answerWrong())
                    nextQuestion();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public boolean tryUnlockBadge() {
        // When the badge unlocks, the quiz screen closes and true is returned; otherwise it stays
        // open.
        boolean unlockedBadge = Badge.QUIZ_MASTER.tryUnlock(context, this, this);
        if (unlockedBadge) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackCategory(getLocalClassName(), category);
    }

    @Override
    public Tracker getTracker() {
        // Gives the inherited tracker to callers through TrackerProvider.
        return tracker;
    }
}
