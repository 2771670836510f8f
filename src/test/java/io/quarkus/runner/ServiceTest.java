/*
 * Sends real HTTP requests to the service that TestApplication started, and in one test starts a
 * second copy in a JVM of its own. The shared service runs with CORS switched on through a system
 * property set in this JVM. The child process is not given that property, and its preflight is
 * expected to lack the CORS headers.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The HTTP jobs that the start-up tasks set up: health and OpenAPI under /q/, the RESTEasy
 * deployment at /, CORS and the security filters, and the start and graceful stop of the program.
 */
class ServiceTest {

    @BeforeAll
    static void start() throws Exception {
        TestApplication.start();
    }

    @Test
    void healthAnswersOnEveryPath() throws Exception {
        // The empty string checks /q/health itself. Every listed path must answer 200 with status
        // UP.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            HttpResponse<String> response = TestApplication.send("GET", "/q/health" + path);
            assertEquals(200, response.statusCode(), path);
            // Matching the space after the colon ties the check to the pretty-printed JSON that
            // the health endpoint sends.
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void openApiAnswersTheDocumentInEachFormat() throws Exception {
        // With no suffix, and with .yml, the document comes back as YAML, starting with the
        // document marker; .json gives JSON.
        assertTrue(TestApplication.send("GET", "/q/openapi").body().startsWith("---\nopenapi: 3.0.3"));
        // The .yaml form must also carry a bearer security scheme in JWT format.
        assertTrue(TestApplication.send("GET", "/q/openapi.yaml").body().contains("bearerFormat: JWT"));
        assertTrue(TestApplication.send("GET", "/q/openapi.yml").body().startsWith("---\nopenapi: 3.0.3"));
        assertTrue(TestApplication.send("GET", "/q/openapi.json").body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void unknownPathGetsRestEasyNotFound() throws Exception {
        HttpResponse<String> response = TestApplication.send("GET", "/no/such/resource");
        // The path matches no route, so the answer comes from the RESTEasy deployment mounted at
        // the root.
        assertEquals(404, response.statusCode());
        // The router's own 404 has an HTML body; RESTEasy's has none.
        assertEquals("", response.body());
    }

    @Test
    void corsPreflightGetsTheCorsHeaders() throws Exception {
        // A CORS preflight is an OPTIONS request carrying Origin and
        // Access-Control-Request-Method. The filter answers 200, echoes the origin and lists GET
        // among the allowed methods.
        HttpResponse<String> response = TestApplication.send("OPTIONS", "/q/health", "Origin", "http://example.org",
                "Access-Control-Request-Method", "GET");
        assertEquals(200, response.statusCode());
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertTrue(response.headers().firstValue("Access-Control-Allow-Methods").orElse("").contains("GET"));
    }

    /** Starts the program in a process of its own, CORS off, and stops it with SIGTERM. */
    @Test
    void programStartsListensAndStopsGracefully() throws Exception {
        // freePort has already closed its socket, so the port is only known to have been free a
        // moment ago. The child is told to use it through -Dquarkus.http.port.
        int port = TestApplication.freePort();
        File log = File.createTempFile("service", ".log");
        // Runs GeneratedMain on the same Java and class path and points both OIDC settings at the
        // running sign-in server. Standard output and errors go to one log file.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=" + port,
                "-Dquarkus.oidc.auth-server-url=" + TestApplication.signIn.issuer(),
                "-Dquarkus.oidc-client.auth-server-url=" + TestApplication.signIn.issuer(), GeneratedMain.class.getName())
                .redirectErrorStream(true).redirectOutput(log).start();
        try {
            // Polls the log every 100 ms, up to 300 times (about 30 seconds), for the listening
            // line. If the line never shows, the loop simply ends and the request below fails.
            for (int i = 0; i < 300 && !Files.readString(log.toPath()).contains("Listening on: http://0.0.0.0:" + port); i++) {
                Thread.sleep(100);
            }
            HttpResponse<String> preflight = TestApplication.sendTo(port, "OPTIONS", "/q/health", "Origin",
                    "http://example.org", "Access-Control-Request-Method", "GET");
            // CORS is off in this process, so the preflight gets no Allow-Origin header.
            assertFalse(preflight.headers().firstValue("Access-Control-Allow-Origin").isPresent());
        } finally {
            // destroy asks the process to end normally (SIGTERM on Unix-like systems), which lets
            // shutdown hooks run. The assertion requires an exit within 30 seconds, and the
            // finally block makes it run even when the checks above fail.
            process.destroy();
            assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        }
        // The log is read only after the process has exited, so it holds the whole shutdown
        // output.
        String output = Files.readString(log.toPath());
        // The stop message with no ERROR anywhere in the log shows that the graceful stop
        // completed.
        assertTrue(output.contains("task-assigning-service stopped in"), output);
        assertFalse(output.contains("ERROR"), output);
    }
}
