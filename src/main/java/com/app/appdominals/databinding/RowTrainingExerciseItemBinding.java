/*
 * Binds one exercise row to an ExerciseViewModel: the title into a text view, the thumbnail
 * through Bindings.loadResource, and a click on the root frame forwarded to onClickExercise. The
 * model is observed in slot 0, and only a whole-object notification marks the row dirty. A dirty
 * mark requests a rebind, and executeBindings then applies all three values in one pass. Bit 0x1
 * of the flags records a model change and bit 0x2 a full invalidation.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.viewModel.ExerciseViewModel;

public class RowTrainingExerciseItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because every view in the layout carries a binding expression, so no id-only views need
     * slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.FrameLayout mboundView0;

    private ExerciseViewModel mExerciseViewModel;

    public final TextView exerciseName;

    public final ImageView exerciseThumbnail;

    /**
     * Reused across passes and retargeted to whichever model is bound.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public RowTrainingExerciseItemBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observable slot, used for the exercise model.
        super(bindingComponent, root, 1);
        // Three slots: root frame 0, thumbnail 1, name 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.exerciseName = (TextView) bindings[2];
        this.exerciseName.setTag(null);
        this.exerciseThumbnail = (ImageView) bindings[1];
        this.exerciseThumbnail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass fills the views even
        // with no model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, e.g. 0x3 after construction plus setExerciseViewModel.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.exerciseViewModel is accepted; other ids return false with no effect.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.exerciseViewModel :
                setExerciseViewModel((ExerciseViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setExerciseViewModel(ExerciseViewModel ExerciseViewModel) {
        // Registering here means later notifyChange calls on the model arrive in onFieldChange and
        // can trigger a rebind.
        updateRegistration(0, ExerciseViewModel);
        this.mExerciseViewModel = ExerciseViewModel;
        synchronized(this) {
            // Setting bit 0x1 alone is enough: executeBindings' mask 0x3 makes it refresh every
            // view.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public ExerciseViewModel getExerciseViewModel() {
        return mExerciseViewModel;
    }

    public static RowTrainingExerciseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library inflates the layout under root, attaching it when attachToRoot is true, and
     * returns the bound instance.
     */
    public static RowTrainingExerciseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowTrainingExerciseItemBinding>inflate(inflater, R.layout.row_training_exercise_item, root, attachToRoot, bindingComponent);
    }
    public static RowTrainingExerciseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RowTrainingExerciseItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_training_exercise_item, null, false), bindingComponent);
    }
    public static RowTrainingExerciseItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowTrainingExerciseItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against binding a view inflated from a different layout; the exception message
        // includes the tag found.
        if (!"layout/row_training_exercise_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowTrainingExerciseItemBinding(bindingComponent, view);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot is reported as not
                // handled.
                return onChangeExerciseView((ExerciseViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExerciseView(ExerciseViewModel ExerciseViewModel, int fieldId) {
        switch (fieldId) {
            // A property-specific notification falls through to false, so only BR._all refreshes
            // the row.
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
        // Snapshot-and-clear under the lock keeps a concurrent setExerciseViewModel from being
        // lost, since it sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String exerciseViewModelThumbnail = null;
        java.lang.String exerciseViewModelTitle = null;
        OnClickListenerImpl exerciseViewModelOnClickExerciseAndroidViewViewOnCl = null;
        ExerciseViewModel exerciseViewModel = mExerciseViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves title, thumbnail and listener null, blanking the row and
                // removing click handling.
                if (exerciseViewModel != null) {
                    // read exerciseViewModel.thumbnail
                    exerciseViewModelThumbnail = exerciseViewModel.getThumbnail();
                    // read exerciseViewModel.title
                    exerciseViewModelTitle = exerciseViewModel.getTitle();
                    // read exerciseViewModel::onClickExercise

                    if (mAndroidViewViewOnCl == null) {
                        mAndroidViewViewOnCl = new OnClickListenerImpl();
                    }
                    // The listener keeps no history; it always points at the last model bound.
                    mAndroidViewViewOnCl.setValue(exerciseViewModel);
                    exerciseViewModelOnClickExerciseAndroidViewViewOnCl = mAndroidViewViewOnCl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.exerciseName.setText(exerciseViewModelTitle);
                com.app.appdominals.binding.Bindings.loadResource(this.exerciseThumbnail, exerciseViewModelThumbnail);
                // Passing null here clears any listener attached by an earlier pass.
                this.mboundView0.setOnClickListener(exerciseViewModelOnClickExerciseAndroidViewViewOnCl);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ExerciseViewModel value;
        public OnClickListenerImpl setValue(ExerciseViewModel value) {
            this.value = value;
            // Returns null for a null model and this otherwise; the caller above ignores the
            // result.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only after a pass with a non-null model has attached this listener.
            this.value.onClickExercise(arg0); 
        }
    }
}
