package com.app.appdominals.helper;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.InviteEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;

/**
 * Thin wrapper over Fabric Answers. Every event except exercise views and invites is tagged with
 * Platform=Android.
 */
public class AnswersHelper {

    /**
     * Logs checkout start to fabric.
     * @param price Price of the item
     * @param itemName Name of the item
     * @param itemId Id of the item
     */
    public void logStartCheckout(double price, String itemName, String itemId) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 9.99 is logged as 9.99
        // rather than as its full binary expansion.
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putTotalPrice(BigDecimal.valueOf(price))
                .putCustomAttribute("Item Name", itemName)
                .putCustomAttribute("Item Id", itemId)
                .putCustomAttribute("Platform", "Android"));
    }

    /**
     * Logs successful purchase to fabric.
     * @param price Purchase item price.
     * @param itemName Purchase item name.
     * @param itemId Purchase item id.
     */
    public void logSuccessfulPurchase(double price, String itemName, String itemId) {
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putItemPrice(BigDecimal.valueOf(price))
                .putItemName(itemName)
                .putItemId(itemId)
                .putCustomAttribute("Platform", "Android")
                .putSuccess(true));
    }

    /**
     * Logs failed purchase to fabric.
     */
    public void logFailedPurchase() {
        // A failure is reported as a start-checkout event with Successful=false, not as a purchase
        // event, so it carries no price or item.
        Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                .putCustomAttribute("Successful", "false")
                .putCustomAttribute("Platform", "Android"));
    }

    /**
     * Logs workout start to fabric.
     * @param workoutType Type of the workout.
     */
    public void logWorkoutStart(String workoutType) {
        Answers.getInstance().logLevelStart(new LevelStartEvent()
                .putLevelName(workoutType)
                .putCustomAttribute("Platform", "Android"));
    }

    /**
     * Logs successful workout end to fabric.
     * @param workoutType Type of the workout.
     * @param timeSpent Time that user spent on the workout.
     */
    public void logSuccessfulWorkoutEnd(String workoutType, int timeSpent) {
        // The time spent goes into the level score field. The success and failure methods differ
        // only in the success flag.
        Answers.getInstance().logLevelEnd(new LevelEndEvent()
                .putLevelName(workoutType)
                .putScore(timeSpent)
                .putCustomAttribute("Platform", "Android")
                .putSuccess(true));
    }

    /**
     * Logs failed workout end to fabric.
     * @param workoutType Type of the workout.
     * @param timeSpent Time that user spent on the workout.
     */
    public void logFailedWorkoutEnd(String workoutType, int timeSpent) {
        Answers.getInstance().logLevelEnd(new LevelEndEvent()
                .putLevelName(workoutType)
                .putScore(timeSpent)
                .putCustomAttribute("Platform", "Android")
                .putSuccess(false));
    }

    /**
     * Loges exercise details to fabric.
     * @param exerciseName Name of the exercise.
     * @param exerciseId Id of the exercise.
     */
    public void logExercise(final String exerciseName, final Long exerciseId) {
        // String concatenation turns a null id into the text "null" instead of throwing.
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(exerciseName)
                .putContentId("" + exerciseId));
    }

    /**
     * Logs sending invites to fabric.
     * @param method Invitation method.
     */
    public void logAppInvite(String method) {
        // Unlike the other events, this one gets no Platform attribute.
        Answers.getInstance().logInvite(new InviteEvent().putMethod(method));
    }
}
