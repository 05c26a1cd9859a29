// Replacement for me.tatarka.bindingcollectionadapter.ItemView: the binding variable and layout an item is shown with.
package me.tatarka.bindingcollectionadapter;

import android.support.annotation.LayoutRes;

public final class ItemView {

    /** Variable id 0 (BR._all): the item is not set on the binding. */
    public static final int BINDING_VARIABLE_NONE = 0;

    private int bindingVariable;
    @LayoutRes
    private int layoutRes;

    public static ItemView of(int bindingVariable, @LayoutRes int layoutRes) {
        return new ItemView().set(bindingVariable, layoutRes);
    }

    public ItemView set(int bindingVariable, @LayoutRes int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
        return this;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    @LayoutRes
    public int layoutRes() {
        return layoutRes;
    }
}
