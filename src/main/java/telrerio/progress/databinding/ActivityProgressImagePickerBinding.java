/*
 * Data-binding class for activity_progress_image_picker. mapBindings walks the inflated tree and
 * puts the root, the toolbar and the RecyclerView into slots 0 to 2, following sViewsWithIds. The
 * layout has no variables or observed fields, so the dirty flags track only the one "rebind
 * everything" bit, and executeBindings only clears it. The static inflate and bind methods all end
 * in the constructor: the inflate variants go through DataBindingUtil or bind, and bind checks the
 * root's layout tag first.
 */
package telrerio.progress.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import telrerio.progress.R;

/**
 * Holds the views of activity_progress_image_picker: the toolbar and the grid of the user's
 * images, which the activity fills with its own adapter. The layout declares no variables.
 */
public class ActivityProgressImagePickerBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the views found by id fill slots 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public ActivityProgressImagePickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // so DataBindingUtil can find it again from the view.
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag: with no variables there is nothing finer to mark.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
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
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll on another thread
            // is not lost; with nothing bound, no view is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityProgressImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgressImagePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityProgressImagePickerBinding>inflate(inflater, R.layout.activity_progress_image_picker, root, attachToRoot, bindingComponent);
    }

    public static ActivityProgressImagePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgressImagePickerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.activity_progress_image_picker, null, false), bindingComponent);
    }

    public static ActivityProgressImagePickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgressImagePickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one inflated without data binding, fails here with a
        // RuntimeException instead of a bad cast later.
        if (!"layout/activity_progress_image_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProgressImagePickerBinding(bindingComponent, view);
    }
}
