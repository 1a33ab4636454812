/*
 * Checks the action bar title and the tile labels MainActivity shows for each dashType extra,
 * reading the labels through the real adapter.
 */
package com.ixdelin.greenshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class DashboardTest extends AppTestBase {

    @Test
    public void mainSetShowsOthersTilesInATwoColumnGrid() {
        MainActivity activity = open("others");
        assertEquals("Others", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Register", "Send Money", "Cashout", "Buy Shop Balance", "Top UP",
                "Payment Method", "Balance Inquiry", "Sales Report", "My Team", "Blood Request", "News",
                "Update App", "Shopping", "Donate", "Add Fund", "Health Care", "Grade Gallery", "Religion",
                "Migration", "Training", "QR and Barcode Scanner", "Ad Post", "Games", "Loan", "Ride",
                "Online Food", "Online Dollar Buy and Sell", "Travel", "YouTube"), tileLabels(activity));
        RecyclerView recycler = activity.findViewById(R.id.dashBoardRecycler);
        // With two columns, the 29 tiles above fill 15 rows, and the last row holds a single tile.
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        ImageView icon = bindItem(recycler, 0).findViewById(R.id.img_dashboard);
        // The shadow records the resource a drawable was created from, so the first tile's icon is
        // checked by id rather than by pixels.
        assertEquals(R.drawable.ic_join, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // With no dashType extra, the others set is expected, under the same title.
        assertEquals("Others", open(null).getSupportActionBar().getTitle());
    }

    @Test
    public void subDashboardsShowTheirTitlesAndTiles() {
        MainActivity sendMoney = open("sendMoney");
        assertEquals("Send Money", sendMoney.getSupportActionBar().getTitle());
        // Tests that find tiles do so by label, so these lists pin both the wording and the order.
        assertEquals(Arrays.asList("Send Money", "Sending Report", "Self-Transfer"), tileLabels(sendMoney));
        MainActivity cashout = open("cashout");
        assertEquals("Cashout", cashout.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Cashout", "Cashout Report", "Cashout Accept", "Accepted Cashout"), tileLabels(cashout));
        MainActivity topup = open("topup");
        assertEquals("Top Up", topup.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Mobile Recharge", "Internet Package"), tileLabels(topup));
    }
}
