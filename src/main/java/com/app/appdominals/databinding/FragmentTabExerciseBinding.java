/*
 * Binds a tab layout's RecyclerView to the exercise list and item layout held by an Adapter
 * object, and shows them in a two-column grid through the binding collection adapter library.
 * setAdapter sets flag 0x2. executeBindings then reads the list and the item view from that
 * Adapter and registers the list in observed slot 0, so a BR._all notification from the list sets
 * flag 0x1 and triggers another pass. invalidateAll sets 0x4, the only flag that installs the grid
 * layout manager. The static factories go through bind, which checks the layout tag.
 */
package com.app.appdominals.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.app.appdominals.BR;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.ExerciseViewModel;

public class FragmentTabExerciseBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are listed by id. The frame root and the RecyclerView take slots 0 and 1 from the
     * layout's tags, which is why both have their tags cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private Adapter mAdapter;

    public FragmentTabExerciseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is observed, but it is filled with the exercise list in executeBindings, not with
        // the Adapter.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the setup bit. It installs the grid layout manager and, through the 0x7
                // mask, also rebinds the list.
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
        
            case BR.adapter :
                setAdapter((Adapter) variable);
                variableSet= true;
                break;
        }
            return variableSet;
    }

    public void setAdapter(Adapter Adapter) {
        // The Adapter itself is not registered for change events; only its exerciseViewModels list
        // is. A field swapped inside an Adapter that is already set is therefore not seen until
        // another setAdapter, list notification or invalidateAll.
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
                // Slot 0 only ever holds the list registered in executeBindings, so the cast
                // matches.
                return onChangeOneWayExerci((ObservableList<ExerciseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayExerci(ObservableList<ExerciseViewModel> OneWayExercise, int fieldId) {
        switch (fieldId) {
            // Only a whole-list notification (BR._all) sets the list bit. Other field ids return
            // false and cause no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<ExerciseViewModel> adapterExerciseViewModels = null;
        me.tatarka.bindingcollectionadapter.ItemView adapterExerciseItemView = null;
        com.app.appdominals.view.adapter.Adapter adapter = mAdapter;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // With a null adapter, both the list and the item view stay null.
                    if (adapter != null) {
                        // read adapter.exerciseViewModels
                        adapterExerciseViewModels = adapter.exerciseViewModels;
                        // read adapter.exerciseItemView
                        adapterExerciseItemView = adapter.exerciseItemView;
                    }
            }
                // Registration runs on every pass of this branch, so observation follows whichever
                // list the Adapter holds now. When the adapter is null, a null list is passed.
                updateRegistration(0, adapterExerciseViewModels);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when invalidateAll's 0x4 bit is set, for example on the first pass after
            // construction. It does not run after setAdapter (0x2) alone or after a list change
            // (0x1) alone.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each pass hands the RecyclerView the current list and item view, with the ItemView
            // wrapped into the argument form the library takes. No adapter factory and no item ids
            // are given.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(adapterExerciseItemView), adapterExerciseViewModels, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter.exerciseViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/

    public static FragmentTabExerciseBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabExerciseBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentTabExerciseBinding>inflate(inflater, com.app.appdominals.R.layout.fragment_tab_exercise, root, attachToRoot, bindingComponent);
    }
    public static FragmentTabExerciseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabExerciseBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.fragment_tab_exercise, null, false), bindingComponent);
    }
    public static FragmentTabExerciseBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTabExerciseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_tab_exercise has this tag. Any other view throws, and
        // its actual tag is put in the message.
        if (!"layout/fragment_tab_exercise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabExerciseBinding(bindingComponent, view);
    }
}
