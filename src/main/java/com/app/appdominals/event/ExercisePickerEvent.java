/*
 * Holds a list of exercises: the constructor and setter store the given list reference as-is, and
 * the getter returns that same reference, so changes to the list show through.
 */
package com.app.appdominals.event;

import app.core.model.Exercise;

import java.util.List;

public class ExercisePickerEvent {
    private List<Exercise>  selectedExercisesList;

    public ExercisePickerEvent(List<Exercise> selectedExercisesList) {
        this.selectedExercisesList = selectedExercisesList;
    }

    public List<Exercise> getSelectedExercisesList() {
        return selectedExercisesList;
    }

    public void setSelectedExercisesList(List<Exercise> selectedExercisesList) {
        this.selectedExercisesList = selectedExercisesList;
    }
}
