/*
 * Binds one achievement grid row, a card with a title, an arc progress view and a click handler,
 * all fed from an AchievementViewModel. Setting the model, or a whole-object change notification
 * from it, sets a dirty bit and asks for a rebind. Later, executeBindings takes the bits, reads
 * the title, target and completion from the model and writes them into the views in one pass. The
 * dirty bits are guarded by this object's lock. Every static inflate and bind overload ends in the
 * constructor, which finds the tagged views and schedules the first bind.
 */
package com.app.appdominals.databinding;

public class RowAchievementGridItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings locates every view only through the binding tags in the
     * layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView exerciseName;
    public final com.github.lzyzsd.circleprogress.ArcProgress recordArcProgress;
    // variables
    private com.app.appdominals.viewModel.AchievementViewModel mAchievementViewModel;
    /**
     * The listener is created on first need and then kept, so rebinds only swap the model it
     * points at.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation. Starting at -1L
     * sets every bit, so the row counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public RowAchievementGridItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observed local fields, and slot 0 is the view model registered in
        // setAchievementViewModel.
        super(bindingComponent, root, 1);
         // There are 3 tagged views: bindings[0] is the root card, [1] the arc progress and [2]
         // the title text.
         final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.exerciseName = (android.widget.TextView) bindings[2];
        // The tag was only needed by mapBindings, so it is cleared once the view is found.
        this.exerciseName.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.recordArcProgress = (com.github.lzyzsd.circleprogress.ArcProgress) bindings[1];
        this.recordArcProgress.setTag(null);
        setRootTag(root);
        // The first bind is scheduled with no setter call. With no model the row gets null text,
        // progress 0 of 0 and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR, so any pending 0x1 is dropped. 0x2 alone still
                // passes the 0x3 mask, so everything is rebound anyway.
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
            // Only the achievementViewModel id is accepted. Any other id leaves the state
            // untouched and returns false.
            if (com.app.appdominals.BR.achievementViewModel == variableId) {
                setAchievementViewModel((com.app.appdominals.viewModel.AchievementViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setAchievementViewModel(com.app.appdominals.viewModel.AchievementViewModel AchievementViewModel) {
        // This registers the model in observed slot 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, AchievementViewModel);
        this.mAchievementViewModel = AchievementViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 bit that invalidateAll may already have set.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public com.app.appdominals.viewModel.AchievementViewModel getAchievementViewModel() {
        return mAchievementViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other localFieldId returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAchievementViewModel((com.app.appdominals.viewModel.AchievementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAchievementViewModel(com.app.appdominals.viewModel.AchievementViewModel AchievementViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (BR._all) marks the row dirty. Notifications
            // carrying a single property id fall through and return false.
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
        // The flags are copied and cleared under the lock. A change that lands during this bind
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String achievementViewModelTitle = null;
        com.app.appdominals.viewModel.AchievementViewModel achievementViewModel = mAchievementViewModel;
        android.view.View.OnClickListener achievementViewModelOnClickAchievementAndroidViewViewOnCl = null;
        int achievementViewModelTarget = 0;
        int achievementViewModelCompletion = 0;

        // The 0x3 mask covers both bits. For example, after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 2, so values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the defaults stand: null title, target 0, completion 0 and a
                // null listener.
                if (achievementViewModel != null) {
                    // read achievementViewModel.title
                    achievementViewModelTitle = achievementViewModel.getTitle();
                    // read achievementViewModel.target
                    achievementViewModelTarget = achievementViewModel.getTarget();
                    // the click listener instance is reused across rebinds
                    achievementViewModelOnClickAchievementAndroidViewViewOnCl = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(achievementViewModel));
                    // read achievementViewModel.completion
                    achievementViewModelCompletion = achievementViewModel.getCompletion();
                }
        }
        // Same mask as above, so views are written exactly when values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.exerciseName.setText(achievementViewModelTitle);
            // A null listener clears any handler from an earlier bind, so a row rebound to a null
            // model stops forwarding clicks.
            this.mboundView0.setOnClickListener(achievementViewModelOnClickAchievementAndroidViewViewOnCl);
            // Completion and target go in as separate ints, for example 3 and 10, and
            // Bindings.achievementProgress works out what the arc shows.
            com.app.appdominals.binding.Bindings.achievementProgress(this.recordArcProgress, achievementViewModelCompletion, achievementViewModelTarget);
        }
    }

    public static RowAchievementGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowAchievementGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RowAchievementGridItemBinding>inflate(inflater, com.app.appdominals.R.layout.row_achievement_grid_item, root, attachToRoot, bindingComponent);
    }

    public static RowAchievementGridItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowAchievementGridItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return bind(inflater.inflate(com.app.appdominals.R.layout.row_achievement_grid_item, null, false), bindingComponent);
    }

    public static RowAchievementGridItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RowAchievementGridItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag. Any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/row_achievement_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowAchievementGridItemBinding(bindingComponent, view);
    }

    // listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.app.appdominals.viewModel.AchievementViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener. Otherwise it returns
         * this same instance.
         */
        public OnClickListenerImpl setValue(com.app.appdominals.viewModel.AchievementViewModel viewModel) {
            this.value = viewModel;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A click on the card reaches the model's onClickAchievement. value is non-null
            // whenever this listener is installed, because setValue returns null otherwise.
            this.value.onClickAchievement(arg0);
        }
    }
}
