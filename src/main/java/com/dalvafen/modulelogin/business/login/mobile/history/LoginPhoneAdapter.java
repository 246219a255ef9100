/*
 * Shows a list of saved phone numbers and lets the user pick one or delete one. The adapter holds
 * the caller's list by reference, so deleting a row also removes it from that list. Each bound row
 * captures its entity, which `OnItemActionListener` receives on a tap or after a delete.
 */
package com.dalvafen.modulelogin.business.login.mobile.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;

import java.util.List;

public class LoginPhoneAdapter extends RecyclerView.Adapter<LoginPhoneAdapter.ItemHolder> {

    private static final String TAG = "LoginPhoneAdapter";

    /**
     * The caller's list is kept as is, not copied, so removals here change the caller's list too.
     */
    private final List<LoginPhoneEntity> mDataList;

    private OnItemActionListener mOnItemActionListener;

    public LoginPhoneAdapter(List<LoginPhoneEntity> loginMobileEntities) {
        mDataList = loginMobileEntities;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        mOnItemActionListener = onItemActionListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_usual_login_user, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        LoginPhoneEntity entity = mDataList.get(position);
        holder.mAccountTv.setText(entity.phone);
        // The position is read again at click time because earlier deletes may have shifted this
        // row. The entity is removed by equality. If the holder is detached or the entity is
        // already gone, nothing happens.
        holder.mDeleteBtn.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION || !mDataList.remove(entity)) {
                return;
            }
            notifyItemRemoved(currentPosition);
            // Refresh the items after the removed one so their positions are rebound
            if (currentPosition != mDataList.size()) {
                // For example, deleting index 1 of 5 leaves 4 items, so 3 rows from index 1 are
                // rebound. Deleting the last row makes `currentPosition` equal to the size, so
                // this step is skipped.
                notifyItemRangeChanged(currentPosition, mDataList.size() - currentPosition);
            }
            if (mOnItemActionListener != null) {
                // The listener is called only after the list has changed and the removal has been
                // reported.
                mOnItemActionListener.onItemRemoved(entity);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemSelected(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView mAccountTv;

        private final ImageButton mDeleteBtn;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mAccountTv = itemView.findViewById(R.id.account_tv);
            mDeleteBtn = itemView.findViewById(R.id.delete_btn);
        }

    }

    interface OnItemActionListener {

        void onItemSelected(LoginPhoneEntity entity);

        void onItemRemoved(LoginPhoneEntity entity);

    }

}
