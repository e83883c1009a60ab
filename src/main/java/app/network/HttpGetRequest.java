/*
 * Performs a single HTTPS GET. execute turns the base url and the params map into a query string
 * with appendQuery, then opens the connection with every entry placed in headers set as a request
 * property. It reads the whole response body as UTF-8 into an HttpResponse together with the
 * status code. The stream and connection are closed on the success path and on the failure path,
 * where the original exception is rethrown.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import app.net.HttpResponse;

public final class HttpGetRequest {
    public final Map<String, String> params;
    /**
     * Starts empty; callers fill it before execute, which adds every entry as a request property.
     */
    public final HashMap headers;
    public final String url;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    public static String appendQuery(String baseUrl, Map query) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = query.entrySet().iterator();
        Map.Entry entry = (Map.Entry) iterator.next();
        builder.append((String) entry.getKey());
        builder.append("=");
        builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");

        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            builder.append("&");
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }

        String encoded = builder.toString();
        if (encoded.isEmpty()) {
            return baseUrl;
        } else if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                encoded = "&" + encoded;
            }

            return baseUrl + encoded;
        } else {
            return baseUrl + "?" + encoded;
        }
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream stream = null;
        HttpsURLConnection connection = null;
        int responseCode;

        try {
            String requestUrl = appendQuery(this.url, this.params);
            String message = "GET Request URL: " + requestUrl;
            // The full URL, including parameter values, is logged only
            // when verbose logging is enabled for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // The cast requires an https URL: a plain http URL yields a connection of another
            // type, and the cast throws.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            connection.connect();
            responseCode = connection.getResponseCode();
            // For error statuses, HttpURLConnection's getInputStream throws IOException, which
            // reaches the catch below after responseCode has been read.
            stream = connection.getInputStream();
            if (stream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }
        } catch (Throwable e) {
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }

            throw e;
        }

        if (stream != null) {
            stream.close();
        }

        connection.disconnect();
        return new HttpResponse(body, responseCode);
    }
}
