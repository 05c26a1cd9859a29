/*
 * Wraps the inflated workout-screen layout and exposes typed fields for its toolbar, its
 * containers and the ready text view; the layout has no bound variables or expressions. The static
 * factories either inflate the layout or take a root that is already inflated, and every path ends
 * in bind, which checks the root's layout tag before constructing. The constructor resolves the
 * views through mapBindings and then calls invalidateAll, so the single pending rebind only clears
 * the dirty flags and writes nothing to any view.
 */
package com.app.appdominals.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.app.appdominals.R;

public class ActivityWorkoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the six ids fill slots 1 to 6 and mapBindings is sized 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.unity_container, 2);
        sViewsWithIds.put(R.id.exercise_and_recover_fragment_container, 3);
        sViewsWithIds.put(R.id.paused_container, 4);
        sViewsWithIds.put(R.id.ready, 5);
        sViewsWithIds.put(R.id.start_container, 6);
    }
    // views
    public final android.widget.FrameLayout exerciseAndRecoverFragmentContainer;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.FrameLayout pausedContainer;
    public final android.widget.TextView ready;
    public final android.widget.FrameLayout startContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.LinearLayout unityContainer;

    public ActivityWorkoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero is the count of observed local fields, which is why onFieldChange never has
        // anything to dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.exerciseAndRecoverFragmentContainer = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root can take the binding tag that
        // setRootTag sets.
        this.mboundView0.setTag(null);
        this.pausedContainer = (android.widget.FrameLayout) bindings[4];
        this.ready = (android.widget.TextView) bindings[5];
        this.startContainer = (android.widget.FrameLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.unityContainer = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright, rather than ORing into them, with the single bit
                // that has no variable behind it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings zeroes the
     * flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist on this layout, so every id is rejected and false is returned.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public static ActivityWorkoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorkoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout and returns it wrapped in this
        // binding type.
        return android.databinding.DataBindingUtil.<ActivityWorkoutBinding>inflate(inflater, com.app.appdominals.R.layout.activity_workout, root, attachToRoot, bindingComponent);
    }
    public static ActivityWorkoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorkoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(com.app.appdominals.R.layout.activity_workout, null, false), bindingComponent);
    }
    public static ActivityWorkoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWorkoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_workout carries this tag, so binding any other view
        // fails at once, and the actual tag is put in the message.
        if (!"layout/activity_workout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWorkoutBinding(bindingComponent, view);
    }
}
