/*
 * Grid adapter for the image picker. It keeps Gallery entries in its own list and binds each row
 * to a new ProgressViewModel. Every holder it creates is a ProgressViewHolder, which is why
 * onBindViewHolder can cast without checking. Entries arrive one at a time through addItem, which
 * appends new entries and refreshes ones already present.
 */
package telrerio.progress;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.model.Gallery;

import telrerio.progress.databinding.RowProgressImagePickerBinding;
import telrerio.progress.viewModel.ProgressViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProgressImagePickerAdapter extends RecyclerView.Adapter<ProgressImagePickerAdapter.ViewHolder> {

    Context context;
    List<Gallery> imagesList;

    public ProgressImagePickerAdapter(Context context){
        this.context = context;
        imagesList = new ArrayList<>();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowProgressImagePickerBinding binding = RowProgressImagePickerBinding
                                                    .inflate(LayoutInflater
                                                    .from(parent.getContext()), parent, false);
        return new ProgressViewHolder(binding.getRoot());
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
        // A fresh view model is built on every bind, so rows always show the entry currently
        // stored at that position.
        progressViewHolder.binding.setProgressViewModel(
                new ProgressViewModel(context,
                                      imagesList.get(position))
        );
        // Binds immediately instead of on the next frame, so a recycled row does not briefly show
        // the previous entry.
        progressViewHolder.binding.executePendingBindings();
    }

    @Override public int getItemCount() {
        return (imagesList != null ? imagesList.size(): 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ProgressViewHolder extends ViewHolder {

        RowProgressImagePickerBinding binding;

        public ProgressViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    public void addItem(Gallery gallery){
        // contains and indexOf use Gallery's equals, so an equal entry replaces the stored one in
        // place and only that row is redrawn, while a new entry is appended and announced at the
        // last index.
        if (!imagesList.contains(gallery)) {
            imagesList.add(gallery);
            notifyItemInserted(imagesList.size() - 1);
        } else {
            imagesList.set(imagesList.indexOf(gallery), gallery);
            notifyItemChanged(imagesList.indexOf(gallery));
        }
    }
}
