/*
 * Shows a list of CountryAreaBean rows in a RecyclerView, each row holding the localized country
 * name and the bean's value, and reports a tapped row to an optional listener. setDataList can
 * swap the list at any time and redraws every row. isChinese is fixed at construction and only
 * decides how getDisplayCountry words names in the China area.
 */
package com.dalvafen.modulelogin.business.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;

import java.util.List;

public class CountryAreaAdapter extends RecyclerView.Adapter<CountryAreaAdapter.ItemHolder> {

    /**
     * Held by reference, not copied, and may be null, in which case getItemCount reports zero
     * rows.
     */
    private List<CountryAreaBean> mDataList;
    private final boolean isChinese;

    private CountryAreaDialog.OnCountryItemClickListener mCountryItemClickListener;

    public CountryAreaAdapter(List<CountryAreaBean> dataList, boolean isChinese) {
        this.mDataList = dataList;
        this.isChinese = isChinese;
    }

    public void setDataList(List<CountryAreaBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    public void setCountryItemClickListener(CountryAreaDialog.OnCountryItemClickListener listener) {
        this.mCountryItemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_area, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The listener field is read at click time rather than at bind time, so a listener set
        // after the rows are bound still receives clicks; the lambda captures this position's
        // bean.
        CountryAreaBean countryAreaBean = mDataList.get(position);
        holder.mCountryTv.setText(countryAreaBean.getDisplayCountry(isChinese));
        holder.mCountryValueTv.setText(countryAreaBean.getValue());

        holder.itemView.setOnClickListener(v -> {
            if (mCountryItemClickListener != null) {
                mCountryItemClickListener.onItemClick(countryAreaBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView mCountryTv;
        private final TextView mCountryValueTv;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mCountryTv = itemView.findViewById(R.id.country_tv);
            mCountryValueTv = itemView.findViewById(R.id.country_value_tv);
        }
    }
}
