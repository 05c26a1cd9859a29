/*
 * Binds one exercise grid row from an ExerciseViewModel. The row is a card with a title, a
 * thumbnail passed to Bindings.loadResource and a lock indicator handed to
 * Bindings.packageIndicatorColor. Clicks on the card are forwarded to the model. Setting the
 * model, or a whole-object notification from it, marks the row dirty and requests a rebind.
 * executeBindings then reads every model value at once and writes all four views together. The
 * static inflate and bind methods verify the layout tag and end in the constructor, which
 * schedules the first bind.
 */
package com.app.appdominals.databinding;

public class RowExerciseGridItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so every bound view is found through its binding tag alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final com.malinskiy.materialicons.widget.IconTextView lockedIndicator;
    private final android.support.v7.widget.CardView mboundView0;
    public final android.widget.TextView exerciseName;
    public final android.widget.ImageView exerciseThumbnail;
    // variables
    private com.app.appdominals.viewModel.ExerciseViewModel mExerciseViewModel;
    /**
     * This single listener is kept across rebinds, and setValue swaps its target model.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * Bit 0x1 is a model change and bit 0x2 is a full invalidation. -1L sets every bit, so a fresh
     * binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public RowExerciseGridItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed local field: slot 0, which holds the ExerciseViewModel.
        super(bindingComponent, root, 1);
         // There are 4 tagged views: [0] the root card, [1] the thumbnail, [2] the title and [3]
         // the lock indicator.
         final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.exerciseName = (android.widget.TextView) bindings[2];
        // Clearing the tag after lookup leaves the view free of the marker mapBindings relied on.
        this.exerciseName.setTag(null);
        this.exerciseThumbnail = (android.widget.ImageView) bindings[1];
        this.exerciseThumbnail.setTag(null);
        this.lockedIndicator = (com.malinskiy.materialicons.widget.IconTextView) bindings[3];
        this.lockedIndicator.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The row fills itself without a setter call. Before any model is set it shows null text,
        // a null thumbnail and no click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. That is harmless, because 0x2 alone
                // already passes the 0x3 mask.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only the exerciseViewModel id belongs to this layout. Other ids return false and
            // change nothing.
            if (com.app.appdominals.BR.exerciseViewModel == variableId) {
                setExerciseViewModel((com.app.appdominals.viewModel.ExerciseViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setExerciseViewModel(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel) {
        // Registering in slot 0 routes the model's change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ExerciseViewModel);
        this.mExerciseViewModel = ExerciseViewModel;
        synchronized(this) {
            // OR preserves a pending full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public com.app.appdominals.viewModel.ExerciseViewModel getExerciseViewModel() {
        return mExerciseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot returns false without marking
        // anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeExerciseViewModel((com.app.appdominals.viewModel.ExerciseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExerciseViewModel(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the row dirty. A notification for one named property returns
            // false and does not rebind.
            case com.app.appdominals.BR._all: {
                synchronized(this) {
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
        // Taking and zeroing the flags together means bits set while this bind runs survive for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.appdominals.viewModel.ExerciseViewModel exerciseViewModel = mExerciseViewModel;
        boolean exerciseViewModelLocked = false;
        java.lang.String exerciseViewModelThumbnail = null;
        java.lang.String exerciseViewModelTitle = null;
        java.lang.String exerciseViewModelExercisePackage = null;
        android.view.View.OnClickListener exerciseViewModelOnClickExerciseAndroidViewViewOnCl = null;

        // The 0x3 mask covers a model change (0x1), a full invalidation (0x2) or both (the initial
        // -1L).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stay: locked false, null thumbnail, title and
                // package, and a null listener.
                if (exerciseViewModel != null) {
                    // the click listener instance is reused across rebinds
                    exerciseViewModelOnClickExerciseAndroidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(exerciseViewModel));
                    // read exerciseViewModel.locked
                    exerciseViewModelLocked = exerciseViewModel.isExerciseLocked();
                    // read exerciseViewModel.thumbnail
                    exerciseViewModelThumbnail = exerciseViewModel.getThumbnail();
                    // read exerciseViewModel.title
                    exerciseViewModelTitle = exerciseViewModel.getTitle();
                    // read exerciseViewModel.exercisePackage
                    exerciseViewModelExercisePackage = exerciseViewModel.getExercisePackage();
                }
        }
        // Same mask as the read step, so the views are only touched when fresh values were
        // gathered.
        if ((dirtyFlags & 0x3L) != 0) {

            this.exerciseName.setText(exerciseViewModelTitle);
            // Receives the thumbnail string as read, which is null when there is no model.
            com.app.appdominals.binding.Bindings.loadResource(this.exerciseThumbnail, exerciseViewModelThumbnail);
            // Gets both the package string and the locked flag, so the indicator can depend on
            // either; with no model it gets null and false.
            com.app.appdominals.binding.Bindings.packageIndicatorColor(this.lockedIndicator, exerciseViewModelExercisePackage, exerciseViewModelLocked);
            // The listener is null when the model is null, so this also removes a handler left
            // from an earlier bind.
            this.mboundView0.setOnClickListener(exerciseViewModelOnClickExerciseAndroidViewViewOnCl);
        }
    }

    public static RowExerciseGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExerciseGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowExerciseGridItemBinding>inflate(inflater, com.app.appdominals.R.layout.row_exercise_grid_item, root, attachToRoot, bindingComponent);
    }

    public static RowExerciseGridItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExerciseGridItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so attaching the row view is left to the
        // caller.
        return bind(inflater.inflate(com.app.appdominals.R.layout.row_exercise_grid_item, null, false), bindingComponent);
    }

    public static RowExerciseGridItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExerciseGridItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's binding tag. A mismatched or null tag throws a
        // RuntimeException.
        if (!"layout/row_exercise_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowExerciseGridItemBinding(bindingComponent, view);
    }

    // listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.app.appdominals.viewModel.ExerciseViewModel value;
        /**
         * Returns this for a real model and null for a null one, so no listener is installed
         * without a model.
         */
        public OnClickListenerImpl setValue(com.app.appdominals.viewModel.ExerciseViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickExercise. setValue returning null for a null model
            // keeps value non-null whenever this runs from the card.
            this.value.onClickExercise(arg0);
        }
    }
}
