/*
 * Shows a user's profile summary from an AchievementViewModel: name, initial, ratio, package text,
 * workout totals and a training progress bar. The model is observed as field 0; its setter and a
 * whole-object change notification both set dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings reads the model's user object, copies seven of its values into views, and sets
 * the bar's progress to the user's done training days minus one. Three views (packageTextView,
 * progressActivity and userStatsContainer) are reached by id only and receive no values here.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.AchievementViewModel;

public class HeaderProfileBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Filled in the static block with the three views that are only looked up by id.
     */
    private static final SparseIntArray sViewsWithIds;


    // views
    public final TextView achievementsTextView;

    /**
     * The root card, in slot 0.
     */
    private final CardView containerCardView;

    /**
     * Slot 4; its progress is set from the user's done training days minus one.
     */
    private final ProgressBar trainingProgressBar;

    public final TextView nameDividerView;

    public final TextView nameTextView;

    public final TextView packageTextView;

    public final TextView pointsTextView;

    public final FrameLayout progressActivity;

    public final TextView totalTimeTextView;

    public final TextView totalWorkoutsTextView;

    public final LinearLayout userStatsContainer;

    // variables

    private AchievementViewModel mAchievementViewModel;


    /**
     * localFieldId 0 is the AchievementViewModel registered in setAchievementViewModel; any other
     * id returns false.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                boolean response = onChangeAchievementViewModel((AchievementViewModel) object, fieldId);
                return response;
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1; notifications for single properties return false and trigger no
     * rebind.
     */
    private boolean onChangeAchievementViewModel(final AchievementViewModel AchievementViewModel, final int fieldId) {
        boolean response = true;
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 1;
                }
                response = true;
                break;
            }
            default:
                response =  false;
        }
        return response;
    }

    /**
     * BR.achievementViewModel is routed to the setter; every other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.achievementViewModel :
                setAchievementViewModel((AchievementViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public HeaderProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // 11 slots: the root in 0, seven bound views in 1 to 7, and the id-only views in 8 to 10.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.achievementsTextView = (TextView) bindings [7];
        this.achievementsTextView.setTag(null);
        this.containerCardView = (CardView) bindings [0];
        this.containerCardView.setTag(null);
        this.trainingProgressBar = (ProgressBar) bindings [4];
        this.trainingProgressBar.setTag(null);
        this.nameDividerView = (TextView) bindings [1];
        this.nameDividerView.setTag(null);
        this.nameTextView = (TextView) bindings [2];
        this.nameTextView.setTag(null);
        // Slots 8 to 10 keep their tags; only the root and the bound views have their tags
        // cleared.
        this.packageTextView = (TextView) bindings [8];
        this.pointsTextView = (TextView) bindings [3];
        this.pointsTextView.setTag(null);
        this.progressActivity = (FrameLayout) bindings [9];
        this.totalTimeTextView = (TextView) bindings [6];
        this.totalTimeTextView.setTag(null);
        this.totalWorkoutsTextView = (TextView) bindings [5];
        this.totalWorkoutsTextView.setTag(null);
        this.userStatsContainer = (LinearLayout) bindings [10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests it together with the model
                // bit 0x1 using the mask 0x3.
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

    public void setAchievementViewModel(AchievementViewModel AchievementViewModel) {
        // Moves observed field 0 to the new model, so notifications from the previous model no
        // longer mark this binding dirty.
        updateRegistration(0, AchievementViewModel);
        this.mAchievementViewModel = AchievementViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public AchievementViewModel getAchievementViewModel() {
        return mAchievementViewModel;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so a change during this pass sets new
            // bits and brings another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Defaults are 0 and null, so a null model or a null user leaves every text null and
            // the day count at 0.
            int userDoneTrainingDay = 0;
            com.app.appdominals.viewModel.AchievementViewModel AchievementViewModel = mAchievementViewModel;
            java.lang.String userRatio = null;
            app.core.UserViewModel AchievementViewModelUser = null;
            int userDoneTrainingDay1Trainin = 0;
            java.lang.String userPackage = null;
            java.lang.String userName = null;
            java.lang.String userTotalWorkoutTimeFormatted = null;
            java.lang.String userNameInitial = null;
            java.lang.String userTotalWorkoutsFormatted = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Only reaches user when the model exists; the next check also guards against a
                // null user.
                if (AchievementViewModel != null) {
                    // read AchievementViewModel.user
                    AchievementViewModelUser = AchievementViewModel.getUser();
                }


                if (AchievementViewModelUser != null) {
                    // read AchievementViewModel.user.doneTrainingDay
                    userDoneTrainingDay = AchievementViewModelUser.getDoneTrainingDay();
                    // read AchievementViewModel.user.ratio
                    userRatio = AchievementViewModelUser.getRatio();
                    // read AchievementViewModel.user.package
                    userPackage = AchievementViewModelUser.getPackage();
                    // read AchievementViewModel.user.name
                    userName = AchievementViewModelUser.getName();
                    // read AchievementViewModel.user.totalWorkoutTimeFormatted
                    userTotalWorkoutTimeFormatted = AchievementViewModelUser.getTotalWorkoutTimeFormatted();
                    // read AchievementViewModel.user.nameInitial
                    userNameInitial = AchievementViewModelUser.getNameInitial();
                    // read AchievementViewModel.user.totalWorkoutsFormatted
                    userTotalWorkoutsFormatted = AchievementViewModelUser.getTotalWorkoutsFormatted();
                }
                // Runs outside both null checks. Example: doneTrainingDay 5 gives progress 4; with
                // a null model or a null user, 0 - 1 gives -1, which is passed to setProgress.
                userDoneTrainingDay1Trainin = userDoneTrainingDay - 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The package string goes to achievementsTextView; packageTextView, despite its name,
            // receives nothing from this binding.
            this.achievementsTextView.setText(userPackage);
            this.trainingProgressBar.setProgress(userDoneTrainingDay1Trainin);
            this.nameDividerView.setText(userNameInitial);
            this.nameTextView.setText(userName);
            this.pointsTextView.setText(userRatio);
            this.totalTimeTextView.setText(userTotalWorkoutTimeFormatted);
            this.totalWorkoutsTextView.setText(userTotalWorkoutsFormatted);
        }
    }
    public static HeaderProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderProfileBinding>inflate(inflater, R.layout.header_profile, root, attachToRoot, bindingComponent);
    }
    public static HeaderProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_profile, null, false), bindingComponent);
    }
    public static HeaderProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderProfileBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        // Puts the three id-only views in slots 8 to 10, after the seven bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.packageTextView, 8);
        sViewsWithIds.put(R.id.progressActivity, 9);
        sViewsWithIds.put(R.id.userStatsContainer, 10);
    }
}
