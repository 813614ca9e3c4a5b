/*
 * Checks that Robolectric created the manifest's application class, and that a freshly built,
 * visible StartTabActivity shows exactly three tab titles, in order.
 */
package simply.learn;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import simply.learn.japanese.R;
import simply.learn.logic.MyApplication;
import simply.learn.view.StartTabActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts as a launcher starts it and shows the main screen's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheThreeTabs() {
        // The application is created by Robolectric before any activity, so this checks the class
        // without starting a screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity activity = Robolectric.buildActivity(StartTabActivity.class).setup().visible().get();
        // texts collects only visible, non-empty TextViews, so the list matching exactly means
        // nothing else in the tab strip shows text.
        assertEquals(Arrays.asList("Phrases", "Quiz", "Study"), Screens.texts(activity.findViewById(R.id.sliding_tabs)));
    }
}
