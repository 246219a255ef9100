/*
 * Shows the caller's LoginPhoneEntity list in the shared history layout, under the history-phones
 * title. The adapter gets that same list object, and onItemRemoved checks it for emptiness, so the
 * dialog closes only once the adapter has removed entries from it. The database delete runs on
 * ThreadManager's executor while the UI continues. onStart sets the width to 85% of the screen.
 */
package com.dalvafen.modulelogin.business.login.mobile.history;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.thread.ThreadManager;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;

import java.util.Collections;
import java.util.List;

/**
 * Lists the phone numbers used to log in. Tapping one hands it to the listener and closes the
 * dialog. Deleting one removes it from the list and from the stored history; the dialog closes
 * when the list is empty.
 */
public class LoginPhoneDialog extends Dialog {

    public interface OnPhoneSelectedListener {
        void onPhoneSelected(LoginPhoneEntity entity);
    }

    /**
     * items must be a list the adapter can change, since removals are made in it and then read
     * here.
     */
    public LoginPhoneDialog(Context context, List<LoginPhoneEntity> items, OnPhoneSelectedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_history);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.login_history_title_tv)).setText(R.string.login_history_phones);

        // Receives the caller's list itself, so the adapter and the dialog share one list.
        LoginPhoneAdapter adapter = new LoginPhoneAdapter(items);
        adapter.setOnItemActionListener(new LoginPhoneAdapter.OnItemActionListener() {
            @Override
            public void onItemSelected(LoginPhoneEntity entity) {
                if (listener != null) {
                    listener.onPhoneSelected(entity);
                }
                dismiss();
            }

            @Override
            public void onItemRemoved(LoginPhoneEntity entity) {
                // The application context is captured so the background task holds no reference to
                // the dialog's context.
                Context appContext = getContext().getApplicationContext();
                // Runs off the main thread as Room requires. @Delete matches the row by its area
                // and phone keys.
                ThreadManager.getInstance().execute(() ->
                        LoginPhoneDB.instance(appContext).loginPhoneDao().delete(Collections.singletonList(entity)));
                // Checked right after the delete is queued, without waiting for it to finish.
                if (items.isEmpty()) {
                    dismiss();
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.login_history_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: a screen 720 pixels wide gives a dialog 612 pixels wide.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
