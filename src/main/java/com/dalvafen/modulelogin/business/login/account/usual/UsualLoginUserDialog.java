package com.dalvafen.modulelogin.business.login.account.usual;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginDataCache;

/**
 * Lists the usual login users of LoginDataCache. Tapping one hands it to the listener and closes
 * the dialog. Deleting one removes it from the cache list; deleting the first hands over the next
 * one, or null when none is left (and the dialog closes).
 */
public class UsualLoginUserDialog extends Dialog {

    public interface OnUserSelectedListener {
        void onUserSelected(UsualLoginUserInfo userInfo);
    }

    private final OnUserSelectedListener mListener;
    private final RecyclerView mRecyclerView;

    public UsualLoginUserDialog(Context context, OnUserSelectedListener listener) {
        super(context);
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_history);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.login_history_title_tv)).setText(R.string.login_usual_accounts);
        mRecyclerView = findViewById(R.id.login_history_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void onStart() {
        super.onStart();
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // The list is read at each show, since the cache may have been replaced meanwhile.
        LoginAccountAdapter adapter = new LoginAccountAdapter(LoginDataCache.getUsualLoginUserList());
        adapter.setOnItemActionListener(new LoginAccountAdapter.OnItemActionListener() {
            @Override
            public void onItemSelected(UsualLoginUserInfo selectedItem, boolean auto) {
                if (mListener != null) {
                    mListener.onUserSelected(selectedItem);
                }
                if (!auto || selectedItem == null) {
                    dismiss();
                }
            }

            @Override
            public void onItemRemoved(UsualLoginUserInfo item) {
                if (LoginDataCache.getUsualLoginUserList().isEmpty()) {
                    dismiss();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
