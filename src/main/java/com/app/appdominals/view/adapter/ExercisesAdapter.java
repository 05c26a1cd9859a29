/*
 * RecyclerView adapter that inflates every row from one data-binding layout and sets the row's
 * exerciseViewModel variable to the model at that position. The public constructor uses the grid
 * row, while the package-level constructor lets a subclass pick another row layout for the same
 * binding flow. setItems swaps the whole list and redraws every row.
 */
package com.app.appdominals.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.List;

/**
 * Adapter for the exercise grid of a plan's details. Rows bind the very models of the list given.
 */
public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {

    Context context;
    List<ExerciseViewModel> exerciseViewModels;
    private final int rowLayout;

    public ExercisesAdapter(Context context, List<ExerciseViewModel> exerciseViewModels) {
        this(context, exerciseViewModels, R.layout.row_exercise_grid_item);
    }

    /**
     * rowLayout is used for every row, so the chosen layout must declare an exerciseViewModel
     * variable or setVariable in onBindViewHolder has nothing to set.
     */
    ExercisesAdapter(Context context, List<ExerciseViewModel> exerciseViewModels, int rowLayout) {
        this.context = context;
        this.exerciseViewModels = exerciseViewModels;
        this.rowLayout = rowLayout;
    }

    @Override
    public ExercisesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating through DataBindingUtil gives the root the layout tag that
        // DataBindingUtil.bind in the ViewHolder needs.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                rowLayout,
                viewGroup,
                false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        viewHolder.binding.setVariable(BR.exerciseViewModel, exerciseViewModels.get(position));
        // Applies the new model at once, so a recycled row does not show its previous exercise
        // until the next frame.
        viewHolder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return (exerciseViewModels != null) ? exerciseViewModels.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public ViewHolder(View root) {
            super(root);
            binding = DataBindingUtil.bind(root);
        }
    }

    /**
     * Shows the given list, which may be the very list passed to the constructor.
     */
    public void setItems(List<ExerciseViewModel> exerciseViewModels) {
        this.exerciseViewModels = exerciseViewModels;
        // Redraws every row, even when the same list comes back, since the adapter cannot tell
        // what changed in it.
        notifyDataSetChanged();
    }

}
