/*
 * Binds the fragment_progress_front layout to a ProgressViewModel. It shows the model's before and
 * after images and their formatted creation times, and sends clicks on the two images and the
 * share button to the model. A model arrives through setProgressViewModel or setVariable, which
 * registers it for change notices, sets dirty bit 1 and requests a rebind; a BR._all notice from
 * the model sets the same bit. executeBindings takes and clears the flags under the lock, and when
 * the view-model bit or the full-refresh bit (2) is set it reads the getters and pushes values and
 * listeners into the views. The static inflate and bind methods build an instance from the layout
 * resource or from a root view that is already inflated.
 */
package telrerio.progress.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telrerio.progress.BR;
import telrerio.progress.viewModel.ProgressViewModel;

public class FragmentProgressFrontBinding extends ViewDataBinding {

    /**
     * Sends a click to the held model's onClickBeforeImage. setValue returns null for a null
     * model, so the view then gets no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ProgressViewModel value;

        public OnClickListenerImpl setValue(ProgressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            value.onClickBeforeImage(view);
        }
    }

    /**
     * Same pattern for the after image, calling onClickAfterImage.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ProgressViewModel value;

        public OnClickListenerImpl1 setValue(ProgressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            value.onClickAfterImage(view);
        }
    }

    /**
     * Same pattern for the share button, calling onClickShareCollage.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ProgressViewModel value;

        public OnClickListenerImpl2 setValue(ProgressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            value.onClickShareCollage(view);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Each listener kind has one instance here. executeBindings creates it the first time it is
     * needed and reuses it on later rebinds, only pointing it at the current model.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private ProgressViewModel mProgressViewModel;
    /**
     * Bit 0 (value 1) means the model was set or reported a change, and bit 1 (value 2) means a
     * full refresh. Starting at -1 sets every bit, so the first executeBindings passes the 0x3
     * test.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView afterImage;
    public final android.widget.ImageView beforeImage;
    public final android.support.design.widget.FloatingActionButton newImageFab;
    public final android.support.v7.widget.CardView progressBarContainer;
    public final com.vlonjatg.progressactivity.ProgressActivity progressActivity;
    public final android.widget.Button shareButton;

    private final android.widget.TextView mboundView3;

    private final android.widget.TextView mboundView4;

    static {
        // The views at binding indexes 6 and 7 are found by resource id instead of by tag, because
        // executeBindings never writes to them. That is why the constructor does not clear their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(telrerio.progress.R.id.progressBarContainer, 6);
        sViewsWithIds.put(com.app.appdominals.R.id.new_image_fab, 7);
    }

    public FragmentProgressFrontBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects the 8 views (indexes 0 to 7); index 0 is the root ProgressActivity. Each view
        // found by its binding tag has that tag reset to null below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);

        this.afterImage = (android.widget.ImageView) bindings[2];
        this.afterImage.setTag(null);

        this.beforeImage = (android.widget.ImageView) bindings[1];
        this.beforeImage.setTag(null);

        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);

        this.newImageFab = (android.support.design.widget.FloatingActionButton) bindings[7];
        this.progressActivity = (com.vlonjatg.progressactivity.ProgressActivity) bindings[0];
        this.progressActivity.setTag(null);

        this.progressBarContainer = (android.support.v7.widget.CardView) bindings[6];
        this.shareButton = (android.widget.Button) bindings[5];
        this.shareButton.setTag(null);

        setRootTag(root);

        // Forces a first full bind once all view references are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing, so a pending bit 1 is dropped. Nothing is lost, because
            // bit 2 alone passes the 0x3 mask and refreshes every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.progressViewModel, so callers can tell that this
        // layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            // progressViewModel variable id
            case BR.progressViewModel:
                setProgressViewModel((ProgressViewModel) variable);
                return true;

            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * set progress view model
     *
     * @param progressViewModel viewModel
     */
    public void setProgressViewModel(ProgressViewModel progressViewModel) {
        // Slot 0 is the only observed object, since the constructor passes a count of 1.
        // updateRegistration moves the change listener from any earlier model to this one, so
        // later notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, progressViewModel);
        this.mProgressViewModel = progressViewModel;
        synchronized (this) {
            // Example: after the constructor the flags are 2. Setting a model makes them 2 | 1 =
            // 3, and 3 & 0x3 is nonzero, so the next executeBindings refreshes all views.
            mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    /**
     * get progress view model
     *
     * @return viewModel
     */
    public ProgressViewModel getProgressViewModel() {
        return mProgressViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeProgressView((ProgressViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressView(ProgressViewModel progressViewModel, int fieldId) {
        // Only a whole-object notice marks the binding dirty. A notice for a single field id
        // returns false and leaves the views as they are.
        switch (fieldId) {
            // any field of the view model changed
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change that arrives while the views are
        // updating then sets fresh bits and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String progressViewModelBeforeImageCreatedAtFormatted = null;
        OnClickListenerImpl progressViewModelOnClickBeforeImageAndroidViewViewOnClickListener = null;
        java.lang.String progressViewModelAfterImage = null;
        OnClickListenerImpl1 progressViewModelOnClickAfterImageAndroidViewViewOnClickListener = null;
        ProgressViewModel progressViewModel = mProgressViewModel;
        OnClickListenerImpl2 progressViewModelOnClickShareCollageAndroidViewViewOnClickListener = null;
        java.lang.String progressViewModelAfterImageCreatedAtFormatted = null;
        java.lang.String progressViewModelBeforeImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every local stays null, so the images load null, the labels get
            // null text and all three click listeners are removed.
            if (progressViewModel != null) {
                // read progressViewModel.beforeImageCreatedAtFormatted
                progressViewModelBeforeImageCreatedAtFormatted = progressViewModel.getBeforeImageCreatedAtFormatted();
                // read progressViewModel.afterImage
                progressViewModelAfterImage = progressViewModel.getAfterImage();
                // read progressViewModel.afterImageCreatedAtFormatted
                progressViewModelAfterImageCreatedAtFormatted = progressViewModel.getAfterImageCreatedAtFormatted();
                // read progressViewModel.beforeImage
                progressViewModelBeforeImage = progressViewModel.getBeforeImage();


                // setValue both points the listener at this model and returns it, unless the model
                // is null.
                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                progressViewModelOnClickBeforeImageAndroidViewViewOnClickListener = mAndroidViewViewOnCl.setValue(progressViewModel);


                if (mAndroidViewViewOnCl1 == null) {
                    mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
                }
                progressViewModelOnClickAfterImageAndroidViewViewOnClickListener = mAndroidViewViewOnCl1.setValue(progressViewModel);


                if (mAndroidViewViewOnCl2 == null) {
                    mAndroidViewViewOnCl2 = new OnClickListenerImpl2();
                }
                progressViewModelOnClickShareCollageAndroidViewViewOnClickListener = mAndroidViewViewOnCl2.setValue(progressViewModel);
            }
        }
        // Same mask as above, so everything read is applied in the same pass; no view is updated
        // on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            this.afterImage.setOnClickListener(progressViewModelOnClickAfterImageAndroidViewViewOnClickListener);
            // Image strings go to the shared Bindings.loadImage helper as they are, null included.
            com.app.appdominals.binding.Bindings.loadImage(this.afterImage, progressViewModelAfterImage);
            this.beforeImage.setOnClickListener(progressViewModelOnClickBeforeImageAndroidViewViewOnClickListener);
            com.app.appdominals.binding.Bindings.loadImage(this.beforeImage, progressViewModelBeforeImage);
            this.mboundView3.setText(progressViewModelBeforeImageCreatedAtFormatted);
            this.mboundView4.setText(progressViewModelAfterImageCreatedAtFormatted);
            this.shareButton.setOnClickListener(progressViewModelOnClickShareCollageAndroidViewViewOnClickListener);
        }
    }

    public static FragmentProgressFrontBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProgressFrontBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it with the
        // given component.
        return DataBindingUtil.<FragmentProgressFrontBinding>inflate(inflater,
                telrerio.progress.R.layout.fragment_progress_front, root, attachToRoot, bindingComponent);
    }

    public static FragmentProgressFrontBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProgressFrontBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(telrerio.progress.R.layout.fragment_progress_front, null, false), bindingComponent);
    }

    public static FragmentProgressFrontBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProgressFrontBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag
        // (the message then shows null), throws here instead of being mapped wrongly.
        if (!"layout/fragment_progress_front_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProgressFrontBinding(bindingComponent, view);
    }
}
