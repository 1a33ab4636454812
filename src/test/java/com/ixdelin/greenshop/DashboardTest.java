package com.ixdelin.greenshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static MainActivity open(String dashType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("dashType", dashType);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Binds every tile through the activity's own adapter and reads its label. */
    static List<String> tileLabels(MainActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.dashBoardRecycler);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            TextView label = bindTile(recycler, i).findViewById(R.id.txt_dashboard);
            labels.add(label.getText().toString());
        }
        return labels;
    }

    static View bindTile(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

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
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        ImageView icon = bindTile(recycler, 0).findViewById(R.id.img_dashboard);
        assertEquals(R.drawable.ic_join, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void subDashboardsShowTheirTitlesAndTiles() {
        MainActivity sendMoney = open("sendMoney");
        assertEquals("Send Money", sendMoney.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Send Money", "Sending Report", "Self-Transfer"), tileLabels(sendMoney));
        MainActivity cashout = open("cashout");
        assertEquals("Cashout", cashout.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Cashout", "Cashout Report", "Cashout Accept", "Accepted Cashout"), tileLabels(cashout));
        MainActivity topup = open("topup");
        assertEquals("Top Up", topup.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Mobile Recharge", "Internet Package"), tileLabels(topup));
    }
}
