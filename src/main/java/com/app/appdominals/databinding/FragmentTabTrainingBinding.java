/*
 * Binds the training tab layout to two view models. A LevelViewModel drives the level name, the
 * points text and the progress bar, and a TrainingViewModel drives the day, length, repetitions
 * and sets texts. Each setter stores its model, sets its own dirty bit (0x1 for level, 0x2 for
 * training) and requests a rebind. executeBindings then updates only the views whose bit, or the
 * invalidate bit 0x4, is set. Only the LevelViewModel is observed, through registration slot 0, so
 * new training values appear only after setTrainingViewModel or invalidateAll; the remaining views
 * have no bindings and are only mapped by id.
 */
package com.app.appdominals.databinding;

import com.app.appdominals.BR;
import com.app.appdominals.R;

public class FragmentTabTrainingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 8 to 25 to views reached only by id; slots 1 to 7 hold the bound text views and
     * the progress bar, and slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rate_app_action_container, 8);
        sViewsWithIds.put(R.id.rate_button, 9);
        sViewsWithIds.put(R.id.close_rating_button, 10);
        sViewsWithIds.put(R.id.progressBarContainer, 11);
        sViewsWithIds.put(R.id.indocatorTextView, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.shimmer_view_container, 14);
        sViewsWithIds.put(R.id.startWorkoutButton, 15);
        sViewsWithIds.put(R.id.unlockPackages, 16);
        sViewsWithIds.put(R.id.unlockDescriptionTextView, 17);
        sViewsWithIds.put(R.id.unlockPackagesButton, 18);
        sViewsWithIds.put(R.id.trainingEnded, 19);
        sViewsWithIds.put(R.id.trainingEndedIcon, 20);
        sViewsWithIds.put(R.id.trainingEndedDescriptionTextView, 21);
        sViewsWithIds.put(R.id.restartTrainingButton, 22);
        sViewsWithIds.put(R.id.levelTutorial, 23);
        sViewsWithIds.put(R.id.firstDescriptionTextView, 24);
        sViewsWithIds.put(R.id.levelDismissButton, 25);
    }
    // views
    public final com.malinskiy.materialicons.widget.IconTextView closeRatingButton;
    public final android.widget.TextView currentLevelNameIndicator;
    public final android.widget.TextView currentLevelPointsIndicator;
    public final android.widget.TextView dayIndicator;
    public final android.widget.TextView firstDescriptionTextView;
    public final android.widget.TextView indocatorTextView;
    public final android.widget.TextView lengthIndicator;
    public final android.widget.Button levelDismissButton;
    public final android.widget.RelativeLayout levelTutorial;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.CardView progressBarContainer;
    public final android.widget.RelativeLayout rateAppActionContainer;
    public final android.widget.Button rateButton;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView repetitionsIndicator;
    public final android.widget.Button restartTrainingButton;
    public final android.widget.TextView setsIndicator;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerViewContainer;
    public final android.widget.Button startWorkoutButton;
    public final android.widget.RelativeLayout trainingEnded;
    public final android.widget.TextView trainingEndedDescriptionTextView;
    public final com.malinskiy.materialicons.widget.IconTextView trainingEndedIcon;
    public final android.widget.TextView unlockDescriptionTextView;
    public final android.widget.RelativeLayout unlockPackages;
    public final android.widget.Button unlockPackagesButton;
    // variables
    private com.app.appdominals.viewModel.LevelViewModel mLevelViewModel;
    /**
     * Read only in executeBindings under the 0x6 mask; flag 0x2 marks it as changed.
     */
    private com.app.appdominals.viewModel.TrainingViewModel mTrainingViewModel;

    // Pending dirty flags
    private long mDirtyFlags = -1;

    public FragmentTabTrainingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One registration slot, local field id 0, used for the LevelViewModel.
        super(bindingComponent, root, 1);
        // 26 slots: 0 for the root, 1 to 7 for the bound views, and 8 to 25 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.closeRatingButton = (com.malinskiy.materialicons.widget.IconTextView) bindings[10];
        this.currentLevelNameIndicator = (android.widget.TextView) bindings[1];
        // Only the root and the seven views with bindings (slots 1 to 7) have their tags cleared;
        // the id-only views are left as mapped.
        this.currentLevelNameIndicator.setTag(null);
        this.currentLevelPointsIndicator = (android.widget.TextView) bindings[2];
        this.currentLevelPointsIndicator.setTag(null);
        this.dayIndicator = (android.widget.TextView) bindings[4];
        this.dayIndicator.setTag(null);
        this.firstDescriptionTextView = (android.widget.TextView) bindings[24];
        this.indocatorTextView = (android.widget.TextView) bindings[12];
        this.lengthIndicator = (android.widget.TextView) bindings[7];
        this.lengthIndicator.setTag(null);
        this.levelDismissButton = (android.widget.Button) bindings[25];
        this.levelTutorial = (android.widget.RelativeLayout) bindings[23];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.progressBarContainer = (android.support.v7.widget.CardView) bindings[11];
        this.rateAppActionContainer = (android.widget.RelativeLayout) bindings[8];
        this.rateButton = (android.widget.Button) bindings[9];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.repetitionsIndicator = (android.widget.TextView) bindings[6];
        this.repetitionsIndicator.setTag(null);
        this.restartTrainingButton = (android.widget.Button) bindings[22];
        this.setsIndicator = (android.widget.TextView) bindings[5];
        this.setsIndicator.setTag(null);
        this.shimmerViewContainer = (com.facebook.shimmer.ShimmerFrameLayout) bindings[14];
        this.startWorkoutButton = (android.widget.Button) bindings[15];
        this.trainingEnded = (android.widget.RelativeLayout) bindings[19];
        this.trainingEndedDescriptionTextView = (android.widget.TextView) bindings[21];
        this.trainingEndedIcon = (com.malinskiy.materialicons.widget.IconTextView) bindings[20];
        this.unlockDescriptionTextView = (android.widget.TextView) bindings[17];
        this.unlockPackages = (android.widget.RelativeLayout) bindings[16];
        this.unlockPackagesButton = (android.widget.Button) bindings[18];
        setRootTag(root);
        // Replaces the initial -1 with 0x4, which falls in both the 0x5 and the 0x6 masks, so the
        // first pass fills both groups of views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks, so every bound view is refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each recognised id goes to its typed setter and returns true; an unknown id returns
        // false and leaves the flags unchanged.
        switch(variableId) {
            case BR.trainingViewModel :
                setTrainingViewModel((com.app.appdominals.viewModel.TrainingViewModel) variable);
                return true;
            case BR.levelViewModel :
                setLevelViewModel((com.app.appdominals.viewModel.LevelViewModel) variable);
                return true;
        }
        return false;
    }

    public void setTrainingViewModel(com.app.appdominals.viewModel.TrainingViewModel TrainingViewModel) {
        // This model is not registered for observation, so a change inside it reaches the views
        // only when this setter or invalidateAll runs again.
        this.mTrainingViewModel = TrainingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public com.app.appdominals.viewModel.TrainingViewModel getTrainingViewModel() {
        return mTrainingViewModel;
    }
    public void setLevelViewModel(com.app.appdominals.viewModel.LevelViewModel LevelViewModel) {
        // Registers the new model in slot 0 before storing it, so its later notifications reach
        // onFieldChange.
        updateRegistration(0, LevelViewModel);
        this.mLevelViewModel = LevelViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to the level group only, so the training texts are not re-read on
            // this rebind.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public com.app.appdominals.viewModel.LevelViewModel getLevelViewModel() {
        return mLevelViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the LevelViewModel, as registered in setLevelViewModel.
                return onChangeLevelViewModel((com.app.appdominals.viewModel.LevelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLevelViewModel(com.app.appdominals.viewModel.LevelViewModel LevelViewModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts, and it marks the level group dirty; a notification for a single
            // property id returns false and changes nothing.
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
        synchronized(this) {
            // Snapshot and clear happen under the lock, so updates arriving mid-bind are kept for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String repsFormatted = null;
        java.lang.String setsFormatted = null;
        java.lang.String dayFormatted = null;
        com.app.appdominals.viewModel.TrainingViewModel trainingViewModel = mTrainingViewModel;
        java.lang.String lengthFormatted = null;
        java.lang.String ratio = null;
        java.lang.String title = null;
        com.app.appdominals.viewModel.LevelViewModel levelViewModel = mLevelViewModel;
        int progress = 0;
        int maxPoints = 0;

        // 0x6 is the training bit plus the invalidate bit. For example, dirtyFlags 0x1 from a
        // level change gives 0x1 & 0x6 = 0, so the four training getters are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null training model, the four strings stay null and the text views below
                // are given null.
                if (trainingViewModel != null) {
                    // read trainingViewModel.repsFormatted
                    repsFormatted = trainingViewModel.getRepsFormatted();
                    // read trainingViewModel.setsFormatted
                    setsFormatted = trainingViewModel.getSetsFormatted();
                    // read trainingViewModel.dayFormatted
                    dayFormatted = trainingViewModel.getDayFormatted();
                    // read trainingViewModel.lengthFormatted
                    lengthFormatted = trainingViewModel.getLengthFormatted();
                }
        }
        // 0x5 is the level bit plus the invalidate bit; after setTrainingViewModel alone, 0x2 &
        // 0x5 = 0, so the level views keep their values.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null level model leaves title and ratio null and both maxPoints and progress
                // at 0, emptying the bar.
                if (levelViewModel != null) {
                    // read levelViewModel.ratio
                    ratio = levelViewModel.getRatio();
                    // read levelViewModel.title
                    title = levelViewModel.getTitle();
                    // read levelViewModel.progress
                    progress = levelViewModel.getProgress();
                    // read levelViewModel.maxPoints
                    maxPoints = levelViewModel.getMaxPoints();
                }
        }
        // The writes happen after both groups are read, and each group of views is touched only
        // under its own mask.
        if ((dirtyFlags & 0x5L) != 0) {
            this.currentLevelNameIndicator.setText(title);
            this.currentLevelPointsIndicator.setText(ratio);
            // Max is set before progress because ProgressBar limits progress to its current max.
            // With an old max of 100 and new values of 200 and 150, setting progress first would
            // store 100 and leave it there once max rose to 200.
            this.progressBar.setMax(maxPoints);
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.dayIndicator.setText(dayFormatted);
            this.lengthIndicator.setText(lengthFormatted);
            this.repetitionsIndicator.setText(repsFormatted);
            this.setsIndicator.setText(setsFormatted);
        }
    }
    public static FragmentTabTrainingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabTrainingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTabTrainingBinding>inflate(inflater, com.app.appdominals.R.layout.fragment_tab_training, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabTrainingBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabTrainingBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and unattached, then validated by bind.
        return bind(inflater.inflate(com.app.appdominals.R.layout.fragment_tab_training, null, false), bindingComponent);
    }
    public static FragmentTabTrainingBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabTrainingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact layout tag, including one with a null tag, is rejected with
        // RuntimeException.
        if (!"layout/fragment_tab_training_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabTrainingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): levelViewModel
        flag 1 (0x2L): trainingViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
