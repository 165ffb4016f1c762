package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Host side, not part of the app: the one setting that points the app at this machine.
 * <p>
 * The system property {@code masterwifikey.server} ({@code host:port}) names the stand-in HTTP
 * server; the stand-in socket server listens on the next port. When it is given, every HTTP
 * request the app makes (OkHttp through {@link #interceptor()}, {@code HttpURLConnection} through
 * {@link #install()}) keeps its path and query and goes there, with the host it was meant for in
 * {@code X-Original-Host}. Without it the code's own addresses stay.
 */
public final class ServerSetting {
    public static final String PROPERTY = "masterwifikey.server";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    private static boolean installed;

    private ServerSetting() {
    }

    /** The stand-in HTTP server as host:port, or null when the setting is not given. */
    public static String server() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : value;
    }

    /** Where the socket library connects: the stand-in socket server when the setting is given. */
    public static InetSocketAddress socketAddress(String host, int port) {
        String server = server();
        if (server == null) {
            return new InetSocketAddress(host, port);
        }
        int colon = server.lastIndexOf(':');
        return new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)) + 1);
    }

    /** For the OkHttp clients of the libraries: sends each request to the stand-in. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            String server = server();
            if (server == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            HttpUrl routed = HttpUrl.get("http://" + server + url.encodedPath()
                    + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()));
            return chain.proceed(request.newBuilder().url(routed).header(ORIGINAL_HOST, url.host()).build());
        };
    }

    /** For HttpURLConnection: once per JVM, http and https URLs open on the stand-in. */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        try {
            final URL http = new URL("http://localhost/");
            final URL https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!"http".equals(protocol) && !"https".equals(protocol)) {
                    return null;
                }
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        String server = server();
                        URL context = "https".equals(u.getProtocol()) ? https : http;
                        if (server == null) {
                            return new URL(context, u.toExternalForm()).openConnection();
                        }
                        URLConnection connection = new URL(http, "http://" + server + u.getFile()).openConnection();
                        connection.setRequestProperty(ORIGINAL_HOST, u.getHost());
                        return connection;
                    }

                    @Override
                    protected int getDefaultPort() {
                        return "https".equals(protocol) ? 443 : 80;
                    }
                };
            });
        } catch (MalformedURLException | Error e) {
            // another factory was set before: leave it
        }
    }
}
