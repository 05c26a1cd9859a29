/*
 * Shows Training entries in a RecyclerView, one data-bound row each. onCreateViewHolder inflates
 * the row binding and wraps its root in a TrainingViewHolder. onBindViewHolder then gives that
 * binding a fresh TrainingViewModel built from the position's Training, this adapter and the
 * shared UserViewModel. addItem either appends a new training or replaces an equal one in place,
 * and sends the matching insert or change notice.
 */
package com.app.appdominals.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.UserViewModel;
import app.core.model.Training;

import com.app.appdominals.databinding.RowTrainingItemBinding;
import com.app.appdominals.viewModel.TrainingViewModel;

import java.util.ArrayList;
import java.util.List;

public class TrainingDaysAdapter extends RecyclerView.Adapter<TrainingDaysAdapter.ViewHolder> {

    Context context;
    List<Training> trainingList;
    UserViewModel userViewModel;

    public TrainingDaysAdapter(Context context,UserViewModel userViewModel) {
        this.context = context;
        this.userViewModel = userViewModel;
        trainingList = new ArrayList<>();
    }

    @Override
    public TrainingDaysAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RowTrainingItemBinding binding = RowTrainingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup,
                false);
        // The holder is always a TrainingViewHolder, which onBindViewHolder relies on when it
        // casts.
        return new TrainingViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        TrainingViewHolder trainingViewHolder = (TrainingViewHolder) viewHolder;
        trainingViewHolder.binding.setTrainingViewModel(
                new TrainingViewModel(context,trainingList.get(position),this,userViewModel));
        // Applies the new view model to the views right away rather than on the next frame, so a
        // recycled row is not laid out with the previous training's data.
        trainingViewHolder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return (trainingList != null) ? trainingList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TrainingViewHolder extends ViewHolder {

        RowTrainingItemBinding binding;

        public TrainingViewHolder(View root) {
            super(root);
            // Gets the binding object tied to the root that onCreateViewHolder inflated.
            binding = DataBindingUtil.bind(root);
        }
    }

    public void addItem(Training training){

        // Matching uses Training.equals. Example: with [a, b], adding b2 equal to b replaces index
        // 1 and reports a change at 1, while adding a new c appends at index 2 and reports an
        // insert there.
        if(!trainingList.contains(training)) {
            trainingList.add(training);
            notifyItemInserted(trainingList.size() - 1);
        }
        else{
            trainingList.set(trainingList.indexOf(training),training);
            notifyItemChanged(trainingList.indexOf(training));
        }
    }

}
