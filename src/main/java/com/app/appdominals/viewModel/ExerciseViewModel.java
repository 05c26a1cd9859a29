/*
 * Wraps one Exercise for data binding in exercise lists and the exercise picker. Most getters pass
 * straight through to the model. Thumbnails are built as resource names under this app's package
 * and picked by the user's trainer gender. Locking compares the exercise's package tier with the
 * user's package. A click on an unlocked exercise opens its details, and a selection toggles
 * isSelected and notifies the picker adapter. Either action on a locked exercise opens the package
 * details screen instead.
 */
package com.app.appdominals.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import app.core.UserViewModel;
import app.core.model.Exercise;

import com.app.appdominals.view.activity.exercise.ExerciseDetailsActivity;
import com.app.appdominals.view.activity.packages.PackageDetailsActivity;
import com.app.appdominals.view.adapter.ExercisesPickerAdapter;

import timber.log.Timber;

public class ExerciseViewModel extends BaseObservable {

    private Context context;
    private Exercise exercise;
    private UserViewModel userViewModel;
    private String packageName;
    // This is the class responsible for binding the data to the views in the recyclerview
    private ExercisesPickerAdapter adapter;
    private boolean isSelected = false;

    public ExerciseViewModel(Context context, Exercise exercise, UserViewModel userViewModel){
        this.context = context;
        this.exercise = exercise;
        this.userViewModel = userViewModel;
        // The cached package name prefixes every thumbnail resource name built below.
        this.packageName = context.getPackageName();
    }

    public ExerciseViewModel(Context context, Exercise exercise, ExercisesPickerAdapter adapter, UserViewModel userViewModel){
        this.context = context;
        this.exercise = exercise;
        this.adapter = adapter;
        this.userViewModel = userViewModel;
        this.packageName = context.getPackageName();
    }

    public Long getId(){
        return this.exercise.getId();
    }

    public String getTitle(){
        return this.exercise.getTitle();
    }

    public String getIntensity(){
        return this.exercise.getIntensity();
    }

    public int getIntensityNumber(){
        return this.exercise.getIntensityNumber();
    }

    public String getExercisePackage(){
        return this.exercise.getExercisePackage();
    }

    /**
     * Builds a name in the "package:type/entry" form that Resources.getIdentifier accepts: the app
     * package, then ":drawable/", then the model's thumbnail name.
     */
    public String getMaleThumbnail(){ return packageName + ":drawable/" + this.exercise.getMaleThumbnail(); }

    public String getFemaleThumbnail(){
        return packageName + ":drawable/" + this.exercise.getFemaleThumbnail();
    }

    public String getEquipment(){
        return this.exercise.getEquipment();
    }

    public int isMatVisible(){
        return this.exercise.isMatVisible();
    }

    public void setIsSelected(boolean isSelected){
        this.isSelected  = isSelected;
    }

    public boolean isSelected(){
        return this.isSelected;
    }

    public Exercise getExercise(){
        return this.exercise;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public ExerciseViewModel getExerciseViewModel(){
        return this;
    }

    /**
     * Returns an empty string when the trainer gender is neither "M" nor "F", so callers must
     * handle a name that resolves to no drawable.
     */
    public String getThumbnail(){
        String thumbnail = "";

        switch (userViewModel.getTrainerGender()){
            case "M":
                thumbnail = getMaleThumbnail();
                break;
            case "F":
                thumbnail = getFemaleThumbnail();
                break;
            default:
                Timber.d("No Trainer gender found");
        }

        return thumbnail;
    }

    public void onClickExercise(View view){
        Timber.d("Clicked: " + getTitle());

        if(!isExerciseLocked()){
            Intent intent = new Intent(context, ExerciseDetailsActivity.class);
            intent.putExtra("EXERCISE_ID", getId());
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            Timber.d("Exercise is Locked");

            goToPackageDetails();
        }
    }

    /**
     * Each branch flips isSelected and then notifies the adapter with this item, so the adapter
     * from the four-argument constructor must be present.
     */
    public void onSelectedExercise(View view){

        if(!isExerciseLocked()) {

            if (this.isSelected) {

                Timber.d("Un-Selected: " + getTitle());

                isSelected = false;
                adapter.notifyForUpdatedItem(this);
            } else {
                Timber.d("Selected:" + getTitle());

                isSelected = true;
                adapter.notifyForUpdatedItem(this);
            }
        }else{
            goToPackageDetails();
        }
    }

    public boolean isExerciseLocked(){
        // Starts locked, so any package tier other than the three named cases stays locked.
        boolean isLocked = true;

        switch (getExercisePackage()){
            case "STARTER":
                isLocked = false;
                break;
            // Example: a SILVER exercise is open to SILVER and GOLD users, while a GOLD exercise
            // is open only to GOLD users.
            case "SILVER":
                if(userViewModel.getPackage().equals("SILVER") || userViewModel.getPackage().equals("GOLD"))
                    isLocked = false;
                break;
            case "GOLD":
                if(userViewModel.getPackage().equals("GOLD"))
                    isLocked = false;
                break;
        }

        return isLocked;
    }

    private void goToPackageDetails(){
        Intent intent = new Intent(context, PackageDetailsActivity.class);
        // Only SILVER and GOLD add a PACKAGE extra; any other tier opens the screen without one.
        switch (getExercisePackage()){
            case "SILVER":
                intent.putExtra("PACKAGE", "SILVER");
                break;
            case "GOLD":
                intent.putExtra("PACKAGE", "GOLD");
                break;
        }
        context.startActivity(intent);
    }

}
