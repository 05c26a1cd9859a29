// Replacement for com.crashlytics.android.answers.LevelStartEvent.
package com.crashlytics.android.answers;

public class LevelStartEvent extends AnswersEvent<LevelStartEvent> {

    public LevelStartEvent() {
        super("levelStart");
    }

    public LevelStartEvent putLevelName(String levelName) {
        return put("levelName", levelName);
    }
}
