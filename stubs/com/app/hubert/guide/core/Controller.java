// Stand-in for the NewbieGuide library's controller; only the members the app calls. show() lays the
// first page's layout over the activity's content, remove() takes it away again.
package com.app.hubert.guide.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private final Builder mBuilder;
    private FrameLayout mLayer;

    Controller(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mLayer != null || mBuilder.pages.isEmpty()) {
            return;
        }
        ViewGroup content = mBuilder.activity.findViewById(android.R.id.content);
        // Only the first page is used and a tap removes the whole guide, unlike NewbieGuide, which
        // steps through every page.
        GuidePage page = mBuilder.pages.get(0);
        mLayer = new FrameLayout(mBuilder.activity);
        View view = LayoutInflater.from(mBuilder.activity).inflate(page.getLayoutRes(), mLayer, false);
        mLayer.addView(view);
        mLayer.setClickable(true);
        if (page.isEverywhereCancelable()) {
            mLayer.setOnClickListener(v -> remove());
        }
        content.addView(mLayer, new ViewGroup.LayoutParams(-1, -1));
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        if (mBuilder.listener != null) {
            mBuilder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (mLayer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mLayer.getParent();
        if (parent != null) {
            parent.removeView(mLayer);
        }
        mLayer = null;
        if (mBuilder.listener != null) {
            mBuilder.listener.onRemoved(this);
        }
    }
}
