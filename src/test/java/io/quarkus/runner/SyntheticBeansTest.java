/*
 * Looks beans up in Arc's container after TestApplication has started the program. It checks that
 * they are the live runtime objects: the Vert.x instance, the event loop groups, the executor and
 * the command-line arguments. It also checks that a MicroProfile REST client can map the health
 * endpoint's JSON into an object.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.rest.client.RestClientBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

/** The values the start-up tasks hand to CDI, and a REST client through the registered providers. */
class SyntheticBeansTest {

    @BeforeAll
    static void start() throws Exception {
        TestApplication.start();
    }

    /**
     * RestClientBuilder turns this interface into a proxy. The proxy sends GET to the health path
     * and reads the JSON reply into Health through the registered providers.
     */
    @Path("/q/health")
    public interface HealthClient {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        Health get();
    }

    /**
     * Public fields let the JSON provider fill them without setters, and their names must match
     * the keys status and checks.
     */
    public static class Health {
        public String status;
        public List<Object> checks;
    }

    @Test
    void restClientReadsJsonIntoObjects() {
        Health health = RestClientBuilder.newBuilder().baseUri(URI.create("http://localhost:" + TestApplication.port))
                .build(HealthClient.class).get();
        assertEquals("UP", health.status);
        // The endpoint reports no checks, so checks is an empty list, which also shows that a JSON
        // array becomes a List.
        assertEquals(List.of(), health.checks);
    }

    @Test
    void syntheticBeansAnswerTheLiveValues() throws Exception {
        Router router = Arc.container().instance(Router.class).get();
        // A route added to the Router bean after start-up is served at once, so the bean is the
        // router that the HTTP server uses.
        router.get("/synthetic-route").handler(context -> context.end("served"));
        assertEquals("served", TestApplication.send("GET", "/synthetic-route").body());
        Vertx vertx = Arc.container().instance(Vertx.class).get();
        // The bean must be the very object that the Vert.x recorder holds.
        assertSame(vertx, io.quarkus.vertx.core.runtime.VertxCoreRecorder.getVertx().get());
        // The two event loop groups are told apart only by qualifier. main and boss must differ,
        // and main must be Vert.x's own group.
        EventLoopGroup main = Arc.container().instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get();
        EventLoopGroup boss = Arc.container().instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get();
        assertNotSame(main, boss);
        assertSame(vertx.nettyEventLoopGroup(), main);
        // The executor must really run work: supplyAsync has to complete with 42 within 10
        // seconds.
        assertEquals(42, Arc.container().instance(ManagedExecutor.class).get().supplyAsync(() -> 42).get(10, TimeUnit.SECONDS));
        // The String[] bean qualified with CommandLineArguments must equal the ARGS that start()
        // passed in.
        assertArrayEquals(TestApplication.ARGS, Arc.container().instance(String[].class, new CommandLineArgumentsLiteral()).get());
        // Each listed type must resolve to a bean whose instance is not null.
        for (Class<?> type : List.of(io.vertx.mutiny.ext.web.Router.class, io.quarkus.oidc.client.OidcClient.class,
                io.quarkus.oidc.client.OidcClients.class, org.eclipse.microprofile.openapi.OASFilter.class,
                io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism.class,
                io.quarkus.oidc.runtime.TenantConfigBean.class, io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache.class,
                io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class,
                org.optaplanner.core.config.solver.SolverConfig.class, org.optaplanner.core.config.solver.SolverManagerConfig.class)) {
            assertNotNull(Arc.container().instance(type).get(), type.getName());
        }
    }

    /**
     * An instance of the qualifier annotation, needed to look up the command-line String[] bean.
     */
    @SuppressWarnings("all")
    static class CommandLineArgumentsLiteral extends javax.enterprise.util.AnnotationLiteral<CommandLineArguments>
            implements CommandLineArguments {
    }
}
