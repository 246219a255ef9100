/*
 * Tests how AccountLoginViewModel ends a login request. In the first test, a bare local HTTP
 * server answers with an error code and no description, and that code must still reach the login
 * result. In the second, the test cloud from CloudTestSupport gets five wrong passwords; each
 * result must count down the tries left, and the view model must report the account locked after
 * the last one.
 */
package com.dalvafen.modulelogin.business.login.account;

import static com.dalvafen.modulelogin.CloudTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.CloudTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginRulesTest extends CloudTestSupport {

    @Test
    public void serverErrorsWithoutDescriptionStillEndTheRequest() throws Exception {
        // A server that answers every call with an error code and no description.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same 400 reply, whose JSON body holds only the error code.
        bare.createContext("/", exchange -> {
            byte[] body = "{\"error\":3011}".getBytes();
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            // The server was bound to port 0, so the port it actually got is read back for the
            // base URL.
            OpenAPIManager.setBaseUrl("http://127.0.0.1:" + bare.getAddress().getPort());
            AccountLoginViewModel login = new AccountLoginViewModel();
            login.login("alice@example.com", "Secret123");
            await(() -> login.getLoginResult().getValue() != null);
            AccountLoginResult result = login.getLoginResult().getValue();
            // The code from the body must survive even though there is no description to show.
            assertEquals(3011, result.getErrorCode());
        } finally {
            // Stopped in finally, so the server is shut down even when an assertion fails.
            bare.stop(0);
        }
    }

    @Test
    public void theLockComesAfterTheLastTry() {
        mCloud.addUser("alice@example.com", "Secret123");
        AccountLoginViewModel login = new AccountLoginViewModel();
        AtomicReference<AccountLoginResult> last = new AtomicReference<>();
        // Five wrong passwords, while tries is the count of attempts the server should report as
        // left: 4, 3, 2, 1, then 0.
        for (int tries = 4; tries >= 0; tries--) {
            login.login("alice@example.com", "Wrong1234");
            // Copied into an effectively final local so the lambda can capture this round's value.
            int left = tries;
            // Waits for the result with this round's count, not just any value, because the
            // LiveData still holds the previous round's result until the new answer arrives.
            await(() -> {
                AccountLoginResult result = login.getLoginResult().getValue();
                last.set(result);
                return result != null && result.getTimes() == left;
            });
        }
        assertEquals(0, last.get().getTimes());
        // Only after the answer with 0 tries left does the view model report the account as
        // locked.
        assertTrue(login.checkAccountLocked());
    }
}
