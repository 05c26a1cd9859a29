/*
 * Binds the gallery image picker layout, wiring a grid RecyclerView to the item list and item
 * views that the bound adapter object exposes. Setting the adapter sets dirty bit 0x2, a change in
 * the observed list sets 0x1, and invalidateAll sets 0x4; each path requests a rebind.
 * executeBindings then reads the list and item views off the adapter and registers the list for
 * callbacks. It sets a three-column grid only on full invalidation, and hands the list and item
 * views to the RecyclerView.
 */
package com.app.appdominals.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.appdominals.BR;
import com.app.appdominals.R;

public class ActivityGalleryImagePickerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the progress container and toolbar are found by id; the RecyclerView fills slot 1
     * through its binding tag, which is why the constructor clears that tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_activity, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private com.app.appdominals.view.adapter.Adapter mAdapter;

    public ActivityGalleryImagePickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, which holds the gallery view model list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressActivity = (com.vlonjatg.progressactivity.ProgressActivity) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Clears the binding tag used to locate this view, so it does not stay on the
        // RecyclerView.
        this.recyclerView.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x4. This passes the 0x7 checks in executeBindings
                // and also triggers the layout manager step.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.adapter :
                // A value of another type fails the cast with a ClassCastException rather than
                // returning false.
                setAdapter((com.app.appdominals.view.adapter.Adapter) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(com.app.appdominals.view.adapter.Adapter Adapter) {
        // Stores the adapter before flagging bit 0x2, so the rebind reads the new value; the list
        // is not re-registered until that rebind runs.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public com.app.appdominals.view.adapter.Adapter getAdapter() {
        return mAdapter;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOneWayGaller((android.databinding.ObservableArrayList<com.app.appdominals.viewModel.GalleryViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayGaller(android.databinding.ObservableArrayList<com.app.appdominals.viewModel.GalleryViewModel> oneWayGalleryViewModelsAdapter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // Any change to the observed list arrives as BR._all; bit 0x1 makes the next pass
                // hand the list to the RecyclerView again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.app.appdominals.viewModel.GalleryViewModel> oneWayGalleryViewModelsAdapter = null;
        com.app.appdominals.view.adapter.Adapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter.ItemView oneWayGalleryItemViewsAdapter = null;

        // 0x7 covers all three bits, so any change re-reads the adapter's properties.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null adapter leaves both values null, and the registration below then drops
                // any listener on the previous list.
                if (adapter != null) {
                    // read adapter.galleryViewModels
                    oneWayGalleryViewModelsAdapter = adapter.galleryViewModels;
                    // read adapter.galleryItemViews
                    oneWayGalleryItemViewsAdapter = adapter.galleryItemViews;
                }
                // Registers the list as local field 0 so its changes reach onFieldChange; passing
                // a different list moves the listener from the old list to the new one.
                updateRegistration(0, oneWayGalleryViewModelsAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The three-column layout manager is set only on full invalidation; setting the
            // adapter or changing the list does not reset it.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The null factory and item-id arguments select the library's default adapter creation
            // and item ids.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(oneWayGalleryItemViewsAdapter), oneWayGalleryViewModelsAdapter, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    public final com.vlonjatg.progressactivity.ProgressActivity progressActivity;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v7.widget.Toolbar toolbar;
    public static ActivityGalleryImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGalleryImagePickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityGalleryImagePickerBinding>inflate(inflater, R.layout.activity_gallery_image_picker, root, attachToRoot, bindingComponent);
    }
    public static ActivityGalleryImagePickerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGalleryImagePickerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_gallery_image_picker, null, false), bindingComponent);
    }
    public static ActivityGalleryImagePickerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGalleryImagePickerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view throws before construction.
        if (!"layout/activity_gallery_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGalleryImagePickerBinding(bindingComponent, view);
    }
}
