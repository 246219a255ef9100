/*
 * Builds the demo-center list by keeping two parallel lists, section icons and titles, that
 * callers fill with clearData and ADDItem before notifying. Each bound row looks up its section's
 * demos by title in DeviceListManager at bind time and inflates up to a fixed number of demo views
 * into the row's own container. Clicks on a demo or on "more" go to the single listener set
 * through setListener, if one is set.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per demo section: its icon, title and "more" link above the section's first demos, as
 * DeviceListManager's demo list holds them when the row is drawn.
 */
public class DemoCenterRecyclerAdapter extends RecyclerView.Adapter<DemoCenterRecyclerAdapter.SectionViewHolder> {

    /** How many demos a section row shows; "more" lists them all. */
    private static final int SHOWN_DEMOS = 4;

    private final Context mContext;
    /**
     * mIcons and mTitles stay index-aligned: entry i of each belongs to section row i, and
     * clearData and ADDItem always change both lists together.
     */
    private final List<String> mIcons = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        /**
         * title is the section's title, position the demo's place in the section.
         */
        void onItemClick(View view, String title, DemosInfo demosInfo, int position);

        /**
         * deviceType is the section's title.
         */
        void onMoreClick(View view, String deviceType);
    }

    public DemoCenterRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Passing false lets a caller clear, add several sections and then notify only once.
     */
    public void clearData(boolean notify) {
        mIcons.clear();
        mTitles.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a section row; the caller notifies.
     */
    public void ADDItem(String iconRes, String title) {
        mIcons.add(iconRes);
        mTitles.add(title);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the titles; it equals the icon count because both lists grow
        // and shrink together.
        return mTitles.size();
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_tabs_item_demo_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        String title = mTitles.get(position);
        String icon = mIcons.get(position);
        holder.mTitleTv.setText(title);
        // A null or empty icon shows the bundled section drawable; otherwise Glide loads the icon
        // and shows the same drawable until the load finishes.
        if (TextUtils.isEmpty(icon)) {
            holder.mIconIv.setImageResource(R.drawable.main_tabs_ic_demo_section);
        } else {
            Glide.with(mContext).load(icon).placeholder(R.drawable.main_tabs_ic_demo_section).into(holder.mIconIv);
        }
        holder.mMoreTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreClick(v, title);
            }
        });

        // A recycled holder still holds the demo views of the section it showed before, so these
        // must be removed before the new ones are added.
        holder.mDemosLl.removeAllViews();
        // Demos are read from the manager on every bind, so a change there appears the next time
        // the row is bound.
        List<DemosInfo> demos = DeviceListManager.getDefault().getDemo().getVideoSectionDemos(title);
        // The loop stops at whichever is smaller: a section with 6 demos shows the first 4, and
        // one with 2 shows both.
        for (int i = 0; i < demos.size() && i < SHOWN_DEMOS; i++) {
            DemosInfo demo = demos.get(i);
            // The loop index changes on every pass, so the lambda captures this per-iteration copy
            // and reports the demo's place in the section.
            int demoPosition = i;
            View item = LayoutInflater.from(mContext).inflate(R.layout.main_tabs_item_demo, holder.mDemosLl, false);
            ((TextView) item.findViewById(R.id.demo_item_title_tv)).setText(demo.getTitle());
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, title, demo, demoPosition);
                }
            });
            holder.mDemosLl.addView(item);
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIconIv;
        final TextView mTitleTv;
        final TextView mMoreTv;
        final LinearLayout mDemosLl;

        SectionViewHolder(View itemView) {
            super(itemView);
            mIconIv = itemView.findViewById(R.id.demo_section_icon_iv);
            mTitleTv = itemView.findViewById(R.id.demo_section_title_tv);
            mMoreTv = itemView.findViewById(R.id.demo_section_more_tv);
            mDemosLl = itemView.findViewById(R.id.demo_section_demos_ll);
        }
    }
}
