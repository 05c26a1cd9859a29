package app.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public String convertMillisecondsToReadableFormat(int milliseconds) {
        // Minutes and seconds, e.g. 754,000 ms gives 12:34. Minutes are not capped at 59, so
        // 3,725,000 ms gives 62:05.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
