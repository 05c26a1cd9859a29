/*
 * Binds the plan-details screen to one PlanViewModel, writing its formatted sets, reps and length
 * strings into three TextViews. The view model itself is the observed object in slot 0. Setting a
 * new one, or a whole-object change notification from it, sets bit 0x1 and requests a rebind.
 * executeBindings takes the bits, reads the three strings once and sets all three texts together.
 * The toolbar, ad view, RecyclerView, start button and indicator labels are only looked up and
 * exposed as fields; nothing is bound to them here.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.PlanViewModel;

public class ActivityPlanDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views keyed to slots 4 through 13. The RecyclerView is among them, so this screen
     * looks it up but never binds items to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.workoutInfoContainer, 5);
        sViewsWithIds.put(R.id.setsIndicatorTextView, 6);
        sViewsWithIds.put(R.id.repsIndicatorTextView, 7);
        sViewsWithIds.put(R.id.lengthIndicatorTextView, 8);
        sViewsWithIds.put(R.id.pre_l_shadow, 9);
        sViewsWithIds.put(R.id.separatorTextView, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.adsView, 12);
        sViewsWithIds.put(R.id.startWorkoutButton, 13);
    }
    // views
    public final com.google.android.gms.ads.AdView adsView;
    public final android.widget.TextView lengthIndicatorTextView;
    public final android.widget.TextView lengthTextView;
    private final android.widget.RelativeLayout mboundView0;
    public final android.view.View preLShadow;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView repsIndicatorTextView;
    public final android.widget.TextView repsTextView;
    public final android.widget.TextView separatorTextView;
    public final android.widget.TextView setsIndicatorTextView;
    public final android.widget.TextView setsTextView;
    public final android.widget.Button startWorkoutButton;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v7.widget.CardView workoutInfoContainer;
    // variables
    private PlanViewModel mPlanViewModel;
    /**
     * Replaced by 0x2 in the constructor's invalidateAll call, which makes the first pass write
     * all three texts even before a view model is set.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPlanDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fourteen slots: 0 is the root and 1 to 3 are the sets, reps and length TextViews, found
        // by tag; the rest are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.adsView = (com.google.android.gms.ads.AdView) bindings[12];
        this.lengthIndicatorTextView = (android.widget.TextView) bindings[8];
        this.lengthTextView = (android.widget.TextView) bindings[3];
        this.lengthTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preLShadow = (android.view.View) bindings[9];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.repsIndicatorTextView = (android.widget.TextView) bindings[7];
        this.repsTextView = (android.widget.TextView) bindings[2];
        this.repsTextView.setTag(null);
        this.separatorTextView = (android.widget.TextView) bindings[10];
        this.setsIndicatorTextView = (android.widget.TextView) bindings[6];
        this.setsTextView = (android.widget.TextView) bindings[1];
        this.setsTextView.setTag(null);
        this.startWorkoutButton = (android.widget.Button) bindings[13];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        this.workoutInfoContainer = (android.support.v7.widget.CardView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation; the mask 0x3 in executeBindings treats it the
            // same as a view-model change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            case BR.planViewModel :
                setPlanViewModel((PlanViewModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPlanViewModel(PlanViewModel PlanViewModel) {
        // Registers the new model in slot 0 before storing it. This replaces observation of the
        // previous model, so notifications from an old model no longer reach this binding. Passing
        // null only stops observation.
        updateRegistration(0, PlanViewModel);
        this.mPlanViewModel = PlanViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public PlanViewModel getPlanViewModel() {
        return mPlanViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlanViewMode((PlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanViewMode(PlanViewModel planViewModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the view model dirty and returns true. A notification for a
            // single property returns false and does not refresh the texts.
            case BR._all: {
                synchronized (this) {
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
        synchronized (this) {
            // The flags are copied and cleared under one lock, so a notification during the text
            // updates schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String planViewModelGetSetsFormattedShort = null;
        String planViewModelGetRepsFormatted = null;
        PlanViewModel planViewModel = mPlanViewModel;
        String planViewModelGetLengthFormatted = null;

        // The three getters are called only when a bit is set and a model exists. Example:
        // setPlanViewModel with a model gives 0x1, 0x1 & 0x3 is nonzero, so all three strings are
        // fetched.
        if ((dirtyFlags & 0x3L) != 0 && planViewModel != null) {
            planViewModelGetSetsFormattedShort = planViewModel.getSetsFormattedShort();
            planViewModelGetRepsFormatted = planViewModel.getRepsFormatted();
            planViewModelGetLengthFormatted = planViewModel.getLengthFormatted();
        }

        // Runs even when the model is null, so the texts are then set to null and show nothing
        // rather than keeping the old plan's values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lengthTextView.setText(planViewModelGetLengthFormatted);
            this.repsTextView.setText(planViewModelGetRepsFormatted);
            this.setsTextView.setText(planViewModelGetSetsFormattedShort);
        }
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_plan_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlanDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_plan_details, null, false), bindingComponent);
    }

    public static ActivityPlanDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlanDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws a RuntimeException
        // before the constructor runs.
        if (!"layout/activity_plan_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlanDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): planViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
