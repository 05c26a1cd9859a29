// Replacement for me.tatarka.bindingcollectionadapter.ItemViewSelector: picks the item view per item.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {

    /** Sets on itemView the binding variable and layout for the item at position. */
    void select(ItemView itemView, int position, T item);
}
