/*
 * Drives the account-security screens against the test cloud mCloud from CloudTestSupport. It
 * covers changing the password with the old one or with a code sent to the bound phone, and
 * cancelling the account by password or by phone code. Each test registers a user in mCloud and
 * logs in, builds the screen with Robolectric, fills its fields and clicks. It then waits with
 * await for the dialog, toast or started activity that marks the outcome. A successful change or
 * cancellation ends on MainLoginActivity, and the tests check the new state by logging in again or
 * by reading UserCache.
 */
package com.bradelor.moduleperson.business;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passGesture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.business.cancellation.PswCancellationActivity;
import com.bradelor.moduleperson.business.cancellation.VerifyCancellationActivity;
import com.bradelor.moduleperson.business.password.ModifyPasswordActivity;
import com.bradelor.moduleperson.business.password.VerifyModifyPswActivity;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.bravora.commonutils.cache.UserCache;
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

    /**
     * The user is added to mCloud before logging in, because passwordLogin can only succeed for an
     * account the cloud holds; awaitMain blocks until the login reaches the main screen.
     */
    private void loggedIn() {
        mCloud.addUser("alice@example.com", "Secret123");
        awaitMain(passwordLogin("alice@example.com", "Secret123"));
    }

    /** Waits for a dialog of the screen and presses its confirm button. */
    private static void confirmDialog() {
        // The id comes from the login module's R class, not this module's, because the tip dialog
        // used here carries that module's confirm button.
        int confirm = com.dalvafen.modulelogin.R.id.common_tip_confirm_btn;
        // A loading dialog may show first; wait for the one with a confirm button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(confirm) != null);
        // Once the wait ends, the latest dialog is showing and holds the button, so findViewById
        // here cannot return null.
        click(ShadowDialog.getLatestDialog().findViewById(confirm));
    }

    @Test
    public void changePasswordWithTheOldOneThenLogInWithTheNew() {
        loggedIn();
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((PasswordEditText) modify.findViewById(R.id.old_psw_edt)).setText("Secret123");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_edt)).setText("Newpass456");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_ensure_edt)).setText("Newpass456");
        // The change is only completed through the confirm dialog; after it, the app is expected
        // to return to the login screen.
        click(modify.findViewById(R.id.ok_button));
        confirmDialog();
        awaitStarted(MainLoginActivity.class.getName());
        // Reaching the main screen with Newpass456 shows that the cloud now holds the new
        // password.
        awaitMain(passwordLogin("alice@example.com", "Newpass456"));
    }

    @Test
    public void cancelByPasswordRefusesAWrongOneThenDeletesTheAccount() {
        loggedIn();
        Activity cancel = Robolectric.buildActivity(PswCancellationActivity.class).setup().get();
        EditText password = cancel.findViewById(R.id.edit_text);
        // The first attempt uses a password the cloud does not hold, so after confirming, the
        // screen must show the device-password error toast; the same field is reused for the
        // second attempt.
        password.setText("Wrong1234");
        click(cancel.findViewById(R.id.ok_button));
        confirmDialog();
        String error = RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_device_password_error);
        await(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        // With the real password the same confirm flow ends on the login screen.
        password.setText("Secret123");
        click(cancel.findViewById(R.id.ok_button));
        confirmDialog();
        awaitStarted(MainLoginActivity.class.getName());
        // The account is gone from the cloud: its password no longer logs in.
        passwordLogin("alice@example.com", "Secret123");
        // After deletion the old credentials must produce the tip dialog whose content is the
        // wrong-password-abnormal string; content is checked for null because the latest dialog
        // may be another one without that text view.
        String abnormal = RuntimeEnvironment.getApplication().getString(SrcStringManager.SRC_login_wrong_password_abnormal);
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog.findViewById(com.dalvafen.modulelogin.R.id.common_tip_content_tv);
            return dialog.isShowing() && content != null && abnormal.equals(content.getText().toString());
        });
    }

    /**
     * Same as loggedIn, but the account name is a phone number, which the code-based flows send
     * their codes to.
     */
    private void loggedInWithPhone(String phone) {
        mCloud.addUser(phone, "Secret123");
        awaitMain(passwordLogin(phone, "Secret123"));
    }

    @Test
    public void changePasswordByTheCodeSentToTheBoundPhone() {
        loggedInWithPhone("+15551234567");
        // The login type and bound mobile are put into UserCache before the screen is built, so
        // the modify screen is set up with them from its creation.
        UserCache.getInstance().setLoginType(4);
        UserCache.getInstance().setBindMobile("+15551234567");
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        TextView link = modify.findViewById(R.id.verify_tip_tv);
        Spanned text = (Spanned) link.getText();
        // The link is a span inside the tip text, so the test calls the first ClickableSpan's
        // onClick with the TextView instead of clicking the view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        passGesture();
        // awaitStarted returns the Intent that the link started, and building the verify screen
        // from it keeps the extras the modify screen passed.
        Activity verify = Robolectric.buildActivity(VerifyModifyPswActivity.class,
                awaitStarted(VerifyModifyPswActivity.class.getName())).setup().get();
        ((EditText) verify.findViewById(R.id.edit_text)).setText(mCloud.lastCode("+15551234567"));
        ((PasswordEditText) verify.findViewById(R.id.new_psw_edt)).setText("Newpass456");
        ((PasswordEditText) verify.findViewById(R.id.new_psw_ensure_edt)).setText("Newpass456");
        // The code typed above is the last one mCloud recorded for the phone, so it is the code
        // the screen asked for.
        click(verify.findViewById(R.id.ok_button));
        confirmDialog();
        awaitStarted(MainLoginActivity.class.getName());
        // A login with the new password reaching the main screen proves the code-based change
        // reached the cloud.
        awaitMain(passwordLogin("+15551234567", "Newpass456"));
    }

    @Test
    public void cancelByTheCodeSentToThePhone() {
        loggedInWithPhone("+15551234567");
        Activity cancel = Robolectric.buildActivity(VerifyCancellationActivity.class).setup().get();
        click(cancel.findViewById(R.id.send_verify_tv));
        passGesture();
        // The code field is filled from mCloud.lastCode, so the test first waits until the cloud
        // has recorded a code for this phone.
        await(() -> mCloud.lastCode("+15551234567") != null);
        ((EditText) cancel.findViewById(R.id.edit_text)).setText(mCloud.lastCode("+15551234567"));
        click(cancel.findViewById(R.id.ok_button));
        awaitStarted(MainLoginActivity.class.getName());
        // After cancelling, the cached access token is empty, which is how the test sees the
        // session has ended.
        assertTrue(UserCache.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void newPasswordLengthIsCheckedBeforeTheOldPasswordsCharacters() {
        loggedIn();
        Activity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        PasswordEditText old = modify.findViewById(R.id.old_psw_edt);
        // This old password holds characters that the old-password check rejects, as the alert
        // text asserted at the end shows.
        old.setText("\u5bc6\u7801Secret");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_edt)).setText("abc12");
        // With a new password of only five characters, the old field's alert stays hidden, so the
        // length problem is reported before the old password is examined.
        click(modify.findViewById(R.id.ok_button));
        // The alert is read as the PasswordEditText's second child, index 1, so the test depends
        // on that layout order.
        TextView oldAlert = (TextView) old.getChildAt(1);
        assertEquals(View.GONE, oldAlert.getVisibility());

        ((PasswordEditText) modify.findViewById(R.id.new_psw_edt)).setText("Newpass456");
        ((PasswordEditText) modify.findViewById(R.id.new_psw_ensure_edt)).setText("Newpass456");
        click(modify.findViewById(R.id.ok_button));
        // Once both new fields are valid, the old password is examined and its alert shows the
        // cannot-contain-chinese message.
        assertEquals(View.VISIBLE, oldAlert.getVisibility());
        assertEquals(modify.getString(R.string.cannot_contain_chinese), oldAlert.getText().toString());
    }
}
