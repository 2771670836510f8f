/*
 * Checks the started service's OIDC client and bearer-token check against the sign-in server that
 * TestApplication runs. Each test depends on start() having brought up both servers once. token()
 * fetches a fresh access token through the OidcClient bean, and the other tests reuse it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.arc.Arc;
import io.quarkus.oidc.client.OidcClient;
import io.quarkus.oidc.client.OidcClientConfig;
import io.quarkus.oidc.client.OidcClientException;
import io.quarkus.oidc.client.OidcClients;

/**
 * The OIDC jobs against the stand-in sign-in server: the OidcClient bean's tokens, a refused secret,
 * and bearer-token authentication of requests.
 */
class OidcTest {

    @BeforeAll
    static void start() throws Exception {
        TestApplication.start();
    }

    private static String token() {
        return Arc.container().instance(OidcClient.class).get().getTokens().await().atMost(Duration.ofSeconds(10))
                .getAccessToken();
    }

    @Test
    void oidcClientGetsAnAccessToken() {
        // A compact JWT has three dot-separated parts (header, claims, signature), so three pieces
        // show that a signed token came back.
        assertEquals(3, token().split("\\.").length);
    }

    @Test
    void refusedSecretFailsClearly() {
        // Built at run time with the right client id and issuer but a wrong secret. The server
        // compares the secret and answers 401 invalid_client, and the client carries that code
        // into the exception message.
        OidcClientConfig config = new OidcClientConfig();
        config.setId("wrong-secret");
        config.setAuthServerUrl(TestApplication.signIn.issuer());
        config.setClientId("task-assigning-service");
        config.getCredentials().setSecret("wrong");
        OidcClient client = Arc.container().instance(OidcClients.class).get().newClient(config).await()
                .atMost(Duration.ofSeconds(10));
        OidcClientException e = assertThrows(OidcClientException.class,
                () -> client.getTokens().await().atMost(Duration.ofSeconds(10)));
        assertTrue(e.getMessage().contains("invalid_client"), e.getMessage());
    }

    @Test
    void bearerTokenIsAuthenticatedAndForgedOneRefused() throws Exception {
        assertEquals(200, TestApplication.send("GET", "/q/health", "Authorization", "Bearer " + token()).statusCode());
        // The forged token has the server's issuer and key id but another key's signature, so only
        // signature checking can refuse it.
        assertEquals(401, TestApplication.send("GET", "/q/health", "Authorization",
                "Bearer " + TestApplication.signIn.forgedToken()).statusCode());
        // The same path answers 200 with no header at all. The 401 above therefore comes from the
        // rejected token, not from a missing one.
        assertEquals(200, TestApplication.send("GET", "/q/health").statusCode());
    }
}
