/*
 * Connects CloudSimSwitchSimActivity's annotated fields and click methods to the views in its
 * layout. The constructor looks up each view by ID and assigns it to its field; for the three
 * clickable views it keeps a reference and installs a DebouncingOnClickListener that calls
 * onPhysicalSim, onCloudSim or onUseSim. unbind then clears the fields and the listeners, and a
 * second unbind throws.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class CloudSimSwitchSimActivity_ViewBinding implements Unbinder {
    private CloudSimSwitchSimActivity target;

    /**
     * Held only so that unbind can remove the click listeners from these three views.
     */
    private View viewedf;
    private View viewc69;
    private View view1084;

    public CloudSimSwitchSimActivity_ViewBinding(CloudSimSwitchSimActivity target) {
        // With no explicit root, IDs are searched in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CloudSimSwitchSimActivity_ViewBinding(final CloudSimSwitchSimActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming this field and method if the ID is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.physical_sim_fl, "field 'mPhysicalSimFl' and method 'onPhysicalSim'");
        target.mPhysicalSimFl = Utils.castView(view, R.id.physical_sim_fl, "field 'mPhysicalSimFl'", FrameLayout.class);
        viewedf = view;
        // The debouncing listener ignores a further click arriving before the previous one has
        // been handled, so a quick double tap runs onPhysicalSim once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhysicalSim(p0);
            }
        });
        target.mPhysicalSimSelectIv = Utils.findRequiredViewAsType(source, R.id.physical_sim_select_iv, "field 'mPhysicalSimSelectIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cloud_sim_fl, "field 'mCloudSimFl' and method 'onCloudSim'");
        target.mCloudSimFl = Utils.castView(view, R.id.cloud_sim_fl, "field 'mCloudSimFl'", FrameLayout.class);
        viewc69 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloudSim(p0);
            }
        });
        target.mCloudSimSelectIv = Utils.findRequiredViewAsType(source, R.id.cloud_sim_select_iv, "field 'mCloudSimSelectIv'", ImageView.class);
        // mLineTv is declared as a plain View, so no type cast is needed.
        target.mLineTv = Utils.findRequiredView(source, R.id.line_tv, "field 'mLineTv'");
        target.mPackageDetailTv = Utils.findRequiredViewAsType(source, R.id.package_detail_tv, "field 'mPackageDetailTv'", TextView.class);
        target.mPackageRv = Utils.findRequiredViewAsType(source, R.id.package_rv, "field 'mPackageRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.use_sim_tv, "field 'mUseSimTv' and method 'onUseSim'");
        target.mUseSimTv = Utils.castView(view, R.id.use_sim_tv, "field 'mUseSimTv'", TextView.class);
        view1084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseSim(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CloudSimSwitchSimActivity target = this.target;
        // Clearing target first makes any repeated unbind fail here instead of working on nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mPhysicalSimFl = null;
        target.mPhysicalSimSelectIv = null;
        target.mCloudSimFl = null;
        target.mCloudSimSelectIv = null;
        target.mLineTv = null;
        target.mPackageDetailTv = null;
        target.mPackageRv = null;
        target.mUseSimTv = null;

        // Removing the listeners drops their references to the activity once the views are
        // released.
        viewedf.setOnClickListener(null);
        viewedf = null;
        viewc69.setOnClickListener(null);
        viewc69 = null;
        view1084.setOnClickListener(null);
        view1084 = null;
    }
}
