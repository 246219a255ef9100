/*
 * Lists usual login accounts in a RecyclerView and reports taps and deletions to a listener. The
 * adapter works on the same list object passed to its constructor, so deletions change the
 * caller's list. Tapping a row selects that account. Deleting the first row also selects the new
 * first account automatically, or null when the list becomes empty.
 */
package com.dalvafen.modulelogin.business.login.account.usual;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;

import java.util.List;

public class LoginAccountAdapter extends RecyclerView.Adapter<LoginAccountAdapter.ItemHolder> {

    private static final String TAG = "LoginAccountAdapter";

    private final List<UsualLoginUserInfo> mDataList;
    private OnItemActionListener mOnItemActionListener;

    public LoginAccountAdapter(List<UsualLoginUserInfo> dataList) {
        mDataList = dataList;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        mOnItemActionListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_usual_login_user, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        final UsualLoginUserInfo loginUser = mDataList.get(position);
        holder.mAccountTv.setText(loginUser.getName());
        // The position is read when the click happens because earlier removals can shift rows
        // after binding; the item itself is removed by object, not by index.
        holder.mDeleteBtn.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            // If the holder is no longer attached, or the item is already gone from the list, the
            // click ends without any notification.
            if (currentPosition == RecyclerView.NO_POSITION || !mDataList.remove(loginUser)) {
                return;
            }
            notifyItemRemoved(currentPosition);
            // Rows after the removed one are refreshed; e.g. deleting row 0 of 3 refreshes rows
            // 0-1 of the remaining 2, while deleting the last row (position equals the new size)
            // needs no refresh.
            if (currentPosition != mDataList.size()) {
                notifyItemRangeChanged(currentPosition, mDataList.size() - currentPosition);
            }

            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemRemoved(loginUser);
                // Only removing the first row triggers auto-selection, and it passes auto = true
                // so the listener can tell it apart from a user tap.
                if (currentPosition == 0) {
                    // 删除第一项，聚焦下一个账号
                    UsualLoginUserInfo next = null;
                    if (!mDataList.isEmpty()) {
                        next = mDataList.get(0);
                    }
                    mOnItemActionListener.onItemSelected(next, true);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemActionListener != null) {
                mOnItemActionListener.onItemSelected(loginUser, false);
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

        public ItemHolder(View itemView) {
            super(itemView);
            mAccountTv = itemView.findViewById(R.id.account_tv);
            mDeleteBtn = itemView.findViewById(R.id.delete_btn);
        }
    }

    interface OnItemActionListener {
        /**
         * 选中该项
         * @param selectedItem 点击项
         * @param auto 是否自动选择
         */
        void onItemSelected(final UsualLoginUserInfo selectedItem, boolean auto);

        void onItemRemoved(final UsualLoginUserInfo item);
    }
}
