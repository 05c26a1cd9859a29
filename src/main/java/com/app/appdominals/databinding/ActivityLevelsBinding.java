/*
 * Binds the levels screen to one Adapter variable and fills its RecyclerView with the adapter's
 * levelViewModels, each drawn with the adapter's levelItemView, in a linear layout. Setting the
 * adapter, or a change notification from the observed list, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits and pushes the current list and item
 * view into the RecyclerView. The layout manager is installed only on a full invalidation, which
 * the constructor performs.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.LevelViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.LayoutManagers;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class ActivityLevelsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, keyed by id to their slot in the bindings
     * array. Slot 0 (root) and slot 1 (RecyclerView) are absent here; their tags are cleared in
     * the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.pre_l_shadow, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    public final android.view.View preLShadow;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private Adapter mAdapter;
    /**
     * The all-ones start value is overwritten with 0x4 by invalidateAll in the constructor, so the
     * first executeBindings runs every step.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLevelsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects 4 views by slot: 0 root, 1 RecyclerView, 2 toolbar, 3 shadow view, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preLShadow = (android.view.View) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Nothing is lost,
            // because every step those bits trigger also runs under 0x4.
            mDirtyFlags = 0x4L;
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

            case BR.adapter :
                setAdapter((Adapter) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdapter(Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass re-reads list and item view from the new
            // adapter but leaves the layout manager alone.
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
                return onChangeOneWayLevelV((ObservableArrayList<LevelViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayLevelV(ObservableArrayList<LevelViewModel> oneWayLevelViewModelsAdapter, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (BR._all) mark the list dirty and return true. Any
            // other field id returns false, so no rebind is requested.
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
        // Snapshots and clears the flags under the lock, so a change arriving while views are
        // updated sets fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Adapter adapter = mAdapter;
        ItemView adapterLevelItemView = null;
        ObservableArrayList<LevelViewModel> adapterLevelViewModels = null;

        // Example: after setAdapter alone, dirtyFlags is 0x2. 0x2 & 0x7 is nonzero, so the list is
        // re-read and re-registered, while 0x2 & 0x4 is zero, so the layout manager is skipped.
        // With a null adapter both locals stay null, and registering null stops observing any
        // earlier list.
        if ((dirtyFlags & 0x7L) != 0) {
            if (adapter != null) {
                adapterLevelItemView = adapter.levelItemView;
                adapterLevelViewModels = adapter.levelViewModels;
            }
            // observe the list so item changes trigger a rebind
            updateRegistration(0, adapterLevelViewModels);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(adapterLevelItemView), adapterLevelViewModels, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
    }

    public static ActivityLevelsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLevelsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_levels, root, attachToRoot, bindingComponent);
    }

    public static ActivityLevelsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLevelsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_levels, null, false), bindingComponent);
    }

    public static ActivityLevelsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLevelsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout fails here with a
        // RuntimeException before any cast is made.
        if (!"layout/activity_levels_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLevelsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.levelViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
