/*
 * Data-binding glue for the reminders-list fragment layout that exposes the progress switcher, the
 * recycler and the add button as final fields. The constructor collects these three views into
 * slots by id, keeps the references, ties the binding to the root and marks it dirty. No variables
 * or expressions exist, so executeBindings only resets the dirty mark and touches no view. All
 * static inflate and bind overloads end in the constructor, and bind checks the root's layout tag
 * before building.
 */
package app.reminder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.reminder.R;

/**
 * Holds the views of fragment_reminders_list: the loading/empty/content switcher, the reminders
 * list and the add button. The fragment sets everything itself, so the layout declares no
 * variables.
 */
public class FragmentRemindersListBinding extends ViewDataBinding {

    /**
     * No included layouts, hence null for mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the views found by id fill slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        // Each value is an array slot; the constructor reads progressActivity from 1, recyclerView
        // from 2 and newReminderFab from 3.
        sViewsWithIds.put(R.id.progress_activity, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.new_reminder_fab, 3);
    }

    public final com.vlonjatg.progressactivity.ProgressActivity progressActivity;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.design.widget.FloatingActionButton newReminderFab;
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows this to one bit.
     */
    private long mDirtyFlags = -1;

    public FragmentRemindersListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root frame plus the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the layout tag that bind verified, freeing the root's plain tag.
        this.rootLayout.setTag(null);
        this.progressActivity = (com.vlonjatg.progressactivity.ProgressActivity) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.newReminderFab = (android.support.design.widget.FloatingActionButton) bindings[3];
        // Attaches this binding to the root so that it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the only pass this binding ever needs.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
        // No variables: every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the same lock as hasPendingBindings, so a reader sees either the
        // old flags or zero.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentRemindersListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRemindersListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRemindersListBinding>inflate(inflater, R.layout.fragment_reminders_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentRemindersListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRemindersListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated root is returned detached and then passed straight
        // to bind.
        return bind(inflater.inflate(R.layout.fragment_reminders_list, null, false), bindingComponent);
    }

    public static FragmentRemindersListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRemindersListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_reminders_list passes; any other view throws before its
        // children would be miscast.
        if (!"layout/fragment_reminders_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRemindersListBinding(bindingComponent, view);
    }
}
