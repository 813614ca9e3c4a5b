/*
 * Launches StartTabActivity under Robolectric with native graphics, so drawing produces real
 * pixels. It then writes the window to target/screens/start.png through Screens.save and prints
 * each visible text, indented, for inspection. Media info is registered first because the screen
 * may create media players.
 */
package simply.learn;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import simply.learn.view.StartTabActivity;

/**
 * The start: runs the app as a launcher does (the manifest's application, then StartTabActivity),
 * saves the window as target/screens/start.png and prints the texts on screen.
 * Run it with `mvn test -Dtest=StartApp` (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.registerMedia();
        Activity activity = Robolectric.buildActivity(StartTabActivity.class).setup().visible().get();
        // The absolute path is printed so the PNG can be found whatever directory the test ran
        // from.
        System.out.println("Saved " + Screens.save(activity, "start").getAbsolutePath());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
