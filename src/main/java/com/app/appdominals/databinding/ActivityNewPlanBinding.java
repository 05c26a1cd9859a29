/*
 * Binds the new-plan screen to one Adapter variable and shows the adapter's exerciseViewModels in
 * a two-column grid RecyclerView, each drawn with the adapter's horizontalExerciseItemView. The
 * title, sets and reps EditTexts, the button and the other views are only looked up and exposed as
 * public fields; no value is bound to them. A new adapter, or a whole-list change notification
 * from the observed list, sets bits in mDirtyFlags and requests a rebind. executeBindings consumes
 * those bits and resets the RecyclerView's items, while the grid layout manager is set only on a
 * full invalidation.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.view.adapter.Adapter;
import com.app.appdominals.viewModel.ExerciseViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.LayoutManagers;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class ActivityNewPlanBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view to its slot in the bindings array, slots 2 through 9. The root and
     * RecyclerView sit in slots 0 and 1, found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.workoutInfoContainer, 3);
        sViewsWithIds.put(R.id.titleEditText, 4);
        sViewsWithIds.put(R.id.setsEditText, 5);
        sViewsWithIds.put(R.id.repsEditText, 6);
        sViewsWithIds.put(R.id.pre_l_shadow, 7);
        sViewsWithIds.put(R.id.separatorTextView, 8);
        sViewsWithIds.put(R.id.selectExercisesButton, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.view.View preLShadow;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.EditText repsEditText;
    public final android.widget.Button selectExercisesButton;
    public final android.widget.TextView separatorTextView;
    public final android.widget.EditText setsEditText;
    public final android.widget.EditText titleEditText;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v7.widget.CardView workoutInfoContainer;
    // variables
    private Adapter mAdapter;
    /**
     * Starts all-ones but is replaced by 0x4 when the constructor calls invalidateAll, so the
     * first pass also installs the layout manager.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNewPlanBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 will hold the adapter's exercise list.
        super(bindingComponent, root, 1);
        // Ten slots in total, filled by the casts below; index 9 is the select-exercises button
        // and index 1 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preLShadow = (android.view.View) bindings[7];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.repsEditText = (android.widget.EditText) bindings[6];
        this.selectExercisesButton = (android.widget.Button) bindings[9];
        this.separatorTextView = (android.widget.TextView) bindings[8];
        this.setsEditText = (android.widget.EditText) bindings[5];
        this.titleEditText = (android.widget.EditText) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.workoutInfoContainer = (android.support.v7.widget.CardView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; this is harmless because 0x4 alone already triggers
            // every step of executeBindings.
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
        // Returns true only for BR.adapter. Any other id returns false and changes nothing.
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
            // Setting bit 0x2 alone makes the next pass refresh the list, item view and
            // registration, but not the grid layout manager.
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
                return onChangeOneWayExerci((ObservableList<ExerciseViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOneWayExerci(ObservableList<ExerciseViewModel> oneWayExerciseViewModelsAdapter, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification from the list marks bit 0x1 and returns true. Other
            // field ids return false and request nothing.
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
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a change that lands
            // mid-pass triggers a fresh pass rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemView adapterHorizontalExerciseItemView = null;
        Adapter adapter = mAdapter;
        ObservableList<ExerciseViewModel> adapterExerciseViewModels = null;

        // Example: a list notification leaves dirtyFlags at 0x1. 0x1 & 0x7 is nonzero, so the
        // adapter's current list and item view are read and slot 0 is re-registered to that list.
        // If the adapter is null, both stay null and any earlier list is no longer observed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (adapter != null) {
                adapterHorizontalExerciseItemView = adapter.horizontalExerciseItemView;
                adapterExerciseViewModels = adapter.exerciseViewModels;
            }
            // observe the list so item changes trigger a rebind
            updateRegistration(0, adapterExerciseViewModels);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only under bit 0x4, so the two-column grid layout manager is installed on full
            // invalidation and kept across adapter changes.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any dirty bit resets the RecyclerView's items from the current list and item view.
            // The null factory and item-id arguments add nothing of their own.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemViewArg(adapterHorizontalExerciseItemView), adapterExerciseViewModels, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
    }

    public static ActivityNewPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewPlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_new_plan, root, attachToRoot, bindingComponent);
    }

    public static ActivityNewPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewPlanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_new_plan, null, false), bindingComponent);
    }

    public static ActivityNewPlanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewPlanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, throwing a RuntimeException that shows
        // the tag it found.
        if (!"layout/activity_new_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewPlanBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter.exerciseViewModels
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
