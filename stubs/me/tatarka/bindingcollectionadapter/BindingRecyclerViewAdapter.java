// Replacement for me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter: a RecyclerView adapter that binds each item to its layout.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each item's layout is inflated with DataBindingUtil, the item is set on the layout's binding
 * variable and the bindings run at once. An ObservableList is followed: its changes become
 * notifyItem... calls.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.BindingViewHolder> {

    /** The type of setAdapter's item ids; the bindings pass none, so items have no stable ids. */
    public interface ItemIds<T> {
    }

    private final ItemView itemView = new ItemView();
    private final ListChangedCallback callback = new ListChangedCallback();
    private ItemViewArg<T> itemViewArg;
    private List<T> items;
    private LayoutInflater inflater;

    public BindingRecyclerViewAdapter(ItemViewArg<T> itemViewArg) {
        this.itemViewArg = itemViewArg;
    }

    public void setItemViewArg(ItemViewArg<T> itemViewArg) {
        this.itemViewArg = itemViewArg;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        this.items = items;
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The view type is the item's layout. */
    @Override
    public int getItemViewType(int position) {
        itemViewArg.select(itemView, position, items.get(position));
        return itemView.layoutRes();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        T item = items.get(position);
        itemViewArg.select(itemView, position, item);
        if (itemView.bindingVariable() != ItemView.BINDING_VARIABLE_NONE) {
            // A false return from setVariable, meaning the layout has no such variable, is ignored
            // in this stub, unlike the library, which throws an IllegalStateException.
            holder.binding.setVariable(itemView.bindingVariable(), item);
        }
        holder.binding.executePendingBindings();
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
