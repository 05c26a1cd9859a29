/*
 * Fills one level row from a LevelViewModel: two TextViews, a ProgressBar and a click listener on
 * the root LinearLayout. setLevelViewModel, reached directly or through setVariable, ORs bit 0x1
 * into the dirty flags, and invalidateAll sets 0x2. Each then requests a deferred rebind.
 * executeBindings takes the flags under the lock, reads title, ratio, progress, max points and the
 * click target when either bit is set, then writes them in a fixed order. A missing model leaves
 * nulls and zeros, which blank the texts, empty the bar and remove the listener. One
 * OnClickListenerImpl per row is retargeted to each new model.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.LevelViewModel;

/**
 * Binds one LevelViewModel onto the row_level_item layout: level title, points ratio, a progress
 * bar of the level's points, and a click handler on the root.
 */
public class RowLevelItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id lookups; views come from their binding tags, which the constructor clears after
     * mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout mboundView0;

    /**
     * The bound model; null produces an empty row on the next rebind.
     */
    private LevelViewModel mLevelViewModel;

    public final TextView levelTitle;

    public final TextView levelRatio;

    public final ProgressBar levelProgressBar;

    /**
     * Created for the first non-null model and reused afterwards by calling setValue again.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * Wraps an inflated level row and queues its first bind through invalidateAll.
     */
    public RowLevelItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the model never notifies, so the row refreshes when a model is
        // set again.
        super(bindingComponent, root, 0);
        // Four slots: root 0, title 1, ratio 2, progress bar 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.levelTitle = (TextView) bindings[1];
        this.levelTitle.setTag(null);
        this.levelRatio = (TextView) bindings[2];
        this.levelRatio.setTag(null);
        this.levelProgressBar = (ProgressBar) bindings[3];
        // Clears the bar's binding tag once it is held in slot 3.
        this.levelProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rewrite, as executeBindings acts on either bit of mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true while a model change or full refresh waits for executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only BR.levelViewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        switch(variableId) {
            case BR.levelViewModel :
                // The cast is unchecked, so a value of the wrong type throws ClassCastException.
                setLevelViewModel((LevelViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setLevelViewModel(LevelViewModel LevelViewModel) {
        // Even an identical model marks the row dirty, as nothing compares it with the old one.
        this.mLevelViewModel = LevelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The row updates on a later frame, when executeBindings runs.
        super.requestRebind();
    }

    public LevelViewModel getLevelViewModel() {
        return mLevelViewModel;
    }

    public static RowLevelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowLevelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowLevelItemBinding>inflate(inflater, R.layout.row_level_item, root, attachToRoot, bindingComponent);
    }
    public static RowLevelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowLevelItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_level_item, null, false), bindingComponent);
    }
    public static RowLevelItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view without this layout's root tag, including a row that was already bound.
     */
    public static RowLevelItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/row_level_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowLevelItemBinding(bindingComponent, view);
    }

    /**
     * Replaced by 0x2 in the constructor's invalidateAll, since initialisers run before the
     * constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the setters' lock, so a model set during this pass
        // is picked up next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String levelViewModelTitle = null;
        java.lang.String levelViewModelRatio = null;
        // Progress and max stay 0 without a model, so the bar ends up at max 0 and progress 0 and
        // shows empty.
        int levelViewModelProgress = 0;
        int levelViewModelMaxPoints = 0;
        OnClickListenerImpl levelViewModelOnClickLevelAndroidViewViewOnCl = null;
        LevelViewModel levelViewModel = mLevelViewModel;
        // After setLevelViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the model's values are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (levelViewModel != null) {
                    // read levelViewModel.title
                    levelViewModelTitle = levelViewModel.getTitle();
                    // read levelViewModel.ratio
                    levelViewModelRatio = levelViewModel.getRatio();
                    // read levelViewModel.progress
                    levelViewModelProgress = levelViewModel.getProgress();
                    // read levelViewModel.maxPoints
                    levelViewModelMaxPoints = levelViewModel.getMaxPoints();
                    // read levelViewModel::onClickLevel

                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    // The model is non-null in this branch, so setValue returns the shared
                    // listener.
                    levelViewModelOnClickLevelAndroidViewViewOnCl = mAndroidViewViewOnCl.setValue(levelViewModel);
                }
        }
        // The same mask as the reads, so the views get either the model's values or the null and
        // zero defaults.
        if ((dirtyFlags & 0x3L) != 0) {

                this.levelTitle.setText(levelViewModelTitle);
                this.levelRatio.setText(levelViewModelRatio);
                // Max before progress, since ProgressBar clamps progress to the current max.
                this.levelProgressBar.setMax(levelViewModelMaxPoints);
                // For example, max 200 and progress 50 fill a quarter of the bar; with max 0 the
                // bar stays empty.
                this.levelProgressBar.setProgress(levelViewModelProgress);
                // Null removes the listener a previous model left on the row.
                this.mboundView0.setOnClickListener(levelViewModelOnClickLevelAndroidViewViewOnCl);
        }
    }
    /**
     * Forwards root clicks to onClickLevel of the model last passed to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The level that the next click goes to, replaced on every rebind with a non-null model.
         */
        private LevelViewModel value;
        public OnClickListenerImpl setValue(LevelViewModel value) {
            this.value = value;
            // A null model returns null, so the row gets no listener rather than one with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked root view to the model's onClickLevel.
            this.value.onClickLevel(arg0); 
        }
    }
}
