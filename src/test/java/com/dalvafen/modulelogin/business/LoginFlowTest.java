/*
 * Drives the login module's screens against the local CloudServer that the inherited setup starts
 * for each test. A flow types into fields, clicks, passes the slider gesture when a code is
 * requested, reads the issued code back with lastCode, and follows each started intent with open
 * or awaitMain. The tests cover password and SMS login, registering, resetting a password, binding
 * a phone, the agreement page, the one-tap login and bind view models, and LINE sign-in.
 */
package com.dalvafen.modulelogin.business;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static com.dalvafen.modulelogin.CloudTestSupport.passGesture;
import static com.dalvafen.modulelogin.CloudTestSupport.passwordLogin;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitMain;
import static com.dalvafen.modulelogin.CloudTestSupport.openLogin;
import static com.dalvafen.modulelogin.CloudTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.bind.BindPhoneActivity;
import com.dalvafen.modulelogin.business.bind.BindPhoneSecurityAuthActivity;
import com.dalvafen.modulelogin.business.protocol.ProtocolActivity;
import com.dalvafen.modulelogin.business.register.RegisterSecurityAuthActivity;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswSecurityAuthActivity;
import com.dalvafen.modulelogin.business.security.setting.PswSettingsActivity;
import com.dalvafen.modulelogin.business.bind.OneClickBindViewModel;
import com.dalvafen.modulelogin.business.login.oneclick.OneClickLoginViewModel;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.linecorp.linesdk.internal.AccessTokenCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends CloudTestSupport {

    /** Opens a screen from the intent that the last one started. */
    private static <T extends Activity> T open(Class<T> type) {
        // awaitStarted checks the class name, so a flow that opens a different screen fails here
        // rather than later.
        return Robolectric.buildActivity(type, awaitStarted(type.getName())).setup().get();
    }

    @Test
    public void passwordLoginReachesMain() {
        mCloud.addUser("alice@example.com", "Secret123");
        awaitMain(passwordLogin("alice@example.com", "Secret123"));
        // The session is stored, the password is not.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_cache", 0).getAll().containsValue("Secret123"));
    }

    @Test
    public void wrongPasswordShowsTriesLeft() {
        mCloud.addUser("alice@example.com", "Secret123");
        // Does not wait for the main screen; the failed attempt is judged only by the tip dialog.
        passwordLogin("alice@example.com", "Wrong1234");
        // A loading dialog shows first; wait for the tip.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_tip_content_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.common_tip_content_tv)).getText().toString();
        // The tip is only checked to contain 4, the number of tries left after one wrong password.
        assertTrue(text, text.contains("4"));
    }

    @Test
    public void smsLoginWithTheIssuedCode() {
        // Login type 4 opens the screen whose mobile and code fields are used below.
        Activity login = openLogin(4);
        JALoginEditText mobile = login.findViewById(R.id.mobile_edt);
        mobile.setText("5551234567");
        JALoginEditText code = login.findViewById(R.id.verify_code_edt);
        // The send-code action sits inside the code field's own layout, so it is found from that
        // view.
        click(code.findViewById(R.id.bottom_right_action_tv));
        passGesture();
        // The server keys codes by the area prefix plus the number, so the same string is built
        // here.
        String phone = mobile.getAreaText() + "5551234567";
        await(() -> mCloud.lastCode(phone) != null);
        code.setText(mCloud.lastCode(phone));
        click(login.findViewById(R.id.login_tv));
        awaitMain(login);
    }

    /** Passes the gesture on a security screen and opens the password screen it leads to. */
    private PswSettingsActivity requestCodeOn(Activity auth, String account) {
        // The register and forgot-password screens share this account field, button and gesture,
        // and both lead to PswSettingsActivity.
        type(auth, R.id.login_edt, account);
        click(auth.findViewById(R.id.ok_button));
        passGesture();
        PswSettingsActivity settings = open(PswSettingsActivity.class);
        // The code is read only after the password screen has opened, by which time the server has
        // issued it.
        type(settings, R.id.verify_code_edt, mCloud.lastCode(account));
        return settings;
    }

    private static void setPassword(PswSettingsActivity settings, String password) {
        type(settings, R.id.psw_edt, password);
        type(settings, R.id.psw_ensure_edt, password);
        click(settings.findViewById(R.id.ok_button));
        await(() -> settings.findViewById(R.id.result_layout).isShown());
        // After the result view shows, 3 s of looper time let the delayed step that follows
        // success run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void registerSetsPasswordAndLogsIn() {
        Activity register = Robolectric.buildActivity(RegisterSecurityAuthActivity.class).setup().get();
        ((android.widget.CheckBox) register.findViewById(R.id.protocol_cb)).setChecked(true);
        // This account was never added to the server, so registering creates it.
        PswSettingsActivity settings = requestCodeOn(register, "bob@example.com");
        setPassword(settings, "Secret123");
        awaitMain(settings);
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() {
        mCloud.addUser("alice@example.com", "Secret123");
        Activity forgot = Robolectric.buildActivity(ForgotPswSecurityAuthActivity.class).setup().get();
        setPassword(requestCodeOn(forgot, "alice@example.com"), "Newpass456");
        // After a reset the flow returns to the login screen, where the new password must work.
        awaitStarted(MainLoginActivity.class.getName());
        awaitMain(passwordLogin("alice@example.com", "Newpass456"));
    }

    @Test
    public void bindPhoneWithTheIssuedCode() {
        mCloud.addUser("alice@example.com", "Secret123");
        // Binding runs under the session that this login stores.
        awaitMain(passwordLogin("alice@example.com", "Secret123"));
        Activity auth = Robolectric.buildActivity(BindPhoneSecurityAuthActivity.class).setup().get();
        type(auth, R.id.login_edt, "5551234567");
        click(auth.findViewById(R.id.ok_button));
        passGesture();
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        // The code is looked up under the number the bind screen was started with, as carried in
        // its user_name extra.
        String phone = bind.getIntent().getStringExtra("user_name");
        type(bind, R.id.verify_code_edt, mCloud.lastCode(phone));
        click(bind.findViewById(R.id.ok_button));
        await(() -> bind.findViewById(R.id.result_layout).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Finishing after the delayed step shows that the bind succeeded.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void agreementPageLoadsItsUrl() {
        String url = OpenAPIManager.url("/apk/appcloud/Useragreement.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                .putExtra("protocol_title", "User Agreement")
                .putExtra("protocol_url", url);
        Activity page = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page appends a query, so only the part up to "?" is compared.
        assertTrue(loaded, loaded.startsWith(url + "?"));
        assertEquals("User Agreement", ((TextView) page.findViewById(R.id.protocol_title_tv)).getText().toString());
    }

    @Test
    public void oneTapLoginAndBindGoThroughTheCloud() {
        // The user name includes the country code, matching both arguments passed to
        // doOneKeyLogin.
        mCloud.addUser("+15551234567", "Secret123");
        OneClickLoginViewModel login = new OneClickLoginViewModel();
        login.doOneKeyLogin("+15551234567", "+15551234567");
        // The result is set from a cloud callback; await runs the looper until it appears.
        await(() -> login.getOneClickLoginResult().getValue() != null);
        assertTrue(login.getOneClickLoginResult().getValue().isSuccess());
        OneClickBindViewModel bind = new OneClickBindViewModel();
        bind.bindPhone("+15559876543");
        await(() -> bind.getBindPhoneResult().getValue() != null);
        assertTrue(bind.getBindPhoneResult().getValue().isSuccess());
    }

    @Test
    public void lineSignInOpensTheSdkThenLogsInWithItsSession() {
        Activity login = openLogin(0);
        // The first tap finds no saved LINE session and starts the SDK's sign-in screen; a token
        // and profile saved in its cache let the second tap log in directly.
        click(login.findViewById(R.id.thirdparty_line_btn));
        awaitStarted(LineAuthenticationActivity.class.getName());
        new AccessTokenCache(login, ApplicationHelper.LINE_CHANNELID)
                .save(new LineAccessToken("line-token", 3600000L, System.currentTimeMillis()), new LineProfile("U1", "Line User"));
        click(login.findViewById(R.id.thirdparty_line_btn));
        awaitMain(login);
    }
}
