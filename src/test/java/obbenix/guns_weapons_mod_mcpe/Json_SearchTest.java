/*
 * Robolectric tests of the search flow, run against a local ContentServer whose address is
 * published through the content.server system property. Each search test opens Json_Search with a
 * query in the searchKEY extra, polls the main looper until the answer has been handled, and then
 * checks the cards, the no-result text, the error toast or the loading dialog. Other tests check
 * the taps that leave the search screen and the download that Json_Single_View enqueues;
 * ScreensTest reuses assertDownload.
 */
package obbenix.guns_weapons_mod_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Json_SearchTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so the address must be read back from the
        // server.
        server = new ContentServer(0);
        System.setProperty("content.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps one test's address, including the dead ones set below, from
        // leaking into the next test.
        System.clearProperty("content.server");
    }

    private static Json_Search search(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Json_Search.class).putExtra("searchKEY", query);
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(Json_Search.class, intent).setup().get();
    }

    /** Runs the main looper until the search's answer has been handled, for five seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the five-second limit; on timeout the loop just ends and the
        // caller's assertions report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling lets work posted to the main looper, such as handling the answer, run between
            // sleeps.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static RecyclerView cardsOf(Json_Search activity) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Waits only for the first card; callers then check the full count.
        await(() -> recycler.getChildCount() > 0);
        return recycler;
    }

    @Test
    public void matchingQueryShowsACardPerEntry() throws Exception {
        RecyclerView recycler = cardsOf(search("gun"));
        // The three titles and their order are what the local server returns for "gun".
        assertEquals(3, recycler.getChildCount());
        assertEquals("AK-47 Gun Mod", ((TextView) recycler.getChildAt(0).findViewById(R.id.card_title)).getText().toString());
        assertEquals("Sniper Rifle Gun Pack", ((TextView) recycler.getChildAt(1).findViewById(R.id.card_title)).getText().toString());
        assertEquals("War Base Map", ((TextView) recycler.getChildAt(2).findViewById(R.id.card_title)).getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The latest dialog is the loading one, and it must be dismissed once the results are
        // shown.
        assertFalse(loading.isShowing());
    }

    @Test
    public void queryMatchingNothingShowsNoResult() throws Exception {
        TextView noResult = search("zombie").findViewById(R.id.noresult);
        await(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.result_not_found), noResult.getText().toString());
    }

    @Test
    public void serverThatIsDownGivesNoDataToast() throws Exception {
        // Binding and then closing a socket leaves a port with no listener, so the request fails
        // to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("content.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        search("gun");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchAfterACancelledOneShowsItsOwnLoadingDialog() throws Exception {
        // This socket stays open but accepts nothing and never answers, so the first search is
        // still loading when its dialog is cancelled.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("content.server", "http://127.0.0.1:" + silent.getLocalPort());
            search("gun");
            Dialog cancelled = ShadowDialog.getLatestDialog();
            cancelled.cancel();
            search("sword");
            // The second search must open and show its own dialog rather than reuse the cancelled
            // one.
            assertNotSame(cancelled, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void tappingACardOpensItsEntry() throws Exception {
        Json_Search activity = search("gun");
        RecyclerView recycler = cardsOf(activity);
        View card = recycler.getChildAt(1);
        // A down and an up at the centre of the second card, 10 ms apart, make a tap on it.
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));

        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(Json_Single_View.class.getName(), entry.getComponent().getClassName());
        // The extras carry the tapped entry's fields under the keys Json_Single_View reads.
        assertEquals("Sniper Rifle Gun Pack", entry.getStringExtra("judule"));
        assertEquals(".mcaddon", entry.getStringExtra("extension"));
        assertEquals(server.address() + "/files/sniper.mcaddon", entry.getStringExtra("file_url"));
        assertEquals("A long-range sniper rifle with a scope, for survival worlds.", entry.getStringExtra("deskripsine"));
        assertEquals(server.address() + "/files/sniper.png", entry.getStringExtra("icone"));
    }

    @Test
    public void submittingANewQueryOpensANewSearch() {
        // Submitting with setQuery(..., true) on a results screen must start another Json_Search
        // that carries the new query.
        Json_Search activity = search("gun");
        ((SearchView) activity.findViewById(R.id.SearchView)).setQuery("sword", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Json_Search.class.getName(), next.getComponent().getClassName());
        assertEquals("sword", next.getStringExtra("searchKEY"));
    }

    @Test
    public void entryDownloadIsEnqueuedUnderItsName() {
        // The entry screen is built straight from extras, so this test needs no search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Json_Single_View.class)
                .putExtra("judule", "AK-47 Gun Mod").putExtra("extension", ".mcaddon")
                .putExtra("file_url", server.address() + "/files/ak47.mcaddon")
                .putExtra("deskripsine", "An AK-47.").putExtra("icone", server.address() + "/files/ak47.png");
        Json_Single_View entry = Robolectric.buildActivity(Json_Single_View.class, intent).setup().get();
        assertEquals("An AK-47.", ((TextView) entry.findViewById(R.id.single_description)).getText().toString());
        entry.findViewById(R.id.single_download).performClick();
        // The expected file name is the title with the extension appended.
        assertDownload(entry, server.address() + "/files/ak47.mcaddon", "AK-47 Gun Mod.mcaddon");
    }

    /** The latest download was enqueued for url, to be saved as fileName in the public Downloads folder. */
    static void assertDownload(Context context, String url, String fileName) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // getRequestCount() - 1 picks the most recently enqueued request, so earlier downloads in
        // the same test don't matter.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The destination is compared as a full path under the public Downloads directory, where
        // setDestinationInExternalPublicDir places the file.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getPath(),
                shadowOf(request).getDestination().getPath());
    }
}
