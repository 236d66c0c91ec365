/*
 * Sends one URL-encoded form POST and returns the response body as a UTF-8 string. The calls must
 * come in the order send(), writeParameters(), readResponse(), because the last two use the
 * connection that send() opens and stores; calling either before send() throws
 * NullPointerException. Only readResponse() disconnects, so each instance serves a single request.
 */
package obbenix.guns_weapons_mod_mcpe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One POST request: send() opens the connection, writeParameters() writes the form and
 * readResponse() reads the answer. Every failure is thrown to the caller.
 */
public class HttpRequest {
    private final URL url;
    private HttpURLConnection connection;

    public HttpRequest(String url) throws IOException {
        this.url = new URL(url);
    }

    public HttpRequest send() throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        connection.connect();
        return this;
    }

    public HttpRequest writeParameters(Map<String, String> parameters) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is encoded on its own, so {q: "a b", t: "x&y"} yields
            // q=a+b&t=x%26y; an empty map sends an empty body.
            form.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return this;
    }

    public String readResponse() throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // Runs even when reading fails, so an error status, for which getInputStream throws an
            // IOException, still releases the connection.
            connection.disconnect();
        }
    }
}
