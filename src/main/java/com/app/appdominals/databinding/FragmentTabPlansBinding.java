/*
 * Binds the plans tab layout to an Adapter object, so that its RecyclerView shows the adapter's
 * planViewModels list using the adapter's planItemView. Three things set a bit in mDirtyFlags and
 * request a rebind: setting the adapter, invalidating, and a change reported by the observed list.
 * executeBindings later takes and clears those bits and updates the views only for the bits that
 * were set. The list is observed through registration slot 0, which each pass re-points at the
 * list the current adapter holds. The static inflate and bind methods build an instance from the
 * fragment_tab_plans layout.
 */
package com.app.appdominals.databinding;

import com.app.appdominals.BR;
import com.app.appdominals.R;

public class FragmentTabPlansBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the toolbar, the progress view and the floating button binding slots 2 to 4; slots
        // 0 and 1 (the root layout and the RecyclerView) get no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressActivity, 3);
        sViewsWithIds.put(R.id.newPlanFab, 4);
    }
    // views
    public final android.support.design.widget.FloatingActionButton newPlanFab;
    public final com.vlonjatg.progressactivity.ProgressActivity progressActivity;
    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    private com.app.appdominals.view.adapter.Adapter mAdapter;

    // Pending dirty flags
    private long mDirtyFlags = -1;

    public FragmentTabPlansBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // Five slots in all, which are read back from the array by index just below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.newPlanFab = (android.support.design.widget.FloatingActionButton) bindings[4];
        this.progressActivity = (com.vlonjatg.progressactivity.ProgressActivity) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // The two views that carry binding expressions have their tag cleared after mapping; the
        // id-only views keep theirs.
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // mDirtyFlags starts at -1, but invalidateAll replaces it with 0x4. Every mask in
        // executeBindings includes 0x4, so the first pass still sets the layout manager and the
        // adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x4 alone already passes both the 0x7 and the
                // 0x4 checks in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.adapter :
                setAdapter((com.app.appdominals.view.adapter.Adapter) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(com.app.appdominals.view.adapter.Adapter Adapter) {
        // The field is set before the flag, so the rebind below reads this adapter; a null adapter
        // leaves the list and the item view null in the next pass.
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
                return onChangeOneWayPlanViewModels((android.databinding.ObservableArrayList<com.app.appdominals.viewModel.PlanViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayPlanViewModels(android.databinding.ObservableArrayList<com.app.appdominals.viewModel.PlanViewModel> oneWayPlanViewModelsAdapter, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the list dirty with 0x1; any other field id
            // returns false and leaves the flags alone.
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
            // Snapshot and reset happen under the lock, so a change that arrives while the views
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.app.appdominals.viewModel.PlanViewModel> adapterPlanViewModels = null;
        com.app.appdominals.view.adapter.Adapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter.ItemView adapterPlanItemView = null;

        // Any of the three bits leads here. After setAdapter alone, dirtyFlags is 0x2, and 0x2 &
        // 0x7 is nonzero, so the list and the item view are re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (adapter != null) {
                    // read adapter.planViewModels
                    adapterPlanViewModels = adapter.planViewModels;
                    // read adapter.planItemView
                    adapterPlanItemView = adapter.planItemView;
                }
                // Re-points observation slot 0 at the current list, so its changes come back
                // through onFieldChange.
                updateRegistration(0, adapterPlanViewModels);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only for bit 0x4. In the setAdapter case, 0x2 & 0x4 is 0, so the layout manager
            // already set is kept.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(adapterPlanItemView), adapterPlanViewModels, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null);
        }
    }
    public static FragmentTabPlansBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabPlansBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTabPlansBinding>inflate(inflater, com.app.appdominals.R.layout.fragment_tab_plans, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabPlansBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabPlansBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.fragment_tab_plans, null, false), bindingComponent);
    }
    public static FragmentTabPlansBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabPlansBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, including one with no tag,
        // throws RuntimeException.
        if (!"layout/fragment_tab_plans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabPlansBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.planViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
