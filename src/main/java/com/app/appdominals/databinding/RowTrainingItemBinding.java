/*
 * Binds one training-day row to a TrainingViewModel: a day title, a length text, a radio button
 * showing whether this is the current day, and a lock indicator styled by
 * Bindings.packageIndicatorColor from the day's package and locked state. Two reusable listeners
 * forward row clicks to onClickTrainingDay and radio changes to onDayChanged. Unlike the other
 * rows, the model is not observed. Only setTrainingViewModel or invalidateAll mark the row dirty,
 * so values the model changes later appear only after one of those calls. executeBindings reads
 * every value first, then writes all views in one pass.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.TrainingViewModel;

public class RowTrainingItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Root layout that receives the row click listener.
     */
    private final android.widget.RelativeLayout mboundView0;

    private TrainingViewModel mTrainingViewModel;

    public final RadioButton currentDayRadioButton;

    public final TextView lengthIndicator;

    /**
     * Styled by packageIndicatorColor rather than by a text binding.
     */
    public final com.malinskiy.materialicons.widget.IconTextView lockedIndicator;

    public final TextView trainingTitleTextView;

    /**
     * Each listener is created once and then retargeted on every pass with a non-null model.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnCheckedChangeListe mAndroidWidgetCompou;

    public RowTrainingItemBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: nothing in this row listens to the model.
        super(bindingComponent, root, 0);
        // Five slots: root 0, radio 1, title 2, lock indicator 3, length 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.currentDayRadioButton = (RadioButton) bindings[1];
        this.currentDayRadioButton.setTag(null);
        this.lengthIndicator = (TextView) bindings[4];
        this.lengthIndicator.setTag(null);
        this.lockedIndicator = (com.malinskiy.materialicons.widget.IconTextView) bindings[3];
        this.lockedIndicator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trainingTitleTextView = (TextView) bindings[2];
        this.trainingTitleTextView.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 0x2 so the first pass binds every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Non-zero flags mean a pass is still owed, after either setTrainingViewModel or
     * invalidateAll.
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
     * Returns false for any id other than BR.trainingViewModel, which leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.trainingViewModel :
                setTrainingViewModel((TrainingViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setTrainingViewModel(TrainingViewModel TrainingViewModel) {
        // No updateRegistration here, so later changes inside the model do not reach this binding.
        // Calling this setter again, even with the same object, is what refreshes the row.
        this.mTrainingViewModel = TrainingViewModel;
        synchronized(this) {
            // OR preserves a pending 0x2; either bit causes a full pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public TrainingViewModel getTrainingViewModel() {
        return mTrainingViewModel;
    }

    public static RowTrainingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowTrainingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowTrainingItemBinding>inflate(inflater, R.layout.row_training_item, root, attachToRoot, bindingComponent);
    }
    public static RowTrainingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowTrainingItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_training_item, null, false), bindingComponent);
    }
    public static RowTrainingItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowTrainingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a row of another layout from being cast into this binding.
        if (!"layout/row_training_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowTrainingItemBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered for this binding.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset happen together under the lock, so a setTrainingViewModel during the
            // pass sets bits again and gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String trainingViewModelThisDayOfTrainingFormatted = null;
        OnCheckedChangeListe trainingViewModelOnDayChangedAndroidWidgetCompou = null;
        java.lang.String trainingViewModelLengthTextFormatted = null;
        java.lang.String trainingViewModelTrainingPackage = null;
        // These booleans default to false, so with a null model the radio is unchecked and
        // packageIndicatorColor receives false with a null package.
        boolean trainingViewModelThisIsCurrentTrainingDay = false;
        boolean trainingViewModelIsTrainingDayLocked = false;
        OnClickListenerImpl trainingViewModelOnClickTrainingDayAndroidViewViewOnCl = null;
        TrainingViewModel trainingViewModel = mTrainingViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value stays null or false, and both listeners are
                // removed from their views.
                if (trainingViewModel != null) {
                    // read trainingViewModel.dayFormatted
                    trainingViewModelThisDayOfTrainingFormatted = trainingViewModel.getDayFormatted();
                    // read trainingViewModel::onDayChanged

                    if (mAndroidWidgetCompou == null) {
                        mAndroidWidgetCompou = new OnCheckedChangeListe();
                    }
                    // The listener is retargeted here and attached again after setChecked below.
                    mAndroidWidgetCompou.setValue(trainingViewModel);
                    trainingViewModelOnDayChangedAndroidWidgetCompou = mAndroidWidgetCompou;
                    // read trainingViewModel.lengthFormatted
                    trainingViewModelLengthTextFormatted = trainingViewModel.getLengthFormatted();
                    // read trainingViewModel.trainingDayPackage()
                    trainingViewModelTrainingPackage = trainingViewModel.trainingDayPackage();
                    // read trainingViewModel.thisCurrentTrainingDay
                    trainingViewModelThisIsCurrentTrainingDay = trainingViewModel.isThisCurrentTrainingDay();
                    // read trainingViewModel.trainingDayLocked
                    trainingViewModelIsTrainingDayLocked = trainingViewModel.isTrainingDayLocked();
                    // read trainingViewModel::onClickTrainingDay

                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    mAndroidViewViewOnCl.setValue(trainingViewModel);
                    trainingViewModelOnClickTrainingDayAndroidViewViewOnCl = mAndroidViewViewOnCl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The listener is detached while the state is set, so binding reports nothing.
                this.currentDayRadioButton.setOnCheckedChangeListener(null);
                this.currentDayRadioButton.setChecked(trainingViewModelThisIsCurrentTrainingDay);
                // The listener reattached after setChecked is the one retargeted to the current
                // model, or null when no model is bound.
                this.currentDayRadioButton.setOnCheckedChangeListener(trainingViewModelOnDayChangedAndroidWidgetCompou);
                this.lengthIndicator.setText(trainingViewModelLengthTextFormatted);
                // The indicator's look comes from both arguments together: the package and whether
                // the day is locked.
                com.app.appdominals.binding.Bindings.packageIndicatorColor(this.lockedIndicator, trainingViewModelTrainingPackage, trainingViewModelIsTrainingDayLocked);
                this.mboundView0.setOnClickListener(trainingViewModelOnClickTrainingDayAndroidViewViewOnCl);
                this.trainingTitleTextView.setText(trainingViewModelThisDayOfTrainingFormatted);
        }
    }
    /**
     * Forwards a change in the radio button's checked state, with the new value, to onDayChanged.
     */
    public static class OnCheckedChangeListe implements android.widget.CompoundButton.OnCheckedChangeListener{
        private TrainingViewModel value;
        public OnCheckedChangeListe setValue(TrainingViewModel value) {
            this.value = value;
            // Returns null for a null model and this otherwise; executeBindings does not use the
            // return.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onDayChanged(arg0, arg1); 
        }
    }
    /**
     * Forwards a click anywhere on the row's root to onClickTrainingDay.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TrainingViewModel value;
        public OnClickListenerImpl setValue(TrainingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only after a pass with a non-null model has set value and attached this
            // listener.
            this.value.onClickTrainingDay(arg0); 
        }
    }
}
