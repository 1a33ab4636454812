/*
 * Launches whatever activity the package's launch intent names. When the user property is set, it
 * fills and submits the sign-in form. It then follows at most one started activity and prints that
 * screen's action bar title, its dashboard tile labels and the latest toast.
 */
package com.ixdelin.greenshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdelin.greenshop.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, against the server named by -Dapi.url, and prints the
 * screen it reaches. Run as the README says; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String user = System.getProperty("user");
        // Without -Duser the form is left alone; with a stored session, the launcher has already
        // started the next screen by this point.
        if (user != null) {
            ((EditText) screen.findViewById(R.id.edt_userName)).setText(user);
            ((EditText) screen.findViewById(R.id.edt_password)).setText(System.getProperty("password"));
            screen.findViewById(R.id.btn_signIn).performClick();
            // An effectively final copy for the lambda, because screen is reassigned below.
            Activity login = screen;
            // On timeout, waitFor simply returns, and the run goes on to print whatever state it
            // reached.
            AppTestBase.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        }
        // Only one hop is followed, so if the next screen starts yet another one, that later
        // screen is not shown.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = launch(next);
        }
        System.out.println("Screen: " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        if (screen instanceof MainActivity) {
            for (String label : AppTestBase.tileLabels((MainActivity) screen)) {
                System.out.println("  tile: " + label);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent's component names the class. setup runs create, start and resume, so views
        // and the action bar exist before they are read.
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
