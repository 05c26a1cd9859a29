/*
 * Binds the exercise details layout by mapping the root, toolbar, player container, tutorial frame
 * and plan-length icon into fields, and tracks pending work in a dirty-bit mask. Static inflate
 * and bind entry points build it from a layout resource or an existing view. The constructor maps
 * the views and then calls invalidateAll to schedule a rebind. A change to the one observed slot
 * sets bit 0x1 and a full invalidation sets 0x2; executeBindings reads and clears the mask under
 * the lock.
 */
package com.app.appdominals.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.appdominals.BR;
import com.app.appdominals.R;

public class ActivityExerciseDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * these ids take slots 1 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.tutorial, 3);
        sViewsWithIds.put(R.id.plan_length_icon, 4);
    }
    private final android.widget.RelativeLayout mboundView0;

    public ActivityExerciseDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 is the only one, matching
        // onFieldChange.
        super(bindingComponent, root, 1);
        // 5 is the total slot count: the root plus the four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked, so setRootTag can attach this binding to the
        // root instead.
        this.mboundView0.setTag(null);
        this.planLengthIcon = (com.malinskiy.materialicons.widget.IconTextView) bindings[4];
        this.player = (android.widget.LinearLayout) bindings[2];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tutorial = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set, so a binding is pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; it replaces the mask rather than ORing into
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only the exerciseViewModel id is accepted; any other id returns false, so the caller can
     * tell that the layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.exerciseViewModel :
                return true;
        }
        return false;
    }

    public void setExerciseViewModel(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel) {
    }
    public com.app.appdominals.viewModel.ExerciseViewModel getExerciseViewModel() {
        return null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExerciseView((com.app.appdominals.viewModel.ExerciseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExerciseView(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // Bit 0x1 records that the observed model changed as a whole; returning true
                    // tells the base class to schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the mask in one locked step, so flags set concurrently are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public final com.malinskiy.materialicons.widget.IconTextView planLengthIcon;
    public final android.widget.LinearLayout player;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.FrameLayout tutorial;
    public static ActivityExerciseDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExerciseDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityExerciseDetailsBinding>inflate(inflater, R.layout.activity_exercise_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityExerciseDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExerciseDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_exercise_details, null, false), bindingComponent);
    }
    public static ActivityExerciseDetailsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExerciseDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view throws before the constructor
        // could cast slots to the wrong types.
        if (!"layout/activity_exercise_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExerciseDetailsBinding(bindingComponent, view);
    }
}
