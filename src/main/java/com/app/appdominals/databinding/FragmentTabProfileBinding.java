/*
 * Binds the profile tab layout to an Adapter object, so that its single RecyclerView shows the
 * adapter's achievementViewModels using the adapter's achievementItemView selector. setAdapter,
 * invalidateAll and a change reported by the observed list each set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits and rebinds the RecyclerView when any of
 * them is set. The list is watched through registration slot 0, which each pass re-points at the
 * adapter's current list, and no layout manager is set by this class.
 */
package com.app.appdominals.databinding;

public class FragmentTabProfileBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup, so the map is null and mapBindings fills just two slots: 0
        // for the root layout and 1 for the RecyclerView.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private com.app.appdominals.view.adapter.Adapter mAdapter;

    // Pending dirty flags
    private long mDirtyFlags = -1;

    public FragmentTabProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One registration slot, local field id 0, for the achievement list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask in executeBindings, so replacing the flags with it
                // forces a full rebind.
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
            case com.app.appdominals.BR.adapter :
                setAdapter((com.app.appdominals.view.adapter.Adapter) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(com.app.appdominals.view.adapter.Adapter Adapter) {
        // Stores the adapter first so the requested rebind sees it; flag 0x2 alone is enough to
        // pass both 0x7 checks.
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
                return onChangeOneWayAchievementViewModels((android.databinding.ObservableArrayList<com.app.appdominals.viewModel.AchievementViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayAchievementViewModels(android.databinding.ObservableArrayList<com.app.appdominals.viewModel.AchievementViewModel> oneWayAchievementViewModelsAdapter, int fieldId) {
        switch (fieldId) {
            // A BR._all notification sets 0x1 and returns true; other field ids report no change.
            case com.app.appdominals.BR._all: {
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
            // Taking and zeroing the flags together under the lock means bits set during the view
            // update remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.appdominals.viewModel.AchievementViewModel> adapterAchievementItemView = null;
        com.app.appdominals.view.adapter.Adapter adapter = mAdapter;
        android.databinding.ObservableArrayList<com.app.appdominals.viewModel.AchievementViewModel> adapterAchievementViewModels = null;

        // For example, the first pass sees 0x4 after construction, or 0x6 once setAdapter has also
        // run, and a later list change sees 0x1; each of these re-reads the adapter's fields.
        if ((dirtyFlags & 0x7L) != 0) {

                if (adapter != null) {
                    // read adapter.achievementItemView
                    adapterAchievementItemView = adapter.achievementItemView;
                    // read adapter.achievementViewModels
                    adapterAchievementViewModels = adapter.achievementViewModels;
                }
                // Moves observation slot 0 to the list just read, so later changes in it call
                // onFieldChange.
                updateRegistration(0, adapterAchievementViewModels);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both the item view selector and the list are null here when no adapter is set.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(adapterAchievementItemView), adapterAchievementViewModels, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null);
        }
    }
    public static FragmentTabProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTabProfileBinding>inflate(inflater, com.app.appdominals.R.layout.fragment_tab_profile, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.fragment_tab_profile, null, false), bindingComponent);
    }
    public static FragmentTabProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any view whose tag is not exactly this layout tag.
        if (!"layout/fragment_tab_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.achievementViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
