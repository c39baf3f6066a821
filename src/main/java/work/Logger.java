/*
 * A shared logger that prefixes tags and writes debug lines to Android's log; for example,
 * "ConstraintTracker" becomes the tag "Work-ConstraintTracker".
 */
package work;

import android.util.Log;

public class Logger {
    private static final Logger sLogger = new Logger();

    public static Logger get() {
        return sLogger;
    }

    public static String tagWithPrefix(String tag) {
        return "Work-" + tag;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
