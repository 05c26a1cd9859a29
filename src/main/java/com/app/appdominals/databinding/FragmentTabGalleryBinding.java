/*
 * Binds the gallery tab layout's RecyclerView to the gallery list held by an Adapter object, and
 * picks each item's layout through an ItemViewSelector from the binding collection adapter
 * library. The floating action button and the progress wrapper are only exposed as fields.
 * setAdapter sets flag 0x2, a whole-list notification from the registered gallery list sets 0x1,
 * and invalidateAll sets 0x4. Any of these makes executeBindings reread the Adapter, re-register
 * its list in observed slot 0 and rebind the RecyclerView. Factories go through bind, which checks
 * the layout tag.
 */
package com.app.appdominals.databinding;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.GalleryViewModel;

public class FragmentTabGalleryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The FAB and the progress wrapper have ids and take slots 3 and 2. The root and the
     * RecyclerView come from tags at slots 0 and 1, which is why only those two have their tags
     * cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_activity, 2);
        sViewsWithIds.put(R.id.newImageFab, 3);
    }
    // views
    public final android.support.design.widget.FloatingActionButton newImageFab;
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    public final com.vlonjatg.progressactivity.ProgressActivity progressActivity;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private Adapter mAdapter;

    public FragmentTabGalleryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, filled with the gallery list rather than with the Adapter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newImageFab = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.progressActivity = (com.vlonjatg.progressactivity.ProgressActivity) bindings[2];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This bit passes the 0x7 mask, so on its own it causes a full rebind of the
                // RecyclerView.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        switch(variableId) {
        
            // BR.adapter is the only id accepted. Any other id returns false so the caller knows
            // it was ignored.
            case BR.adapter :
                setAdapter((Adapter) variable);
                variableSet= true;
                break;
        }
            return variableSet;
    }

    public void setAdapter(Adapter Adapter) {
        // The bit is set after the field is stored. A pass that has already copied the flags
        // leaves the bit in place, so the next executeBindings reads the new Adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered only with the gallery list in executeBindings, so the cast
                // matches.
                return onChangeOneWayGaller((ObservableArrayList<GalleryViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayGaller(ObservableArrayList<GalleryViewModel> OneWayGallery, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the list dirty and asks for a rebind. Any other field id returns
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: after the list notifies, the flags are 0x1, and 0x1 & 0x7 is non-zero, so the
     * Adapter is reread and the RecyclerView rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.appdominals.viewModel.GalleryViewModel> adapterGalleryItemView = null;
        ObservableArrayList<GalleryViewModel> adapterGalleryViewModels = null;
        com.app.appdominals.view.adapter.Adapter adapter = mAdapter;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // A null adapter leaves both values null, so the RecyclerView is bound with no
                    // list and no item selector.
                    if (adapter != null) {
                        // read adapter.galleryItemView
                        adapterGalleryItemView = adapter.galleryItemView;
                        // read adapter.galleryViewModels
                        adapterGalleryViewModels = adapter.galleryViewModels;
                    }
            }
                // Re-registering on each pass moves the listener to whichever list the Adapter
                // holds now.
                updateRegistration(0, adapterGalleryViewModels);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selector is wrapped by toItemViewArg, so each gallery item can be given its own
            // layout. No adapter factory and no item ids are passed.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(adapterGalleryItemView), adapterGalleryViewModels, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.galleryViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/

    public static FragmentTabGalleryBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabGalleryBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTabGalleryBinding>inflate(inflater, com.app.appdominals.R.layout.fragment_tab_gallery, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabGalleryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.fragment_tab_gallery, null, false), bindingComponent);
    }
    public static FragmentTabGalleryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabGalleryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_tab_gallery has this tag. Any other view throws, and
        // its actual tag is put in the message.
        if (!"layout/fragment_tab_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabGalleryBinding(bindingComponent, view);
    }
}
