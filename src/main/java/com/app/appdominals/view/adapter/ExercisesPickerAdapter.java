package com.app.appdominals.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.databinding.RowExercisePickerItemBinding;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.List;

/**
 * Adapter for the exercise picker grid. A model tells it when its selection changed, and only that
 * row is bound again.
 */
public class ExercisesPickerAdapter extends RecyclerView.Adapter<ExercisesPickerAdapter.ViewHolder> {

    Context context;
    List<ExerciseViewModel> exerciseViewModels;

    public ExercisesPickerAdapter(Context context, List<ExerciseViewModel> exerciseViewModels) {
        this.context = context;
        this.exerciseViewModels = exerciseViewModels;
    }

    @Override
    public ExercisesPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RowExercisePickerItemBinding binding = RowExercisePickerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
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

        RowExercisePickerItemBinding binding;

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

    /**
     * Rebinds the row of this model, so its selected mark follows isSelected.
     */
    public void notifyForUpdatedItem(ExerciseViewModel exerciseViewModel) {
        notifyItemChanged(exerciseViewModels.indexOf(exerciseViewModel));
    }

}
