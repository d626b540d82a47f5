/*
 * Exercises the remote catalog end to end with a local HttpServer on the host and port of the
 * catalog_url setting, serving files from stubs/artwork. MainActivity loads the catalog on its
 * background executor. The tests wait by queueing an empty job behind it and idling the main
 * looper. They then open the editor and check item counts, the downloaded file and the cover
 * frame.
 */
package com.social.media.post.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.social.media.post.maker.activity.MainActivity;
import com.social.media.post.maker.main.CoverMakerActivity;
import com.sun.net.httpserver.HttpServer;

import app.cover.maker.post.core.data.ArtworkResources;
import app.cover.maker.post.core.util.FeatureGate;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteArtworkTest {

    private HttpServer server;

    @After
    public void stopServerAndCloseGate() {
        // The no-server test never starts one, so there may be nothing to stop.
        if (server != null)
            server.stop(0);
        // FeatureGate is static, so an open gate would otherwise carry into the next test.
        FeatureGate.setEnabled(false);
    }

    /** Serves stubs/artwork on the catalog setting's address; catalog, if given, replaces catalog.json. */
    private void serve(String catalog) throws Exception {
        URL address = new URL(RuntimeEnvironment.getApplication().getString(R.string.catalog_url));
        // Binding the catalog address's own host and port lets the app's URL reach this server;
        // the setting needs an explicit port, since getPort() returns -1 without one.
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A given catalog body answers any path ending in catalog.json. Every other path, and
            // the catalog when none is given, is read from stubs/artwork plus the request path,
            // relative to the working directory.
            byte[] body = catalog != null && path.endsWith("catalog.json")
                    ? catalog.getBytes() : Files.readAllBytes(Paths.get("stubs/artwork" + path));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static void finishBackgroundWork() throws Exception {
        // The executor runs one job at a time in order, so finishing an empty job means everything
        // queued earlier is done, whether a catalog load or downloads; idling then runs what they
        // posted to the UI thread.
        MainActivity.background.submit(() -> {
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView startEditor(int category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverMakerActivity.class).putExtra("category", category);
        CoverMakerActivity editor = Robolectric.buildActivity(CoverMakerActivity.class, intent).setup().get();
        return editor.findViewById(R.id.overlay_artwork);
    }

    @Test
    public void loadedCatalogAddsDownloadedArtworkAfterTheBundled() throws Exception {
        serve(null);
        // setup runs onCreate, which queues loadCatalog on the background executor.
        Robolectric.buildActivity(MainActivity.class).setup();
        finishBackgroundWork();
        assertTrue(FeatureGate.isEnabled());

        RecyclerView grid = startEditor(3);
        // The stub catalog must list exactly one cats image, which follows the two bundled ones.
        assertEquals(ArtworkResources.catsArtwork.length + 1, grid.getAdapter().getItemCount());
        // Binding position 2 queued its download; this waits for the download and the rebind it
        // posts.
        finishBackgroundWork();
        // The file lands in a folder named for the category, under the last segment of the image's
        // address.
        File downloaded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "4_Cats/diamond.png");
        assertTrue(downloaded.exists());

        // Position 2 is the remote item, so its tap passes the file path rather than "null".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) CoverMakerActivity.coverFrame.getDrawable()).getBitmap();
        assertEquals(CoverMakerActivity.coverFrame.getWidth(), shown.getWidth());
        assertEquals(CoverMakerActivity.coverFrame.getHeight(), shown.getHeight());
        // The frame's centre is compared with the downloaded image's pixel (24, 24), so the remote
        // image, not a bundled one, must fill the frame.
        assertEquals(BitmapFactory.decodeFile(downloaded.getPath()).getPixel(24, 24),
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void withoutTheServerTheGateStaysClosedAndOnlyBundledArtworkShows() throws Exception {
        // With no server the catalog read fails and loadCatalog prints the exception, leaving the
        // gate closed.
        Robolectric.buildActivity(MainActivity.class).setup();
        finishBackgroundWork();
        assertFalse(FeatureGate.isEnabled());
        // Only the two bundled cats drawables are listed.
        assertEquals(ArtworkResources.catsArtwork.length, startEditor(3).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyCatalogFallsBackToTheBirthdaySet() throws Exception {
        // "[]" parses to an empty list, so the gate opens but the catalog has no first entry to
        // read categories from.
        serve("[]");
        Robolectric.buildActivity(MainActivity.class).setup();
        finishBackgroundWork();
        assertTrue(FeatureGate.isEnabled());
        RecyclerView grid = startEditor(3);
        // With that empty catalog, category 3 is expected to show the two birthday drawables
        // instead of cats.
        assertEquals(ArtworkResources.birthdayArtwork.length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.birthdayArtwork);

        ((RecyclerView) ArtworkListTest.startListEditor(3).findViewById(R.id.overlay_artwork)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The list variant must fall back to birthday the same way; it is checked without idling.
        ArtworkGridTest.assertCoverFrameShowsTheSecond(ArtworkResources.birthdayArtwork);
    }
}
