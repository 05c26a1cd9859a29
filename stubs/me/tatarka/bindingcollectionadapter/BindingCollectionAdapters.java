// Replacement for me.tatarka.bindingcollectionadapter.BindingCollectionAdapters: converters the binding classes call.
package me.tatarka.bindingcollectionadapter;

public class BindingCollectionAdapters {

    public static <T> ItemViewArg<T> toItemViewArg(ItemView itemView) {
        return new ItemViewArg<>(itemView, null);
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(null, selector);
    }
}
