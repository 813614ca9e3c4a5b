package simply.learn.logic.dialog;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Named events sent to Flurry.
 */
public class Analytics {

    /**
     * params are key, value pairs: logEvent("Name", "key1", "value1", "key2", "value2").
     */
    public static void logEvent(String eventName, String... params) {
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            parameters.put(params[i], params[i + 1]);
        }
        FlurryAgent.logEvent(eventName, parameters);
    }

    public static void track(String eventName) {
        logEvent(eventName);
    }
}
