/*
 * Shows ExerciseViewModel objects in a RecyclerView, each bound to one data-bound row. It receives
 * ready-made view models through addItem and hands the same instance to the row binding on every
 * bind. clearItems drops them all, so the caller can refill the list.
 */
package com.app.appdominals.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.databinding.RowTrainingExerciseItemBinding;
import com.app.appdominals.viewModel.ExerciseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TrainingExercisesAdapter extends RecyclerView.Adapter<TrainingExercisesAdapter.ViewHolder> {

    Context context;
    List<ExerciseViewModel> exerciseViewModels;

    public TrainingExercisesAdapter(Context context) {
        this.context = context;
        exerciseViewModels = new ArrayList<>();
    }

    @Override
    public TrainingExercisesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RowTrainingExerciseItemBinding binding = RowTrainingExerciseItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false);
        // Always an ExerciseViewHolder, which onBindViewHolder casts to.
        return new ExerciseViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) viewHolder;
        exerciseViewHolder.binding.setExerciseViewModel(exerciseViewModels.get(position));
        // Forces the binding to apply before the row is laid out, so recycled rows show the new
        // exercise at once.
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

        RowTrainingExerciseItemBinding binding;

        public ExerciseViewHolder(View root) {
            super(root);
            binding = DataBindingUtil.bind(root);
        }
    }

    public void addItem(ExerciseViewModel exerciseViewModel){

        exerciseViewModels.add(exerciseViewModel);
        // indexOf yields the new last index as long as no equal view model was already in the
        // list, and that is the position announced as inserted.
        notifyItemInserted(exerciseViewModels.indexOf(exerciseViewModel));

    }
    public void clearItems(){
        exerciseViewModels.clear();
        // Every row goes at once, so a full data-set change is reported instead of removals one by
        // one.
        notifyDataSetChanged();
    }

}
