/*
 * Binds the row_progress_image_picker layout to a ProgressViewModel. It loads the image at the
 * model's path into galleryImageView, shows the model's formatted creation time, and sends a click
 * anywhere on the root FrameLayout to onClickImagePicker. Setting the model, or a BR._all notice
 * from it, sets dirty bit 1; invalidateAll sets bit 2. executeBindings clears the flags under the
 * lock and refreshes all three views when either bit is set. The static inflate and bind methods
 * build an instance from the layout resource or from an inflated root whose tag matches.
 */
package telrerio.progress.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telrerio.progress.BR;
import telrerio.progress.viewModel.ProgressViewModel;

public class RowProgressImagePickerBinding extends ViewDataBinding {

    /**
     * Click target for the whole row. setValue returns null for a null model, so the row is then
     * left with no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ProgressViewModel value;

        public OnClickListenerImpl setValue(ProgressViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            value.onClickImagePicker(view);
        }
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view here is looked up by id; all three are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private ProgressViewModel mProgressViewModel;
    /**
     * Bit 0 (value 1) marks a new or changed model, and bit 1 (value 2) a full refresh. Starting
     * at -1 means the first executeBindings always runs the refresh.
     */
    private long mDirtyFlags = -1L;

    public final android.widget.ImageView galleryImageView;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView2;

    public RowProgressImagePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Three views at indexes 0 to 2, with index 0 the root FrameLayout; each has its binding
        // tag cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.galleryImageView = (android.widget.ImageView) bindings[1];
        this.galleryImageView.setTag(null);

        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, but bit 2 alone passes the 0x3 mask, so the refresh still
            // covers everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    public void setProgressViewModel(ProgressViewModel progressViewModel) {
        // Example: after construction the flags are 2. Setting a model gives 2 | 1 = 3, and 3 &
        // 0x3 is nonzero, so the next pass rebinds the path, the date and the click listener.
        updateRegistration(0, progressViewModel);
        this.mProgressViewModel = progressViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        super.requestRebind();
    }

    public ProgressViewModel getProgressViewModel() {
        return mProgressViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registration, made in setProgressViewModel.
                return onChangeProgressView((ProgressViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressView(ProgressViewModel progressViewModel, int fieldId) {
        // Only BR._all marks the row dirty. Notices for single fields return false and trigger
        // nothing.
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
        // The flags are taken and cleared together under the lock, so bits set during the update
        // cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String progressViewModelPath = null;
        OnClickListenerImpl progressViewModelOnClickImagePickerAndroidViewViewOnClickListener = null;
        ProgressViewModel progressViewModel = mProgressViewModel;
        java.lang.String progressViewModelCreatedAtFormatted = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the path and text null and removes the row's click listener.
            if (progressViewModel != null) {
                // read progressViewModel.path
                progressViewModelPath = progressViewModel.getPath();
                // read progressViewModel.createdAtFormatted
                progressViewModelCreatedAtFormatted = progressViewModel.getCreatedAtFormatted();

                if (mAndroidViewViewOnCl == null) {
                    mAndroidViewViewOnCl = new OnClickListenerImpl();
                }
                progressViewModelOnClickImagePickerAndroidViewViewOnClickListener = mAndroidViewViewOnCl.setValue(progressViewModel);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.app.appdominals.binding.Bindings.loadImage(this.galleryImageView, progressViewModelPath);
            // The listener sits on the root FrameLayout, not the image, so a tap anywhere in the
            // row reaches onClickImagePicker.
            this.mboundView0.setOnClickListener(progressViewModelOnClickImagePickerAndroidViewViewOnClickListener);
            this.mboundView2.setText(progressViewModelCreatedAtFormatted);
        }
    }

    public static RowProgressImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowProgressImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowProgressImagePickerBinding>inflate(inflater,
                telrerio.progress.R.layout.row_progress_image_picker, root, attachToRoot, bindingComponent);
    }

    public static RowProgressImagePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowProgressImagePickerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(telrerio.progress.R.layout.row_progress_image_picker, null, false), bindingComponent);
    }

    public static RowProgressImagePickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowProgressImagePickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including an untagged view, by throwing
        // a RuntimeException.
        if (!"layout/row_progress_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowProgressImagePickerBinding(bindingComponent, view);
    }
}
