/*
 * Binds a GalleryViewModel to one cell of the picker grid, in the same way as the gallery cell but
 * with a different click target. setGalleryViewModel or setVariable ORs bit 0x1 into the dirty
 * flags, invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes the flags
 * under the lock and, if either bit is set, copies the model's path, date and picker click handler
 * into the image, the date text and the root's listener. A null model writes nulls, which removes
 * the root's click handling. A single OnClickListenerImpl per cell is pointed at whichever model
 * was bound last.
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
import com.app.appdominals.binding.Bindings;
import com.app.appdominals.viewModel.GalleryViewModel;

/**
 * Binds one GalleryViewModel onto a row_gallery_picker_item cell of the picker grid: the picture
 * from its path, its relative date, and a click on the cell to onClickImagePicker, which returns
 * the picked position.
 */
public class RowGalleryPickerItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because the views are found by their binding tags rather than by id, and the
     * constructor clears each tag afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.FrameLayout mboundView0;

    /**
     * Holds the last model set; null blanks the cell on the next rebind.
     */
    private GalleryViewModel mGalleryViewModel;

    public final ImageView galleryImageView;

    public final TextView galleryDate;

    /**
     * Created lazily for the first non-null model and reused across later binds.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * Wraps an inflated picker cell and schedules its first bind through invalidateAll.
     */
    public RowGalleryPickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the model never notifies, so the row refreshes when a model is
        // set again.
        super(bindingComponent, root, 0);
        // Three slots: root 0, image 1, date 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.galleryImageView = (ImageView) bindings[1];
        // Clears the image's binding tag once it has been stored in its slot.
        this.galleryImageView.setTag(null);
        this.galleryDate = (TextView) bindings[2];
        this.galleryDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, a full refresh; with the 0x3 mask in executeBindings, every view
                // is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first rebind, and again after each new model until the next
     * one.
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
        // Any id other than BR.galleryViewModel is ignored and yields false.
        boolean variableSet = true;
        switch(variableId) {
            case BR.galleryViewModel :
                // An unchecked cast, so a value of another type fails with ClassCastException.
                setGalleryViewModel((GalleryViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setGalleryViewModel(GalleryViewModel GalleryViewModel) {
        // No equality check, so binding the same model twice still forces a rebind.
        this.mGalleryViewModel = GalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind is deferred, so the cell updates only when executeBindings runs.
        super.requestRebind();
    }

    public GalleryViewModel getGalleryViewModel() {
        return mGalleryViewModel;
    }

    public static RowGalleryPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowGalleryPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowGalleryPickerItemBinding>inflate(inflater, R.layout.row_gallery_picker_item, root, attachToRoot, bindingComponent);
    }
    public static RowGalleryPickerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowGalleryPickerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_gallery_picker_item, null, false), bindingComponent);
    }
    public static RowGalleryPickerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view still carries the picker cell's root tag, which binding clears.
     */
    public static RowGalleryPickerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/row_gallery_picker_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowGalleryPickerItemBinding(bindingComponent, view);
    }

    /**
     * Replaced by 0x2 when the constructor calls invalidateAll, because initialisers run before
     * the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed.
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so a model set during this pass
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String galleryViewModelPath = null;
        java.lang.String galleryViewModelCreatedAt = null;
        OnClickListenerImpl galleryViewModelOnClickImagePickerAndroidViewViewOnCl = null;
        GalleryViewModel galleryViewModel = mGalleryViewModel;
        // For example, flags of 0x2 after construction give 0x2 & 0x3 = 2, so the cell is filled
        // even if the model is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model loads a null image, clears the date and drops the listener.
                if (galleryViewModel != null) {
                    // read galleryViewModel.path
                    galleryViewModelPath = galleryViewModel.getPath();
                    // read galleryViewModel.createdAt
                    galleryViewModelCreatedAt = galleryViewModel.getCreatedAt();
                    // read galleryViewModel::onClickImagePicker

                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    // The model is known to be non-null here, so this returns the listener itself
                    // rather than null.
                    galleryViewModelOnClickImagePickerAndroidViewViewOnCl = mAndroidViewViewOnCl.setValue(galleryViewModel);
                }
        }
        // Views are written under the same condition as the reads, with null values when no model
        // is bound.
        if ((dirtyFlags & 0x3L) != 0) {

                // Bindings.loadImage gets the raw path, which is null when there is no model.
                Bindings.loadImage(this.galleryImageView, galleryViewModelPath);
                this.galleryDate.setText(galleryViewModelCreatedAt);
                // Setting null drops whatever picker listener a previous model left on the cell.
                this.mboundView0.setOnClickListener(galleryViewModelOnClickImagePickerAndroidViewViewOnCl);
        }
    }
    /**
     * Forwards root clicks to onClickImagePicker of the model last passed to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model whose onClickImagePicker the next click will call.
         */
        private GalleryViewModel value;
        public OnClickListenerImpl setValue(GalleryViewModel value) {
            this.value = value;
            // A null result tells the caller to clear the listener instead of installing one with
            // no model behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked root view to the model's picker handler.
            this.value.onClickImagePicker(arg0); 
        }
    }
}
