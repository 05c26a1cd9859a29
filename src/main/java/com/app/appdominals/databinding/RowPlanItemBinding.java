/*
 * Binds one plan row to a PlanViewModel: title, formatted length and sets text, a thumbnail loaded
 * through Bindings.loadResource, and a card click forwarded to the model's onClickPlan. Setting
 * the model, or a whole-object change notification from it, sets a dirty bit and requests a
 * rebind. executeBindings later reads the model once and pushes every value to the views.
 * Instances come from the static inflate and bind methods, and bind rejects any view whose root
 * tag does not name this layout.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.PlanViewModel;

public class RowPlanItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The two icons have ids but no expressions. Mapping them to slots 5 and 6 places them after
     * the five bound views, which occupy indexes 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.plan_length_icon, 5);
        sViewsWithIds.put(R.id.plan_repetitions_icon, 6);
    }

    private final android.support.v7.widget.CardView mboundView0;

    /**
     * Null until set. While it is null, every bound value is null.
     */
    private PlanViewModel mPlanViewModel;

    public final com.malinskiy.materialicons.widget.IconTextView planLengthIcon;

    public final TextView planLengthText;

    public final TextView planName;

    public final com.malinskiy.materialicons.widget.IconTextView planRepetitionsIcon;

    public final TextView planRepetitionsText;

    public final ImageView planThumbnail;

    /**
     * One listener instance per binding, created on the first pass with a non-null model and
     * retargeted on later passes.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public RowPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots watched; setPlanViewModel uses slot 0.
        super(bindingComponent, root, 1);
        // 7 is the array size: five bound views plus the two id-only icons.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.planLengthIcon = (com.malinskiy.materialicons.widget.IconTextView) bindings[5];
        this.planLengthText = (TextView) bindings[3];
        this.planLengthText.setTag(null);
        this.planName = (TextView) bindings[2];
        this.planName.setTag(null);
        this.planRepetitionsIcon = (com.malinskiy.materialicons.widget.IconTextView) bindings[6];
        this.planRepetitionsText = (TextView) bindings[4];
        this.planRepetitionsText.setTag(null);
        this.planThumbnail = (ImageView) bindings[1];
        this.planThumbnail.setTag(null);
        // Ties this binding to root so the library can find the binding again from the view.
        setRootTag(root);
        // The flags field starts as all ones; this call replaces it with 0x2, so the first
        // executeBindings fills every view even when no model has been set.
        invalidateAll();
    }

    /**
     * Bit 0x2 means "everything" and bit 0x1 means "model replaced or changed". executeBindings
     * tests both with mask 0x3, so either bit triggers the same full pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the flags.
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
     * Returns true only for BR.planViewModel; any other id is ignored and returns false. A value
     * of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.planViewModel :
                setPlanViewModel((PlanViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setPlanViewModel(PlanViewModel PlanViewModel) {
        // Registers the model in slot 0, replacing the earlier one, so its notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, PlanViewModel);
        this.mPlanViewModel = PlanViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, right after construction the flags are 0x2, and
            // setting the model makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public PlanViewModel getPlanViewModel() {
        return mPlanViewModel;
    }

    public static RowPlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowPlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowPlanItemBinding>inflate(inflater, R.layout.row_plan_item, root, attachToRoot, bindingComponent);
    }
    public static RowPlanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowPlanItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds through bind.
        return bind(inflater.inflate(R.layout.row_plan_item, null, false), bindingComponent);
    }
    public static RowPlanItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowPlanItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, so a binding is never built over a view of
        // another layout.
        if (!"layout/row_plan_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowPlanItemBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlanViewMode((PlanViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlanViewMode(PlanViewModel PlanViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty. A change reported for
        // one named property returns false and leaves the views untouched.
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
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planViewModelTitle = null;
        java.lang.String planViewModelThumbnail = null;
        java.lang.String planViewModelSetsFormatted = null;
        PlanViewModel planViewModel = mPlanViewModel;
        OnClickListenerImpl planViewModelOnClickPlanAndroidViewViewOnCl = null;
        java.lang.String planViewModelLengthFormatted = null;
        // With a null model the reads are skipped. The texts become null, the card's click
        // listener is removed, and loadResource receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (planViewModel != null) {
                    // read planViewModel.title
                    planViewModelTitle = planViewModel.getTitle();
                    // read planViewModel.thumbnail
                    planViewModelThumbnail = planViewModel.getThumbnail();
                    // read planViewModel.setsFormatted
                    planViewModelSetsFormatted = planViewModel.getSetsFormatted();
                    // read planViewModel.lengthFormatted
                    planViewModelLengthFormatted = planViewModel.getLengthFormatted();
                    // read planViewModel::onClickPlan

                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    // Retargets the shared listener, so a recycled row's click goes to its new
                    // plan.
                    mAndroidViewViewOnCl.setValue(planViewModel);
                    planViewModelOnClickPlanAndroidViewViewOnCl = mAndroidViewViewOnCl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView0.setOnClickListener(planViewModelOnClickPlanAndroidViewViewOnCl);
                this.planLengthText.setText(planViewModelLengthFormatted);
                this.planName.setText(planViewModelTitle);
                this.planRepetitionsText.setText(planViewModelSetsFormatted);
                // The thumbnail string is handed to loadResource, which decides how to load it
                // into the image.
                com.app.appdominals.binding.Bindings.loadResource(this.planThumbnail, planViewModelThumbnail);
        }
    }
    /**
     * Forwards a view click to onClickPlan of the model held in value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PlanViewModel value;
        public OnClickListenerImpl setValue(PlanViewModel value) {
            this.value = value;
            // Yields null for a null model and this otherwise; executeBindings reads the field
            // instead of this return value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickPlan(arg0); 
        }
    }
}
