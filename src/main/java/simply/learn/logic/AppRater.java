/*
 * Shows startup notices, remembering what was shown in the 'apprater' preferences file.
 * showStartupMessages picks a path by LanguageSettings.DEFAULT_LANGUAGE: for Thai it offers two
 * dated WelcomeMessages, and for any other language it counts launches and may show the rating
 * dialog once. showStartupMessages is the only method that sets the prefs, editor and context
 * fields, so the private helpers depend on it running first.
 */
package simply.learn.logic;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.LocalDate;

import simply.learn.LanguageSettings;
import simply.learn.course.Language;
import simply.learn.japanese.R;
import simply.learn.logic.dialog.DialogHelper;

public class AppRater {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public void showStartupMessages(Context context) {
        this.context = context;
        final String PREFS_NAME = "apprater";
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        editor = prefs.edit();

        // The Thai path never calls isRateTime, so launches are not counted there and the rating
        // prompt never appears.
        if (LanguageSettings.DEFAULT_LANGUAGE.equals(Language.THAI)) {
            String PREF_SAW_NEW_PHRASES_MESSAGE = "dontshownewphrases02";
            String newPhrasesMessage = String.format(context.getString(R.string.welcome_message_new_phrases_02), context.getString(R.string.app_name));
            WelcomeMessage message1 = new WelcomeMessage(this, PREF_SAW_NEW_PHRASES_MESSAGE,
                    context.getString(R.string.welcome_message_new_phrases_02_title), newPhrasesMessage, new LocalDate(2016, 3, 15));
            showMessage(message1);

            String PREF_SAW_MALE_VOICE_MESSAGE = "dontshowmalevoice";
            WelcomeMessage message2 = new WelcomeMessage(this, PREF_SAW_MALE_VOICE_MESSAGE,
                    context.getString(R.string.welcome_message_title), context.getString(R.string.male_speaker_welcome_message), new LocalDate(2016, 2, 24));
            showMessage(message2);
        } else {
            GregorianCalendar appStartDate = new GregorianCalendar(2016, 1, 28);
            // Launches only start being counted once the fixed start date has passed, because
            // isRateTime is where counting happens.
            if (appStartDate.getTime().before(new Date())) {
                if (isRateTime()) {
                    showRatePrompt();
                }
            }
        }
    }

    private void showMessage(WelcomeMessage message) {
        // The key stays false until this message's dialog has been shown once, and after that the
        // message never appears again.
        boolean isMessageShown = prefs.getBoolean(message.key, false);
        if (!isMessageShown) {
            LocalDate now = LocalDate.now();
            // isAfter is strict, so nothing appears on the message's own date, only from the
            // following day.
            if (now.isAfter(message.date)) {
                DialogHelper.buildInfoDialog(context, message.title, message.message).show();
                editor.putBoolean(message.key, true);
                editor.apply();
            }
        }
    }

    private boolean isRateTime() {
        final String DONT_SHOW_AGAIN = "dontshowagain";
        // Once the prompt has been shown, the launch count and first-launch time stop being
        // updated.
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return false;
        }
        final String APP_LAUNCH_COUNT = "launch_count";
        long mLaunch_count = prefs.getLong(APP_LAUNCH_COUNT, 0) + 1;
        editor.putLong(APP_LAUNCH_COUNT, mLaunch_count);
        final String APP_FIRST_LAUNCH = "date_firstlaunch";
        Long mDate_firstLaunch = prefs.getLong(APP_FIRST_LAUNCH, 0);
        if (mDate_firstLaunch == 0) {
            mDate_firstLaunch = System.currentTimeMillis();
            editor.putLong(APP_FIRST_LAUNCH, mDate_firstLaunch);
        }
        editor.apply();

        final int USES_LIMIT = 5;
        final long DAYS_LIMIT = 3;
        // Example: the first launch at time T stores count 1 and T. A fifth launch at T plus one
        // day still returns false. The first launch at or after T plus three days, with the count
        // at 5 or more, returns true.
        return mLaunch_count >= USES_LIMIT && System.currentTimeMillis() >= mDate_firstLaunch + (DAYS_LIMIT * AlarmManager.INTERVAL_DAY);

    }

    private void showRatePrompt() {
        DialogHelper.buildRateDialog(context).show();
        final String DONT_SHOW_AGAIN = "dontshowagain";
        // The flag is set as soon as the dialog is shown, whatever the user then picks, so the
        // prompt appears once.
        editor.putBoolean(DONT_SHOW_AGAIN, true);
        editor.apply();
    }
}
