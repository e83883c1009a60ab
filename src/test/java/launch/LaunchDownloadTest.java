/*
 * Tests the launch downloads against a local HTTP server that answers every path with the same
 * zip, holding one five-byte entry p9, and counts the requests. The first test checks that
 * `DownloadTask` and `PromoDownloader` request nothing while no remote-config URLs are set. It
 * then launches `Splash` with both URLs served, lets `MainActivity` start the downloads and waits
 * until both packs are extracted. The second test calls `ZipExtractTask` directly: nested entries
 * get their missing folders, and it returns 1 for a valid archive and 0 for a file that is not a
 * zip.
 */
package launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.task.DownloadTask;
import app.task.PromoDownloader;
import app.task.ZipExtractTask;
import remoteconfig.RemoteConfig;
import sa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchDownloadTest {
    private static final File DATA = new File("/data/data/com.quanedor.dragon/files/data/");
    private static final File PROMO = new File("/data/data/com.quanedor.dragon/files/promo/");
    /**
     * Five bytes are enough to tell a complete extracted copy by its length and content.
     */
    private static final byte[] IMAGE = {1, 2, 3, 4, 5};

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    /**
     * Children are removed first because `File.delete` fails on a directory that still has
     * entries.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Before
    public void serveZips() throws Exception {
        // Removes files left by earlier runs so the existence checks see only this run's
        // downloads.
        delete(new File(DATA, "data.zip"));
        delete(new File(DATA, "p9"));
        delete(PROMO);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("p9"));
            out.write(IMAGE);
            out.closeEntry();
        }
        byte[] body = zip.toByteArray();
        // Port 0 lets the system pick a free loopback port; `url` reads it back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same body, so data.zip and promo_data.zip download identical
        // archives; `requests` counts each hit.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // `serverValues` is static, so the URLs are removed to keep them out of other tests.
        RemoteConfig.serverValues.clear();
        server.stop(0);
        delete(new File(DATA, "data.zip"));
        delete(new File(DATA, "p9"));
        delete(PROMO);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /** Runs both as MainActivity does and waits until their downloads are done. */
    private static void runDownloaders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DownloadTask data = new DownloadTask(context);
        // Both tasks run on the thread pool, and `get` blocks until each finishes, so the request
        // count checked afterwards is final.
        data.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        PromoDownloader promo = new PromoDownloader(context);
        promo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        data.get();
        promo.get();
    }

    @Test
    public void launchDownloadsAndExtractsThePacksOnlyWhenTheServerGivesUrls() throws Exception {
        // With the data marked as not downloaded and no URLs configured, both tasks still make no
        // request and create no promo folder.
        Preferences.getInstance().putBoolean("DOWNLOADED_DATA", false);
        EventTracker.getInstance().reload();
        runDownloaders();
        assertEquals(0, requests.get());
        assertFalse(PROMO.exists());

        // A launch through Splash takes both URLs from the remote-config server; MainActivity downloads.
        DATA.mkdirs();
        RemoteConfig.serverValues.put("data_url", url("data.zip"));
        RemoteConfig.serverValues.put("promo_data_url", url("promo_data.zip"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits until the promo URL has been saved in `DATA_PROMO_URL`, then idles two seconds so
        // Splash starts its next activity.
        LaunchTest.waitFor(() -> !Preferences.getInstance().getString("DATA_PROMO_URL", "").isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // `MainActivity` is built from the exact intent Splash started, as in a real launch.
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // The data copy of p9 is checked by length, so the wait ends only once all five bytes are
        // written.
        LaunchTest.waitFor(() -> new File(PROMO, "p9").exists() && new File(DATA, "p9").length() == IMAGE.length);
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(PROMO, "p9").toPath()));
        assertTrue(new File(PROMO, "promo_data.zip").exists());
        assertTrue(Preferences.getInstance().getBoolean("DOWNLOADED_DATA", false));
        assertTrue(AppUtils.downloaded);
        // Exactly one request per pack.
        assertEquals(2, requests.get());
    }

    @Test
    public void extractionMakesMissingFoldersAndFailsOnABrokenArchive() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PROMO.mkdirs();
        File zip = new File(PROMO, "promo_data.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            // The entry sits under "icons/", which does not exist yet, so extraction has to create
            // that folder.
            out.putNextEntry(new ZipEntry("icons/p9"));
            out.write(IMAGE);
            out.closeEntry();
        }
        ZipExtractTask task = new ZipExtractTask(context, zip.getPath(), PROMO.getPath() + "/", true);
        assertEquals(1, task.doInBackground(new Object[0]));
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(PROMO, "icons/p9").toPath()));

        // Overwrites the archive with five raw bytes that are not a zip, so extraction returns 0.
        Files.write(zip.toPath(), IMAGE);
        assertEquals(0, task.doInBackground(new Object[0]));
    }
}
