// Replacement for me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters: binding adapters for a RecyclerView.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class BindingRecyclerViewAdapters {

    /**
     * Shows items in recyclerView, one item layout per item as itemViewArg picks. The adapter is
     * made once and kept; later calls hand it the current item view and list. The bindings pass
     * null itemIds.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> itemViewArg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds) {
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = (factory != null ? factory : BindingRecyclerViewAdapterFactory.DEFAULT).create(recyclerView, itemViewArg);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItemViewArg(itemViewArg);
            adapter.setItems(items);
        }
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
