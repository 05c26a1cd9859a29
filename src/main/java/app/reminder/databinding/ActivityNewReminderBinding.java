/*
 * Binds the new-reminder screen layout to typed view fields: the static table gives each view id a
 * slot in the array that mapBindings fills from the inflated tree, and the constructor casts each
 * slot into a public field. The layout declares no variables and no observed fields, so
 * setVariable and onFieldChange always decline and executeBindings only clears the dirty flags.
 * The inflate and bind factories all end in DataBindingUtil or the tag check in bind before the
 * constructor runs.
 */
package app.reminder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import app.reminder.R;

public class ActivityNewReminderBinding extends ViewDataBinding {

    /**
     * Null means this layout includes no other layouts, so mapBindings resolves views only from
     * this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 index into the 11-entry array built in the constructor; slot 0 is read
        // there as the root layout and needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timePicker, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_edit_text, 3);
        sViewsWithIds.put(R.id.monday_button, 4);
        sViewsWithIds.put(R.id.tuesday_button, 5);
        sViewsWithIds.put(R.id.wednesday_button, 6);
        sViewsWithIds.put(R.id.thursday_button, 7);
        sViewsWithIds.put(R.id.friday_button, 8);
        sViewsWithIds.put(R.id.saturday_button, 9);
        sViewsWithIds.put(R.id.sunday_button, 10);
    }

    public final Button fridayButton;
    public final Button mondayButton;
    public final Button saturdayButton;
    public final Button sundayButton;
    public final Button thursdayButton;
    public final TimePicker timePicker;
    public final EditText titleEditText;
    public final Toolbar toolbar;
    public final Button tuesdayButton;
    public final Button wednesdayButton;
    // views
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityNewReminderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the array length: the root at index 0 plus the ten ids above, so every index cast
        // below stays in range.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fridayButton = (Button) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which held the marker string that bind checks.
        this.rootLayout.setTag(null);
        this.mondayButton = (Button) bindings[4];
        this.saturdayButton = (Button) bindings[9];
        this.sundayButton = (Button) bindings[10];
        this.thursdayButton = (Button) bindings[7];
        this.timePicker = (TimePicker) bindings[1];
        this.titleEditText = (EditText) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.tuesdayButton = (Button) bindings[5];
        this.wednesdayButton = (Button) bindings[6];
        // Links the root view to this binding; invalidateAll then marks it dirty and schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, since there are no variables; any non-zero value makes
            // hasPendingBindings report true.
            mDirtyFlags = 0x1L;
        }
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
        // No variable ids exist for this layout, so every id falls to default and returns false,
        // meaning the value was not accepted.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor got 0 observed fields, so no registration exists and no change can
        // match.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the same lock as invalidateAll means a request
        // arriving during this pass stays set for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, attachToRoot decides whether the view is added to it; the pair below
        // passes null and false, so that view stays detached.
        return DataBindingUtil.<ActivityNewReminderBinding>inflate(inflater, com.app.appdominals.R.layout.activity_new_reminder, root, attachToRoot, bindingComponent);
    }

    public static ActivityNewReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewReminderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.app.appdominals.R.layout.activity_new_reminder, null, false), bindingComponent);
    }

    public static ActivityNewReminderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNewReminderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException; a
        // null or any other tag ends in a RuntimeException showing it.
        if (!"layout/activity_new_reminder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewReminderBinding(bindingComponent, view);
    }
}
