/*
 * Data-binding glue for the workout-play exercise layout that exposes only the countdown text
 * view. The constructor finds the root frame and the timer by id, keeps them, attaches the binding
 * to the root and marks it dirty. With no variables or expressions, executeBindings just resets
 * that mark, and the fragment writes the timer text itself. Every static inflate or bind overload
 * reaches the constructor, and bind first checks that the root is tagged for this layout.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.appdominals.R;

/**
 * Holds the views of fragment_workout_play_exercise. The layout declares no variables, so this
 * binding only finds exerciseCountdown, whose text the fragment sets on each tick of the countdown
 * of the exercise set.
 */
public class FragmentWorkoutPlayExerciseBinding extends ViewDataBinding {

    /**
     * No include layouts are used, so null goes to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the timer found by its id takes slot 1.
        sViewsWithIds = new SparseIntArray();
        // The timer's id maps to slot 1, which the constructor casts to TextView.
        sViewsWithIds.put(R.id.exercise_countdown, 1);
    }

    public final TextView exerciseCountdown;
    // views
    private final FrameLayout mboundView0;
    /**
     * Starts fully dirty; invalidateAll in the constructor narrows it to one bit.
     */
    private long mDirtyFlags = -1;

    public FragmentWorkoutPlayExerciseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root frame and the countdown view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag that bind checked from the root frame.
        this.mboundView0.setTag(null);
        this.exerciseCountdown = (TextView) bindings[1];
        // Ties this binding to the root so that the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the initial pass, the only one this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables: every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock so that hasPendingBindings then returns false; no
        // view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentWorkoutPlayExerciseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutPlayExerciseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding, attached to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentWorkoutPlayExerciseBinding>inflate(inflater, R.layout.fragment_workout_play_exercise, root, attachToRoot, bindingComponent);
    }
    public static FragmentWorkoutPlayExerciseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutPlayExerciseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root comes back detached and goes straight to bind.
        return bind(inflater.inflate(R.layout.fragment_workout_play_exercise, null, false), bindingComponent);
    }
    public static FragmentWorkoutPlayExerciseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutPlayExerciseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of being mapped into the wrong fields.
        if (!"layout/fragment_workout_play_exercise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorkoutPlayExerciseBinding(bindingComponent, view);
    }
}
