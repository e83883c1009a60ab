/*
 * Unit checks of the static helpers in AppUtils: the inclusive random range, moving an entry to
 * the front of the flower list, converting an int colour to float channels, downloading a bitmap
 * with a disk cache fallback, copying a file over another, and checking network availability.
 */
package sa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import app.theme.WheelData;
import com.quanedor.dragon.R;
import com.sun.net.httpserver.HttpServer;
import graphics.Color4f;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryAppUtilsTest {
    @Test
    public void randomIntStaysWithinBothInclusiveBounds() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // With 200 draws over four values, missing one is practically impossible. Equality
            // with exactly {2, 3, 4, 5} shows that both bounds are reachable and nothing outside
            // them appears.
            seen.add(AppUtils.randomInt(2, 5));
        }
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5)), seen);
    }

    @Test
    public void moveToFrontMovesTheMatchingFlower() {
        ArrayList<WheelData> flowers = AppUtils.getFlowerList();
        // The leaf sits at index 9 of the built list. After moveToFront it is the same object at
        // index 0, and the old head, the orchid, shifts to index 1. The -1 id matches nothing and
        // changes nothing, and the size stays 11, so no entry is duplicated or lost.
        WheelData leaf = flowers.get(9);
        AppUtils.moveToFront(R.drawable.leaf, flowers);
        AppUtils.moveToFront(-1, flowers);
        assertSame(leaf, flowers.get(0));
        assertEquals(R.drawable.flower_orchid, flowers.get(1).wheelId);
        assertEquals(11, flowers.size());
    }

    @Test
    public void colorToVecScalesChannelsAndMakesItOpaque() {
        // For 0x00FF8000, red 0xFF becomes 1, green 0x80 (128) becomes 128/255, about 0.502, and
        // blue becomes 0. Alpha comes out as 1 even though the top byte is 0.
        Color4f color = AppUtils.colorToVec(0x00FF8000);
        assertArrayEquals(new float[] {1f, 128 / 255f, 0f, 1f},
                new float[] {color.red, color.green, color.blue, color.alpha}, 1e-6f);
    }

    @Test
    public void downloadBitmapFetchesOnceThenReadsTheCache() throws Exception {
        new File(AppUtils.cacheDir).mkdirs();
        byte[] png = Files.readAllBytes(new File("src/main/assets/picture/p1").toPath());
        // Port 0 makes the system pick a free port, and binding to loopback keeps the server local
        // to the test.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        File cached = new File(AppUtils.cacheDir, "library-test.png");
        // The cache entry for the key "library-test" is deleted first, so the first call has to
        // fetch from the server.
        cached.delete();
        try {
            assertNotNull(AppUtils.downloadBitmap("http://127.0.0.1:" + server.getAddress().getPort() + "/p1", "library-test"));
        } finally {
            server.stop(0);
        }
        assertTrue(cached.exists());
        // Nothing listens on port 1, so a bitmap 48 pixels wide can only come from the file cached
        // by the first call, the p1 asset.
        assertEquals(48, AppUtils.downloadBitmap("http://127.0.0.1:1/gone", "library-test").getWidth());
        cached.delete();
    }

    @Test
    public void copyFileReplacesTheTarget() throws Exception {
        File from = File.createTempFile("from", null);
        File to = File.createTempFile("into", null);
        // The target starts longer than the source, at 5000 bytes against 3000. Its final length
        // of 3000 shows the old content is replaced and not left partly overwritten.
        Files.write(from.toPath(), new byte[3000]);
        Files.write(to.toPath(), new byte[5000]);
        AppUtils.copyFile(from.getPath(), to.getPath());
        assertEquals(3000, to.length());
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow connectivity manager reports a connection by default. Clearing both the
        // mobile and the Wi-Fi network info makes the check false.
        assertTrue(AppUtils.isNetworkAvailable(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(AppUtils.isNetworkAvailable(context));
    }
}
