// Replacement for com.crashlytics.android.answers.LevelEndEvent.
package com.crashlytics.android.answers;

public class LevelEndEvent extends AnswersEvent<LevelEndEvent> {

    public LevelEndEvent() {
        super("levelEnd");
    }

    public LevelEndEvent putLevelName(String levelName) {
        return put("levelName", levelName);
    }

    public LevelEndEvent putScore(Number score) {
        return put("score", score);
    }

    public LevelEndEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
