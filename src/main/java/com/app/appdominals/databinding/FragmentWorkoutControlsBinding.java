/*
 * Holds typed references to the thirteen views of the fragment_workout_controls layout and pushes
 * no values into them. The constructor has the library collect the layout's views into an array by
 * slot, using the static id table for the twelve views with ids and slot 0 for the root. It then
 * casts each slot into its public field. The dirty flag word only records that a rebind was asked
 * for: executeBindings clears it and writes nothing to any view. Instances come from the inflate
 * overloads or from bind, which checks the root's tag before constructing.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.appdominals.R;
import com.malinskiy.materialicons.widget.IconTextView;

public class FragmentWorkoutControlsBinding extends ViewDataBinding {

    /**
     * Set to null in the static block because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps a view's resource id to its slot in the array that mapBindings fills. For example,
     * R.id.sets maps to 4, so the sets field is read from bindings[4]. The root is not in the
     * table because it always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;


    // views
    public final LinearLayout bottomControlsContainer;

    public final LinearLayout controlsContainer;

    public final TextView exercise;

    public final TextView exerciseTitle;

    public final IconTextView nextExercise;

    public final IconTextView playPause;

    public final IconTextView previousExercise;

    public final TextView reps;

    public final TextView repsTag;

    public final TextView sets;

    public final TextView setsTag;

    public final RelativeLayout workoutInfoContainer;

    public final ProgressBar workoutProgressBar;

    /**
     * The constructor passes 0 observable fields to super, so nothing is ever registered for
     * change notifications, and this always answers false.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every variableId is rejected and the method returns
     * false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = false;

        return variableSet;
    }

    public FragmentWorkoutControlsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count: the root in slot 0 plus the twelve id-bearing views in slots 1 to
        // 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bottomControlsContainer = (LinearLayout) bindings [0];
        // The root's tag held the layout marker string that bind checked; it is cleared once the
        // views have been mapped.
        this.bottomControlsContainer.setTag(null);
        this.controlsContainer = (LinearLayout) bindings [9];
        this.exercise = (TextView) bindings [7];
        this.exerciseTitle = (TextView) bindings [8];
        this.nextExercise = (IconTextView) bindings [12];
        this.playPause = (IconTextView) bindings [11];
        this.previousExercise = (IconTextView) bindings [10];
        this.reps = (TextView) bindings [6];
        this.repsTag = (TextView) bindings [5];
        this.sets = (TextView) bindings [4];
        this.setsTag = (TextView) bindings [3];
        this.workoutInfoContainer = (RelativeLayout) bindings [1];
        this.workoutProgressBar = (ProgressBar) bindings [2];
        // Attaches this binding to the root view, so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // Requests a first binding pass, even though that pass has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses, because it has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings has taken and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the same lock that invalidateAll uses; there are
        // no expressions, so the values read are not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentWorkoutControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<FragmentWorkoutControlsBinding>inflate(inflater, R.layout.fragment_workout_controls, root, attachToRoot, bindingComponent);
    }
    public static FragmentWorkoutControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutControlsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_workout_controls, null, false), bindingComponent);
    }
    public static FragmentWorkoutControlsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWorkoutControlsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout, for example the root of another layout, fails
        // here with a RuntimeException that shows the tag it actually has.
        if (!"layout/fragment_workout_controls_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorkoutControlsBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x1 before
     * the first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        // Gives slots 1 to 12 to the views that are looked up by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_info_container, 1);
        sViewsWithIds.put(R.id.workout_progress_bar, 2);
        sViewsWithIds.put(R.id.sets_tag, 3);
        sViewsWithIds.put(R.id.sets, 4);
        sViewsWithIds.put(R.id.reps_tag, 5);
        sViewsWithIds.put(R.id.reps, 6);
        sViewsWithIds.put(R.id.exercise, 7);
        sViewsWithIds.put(R.id.exercise_title, 8);
        sViewsWithIds.put(R.id.controls_container, 9);
        sViewsWithIds.put(R.id.previous_exercise, 10);
        sViewsWithIds.put(R.id.play_pause, 11);
        sViewsWithIds.put(R.id.next_exercise, 12);
    }
}
