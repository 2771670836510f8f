// Stand-in sign-in server (OpenID Connect discovery, JWKS, OAuth2 token endpoint,
// RS256-signed JWT access tokens) for local runs and tests only. Not for production.
package oidc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.interfaces.RSAPublicKey;
import java.util.*;

public class SignInStandIn {
    static final String CLIENT_ID = System.getProperty("stand-in.client-id", "task-assigning-service");
    static final String CLIENT_SECRET = System.getProperty("stand-in.client-secret", "secret");
    static final int TTL = 300;
    static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    private final HttpServer server;
    private final KeyPair keys = rsa();
    private final String kid = UUID.randomUUID().toString();

    private SignInStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on localhost; port 0 picks a free port (see {@link #port()}). */
    public static SignInStandIn start(int port) throws IOException { return new SignInStandIn(port); }
    public int port() { return server.getAddress().getPort(); }
    public String issuer() { return "http://localhost:" + port(); }
    public void stop() { server.stop(0); }

    /** A token shaped like a real one but signed with a fresh key the server never publishes. */
    public static String forgedToken(String issuer) { return sign(rsa().getPrivate(), "forged", issuer, CLIENT_ID); }
    /** Same, but carrying this server's issuer and key id, so only the signature is wrong. */
    public String forgedToken() { return sign(rsa().getPrivate(), kid, issuer(), CLIENT_ID); }

    public static void main(String[] args) throws IOException {
        SignInStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8180);
        System.out.println("Sign-in stand-in listening on " + s.issuer() + " (client " + CLIENT_ID + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), iss = issuer();
            // The discovery document names no authorization_endpoint or userinfo_endpoint, unlike
            // a full OpenID provider, so only token-endpoint grants can work against it.
            if (method.equals("GET") && path.equals("/.well-known/openid-configuration")) {
                send(ex, 200, "{\"issuer\":\"" + iss + "\",\"jwks_uri\":\"" + iss + "/jwks\",\"token_endpoint\":\"" + iss
                        + "/token\",\"id_token_signing_alg_values_supported\":[\"RS256\"],\"response_types_supported\":[\"token\"],"
                        + "\"subject_types_supported\":[\"public\"],\"grant_types_supported\":[\"client_credentials\",\"password\"],"
                        + "\"token_endpoint_auth_methods_supported\":[\"client_secret_basic\",\"client_secret_post\"]}");
            } else if (method.equals("GET") && path.equals("/jwks")) {
                RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
                send(ex, 200, "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"" + kid + "\",\"use\":\"sig\",\"alg\":\"RS256\",\"n\":\""
                        + b64(unsigned(pub.getModulus())) + "\",\"e\":\"" + b64(unsigned(pub.getPublicExponent())) + "\"}]}");
            } else if (method.equals("POST") && path.equals("/token")) {
                token(ex, iss);
            } else {
                send(ex, 404, "{\"error\":\"not_found\"}");
            }
        }
    }

    private void token(HttpExchange ex, String iss) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        String id = form.get("client_id"), secret = form.get("client_secret");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String cred;
            try { cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8); }
            catch (IllegalArgumentException e) { cred = ""; }
            int i = cred.indexOf(':');
            id = i < 0 ? null : dec(cred.substring(0, i));
            secret = i < 0 ? null : dec(cred.substring(i + 1));
        }
        if (id == null || secret == null || !id.equals(CLIENT_ID) || !MessageDigest.isEqual(
                secret.getBytes(StandardCharsets.UTF_8), CLIENT_SECRET.getBytes(StandardCharsets.UTF_8))) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in\"");
            send(ex, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client or wrong secret\"}");
            return;
        }
        String grant = String.valueOf(form.get("grant_type")), sub;
        // The password grant issues a token for any non-empty username and reads no password
        // parameter at all. An OAuth 2.0 server, by contrast, must check the resource owner's
        // credentials.
        if (grant.equals("client_credentials")) sub = id;
        else if (grant.equals("password")) sub = form.get("username");
        else { send(ex, 400, "{\"error\":\"unsupported_grant_type\"}"); return; }
        if (sub == null || sub.isEmpty()) { send(ex, 400, "{\"error\":\"invalid_request\",\"error_description\":\"username missing\"}"); return; }
        send(ex, 200, "{\"access_token\":\"" + sign(keys.getPrivate(), kid, iss, sub)
                + "\",\"token_type\":\"Bearer\",\"expires_in\":" + TTL + "}");
    }

    private static String sign(PrivateKey key, String kid, String iss, String sub) {
        long now = System.currentTimeMillis() / 1000;
        String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + esc(kid) + "\"}";
        // The request's scope parameter is ignored: every token gets scope openid and this client
        // as audience. No refresh token is ever issued.
        String claims = "{\"iss\":\"" + esc(iss) + "\",\"sub\":\"" + esc(sub) + "\",\"aud\":\"" + CLIENT_ID + "\",\"azp\":\""
                + CLIENT_ID + "\",\"iat\":" + now + ",\"exp\":" + (now + TTL) + ",\"jti\":\"" + UUID.randomUUID()
                + "\",\"preferred_username\":\"" + esc(sub) + "\",\"scope\":\"openid\"}";
        String input = b64(header.getBytes(StandardCharsets.UTF_8)) + "." + b64(claims.getBytes(StandardCharsets.UTF_8));
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(input.getBytes(StandardCharsets.US_ASCII));
            return input + "." + b64(s.sign());
        } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        return b.length > 1 && b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String b64(byte[] b) { return B64.encodeToString(b); }
    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
