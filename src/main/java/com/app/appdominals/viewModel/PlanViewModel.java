/*
 * Builds the data-binding model for one workout plan, exposing its fields and formatting length,
 * sets and reps for display. The four-argument constructor also supplies the user model, used to
 * pick a thumbnail by trainer gender, and the list activity, which starts the details screen for a
 * result.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import app.core.UserViewModel;
import app.core.model.ExerciseName;
import app.core.model.Plan;
import app.utils.TimeUtils;

import com.app.appdominals.R;
import com.app.appdominals.view.activity.plans.PlanDetailsActivity;
import com.app.appdominals.view.activity.plans.PlansListActivity;

import io.realm.RealmList;

import timber.log.Timber;

public class PlanViewModel extends BaseObservable {

    private Context context;
    private Plan plan;
    private TimeUtils timeUtils;
    private String packageName;
    private UserViewModel userViewModel;
    private PlansListActivity plansListActivity;

    private final int DELETE_PLAN_REQUEST = 1;

    /**
     * Leaves userViewModel and plansListActivity null, so getThumbnail and onClickPlan need an
     * instance built with the four-argument constructor.
     */
    public PlanViewModel(Context context,
                         Plan plan) {
        this.context = context;
        this.plan = plan;
        this.packageName = context.getPackageName();
        this.timeUtils = new TimeUtils();

    }

    public PlanViewModel(Context context,
                         Plan plan,
                         UserViewModel userViewModel,
                         PlansListActivity plansListActivity) {
        this.context = context;
        this.plan = plan;
        this.userViewModel = userViewModel;
        this.plansListActivity = plansListActivity;
        this.packageName = context.getPackageName();
        this.timeUtils = new TimeUtils();

    }

    public int getId() {
        return plan.getId();
    }

    public String getTitle() {
        return plan.getTitle();
    }

    public int getLength() {
        return plan.getLength();
    }

    public int getSets() {
        return plan.getSets();
    }

    public int getReps() {
        return plan.getReps();
    }

    public RealmList<ExerciseName> getExerciseNames() {
        return plan.getExerciseNames();
    }

    public String getAuthor() {
        return plan.getAuthor();
    }

    public String getMaleThumbnail() {
        return plan.getMaleThumbnail();
    }

    public String getFemaleThumbnail() {
        return plan.getFemaleThumbnail();
    }

    /**
     * The int length is passed to a converter that reads it as milliseconds.
     */
    public String getLengthFormatted() {
        return timeUtils.convertMillisecondsToReadableFormat(getLength());
    }

    /**
     * Only exactly one set takes the singular string; zero and every other count take the plural,
     * e.g. "0 sets" or "3 sets".
     */
    public String getSetsFormatted() {
        if (getSets() == 1) {
            return 1 + " " + context.getString(R.string.set);
        } else {
            return getSets() + " " + context.getString(R.string.sets);
        }
    }

    /**
     * Appending an empty string turns the int into text, e.g. 4 becomes "4".
     */
    public String getSetsFormattedShort() {
        return getSets() + "";
    }

    public String getRepsFormatted() {
        return getReps() + "";
    }

    public String getThumbnail() {

        // Pick the thumbnail matching the trainer's gender

        String gender = userViewModel.getTrainerGender();
        // Starts empty, so the method returns an empty string when the gender is neither "M" nor
        // "F".
        String thumbnail = "";

        // A switch on a String throws NullPointerException if the gender is null.
        switch (gender) {
            case "M":
                Timber.d("Plan: " + getMaleThumbnail());
                thumbnail = getMaleThumbnail();
                break;
            case "F":
                Timber.d("Plan: " + getFemaleThumbnail());
                thumbnail = getFemaleThumbnail();
                break;
            default:
                Timber.d("Plan: No Trainer gender found");
                break;
        }

        return thumbnail;
    }

    public void onClickPlan(View view) {
        Timber.d("Clicked: " + getTitle());
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("PLAN_ID", getId());

        // Started from the list activity so that it receives the result under request code 1.
        plansListActivity.startActivityForResult(intent, DELETE_PLAN_REQUEST);
    }

}
