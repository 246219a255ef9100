package com.bradelor.moduleperson.business;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.business.cancellation.PswCancellationActivity;
import com.bradelor.moduleperson.business.password.ModifyPasswordActivity;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.dalvafen.modulelogin.business.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends CloudTestSupport {

    private void loggedIn() {
        mCloud.addUser("alice@example.com", "Secret123");
        awaitMain(passwordLogin("alice@example.com", "Secret123"));
    }

    /** Waits for a dialog of the screen and presses its confirm button. */
    private static void confirmDialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(com.dalvafen.modulelogin.R.id.common_tip_confirm_btn));
    }

    @Test
    public void changePasswordWithTheOldOneThenLogInWithTheNew() {
        loggedIn();
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((PasswordEditText) modify.findViewById(R.id.old_psw_edt)).setText("Secret123");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_edt)).setText("Newpass456");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_ensure_edt)).setText("Newpass456");
        click(modify.findViewById(R.id.ok_button));
        confirmDialog();
        awaitStarted(MainLoginActivity.class.getName());
        awaitMain(passwordLogin("alice@example.com", "Newpass456"));
    }

    @Test
    public void cancelByPasswordRefusesAWrongOneThenDeletesTheAccount() {
        loggedIn();
        Activity cancel = Robolectric.buildActivity(PswCancellationActivity.class).setup().get();
        EditText password = cancel.findViewById(R.id.edit_text);
        password.setText("Wrong1234");
        click(cancel.findViewById(R.id.ok_button));
        confirmDialog();
        String error = RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_device_password_error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        password.setText("Secret123");
        click(cancel.findViewById(R.id.ok_button));
        confirmDialog();
        awaitStarted(MainLoginActivity.class.getName());
        // The account is gone from the cloud: its password no longer logs in.
        passwordLogin("alice@example.com", "Secret123");
        String abnormal = RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_login_wrong_password_abnormal);
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog.findViewById(com.dalvafen.modulelogin.R.id.common_tip_content_tv);
            return dialog.isShowing() && content != null && abnormal.equals(content.getText().toString());
        });
    }
}
