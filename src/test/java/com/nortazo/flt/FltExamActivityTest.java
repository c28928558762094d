/*
 * Drives the exam screen under Robolectric against a mock HTTP server on port 8080. Each test
 * queues a canned JSON reply and starts the activity with start, which pumps the main looper until
 * the avi view stops showing. It then reads the result back as text through screen. The tests
 * cover the rendered grid and its request query, empty and failed replies, the offline alert, and
 * the tap that opens the sub-menu list.
 */
package com.nortazo.flt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import com.nortazo.R;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FltExamActivityTest {
    /**
     * Single quotes keep the JSON readable in Java, and load swaps them for double quotes before
     * serving; exam B has no sub_menu.
     */
    static final String EXAMS = "[{'title':'A','subtitle':'a','sub_menu':[{'name':'A1'},{'name':'A2'}]},{'title':'B','subtitle':'b'}]";
    final MockWebServer server = new MockWebServer();

    /** The start: opens the launcher screen, waits for the reply, prints what it shows. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void run() throws InterruptedException {
            // This nested class does not get the outer class's server setup, so what it prints
            // depends on whatever answers on port 8080.
            screen(start()).forEach(System.out::println);
        }
    }

    static FltExamActivity start() throws InterruptedException {
        var activity = Robolectric.buildActivity(FltExamActivity.class).setup().get();
        // Polls at most 200 times with 50 ms sleeps, about ten seconds; each round advances the
        // main looper by one second so callbacks posted there can run.
        for (int i = 0; i < 200 && activity.findViewById(R.id.avi).isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        return activity;
    }

    /**
     * One line per attached grid child as "title1 / title2", then the latest alert dialog's title
     * and message if one was shown.
     */
    static List<String> screen(FltExamActivity activity) {
        var lines = new ArrayList<String>();
        ViewGroup grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Wrapping an existing child only looks up its views; nothing is rebound.
            var card = new com.nortazo.util.ShapeViewHolder(grid.getChildAt(i));
            lines.add(card.getTitle1().getText() + " / " + card.getTitle2().getText());
        }
        var alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null) lines.add(shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
        return lines;
    }

    /**
     * Port 8080 matches the host and port in URL.BASEURL_HOME, which is why the activity's
     * requests land here.
     */
    @Before public void startServer() throws Exception { server.start(8080); }

    @After public void stopServer() throws Exception { server.shutdown(); }

    FltExamActivity load(String body, int code) throws Exception {
        // One queued response serves exactly one request; the visibility check then proves polling
        // ended because the avi view hid, not because it timed out.
        server.enqueue(new MockResponse().setBody(body.replace('\'', '"')).setResponseCode(code));
        var activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.avi).getVisibility());
        return activity;
    }

    @Test
    public void examGrid() throws Exception {
        // The credentials must be stored before start so they appear as user_id and user_hash in
        // the request query.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", "7").putString("user_hash", "h").commit();
        assertEquals(List.of("A / a", "B / b"), screen(load(EXAMS, 200)));
        // The id value is not supplied by this test.
        assertEquals("/flt_exam_list?user_id=7&user_hash=h&id=1233", server.takeRequest().getPath());
    }

    @Test
    public void emptyListAndServerErrorLeaveNoAdapter() throws Exception {
        for (int code : new int[] {200, 500}) {
            // Both an empty 200 reply and a 500 error must leave the grid without an adapter.
            assertNull(((androidx.recyclerview.widget.RecyclerView) load("[]", code).findViewById(R.id.recycler_view)).getAdapter());
        }
    }

    @Test
    public void offlineAlert() throws Exception {
        // With no active network info, the activity must show the alert instead of calling the
        // server, as the zero request count confirms.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(List.of("Network: No network connection"), screen(start()));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tapOpensSubMenuList() throws Exception {
        ((ViewGroup) load(EXAMS, 200).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        var intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FltListActivity.class.getName(), intent.getComponent().getClassName());
        // Starting FltListActivity with the captured intent makes its ListView the content's first
        // child; position 1 of exam A's sub-menu is A2.
        ViewGroup content = Robolectric.buildActivity(FltListActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("A2", ((android.widget.ListView) content.getChildAt(0)).getItemAtPosition(1));
    }

    @Test
    public void paletteCards() throws Exception {
        var activity = load("[]", 200);
        // An 11-item adapter built directly from empty exams lets position 10 be bound without any
        // server data.
        var adapter = activity.new ExamRecyclerAdapter(Collections.nCopies(11, new com.nortazo.model.FltExam()), activity);
        var holder = adapter.onCreateViewHolder(activity.findViewById(R.id.recycler_view), 0);
        adapter.onBindViewHolder(holder, 10);
        // Position 10 maps to palette index 10 % 8 = 2, so the card must carry that entry at full
        // alpha.
        assertEquals(0xFFFB6060, holder.getCv().getCardBackgroundColor().getDefaultColor());
        holder.getCv().performClick();
        var intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FltListActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("sub_menu"));
    }

    @Test
    public void subTabScreen() {
        // Only checks that the sub-tab activity reaches the resumed state while nothing is queued
        // on the server.
        assertTrue(Robolectric.buildActivity(FltExamSubTabActivity.class).setup().get().isResumed());
    }
}
