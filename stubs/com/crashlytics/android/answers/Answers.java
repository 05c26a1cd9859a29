// Replacement for com.crashlytics.android.answers.Answers: keeps the logged events and writes them to the log.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent<?>> events = Collections.synchronizedList(new ArrayList<AnswersEvent<?>>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Every event logged so far, oldest first. */
    public List<AnswersEvent<?>> getEvents() {
        return events;
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logLevelStart(LevelStartEvent event) {
        log(event);
    }

    public void logLevelEnd(LevelEndEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logInvite(InviteEvent event) {
        log(event);
    }

    /**
     * Events only go to this list and the log, unlike Crashlytics Answers, which sends them to its
     * servers.
     */
    private void log(AnswersEvent<?> event) {
        events.add(event);
        Log.i(TAG, event.toString());
    }
}
