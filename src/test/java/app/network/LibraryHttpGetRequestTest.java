/*
 * Tests HttpGetRequest in two ways. The first test checks how appendQuery joins form-encoded
 * parameters to a URL. The second runs a real GET against a local HTTPS server that echoes the
 * method, query and a header back in the body, checking the status code and the body
 * HttpGetRequest returns.
 */
package app.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import app.net.HttpResponse;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryHttpGetRequestTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void appendQueryEncodesValuesAndJoinsToTheUrl() throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("b", "x y");
        query.put("c", null);
        // Spaces are encoded as plus and a null value becomes an empty value. The LinkedHashMap
        // keeps b before c.
        assertEquals("http://h/p?b=x+y&c=", HttpGetRequest.appendQuery("http://h/p", query));
        // A URL that already has a query is extended with an ampersand instead of a second
        // question mark.
        assertEquals("http://h/p?a=1&b=x+y&c=", HttpGetRequest.appendQuery("http://h/p?a=1", query));
        // A trailing ampersand is not doubled.
        assertEquals("http://h/p?a=1&b=x+y&c=", HttpGetRequest.appendQuery("http://h/p?a=1&", query));
    }

    @Test
    public void getOverHttpsReturnsBodyAndCode() throws Exception {
        // a certificate for 127.0.0.1 that the test trusts
        char[] password = "secret".toCharArray();
        File keys = new File(folder.getRoot(), "keys.p12");
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-keystore",
                keys.getPath(), "-storepass", "secret").inheritIO().start().waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same keystore feeds both the key and trust managers, so the client trusts exactly
        // the certificate the server presents.
        trustManagers.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

        // Port 0 asks the system for a free port, which is read back from server.getAddress when
        // building the URL.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/get", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Test")).getBytes(UTF_8);
            // Status 202 rather than 200 shows that the response code is passed through and not
            // assumed.
            exchange.sendResponseHeaders(202, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The default factory is JVM-wide, so the finally block restores it to keep other tests
        // from inheriting this trust setup.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("q", "a b");
            HttpGetRequest request = new HttpGetRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/get", params);
            request.headers.put("X-Test", "yes");
            HttpResponse response = request.execute();
            assertEquals(202, response.code);
            // The echoed body proves the request used GET, encoded the parameter as q=a+b and sent
            // the X-Test header.
            assertEquals("GET q=a+b yes", response.body);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }
}
