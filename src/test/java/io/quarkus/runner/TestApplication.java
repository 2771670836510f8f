/*
 * Shared by all test classes. start() is synchronized and tests signIn, so the first caller starts
 * the sign-in server, picks the HTTP port, sets the configuration properties and starts the
 * service. Later callers return at once. The properties are set before ApplicationImpl starts so
 * that the service reads them at start-up.
 */
package io.quarkus.runner;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import oidc.SignInStandIn;

/**
 * Starts the stand-in sign-in server and the service, through ApplicationImpl as the program starts
 * it, once for the whole test run, each on a port of its own.
 */
final class TestApplication {
    /**
     * SyntheticBeansTest compares the command-line arguments bean against this array.
     */
    static final String[] ARGS = { "--first", "second" };
    static SignInStandIn signIn;
    static int port;

    static synchronized void start() throws Exception {
        if (signIn == null) {
            // Port 0 lets the server choose its own free port, and its issuer URL carries that
            // port.
            signIn = SignInStandIn.start(0);
            port = freePort();
            System.setProperty("quarkus.http.port", String.valueOf(port));
            System.setProperty("quarkus.http.cors", "true");
            System.setProperty("quarkus.oidc.auth-server-url", signIn.issuer());
            System.setProperty("quarkus.oidc-client.auth-server-url", signIn.issuer());
            new ApplicationImpl().start(ARGS);
        }
    }

    /**
     * Binds port 0, reads the port chosen, then closes the socket when the try block ends.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        return sendTo(port, method, path, headers);
    }

    static HttpResponse<String> sendTo(int port, String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        // HttpRequest.Builder.headers takes name and value pairs and rejects an empty list, so it
        // is called only when some headers are given.
        if (headers.length > 0) {
            request.headers(headers);
        }
        // Each call uses a new client and reads the whole body as a string.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
