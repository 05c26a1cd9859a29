/*
 * Binds an achievement dialog layout to an AchievementViewModel: the title text view shows the
 * model's title, and the arc progress view is fed the model's completion and target. Setting the
 * model registers it in observed slot 0 and sets flag 0x1. A BR._all notification from the model
 * sets the same flag, and invalidateAll sets 0x2. executeBindings reads the model only when either
 * bit is set, then pushes all three values to the views in one pass. The static factories inflate
 * or wrap a root and go through bind, which checks the layout tag.
 */
package com.app.appdominals.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.AchievementViewModel;

public class DialogAchievementViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two share buttons are listed, at slots 3 and 4. The title and the arc progress take
     * slots 2 and 1 from tags in the layout, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareButton, 3);
        sViewsWithIds.put(R.id.shareFacebookButton, 4);
    }
    // views
    public final android.widget.TextView achievementTitleTextView;
    private final android.widget.LinearLayout mboundView0;
    public final com.github.lzyzsd.circleprogress.ArcProgress recordArcProgress;
    public final android.widget.Button shareButton;
    public final android.widget.Button shareFacebookButton;
    // variables
    private AchievementViewModel mAchievementViewMode;

    public DialogAchievementViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field slot, index 0, which holds the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.achievementTitleTextView = (android.widget.TextView) bindings[2];
        this.achievementTitleTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordArcProgress = (com.github.lzyzsd.circleprogress.ArcProgress) bindings[1];
        this.recordArcProgress.setTag(null);
        this.shareButton = (android.widget.Button) bindings[3];
        this.shareFacebookButton = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. Because executeBindings tests the 0x3 mask, this bit
                // alone forces a full refresh of both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        switch(variableId) {
        
            // BR.achievementViewModel is the only id accepted. Any other id leaves variableSet
            // false, so the caller can tell the variable was not taken.
            case BR.achievementViewModel :
                setAchievementViewModel((AchievementViewModel) variable);
                variableSet= true;
                break;
        }
            return variableSet;
    }

    public void setAchievementViewModel(AchievementViewModel AchievementViewModel) {
            // Moves the slot 0 listener to the new model before storing it, so later change
            // notifications come from this instance.
            updateRegistration(0, AchievementViewModel);
        this.mAchievementViewMode = AchievementViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public AchievementViewModel getAchievementViewModel() {
        return mAchievementViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is registered only with the model in
                // setAchievementViewModel.
                return onChangeAchievementV((AchievementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAchievementV(AchievementViewModel AchievementV, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty and returns true to request a
        // rebind. A notification for a single property returns false and leaves the views as they
        // are.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * The model is read once into a local, so all three values in this pass come from the same
     * instance, even if a setter runs on another thread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String achievementViewModelTitle = null;
        com.app.appdominals.viewModel.AchievementViewModel achievementViewModel = mAchievementViewMode;
        int achievementViewModelTarget = 0;
        int achievementViewModelCompletion = 0;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the branch runs.
        // With flags at 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the defaults, so the text is cleared and achievementProgress
                // receives completion 0 and target 0.
                if (achievementViewModel != null) {
                    // read achievementViewModel.title
                    achievementViewModelTitle = achievementViewModel.getTitle();
                    // read achievementViewModel.target
                    achievementViewModelTarget = achievementViewModel.getTarget();
                    // read achievementViewModel.completion
                    achievementViewModelCompletion = achievementViewModel.getCompletion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.achievementTitleTextView.setText(achievementViewModelTitle);
            // The arc's state is worked out by a Bindings helper from both completion and target,
            // rather than being set directly on the ArcProgress.
            com.app.appdominals.binding.Bindings.achievementProgress(this.recordArcProgress, achievementViewModelCompletion, achievementViewModelTarget);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): achievementViewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public static DialogAchievementViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogAchievementViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogAchievementViewBinding>inflate(inflater, com.app.appdominals.R.layout.dialog_achievement_view, root, attachToRoot, bindingComponent);
    }
    public static DialogAchievementViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogAchievementViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.dialog_achievement_view, null, false), bindingComponent);
    }
    public static DialogAchievementViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogAchievementViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_achievement_view has this tag. Any other view throws,
        // and its actual tag is put in the message.
        if (!"layout/dialog_achievement_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAchievementViewBinding(bindingComponent, view);
    }
}
