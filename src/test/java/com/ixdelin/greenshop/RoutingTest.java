/*
 * Checks where MainActivity's tiles, dialogs and layout buttons send the user: the target class,
 * the FRGID extra and other extras. It also covers the store link's fallback, the choice of page
 * URL, the register flow through SearchActivity and the up arrow on a sub-dashboard.
 */
package com.ixdelin.greenshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.activity.BalanceActivity;
import com.ixdelin.greenshop.activity.MainActivity;
import com.ixdelin.greenshop.activity.MemberFormLoadActivity;
import com.ixdelin.greenshop.activity.MemberReportLoadActivity;
import com.ixdelin.greenshop.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class RoutingTest extends AppTestBase {

    private MainActivity main;

    /**
     * Every test starts from the others dashboard.
     */
    @Before
    public void openMainSet() {
        main = open("others");
    }

    /** Taps the tile with this label in the real RecyclerView and returns what it started. */
    private Intent tap(String label) {
        RecyclerView recycler = main.findViewById(R.id.dashBoardRecycler);
        bindItem(recycler, tileLabels(main).indexOf(label)).performClick();
        // Returns null when the tap started nothing, as with a tile that only shows a toast.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A null frgId asserts that the intent carries no FRGID extra at all.
     */
    private static void assertStarted(Class<? extends Activity> screen, String frgId, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(frgId, started.getStringExtra("FRGID"));
    }

    @Test
    public void tilesRouteByTheirOwnNumber() {
        // FRGID values are strings with leading zeros, so "02" is compared as text, not as the
        // number 2.
        assertStarted(MemberReportLoadActivity.class, "39", tap("Sales Report"));
        assertStarted(MemberFormLoadActivity.class, "02", tap("Payment Method"));
        assertStarted(BalanceActivity.class, null, tap("Balance Inquiry"));
        assertEquals("sendMoney", tap("Send Money").getStringExtra("dashType"));
        // Shopping starts no activity; it only shows the toast checked next.
        assertNull(tap("Shopping"));
        assertEquals("Under Development", ShadowToast.getTextOfLatestToast());
        Intent youTube = tap("YouTube");
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", youTube.getDataString());
        // Naming a package on the view intent limits it to that one app.
        assertEquals("com.google.android.youtube", youTube.getPackage());
    }

    @Test
    public void updateAppFallsBackToTheWebStoreWithoutAMarketApp() {
        assertEquals("market://details?id=com.ixdelin.greenshop", tap("Update App").getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.ixdelin.greenshop";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, tap("Update App").getDataString());
    }

    @Test
    public void facebookUrlDependsOnTheInstalledApp() {
        // With no such app installed, the plain page URL comes back.
        assertEquals(MainActivity.FACEBOOK_URL, main.getFacebookPageURL(main));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(main.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL, main.getFacebookPageURL(main));
    }

    @Test
    public void registerOpensTheFormForANewOrAnExistingUser() {
        // Register opens a chooser dialog rather than a screen.
        tap("Register");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.lnr_newusers).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertStarted(MemberFormLoadActivity.class, "01", form);
        // A new user is marked by USERTYPE "0" and USERID "0", both as strings.
        assertEquals("0", form.getStringExtra("USERTYPE"));
        assertEquals("0", form.getStringExtra("USERID"));
        assertFalse(dialog.isShowing());

        tap("Register");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lnr_ExistingUser).performClick();
        // The existing-user path starts SearchActivity for a result, with backResult set to 100.
        Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(100, searchIntent.getIntExtra("backResult", 0));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        EditText userId = search.findViewById(R.id.edt_userId);
        // A tap with the field empty sets a field error and leaves the search open.
        search.findViewById(R.id.btn_selectUser).performClick();
        assertNotNull(userId.getError());
        assertFalse(search.isFinishing());
        userId.setText("1002");
        search.findViewById(R.id.btn_selectUser).performClick();
        assertTrue(search.isFinishing());

        // Hands SearchActivity's result back the way Android would. MainActivity then opens the
        // form for that id, with USERTYPE "1".
        shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        form = shadowOf(main).getNextStartedActivity();
        assertStarted(MemberFormLoadActivity.class, "01", form);
        assertEquals("1", form.getStringExtra("USERTYPE"));
        assertEquals("1002", form.getStringExtra("USERID"));
    }

    @Test
    public void layoutButtonsStartTheirHandlersScreens() {
        assertStarted(MemberReportLoadActivity.class, "20", clickButton("Works"));
        assertStarted(MemberReportLoadActivity.class, "31", clickButton("Notice"));
        assertStarted(MemberFormLoadActivity.class, "32", clickButton("Blood Request Form"));
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case. Only the
     * first match in the window is clicked, so "Works" would also hit a label such as "Networks"
     * if that came first.
     */
    private Intent clickButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void upArrowLeavesASubDashboard() {
        MainActivity sendMoney = open("sendMoney");
        // Returning true means the up action was handled, and it also finishes the sub-dashboard.
        assertTrue(sendMoney.onSupportNavigateUp());
        assertTrue(sendMoney.isFinishing());
    }
}
