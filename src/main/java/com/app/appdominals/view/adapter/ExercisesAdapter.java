package com.app.appdominals.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.databinding.RowExerciseGridItemBinding;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.List;

/**
 * Adapter for the exercise grid of a plan's details. Rows bind the very models of the list given.
 */
public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ViewHolder> {

    Context context;
    List<ExerciseViewModel> exerciseViewModels;

    public ExercisesAdapter(Context context, List<ExerciseViewModel> exerciseViewModels) {
        this.context = context;
        this.exerciseViewModels = exerciseViewModels;
    }

    @Override
    public ExercisesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RowExerciseGridItemBinding binding = RowExerciseGridItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false);
        return new ExerciseViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // onCreateViewHolder only ever returns an ExerciseViewHolder, so this cast holds.
        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) viewHolder;
        exerciseViewHolder.binding.setExerciseViewModel(exerciseViewModels.get(position));
        exerciseViewHolder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return (exerciseViewModels != null) ? exerciseViewModels.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ExerciseViewHolder extends ViewHolder {

        RowExerciseGridItemBinding binding;

        public ExerciseViewHolder(View root) {
            super(root);
            binding = DataBindingUtil.bind(root);
        }
    }

    /**
     * Shows the given list, which may be the very list passed to the constructor.
     */
    public void setItems(List<ExerciseViewModel> exerciseViewModels) {
        this.exerciseViewModels = exerciseViewModels;
        notifyDataSetChanged();
    }

}
