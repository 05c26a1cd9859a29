package com.app.appdominals.view.adapter;

import android.content.Context;

import com.app.appdominals.R;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.List;

/**
 * Adapter for the exercise picker grid. A model tells it when its selection changed, and only that
 * row is bound again.
 */
public class ExercisesPickerAdapter extends ExercisesAdapter {

    public ExercisesPickerAdapter(Context context, List<ExerciseViewModel> exerciseViewModels) {
        super(context, exerciseViewModels, R.layout.row_exercise_picker_item);
    }

    /**
     * Rebinds the row of this model, so its selected mark follows isSelected.
     */
    public void notifyForUpdatedItem(ExerciseViewModel exerciseViewModel) {
        notifyItemChanged(exerciseViewModels.indexOf(exerciseViewModel));
    }
}
