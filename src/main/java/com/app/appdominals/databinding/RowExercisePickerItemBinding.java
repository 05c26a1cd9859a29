/*
 * Binds one row of an exercise picker from an ExerciseViewModel. It shows the title, a thumbnail,
 * a lock indicator and a selection indicator, and forwards card clicks to the model's
 * onSelectedExercise. A model change or a whole-object notification sets a dirty bit and asks for
 * a rebind. executeBindings then reads locked, selected, thumbnail, title and package, and writes
 * them to the five views in one pass. The dirty bits are shared under this object's lock. Each
 * inflate and bind overload checks the layout tag and builds the binding, whose constructor
 * schedules the first bind.
 */
package com.app.appdominals.databinding;

public class RowExercisePickerItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings relies solely on the binding tags to find views.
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
    public final com.malinskiy.materialicons.widget.IconTextView selectedIndicator;
    // variables
    private com.app.appdominals.viewModel.ExerciseViewModel mExerciseViewModel;
    /**
     * Kept after first creation, so selecting a different model only re-targets this one instance.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * 0x1 marks a model change and 0x2 a full invalidation. -1L sets all bits, so the binding
     * starts out pending.
     */
    private long mDirtyFlags = -1L;

    public RowExercisePickerItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed field, slot 0, holds the ExerciseViewModel.
        super(bindingComponent, root, 1);
         // There are 5 tagged views: [0] the root card, [1] the thumbnail, [2] the title, [3] the
         // lock indicator and [4] the selection indicator.
         final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.exerciseName = (android.widget.TextView) bindings[2];
        // The tag has served its purpose once the view is found, so it is cleared.
        this.exerciseName.setTag(null);
        this.exerciseThumbnail = (android.widget.ImageView) bindings[1];
        this.exerciseThumbnail.setTag(null);
        this.lockedIndicator = (com.malinskiy.materialicons.widget.IconTextView) bindings[3];
        this.lockedIndicator.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedIndicator = (com.malinskiy.materialicons.widget.IconTextView) bindings[4];
        this.selectedIndicator.setTag(null);
        setRootTag(root);
        // This schedules the first bind. With no model it yields null text and thumbnail, locked
        // and selected both false, and no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs the flags. 0x2 still passes the 0x3 mask, so the
                // whole row is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only exerciseViewModel is accepted. Any other id returns false and leaves the
            // binding unchanged.
            if (com.app.appdominals.BR.exerciseViewModel == variableId) {
                setExerciseViewModel((com.app.appdominals.viewModel.ExerciseViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setExerciseViewModel(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel) {
        // Placing the model in slot 0 sends its change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ExerciseViewModel);
        this.mExerciseViewModel = ExerciseViewModel;
        synchronized(this) {
            // OR keeps any full-invalidate bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public com.app.appdominals.viewModel.ExerciseViewModel getExerciseViewModel() {
        return mExerciseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeExerciseViewModel((com.app.appdominals.viewModel.ExerciseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExerciseViewModel(com.app.appdominals.viewModel.ExerciseViewModel ExerciseViewModel, int fieldId) {
        switch (fieldId) {
            // Only the BR._all notification marks the row dirty. A notification about a single
            // property id, such as the selection, returns false and does not rebind here.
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
        // Reading and clearing under one lock keeps a concurrent setter's bits for the next pass
        // instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.appdominals.viewModel.ExerciseViewModel exerciseViewModel = mExerciseViewModel;
        boolean exerciseViewModelLocked = false;
        android.view.View.OnClickListener exerciseViewModelOnSelectedExerciseAndroidViewViewOnCl = null;
        java.lang.String exerciseViewModelThumbnail = null;
        boolean exerciseViewModelSelected = false;
        java.lang.String exerciseViewModelTitle = null;
        java.lang.String exerciseViewModelExercisePackage = null;

        // For example, flags 0x1 after setExerciseViewModel give 0x1 & 0x3 = 1, so all model
        // values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, locked and selected stay false, and thumbnail, title, package
                // and listener stay null.
                if (exerciseViewModel != null) {
                    // read exerciseViewModel.locked
                    exerciseViewModelLocked = exerciseViewModel.isExerciseLocked();
                    // the click listener instance is reused across rebinds
                    exerciseViewModelOnSelectedExerciseAndroidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(exerciseViewModel));
                    // read exerciseViewModel.thumbnail
                    exerciseViewModelThumbnail = exerciseViewModel.getThumbnail();
                    // read exerciseViewModel.selected
                    exerciseViewModelSelected = exerciseViewModel.isSelected();
                    // read exerciseViewModel.title
                    exerciseViewModelTitle = exerciseViewModel.getTitle();
                    // read exerciseViewModel.exercisePackage
                    exerciseViewModelExercisePackage = exerciseViewModel.getExercisePackage();
                }
        }
        // The views are updated under the same condition that gathered the values.
        if ((dirtyFlags & 0x3L) != 0) {

            this.exerciseName.setText(exerciseViewModelTitle);
            com.app.appdominals.binding.Bindings.loadResource(this.exerciseThumbnail, exerciseViewModelThumbnail);
            // Passes both the package string and the locked flag. With no model these are null and
            // false.
            com.app.appdominals.binding.Bindings.packageIndicatorColor(this.lockedIndicator, exerciseViewModelExercisePackage, exerciseViewModelLocked);
            // A null listener clears any handler from a previous bind, so a row without a model
            // ignores clicks.
            this.mboundView0.setOnClickListener(exerciseViewModelOnSelectedExerciseAndroidViewViewOnCl);
            // setVisible receives isSelected. With a null model, selected reads false, so the
            // indicator is hidden.
            com.app.appdominals.binding.Bindings.setVisible(this.selectedIndicator, exerciseViewModelSelected);
        }
    }

    public static RowExercisePickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExercisePickerItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowExercisePickerItemBinding>inflate(inflater, com.app.appdominals.R.layout.row_exercise_picker_item, root, attachToRoot, bindingComponent);
    }

    public static RowExercisePickerItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExercisePickerItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the returned view to a
        // container.
        return bind(inflater.inflate(com.app.appdominals.R.layout.row_exercise_picker_item, null, false), bindingComponent);
    }

    public static RowExercisePickerItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowExercisePickerItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this picker layout's binding tag. A different or null tag throws a
        // RuntimeException.
        if (!"layout/row_exercise_picker_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowExercisePickerItemBinding(bindingComponent, view);
    }

    // listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.app.appdominals.viewModel.ExerciseViewModel value;
        /**
         * Returns null when the model is null, so no listener is set. Otherwise it returns this
         * instance for reuse.
         */
        public OnClickListenerImpl setValue(com.app.appdominals.viewModel.ExerciseViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click goes to onSelectedExercise rather than onClickExercise. value is non-null
            // whenever this listener is installed on the card.
            this.value.onSelectedExercise(arg0);
        }
    }
}
