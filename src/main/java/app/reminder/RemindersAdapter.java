/*
 * Feeds a RecyclerView with reminder rows, binding each ReminderViewModel to an inflated row
 * layout through data binding. The list is held by reference, so the fragment that passes in its
 * own list and the adapter both see clears and additions, and each change method is followed by a
 * matching notify call.
 */
package app.reminder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.reminder.databinding.RowReminderItemBinding;
import app.reminder.viewModel.ReminderViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.ViewHolder> {

    Context context;

    /**
     * Holds the caller's list itself, not a copy, and clearItems empties that same list.
     */
    public List<ReminderViewModel> reminderViewModels = new ArrayList<>();

    public RemindersAdapter(Context context, List<ReminderViewModel> reminderViewModels) {
        this.context = context;
        this.reminderViewModels = reminderViewModels;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowReminderItemBinding binding = RowReminderItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Every holder created here is a ReminderViewHolder, which lets onBindViewHolder cast
        // without a check.
        return new ReminderViewHolder(binding.getRoot());
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) viewHolder;
        // The row's views update from the bound view model through the layout's bindings.
        reminderViewHolder.binding.setReminderViewModel(reminderViewModels.get(i));
    }

    @Override public int getItemCount() {
        // A null list counts as no rows.
        return reminderViewModels != null ? reminderViewModels.size() : 0;
    }

    // allows to set items from outside the adapter, and then refresh the UI
    public void setItems(List<ReminderViewModel> reminderViewModels) {
        this.reminderViewModels = reminderViewModels;
        notifyDataSetChanged();
    }

    public void removeItem(ReminderViewModel reminderViewModel) {
        Timber.d("Size before: " + reminderViewModels.size());
        // The position is looked up before removal, because once the element is gone indexOf
        // returns -1.
        notifyItemRemoved(reminderViewModels.indexOf(reminderViewModel));
        reminderViewModels.remove(reminderViewModel);
        Timber.d("Size after: " + reminderViewModels.size());
    }

    public void clearItems() {
        reminderViewModels.clear();
        notifyDataSetChanged();
    }

    class ReminderViewHolder extends RemindersAdapter.ViewHolder {

        RowReminderItemBinding binding;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            // bind returns the binding already attached to a view inflated through
            // RowReminderItemBinding.inflate.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Base holder type the adapter is declared with; rows use the ReminderViewHolder subclass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
