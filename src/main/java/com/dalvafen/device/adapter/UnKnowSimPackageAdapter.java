/*
 * Shows a list of SIM data packages: each update replaces the whole list and redraws every row. A
 * row shows the package name, a formatted line built from the total data and the valid days, and
 * the price.
 */
package com.dalvafen.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.http.pojo.device.PackageDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud SIM packages on sale: name, data and days, price.
 */
public class UnKnowSimPackageAdapter extends RecyclerView.Adapter<UnKnowSimPackageAdapter.Holder> {

    private final List<PackageDetailInfo> mPackages = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list show
     * only after the next call; packages must not be null.
     */
    public void updatePackageList(List<PackageDetailInfo> packages) {
        mPackages.clear();
        mPackages.addAll(packages);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_cloud_sim_package, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PackageDetailInfo info = mPackages.get(position);
        holder.mNameTv.setText(info.getPackage_name());
        // The format string takes the total data first and the valid days second.
        holder.mFlowTv.setText(holder.itemView.getContext().getString(R.string.device_add_package_flow,
                info.getTotal_flow(), info.getValid_days()));
        holder.mPriceTv.setText(info.getPrice());
    }

    @Override
    public int getItemCount() {
        return mPackages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final TextView mFlowTv;
        final TextView mPriceTv;

        Holder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.package_name_tv);
            mFlowTv = itemView.findViewById(R.id.package_flow_tv);
            mPriceTv = itemView.findViewById(R.id.package_price_tv);
        }
    }
}
