/*
 * Binds a GalleryViewModel to a before/after card made of two images, their two week labels and a
 * share button. setGalleryViewModel registers the model as observed field 0, sets dirty bit 0x1
 * and schedules a rebind; a whole-object change notification from the model sets the same bit.
 * executeBindings reads the model's two image strings and two week strings. It also wraps the
 * model's three click handlers in listener objects that are reused across passes, then writes all
 * of these to the views whenever bit 0x1 or the invalidate-all bit 0x2 is set. With a null model,
 * every view receives null for its text, image and listener.
 */
package com.app.appdominals.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.appdominals.BR;
import com.app.appdominals.R;
import com.app.appdominals.binding.Bindings;
import com.app.appdominals.viewModel.GalleryViewModel;

public class HeaderGalleryBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null because no view is looked up by id alone; all six slots belong to views that receive
     * bound values.
     */
    private static final SparseIntArray sViewsWithIds;


    // views
    public final CardView beforeAfterContainer;

    private final ImageView afterImageView;

    private final ImageView beforeImageView;

    private final TextView afterWeekView;

    private final TextView beforeWeekView;

    private final Button shareButton;

    // variables

    private GalleryViewModel mGalleryViewModel;


    // listeners
    private OnClickListenerImpl mAfterImageListener;

    /**
     * Created together with the other two listeners the first time a non-null model is bound, then
     * kept; later passes only change the model each one points to.
     */
    private OnClickListenerImpl1 mBeforeAfterShareListener;

    private OnClickListenerImpl2 mBeforeImageListener;

    /**
     * localFieldId 0 is the model registered in setGalleryViewModel; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                boolean response = onChangeGalleryViewModel((GalleryViewModel) object, fieldId);
                return response;
        }
        return false;
    }
    /**
     * Only BR._all (a whole-object change) sets bit 0x1 and returns true; a notification for any
     * single property id returns false and marks nothing dirty.
     */
    private boolean onChangeGalleryViewModel(final GalleryViewModel GalleryViewModel, final int fieldId) {
        boolean response = true;
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 1;
                }
                response = true;
                break;
            }
            default:
                response =  false;
        }
        return response;
    }

    /**
     * BR.galleryViewModel is routed to the setter; any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.galleryViewModel :
                setGalleryViewModel((GalleryViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public HeaderGalleryBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observable fields, and slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Six slots: the root card in slot 0 and the five bound views in slots 1 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.beforeAfterContainer = (CardView) bindings [0];
        // Each bound view's tag is cleared after mapping, as is the root's.
        this.beforeAfterContainer.setTag(null);
        this.beforeImageView = (ImageView) bindings [1];
        this.beforeImageView.setTag(null);
        this.afterImageView = (ImageView) bindings [2];
        this.afterImageView.setTag(null);
        this.beforeWeekView = (TextView) bindings [3];
        this.beforeWeekView.setTag(null);
        this.afterWeekView = (TextView) bindings [4];
        this.afterWeekView.setTag(null);
        this.shareButton = (Button) bindings [5];
        this.shareButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the model bit 0x1;
                // executeBindings tests both with the mask 0x3.
                mDirtyFlags = 0x2L;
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

    public void setGalleryViewModel(GalleryViewModel GalleryViewModel) {
        // Moves observed field 0 to the new model, so change notifications come from it and no
        // longer from the previous one.
        updateRegistration(0, GalleryViewModel);
        this.mGalleryViewModel = GalleryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }

    public GalleryViewModel getGalleryViewModel() {
        return mGalleryViewModel;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Every value starts as null, so a null model leads to nulls being written to all the
            // views below.
            java.lang.String beforeImageWeek = null;
            java.lang.String afterImageWeek = null;
            com.app.appdominals.viewModel.GalleryViewModel GalleryViewModel = mGalleryViewModel;
            android.view.View.OnClickListener beforeAfterShareClickListener = null;
            android.view.View.OnClickListener afterImageClickListener = null;
            android.view.View.OnClickListener beforeImageClickListener = null;
            java.lang.String beforeImage = null;
            java.lang.String afterImage = null;

        // 0x3 matches either a model change (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (GalleryViewModel != null) {
                    // read GalleryViewModel.afterImageWeek
                    afterImageWeek = GalleryViewModel.getAfterImageWeek();
                    // read GalleryViewModel.beforeImageWeek
                    beforeImageWeek = GalleryViewModel.getBeforeImageWeek();
                }


                if (GalleryViewModel != null) {
                    // read GalleryViewModel::onClickAfterImage
                    if (mAfterImageListener == null) {
                        mAfterImageListener = new OnClickListenerImpl();
                        mAfterImageListener.setValue(GalleryViewModel);
                        // read GalleryViewModel::onClickBeforeAfterShare
                        mBeforeAfterShareListener = new OnClickListenerImpl1();
                        mBeforeAfterShareListener.setValue(GalleryViewModel);
                        // read GalleryViewModel::onClickBeforeImage
                        mBeforeImageListener = new OnClickListenerImpl2();
                        mBeforeImageListener.setValue(GalleryViewModel);
                        // read GalleryViewModel.beforeImage
                        beforeImage = GalleryViewModel.getBeforeImage();
                        // read GalleryViewModel.afterImage
                        afterImage = GalleryViewModel.getAfterImage();
                    } else {
                        mAfterImageListener.setValue(GalleryViewModel);
                        // read GalleryViewModel::onClickBeforeAfterShare
                        mBeforeAfterShareListener.setValue(GalleryViewModel);
                        // read GalleryViewModel::onClickBeforeImage
                        mBeforeImageListener.setValue(GalleryViewModel);
                        // read GalleryViewModel.beforeImage
                        beforeImage = GalleryViewModel.getBeforeImage();
                        // read GalleryViewModel.afterImage
                        afterImage = GalleryViewModel.getAfterImage();
                    }
                    // setValue returns the listener itself for a non-null model, and the model is
                    // non-null here, so the cached instances are what get attached to the views.
                    afterImageClickListener = mAfterImageListener;
                    beforeAfterShareClickListener = mBeforeAfterShareListener;
                    beforeImageClickListener = mBeforeImageListener;
                }
        }
        // Uses the same mask as the read step, so views change only in a pass where the values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.beforeImageView.setOnClickListener(beforeImageClickListener);
            // The image string, which may be null, is handed to Bindings.loadImage together with
            // the target view.
            Bindings.loadImage(this.beforeImageView, beforeImage);
            this.afterImageView.setOnClickListener(afterImageClickListener);
            Bindings.loadImage(this.afterImageView, afterImage);
            this.beforeWeekView.setText(beforeImageWeek);
            this.afterWeekView.setText(afterImageWeek);
            this.shareButton.setOnClickListener(beforeAfterShareClickListener);
        }
    }
    public static HeaderGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderGalleryBinding>inflate(inflater, R.layout.header_gallery, root, attachToRoot, bindingComponent);
    }
    public static HeaderGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGalleryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_gallery, null, false), bindingComponent);
    }
    public static HeaderGalleryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderGalleryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderGalleryBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Forwards a click on the after image to the model's onClickAfterImage, passing along the
     * clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GalleryViewModel value;



        public OnClickListenerImpl setValue(GalleryViewModel value) {
            this.value = value;
            // Returns null for a null model so a caller can attach "no listener"; in
            // executeBindings, setValue is only called with a non-null model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAfterImage(arg0); 
        }
    }
    /**
     * Forwards a click on the share button to the model's onClickBeforeAfterShare.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GalleryViewModel value;



        public OnClickListenerImpl1 setValue(GalleryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBeforeAfterShare(arg0); 
        }
    }
    /**
     * Forwards a click on the before image to the model's onClickBeforeImage.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private GalleryViewModel value;



        public OnClickListenerImpl2 setValue(GalleryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBeforeImage(arg0); 
        }
    }
}
