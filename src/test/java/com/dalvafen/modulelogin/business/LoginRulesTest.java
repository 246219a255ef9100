/*
 * Robolectric tests of three login behaviours. A failed request for usual login users still ends
 * with an empty result. The phone-number history keeps only the seven newest rows once the login
 * screen has been built with login type 4. The verify-code tip for action type 4 shows an action
 * that starts the login screen with login type 0. Each test drives real view models or activities
 * and polls with await until the asynchronous work has posted its outcome.
 */
package com.dalvafen.modulelogin.business;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static com.dalvafen.modulelogin.CloudTestSupport.awaitStarted;
import static com.dalvafen.modulelogin.CloudTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.tip.VerifyCodeTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest extends CloudTestSupport {

    @Test
    public void aFailedUsualUsersCallStillOpensTheLoginTab() {
        // Nothing listens on port 1 of loopback, so the request fails on the connection rather
        // than with a server answer.
        OpenAPIManager.setBaseUrl("http://127.0.0.1:1");
        MainLoginViewModel viewModel = new MainLoginViewModel();
        viewModel.getUsualLoginUsers();
        // The result is polled until it is set, so the test passes only if a failed call still
        // posts a value.
        await(() -> viewModel.getUsualLoginUserResult().getValue() != null);
        assertTrue(viewModel.getUsualLoginUserResult().getValue().getUsualLoginUserList().isEmpty());
    }

    @Test
    public void phoneHistoryKeepsTheSevenNewest() throws Exception {
        LoginPhoneDao dao = LoginPhoneDB.instance(RuntimeEnvironment.getApplication()).loginPhoneDao();
        // The nine inserts run on their own thread, and join waits for them before the activity is
        // built, so every row exists when the screen reads the history.
        Thread writer = new Thread(() -> {
            for (int i = 0; i < 9; i++) {
                LoginPhoneEntity entity = new LoginPhoneEntity("+1", "555000000" + i);
                // loginTime 0 to 8 orders the rows: the number ending in 8 is the newest, and
                // those ending in 0 and 1 are the two oldest.
                entity.loginTime = i;
                dao.insert(entity);
            }
        });
        writer.start();
        writer.join();
        // Set before the activity is built, so the screen reads it during setup.
        UserCache.getInstance().setLoginType(4);
        Robolectric.buildActivity(MainLoginActivity.class).setup();
        AtomicReference<List<LoginPhoneEntity>> rows = new AtomicReference<>();
        // observeForever needs no lifecycle owner, and each emission replaces the held list, so
        // the wait below sees the latest one.
        dao.getPhoneHistory().observeForever(rows::set);
        await(() -> rows.get() != null && rows.get().size() == 7);
        // Nine rows minus the two oldest leaves seven, and index 0 holds the number with loginTime
        // 8, so the history comes newest first.
        assertEquals("5550000008", rows.get().get(0).phone);
    }

    @Test
    public void codeTipForAccountCancellationOffersPasswordLogin() {
        // The tip screen takes the case it shows from the action_type extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeTipActivity.class)
                .putExtra("action_type", 4);
        Activity tip = Robolectric.buildActivity(VerifyCodeTipActivity.class, intent).setup().get();
        View action = tip.findViewById(R.id.action_tv);
        assertEquals(View.VISIBLE, action.getVisibility());
        click(action);
        // Waits until the login screen is started and gives back the intent it was started with.
        Intent login = awaitStarted(MainLoginActivity.class.getName());
        // The default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, login.getIntExtra("login_type", -1));
    }
}
