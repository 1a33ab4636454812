/*
 * Starts each test with a stored session and then checks the blood request flow on the others
 * dashboard. It covers the list call made on open, the request posted from the tile's picker
 * dialog along with its toast, and the list dialog that appears only when entries come back.
 */
package com.ixdelin.greenshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdelin.greenshop.activity.MainActivity;
import com.ixdelin.greenshop.store.AppSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

public class BloodRequestTest extends AppTestBase {

    /**
     * Opening the others dashboard fetches the request list, so each test queues this empty answer
     * first. An empty blood_list means no list dialog is shown.
     */
    private static final String NO_REQUESTS = "{\"error\":0,\"error_report\":\"\",\"blood_list\":[]}";

    @Before
    public void signIn() {
        // The stored user name and category are what the list call and the request post must
        // carry, as the first test asserts.
        new AppSessionManager(RuntimeEnvironment.getApplication()).createLoginSession("1001", "rahim", "member");
    }

    /**
     * Opens the picker through the real tile and selects a spinner index before submitting. It
     * then checks that a MaterialDialog progress shows during the call and is gone once the
     * response toast appears.
     */
    private void requestBlood(MainActivity main, int group) throws Exception {
        RecyclerView tiles = main.findViewById(R.id.dashBoardRecycler);
        bindItem(tiles, tileLabels(main).indexOf("Blood Request")).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) picker.findViewById(R.id.spnr_BloodGroup)).setSelection(group);
        // Reset so the wait below sees only the toast from this request, not one left over from an
        // earlier request.
        ShadowToast.reset();
        picker.findViewById(R.id.btn_bloodRequest).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MaterialDialog && progress.isShowing());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void requestPostsTheSessionAndGroupThenToastsTheReport() throws Exception {
        server.enqueue(new MockResponse().setBody(NO_REQUESTS));
        MainActivity main = open("others");
        assertEquals("UserName=rahim&UserCategory=member", server.takeRequest().getBody().readUtf8());

        server.enqueue(new MockResponse().setBody("{\"error\":0,\"error_report\":\"Blood request for O+ accepted.\"}"));
        // Index 6 is O+, as the encoded body shows: the plus sign travels as %2B in a form body.
        requestBlood(main, 6);
        assertEquals("UserName=rahim&UserCategory=member&BloodGroup=O%2B", server.takeRequest().getBody().readUtf8());
        assertEquals("Blood request for O+ accepted.", ShadowToast.getTextOfLatestToast());

        // A 500 answer is never parsed, so the generic toast appears instead of any error_report.
        server.enqueue(new MockResponse().setResponseCode(500));
        requestBlood(main, 0);
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listDialogShowsOnlyWhenRequestsCameBack() throws Exception {
        server.enqueue(new MockResponse().setBody(NO_REQUESTS));
        open("others");
        // Blocks until the first open's list call has reached the server, so that call is the one
        // answered with the empty list.
        server.takeRequest();
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"error_report\":\"\",\"blood_list\":["
                + "{\"UserName\":\"rahim\",\"UserCategory\":\"member\",\"BloodGroup\":\"O+\"},"
                + "{\"UserName\":\"karim\",\"UserCategory\":\"agent\",\"BloodGroup\":\"AB-\"}]}"));
        open("others");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Exactly one dialog in total, because the first open, with its empty list, showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        RecyclerView rows = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rv_bloodRequestList);
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView group = bindItem(rows, 1).findViewById(R.id.txt_bloodGroup);
        assertEquals("AB-", group.getText().toString());
    }
}
