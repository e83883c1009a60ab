package launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.EventTracker;
import app.prefs.Preferences;
import app.task.DownloadTask;
import app.task.PromoDownloader;
import sa.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class LaunchDownloadTest {
    private static final File DATA = new File("/data/data/com.quanedor.dragon/files/data/");
    private static final File PROMO = new File("/data/data/com.quanedor.dragon/files/promo/");
    private static final byte[] IMAGE = {1, 2, 3, 4, 5};

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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
        data.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        PromoDownloader promo = new PromoDownloader(context);
        promo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        data.get();
        promo.get();
    }

    @Test
    public void downloadsLandAndAreExtractedOnlyWhenUrlsAreSet() throws Exception {
        Preferences.getInstance().putBoolean("DOWNLOADED_DATA", false);
        EventTracker.getInstance().reload();
        runDownloaders();
        assertEquals(0, requests.get());
        assertFalse(PROMO.exists());

        DATA.mkdirs();
        Preferences.getInstance().putString("DATA_URL", url("data.zip"));
        Preferences.getInstance().putString("DATA_PROMO_URL", url("promo_data.zip"));
        EventTracker.getInstance().reload();
        runDownloaders();
        LaunchTest.waitFor(() -> new File(PROMO, "p9").exists() && new File(DATA, "p9").length() == IMAGE.length);
        assertArrayEquals(IMAGE, Files.readAllBytes(new File(PROMO, "p9").toPath()));
        assertTrue(new File(PROMO, "promo_data.zip").exists());
        assertTrue(Preferences.getInstance().getBoolean("DOWNLOADED_DATA", false));
        assertTrue(AppUtils.downloaded);
        assertEquals(2, requests.get());
    }
}
