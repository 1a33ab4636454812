/*
 * Drives LoginActivity against the mock server. A good answer stores all three session values and
 * starts MainActivity on others, while a refused one toasts the server's report and stores
 * nothing. A stored session skips the form, and logging out from the dashboard brings the form
 * back.
 */
package com.ixdelin.greenshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixdelin.greenshop.activity.LoginActivity;
import com.ixdelin.greenshop.activity.MainActivity;
import com.ixdelin.greenshop.store.AppSessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

public class LoginTest extends AppTestBase {

    /**
     * Builds a LoginActivity without an intent, fills both fields and taps sign-in. It then waits
     * until the activity finishes on success or shows a toast on refusal or error.
     */
    private LoginActivity signIn(String userName, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_userName)).setText(userName);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_signIn).performClick();
        waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /**
     * A new manager each time reads the same preferences file, so it sees what the activity wrote.
     */
    private static AppSessionManager session() {
        return new AppSessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void goodSignInStoresTheSessionAndOpensTheMainSet() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"userid\":\"1001\",\"UserName\":\"rahim\",\"UserCategory\":\"member\"}"));
        LoginActivity login = signIn("rahim", "green123");

        // The body lists the fields in their declared order, with the password as typed.
        assertEquals("UserName=rahim&password=green123", server.takeRequest().getBody().readUtf8());
        assertEquals("1001", session().getUserDetails().get("userid"));
        assertEquals("rahim", session().getUserDetails().get("UserName"));
        assertEquals("member", session().getUserDetails().get("UserCategory"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("others", next.getStringExtra("dashType"));
    }

    @Test
    public void refusedSignInToastsTheErrorReportAndStoresNothing() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":1,\"error_report\":\"Wrong user name or password.\"}"));
        LoginActivity login = signIn("rahim", "wrong");

        assertEquals("Wrong user name or password.", ShadowToast.getTextOfLatestToast());
        assertNull(session().getUserDetails().get("userid"));
        // On refusal the activity stays open and starts nothing, so the user can try again.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedSessionSkipsTheFormUntilLogout() {
        session().createLoginSession("1001", "rahim", "member");
        // There is no sign-in tap here: the stored id alone makes onCreate forward and finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals("others", shadowOf(login).getNextStartedActivity().getStringExtra("dashType"));

        MainActivity main = open("others");
        // The test expects tile number 20 to clear the session, finish the dashboard and start
        // LoginActivity.
        main.onDashBoardItem(20);
        assertTrue(main.isFinishing());
        assertNull(session().getUserDetails().get("userid"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Started from the logout intent with the session now empty, the activity shows the form
        // instead of forwarding.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(form.isFinishing());
        assertNotNull(form.findViewById(R.id.btn_signIn));
    }
}
