// Replacement for me.tatarka.bindingcollectionadapter.ItemViewArg: one fixed ItemView or an ItemViewSelector.
package me.tatarka.bindingcollectionadapter;

public class ItemViewArg<T> {

    private final ItemView itemView;
    private final ItemViewSelector<T> selector;

    ItemViewArg(ItemView itemView, ItemViewSelector<T> selector) {
        this.itemView = itemView;
        this.selector = selector;
    }

    /** Fills out with the binding variable and layout of the item at position. */
    public void select(ItemView out, int position, T item) {
        if (selector != null) {
            selector.select(out, position, item);
        } else if (itemView != null) {
            out.set(itemView.bindingVariable(), itemView.layoutRes());
        }
    }
}
