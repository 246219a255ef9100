package com.bradelor.moduleperson.business.cancellation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.log.CancellationLogger;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Base of the account cancellation screens. A subclass proves the user (password or SMS code)
 * after the confirm dialog, then calls deleteAndClearAccount: the account is deleted on the cloud,
 * the user's local data is wiped and onCancellationResult reports the outcome. While visible the
 * screen listens to VerifyEvent; the subclass handles the events in onEvent.
 */
public abstract class BaseCancellationConfirmActivity extends BaseActivity implements VerifyEvent.OnEventListener {

    protected final UserCache mUserCache = UserCache.getInstance();

    /**
     * The flow's event logger; null when the flow started none.
     */
    protected CancellationLogger collector;

    /**
     * Tag of the pending request, 0 when none.
     */
    protected long mHttpTag;

    protected abstract int layoutId();

    /**
     * The user confirmed the cancellation in the dialog: by default the account is deleted at
     * once; a screen that must prove the user first overrides this.
     */
    protected void onDialogConfirmClick() {
        showLoading();
        deleteAndClearAccount();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    protected void showConfirmDialog() {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.show();
        dialog.mContentTv.setText(R.string.person_cancellation_confirm);
        dialog.mConfirmBtn.setText(R.string.person_cancellation_confirm_ok);
        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
            }

            @Override
            public void confirm(View view) {
                onDialogConfirmClick();
            }

            @Override
            public void dismiss(boolean confirmed) {
            }
        });
    }

    /**
     * Deletes the logged-in account on the cloud and, when that worked, the user's local data.
     */
    protected void deleteAndClearAccount() {
        OpenAPIManager.getInstance().getUserController().deleteAccount(mUserCache.getAccessToken(),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                        if (resultCode == JAHttpManager.CODE_SUCCESS) {
                            mUserCache.clear();
                            onCancellationResult(true, 0);
                        } else {
                            onCancellationResult(false, result != null ? result.getError() : -999);
                        }
                    }
                });
    }

    /**
     * Reports the outcome; -1 and -999 mean no answer from the cloud. After a deletion every
     * screen closes and login opens. May be called from any thread.
     */
    protected void onCancellationResult(boolean success, int errorCode) {
        runOnUiThread(() -> {
            dismissLoading();
            if (collector != null) {
                collector.Status(success);
                if (!success) {
                    collector.Msg(errorCode + "");
                }
                collector.upload();
            }
            if (success) {
                JAToast2.makeText(this, getString(R.string.person_cancellation_success), Toast.LENGTH_LONG).show();
                ApplicationHelper.getInstance().finishAllActivity();
                Router.build("com.dalvafen.modulelogin.business.MainLoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .go(this);
            } else {
                String text = errorCode == -1 || errorCode == -999
                        ? getString(SrcStringManager.SRC_network_anomalies)
                        : ServerErrorCodeToString.getBackString(this, errorCode);
                JAToast2.makeText(this, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        onBackPressed();
    }
}
