/*
 * Connects a reminder list row's views to one ReminderViewModel: setReminderViewModel stores the
 * model, registers it as observed field 0 and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. When executeBindings runs, either bit makes it read the model's values and listeners once
 * and push them into the switch, three text views and two icon buttons. A whole-object change
 * notification from the model sets bit 0x1 again, so the row refreshes without another set call. A
 * reused OnCheckedChangeListe forwards switch toggles to the model's checkedListener.
 */
package app.reminder.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.reminder.BR;
import app.reminder.R;
import app.reminder.viewModel.ReminderViewModel;

import com.malinskiy.materialicons.widget.IconButton;

public class RowReminderItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider has an entry; it takes slot 7, the last of the 8-slot array, and the
        // constructor reads slots 0 to 6 without entries here.
        sViewsWithIds.put(R.id.divider_view, 7);
    }

    public final SwitchCompat activeSwitch;
    public final TextView daysTextView;
    public final IconButton deleteReminderIcon;
    public final View dividerView;
    public final IconButton editReminderIcon;
    public final TextView reminderTimeTextView;
    public final TextView titleTextView;
    // views
    private final CardView rootCardView;
    // variables
    private ReminderViewModel mReminderViewModel;
    // listeners
    private OnCheckedChangeListe checkedChangeListener;
    /**
     * All bits set, so the row reports pending work until invalidateAll in the constructor sets it
     * to 0x2.
     */
    private long mDirtyFlags = -1;

    public RowReminderItemBinding(DataBindingComponent bindingComponent, View root) {
        // 1 reserves one observed-field slot, which setReminderViewModel fills as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activeSwitch = (SwitchCompat) bindings[4];
        // Each view that receives a value has its tag cleared; dividerView receives nothing and
        // keeps its tag.
        this.activeSwitch.setTag(null);
        this.daysTextView = (TextView) bindings[2];
        this.daysTextView.setTag(null);
        this.deleteReminderIcon = (IconButton) bindings[6];
        this.deleteReminderIcon.setTag(null);
        this.dividerView = (View) bindings[7];
        this.editReminderIcon = (IconButton) bindings[5];
        this.editReminderIcon.setTag(null);
        this.rootCardView = (CardView) bindings[0];
        this.rootCardView.setTag(null);
        this.reminderTimeTextView = (TextView) bindings[1];
        this.reminderTimeTextView.setTag(null);
        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is separate from the model bit 0x1; executeBindings masks with 0x3, so either
            // bit forces a full refresh.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Returns true only for BR.reminderViewModel; a value of another type fails the cast
            // with ClassCastException.
            case BR.reminderViewModel:
                setReminderViewModel((ReminderViewModel) variable);
                return true;
        }
        return false;
    }

    public void setReminderViewModel(ReminderViewModel ReminderViewModel) {
        // Moves the observation in slot 0 to the new model, so changes from the previous model no
        // longer reach onFieldChange.
        updateRegistration(0, ReminderViewModel);
        this.mReminderViewModel = ReminderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The views change only on the later executeBindings pass, not inside this setter.
        super.requestRebind();
    }

    public ReminderViewModel getReminderViewModel() {
        return mReminderViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0, the model, is the only observed field; any other id returns false and causes
            // no rebind.
            case 0:
                return onChangeReminderView((ReminderViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReminderView(ReminderViewModel ReminderViewModel, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a whole-object change, marks the row dirty; a notification naming a
            // single property returns false and leaves the views as they are.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener reminderViewModelOnClickEditAndroidViewViewOnClickListener = null;
        boolean reminderViewModelIsTitleEmpty = false;
        java.lang.String reminderViewModelTitle = null;
        int reminderViewModelIsTitleEmptyViewGONEViewVISIBLE = 0;
        java.lang.String reminderViewModelTimeFormatted = null;
        android.widget.CompoundButton.OnCheckedChangeListener reminderViewModelActiveOnCheckedChangeCheckedChangeListener = null;
        android.view.View.OnClickListener reminderViewModelOnClickDeleteAndroidViewViewOnClickListener = null;
        boolean reminderViewModelActive = false;
        app.reminder.viewModel.ReminderViewModel reminderViewModel = mReminderViewModel;
        java.lang.String reminderViewModelDaysFormatted = null;

        // 0x3 covers both the model bit 0x1 and the invalidateAll bit 0x2. With a null model the
        // locals keep their defaults: null texts, an unchecked switch, null listeners, and a
        // VISIBLE title because isTitleEmpty stays false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (reminderViewModel != null) {
                // read reminderViewModel.onClickEdit()
                reminderViewModelOnClickEditAndroidViewViewOnClickListener = reminderViewModel.onClickEdit();
                // read reminderViewModel.isTitleEmpty()
                reminderViewModelIsTitleEmpty = reminderViewModel.isTitleEmpty();
                // read reminderViewModel.title
                reminderViewModelTitle = reminderViewModel.getTitle();
                // read reminderViewModel.timeFormatted
                reminderViewModelTimeFormatted = reminderViewModel.getTimeFormatted();
                // read reminderViewModel.active::checkedChangeListener.setValue(reminderViewModel)
                if (this.checkedChangeListener == null) {
                    this.checkedChangeListener = new OnCheckedChangeListe();
                }
                // The model is non-null here, so setValue keeps it and the field itself is used as
                // the listener.
                this.checkedChangeListener.setValue(reminderViewModel);
                reminderViewModelActiveOnCheckedChangeCheckedChangeListener = this.checkedChangeListener;
                // read reminderViewModel.onClickDelete()
                reminderViewModelOnClickDeleteAndroidViewViewOnClickListener = reminderViewModel.onClickDelete();
                // read reminderViewModel.active
                reminderViewModelActive = reminderViewModel.isActive();
                // read reminderViewModel.daysFormatted
                reminderViewModelDaysFormatted = reminderViewModel.getDaysFormatted();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (reminderViewModelIsTitleEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read reminderViewModel.isTitleEmpty() ? View.GONE : View.VISIBLE
            reminderViewModelIsTitleEmptyViewGONEViewVISIBLE = ((reminderViewModelIsTitleEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener set on an earlier pass stays attached and already points at the current
            // model, so when the checked state changes here, that model's checkedListener is
            // called with the new value.
            this.activeSwitch.setChecked(reminderViewModelActive);
            this.activeSwitch.setOnCheckedChangeListener(reminderViewModelActiveOnCheckedChangeCheckedChangeListener);
            this.daysTextView.setText(reminderViewModelDaysFormatted);
            this.deleteReminderIcon.setOnClickListener(reminderViewModelOnClickDeleteAndroidViewViewOnClickListener);
            this.editReminderIcon.setOnClickListener(reminderViewModelOnClickEditAndroidViewViewOnClickListener);
            this.reminderTimeTextView.setText(reminderViewModelTimeFormatted);
            this.titleTextView.setText(reminderViewModelTitle);
            this.titleTextView.setVisibility(reminderViewModelIsTitleEmptyViewGONEViewVISIBLE);
        }
    }

    public static RowReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowReminderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowReminderItemBinding>inflate(inflater, R.layout.row_reminder_item, root, attachToRoot, bindingComponent);
    }

    public static RowReminderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowReminderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_reminder_item, null, false), bindingComponent);
    }

    public static RowReminderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowReminderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing; a null or any other tag
        // ends in a RuntimeException showing it.
        if (!"layout/row_reminder_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowReminderItemBinding(bindingComponent, view);
    }
    // Listener Stub Implementations

    public static class OnCheckedChangeListe implements CompoundButton.OnCheckedChangeListener {
        /**
         * The model that toggles are passed to; replaced on every binding pass that has a model.
         */
        private ReminderViewModel value;

        public OnCheckedChangeListe setValue(ReminderViewModel value) {
            this.value = value;
            // A null model yields null, usable as no listener; otherwise the same instance is
            // returned.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Passes the button and new checked state straight through, so value must have been
            // set by setValue before any toggle reaches here.
            this.value.checkedListener(arg0, arg1);
        }
    }
}
