// Replacement for com.vlonjatg.progressactivity.ProgressActivity: a layout that shows its children, a spinner or an empty state.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The children given in the layout are its content. showLoading and showEmpty hide them (except
 * the direct children whose ids are in skipIds, which are left as they are) and show a centred
 * spinner or an icon, title and text; showContent gives the hidden children back their
 * visibility.
 */
public class ProgressActivity extends RelativeLayout {

    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2;

    private final List<View> contentViews = new ArrayList<>();
    private final Map<View, Integer> hiddenVisibility = new HashMap<>();
    private ProgressBar loadingView;
    private LinearLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyTitle, emptyText;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != loadingView && child != emptyView) {
            contentViews.add(child);
        }
    }

    public void showContent() {
        switchState(CONTENT, null);
    }

    public void showContent(List<Integer> skipIds) {
        switchState(CONTENT, skipIds);
    }

    public void showLoading() {
        switchState(LOADING, null);
    }

    public void showLoading(List<Integer> skipIds) {
        switchState(LOADING, skipIds);
    }

    public void showEmpty(Drawable icon, String title, String text, List<Integer> skipIds) {
        if (emptyView == null) {
            makeEmptyView();
        }
        emptyIcon.setImageDrawable(icon);
        emptyTitle.setText(title);
        emptyText.setText(text);
        switchState(EMPTY, skipIds);
    }

    private void switchState(int state, List<Integer> skipIds) {
        if (state == LOADING && loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == LOADING ? VISIBLE : GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == EMPTY ? VISIBLE : GONE);
        }
        for (View child : contentViews) {
            if (skipIds != null && skipIds.contains(child.getId())) {
                continue;
            }
            if (state == CONTENT) {
                // Here showContent gives each hidden child back the visibility it had before it
                // was first hidden, so a child that was already GONE stays GONE; the library
                // instead sets every content child that is not skipped to VISIBLE.
                Integer visibility = hiddenVisibility.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else {
                if (!hiddenVisibility.containsKey(child)) {
                    hiddenVisibility.put(child, child.getVisibility());
                }
                child.setVisibility(GONE);
            }
        }
    }

    private void makeEmptyView() {
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        emptyIcon = new ImageView(context);
        emptyTitle = new TextView(context);
        emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        emptyTitle.setTypeface(Typeface.DEFAULT_BOLD);
        emptyTitle.setGravity(Gravity.CENTER);
        emptyTitle.setPadding(0, padding, 0, padding / 2);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.addView(emptyIcon, new LinearLayout.LayoutParams(padding * 6, padding * 6));
        emptyView.addView(emptyTitle);
        emptyView.addView(emptyText);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(emptyView, params);
    }
}
