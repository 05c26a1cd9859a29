/*
 * Fills the toolbar and imagePreview fields of a GalleryImagePreview from its layout when
 * ButterKnife binds it, casting each found view to the field's type; unbind sets both fields back
 * to null.
 */
package com.app.appdominals.view.activity.gallery;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.app.appdominals.R;

public class GalleryImagePreview$$ViewBinder<T extends GalleryImagePreview> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so binding fails if either id is absent from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.image_preview, "field 'imagePreview'");
        target.imagePreview = finder.castView(view, R.id.image_preview, "field 'imagePreview'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.imagePreview = null;
    }
}
