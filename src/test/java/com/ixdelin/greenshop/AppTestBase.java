/*
 * Before each test, starts a fresh MockWebServer and publishes its root URL as the api.url
 * property; after the test, it clears the property. Static helpers open MainActivity on a chosen
 * dashboard, bind tiles through the real adapter, and pump the main looper until HTTP callbacks
 * have run.
 */
package com.ixdelin.greenshop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** Points the app at a MockWebServer and opens its screens as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // Must be set before any activity builds its service, because ApiUtils reads the property
        // on every call to getApiService.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Cleared before shutdown, so no later test or run is pointed at a server that is
        // stopping.
        System.clearProperty("api.url");
        server.shutdown();
    }

    static MainActivity open(String dashType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("dashType", dashType);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Binds every tile through the activity's own adapter and reads its label. */
    static List<String> tileLabels(MainActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.dashBoardRecycler);
        List<String> labels = new ArrayList<>();
        // Binding each position by hand reads every tile, including ones the grid has not laid out
        // on screen.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            TextView label = bindItem(recycler, i).findViewById(R.id.txt_dashboard);
            labels.add(label.getText().toString());
        }
        return labels;
    }

    static View bindItem(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Uses the adapter's own view type and bind path, so the returned view carries the same
        // click listener a real row would.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Runs the main looper until the condition holds, so that HTTP callbacks are delivered. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10-second limit is not an assertion: on timeout the method just returns, and the
        // caller's later checks fail instead.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Retrofit delivers callbacks on the main looper, which Robolectric keeps paused.
            // Idling runs the queued callbacks, and the sleep gives the HTTP thread time to
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
