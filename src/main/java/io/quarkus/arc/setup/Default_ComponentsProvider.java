/*
 * Builds the list of beans the container starts with, in three kinds: beans made from a class by
 * reflection, singletons that a producer supplies, and synthetic singletons whose value comes from
 * a supplier stored under an id. getComponents makes a fresh list on each call and wraps it in
 * Components, with the other three arguments empty. CurrentVertxRequest is the one bean built
 * through the GeneratedBean constructor directly. It supplies its own subclass proxy rather than
 * the interface proxy that GeneratedBean.of would make.
 */
package io.quarkus.arc.setup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.vertx.ext.web.RoutingContext;

/**
 * The beans of the container: those that the HTTP handlers, the security filters and the
 * recorders look up, and a synthetic bean for each id that the two SyntheticBeansProcessor tasks
 * put in ArcRecorder.supplierMap.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Suffix appended to most synthetic ids. Each resulting id must equal, character for
     * character, the key under which a start-up task stored its supplier in
     * ArcRecorder.supplierMap, because the synthetic bean looks its value up by that id.
     */
    private static final String HASH = "_97d170e1550eee4afc0af065b78cda302a97674c";

    @Override
    public Components getComponents() {
        // A new list on every call, filled in the order the beans are added below.
        List<InjectableBean<?>> beans = new ArrayList<>();
        // The scope is fixed to RequestScoped. The creator is the plain no-argument constructor,
        // so no fields or post-construct methods are injected by reflection. The proxy factory
        // wraps the supplier of the current request's instance in CurrentVertxRequestProxy.
        // Qualifiers come from the class annotations, and with none that carry @Qualifier the bean
        // gets @Default.
        beans.add(new GeneratedBean<CurrentVertxRequest>(CurrentVertxRequest.class.getName(), CurrentVertxRequest.class,
                javax.enterprise.context.RequestScoped.class, CurrentVertxRequest::new, CurrentVertxRequestProxy::new,
                CurrentVertxRequest.class.getAnnotations(), CurrentVertxRequest.class));
        // of reads the scope from the class annotations, defaulting to Dependent, and creates
        // instances through GeneratedBean.create, which injects the constructor, fields and
        // post-construct methods.
        beans.add(GeneratedBean.of(io.quarkus.security.runtime.SecurityIdentityAssociation.class));
        // Each producer call makes a new IdentityProviderManagerCreator and returns its ipm(). As
        // a Singleton bean, get asks the active Singleton context for the instance rather than
        // calling the producer itself. The cast is needed because create returns Object.
        beans.add(GeneratedBean.produced(io.quarkus.security.identity.IdentityProviderManager.class,
                () -> ((io.quarkus.security.runtime.IdentityProviderManagerCreator) GeneratedBean
                        .create(io.quarkus.security.runtime.IdentityProviderManagerCreator.class)).ipm()));
        beans.add(GeneratedBean.of(io.quarkus.vertx.http.runtime.security.HttpAuthenticator.class));
        beans.add(GeneratedBean.of(io.quarkus.vertx.http.runtime.security.HttpAuthorizer.class));
        beans.add(GeneratedBean.of(io.quarkus.security.spi.runtime.AuthorizationController.class));
        beans.add(GeneratedBean.of(io.quarkus.oidc.runtime.OidcAuthenticationMechanism.class));
        beans.add(GeneratedBean.of(io.quarkus.oidc.runtime.OidcIdentityProvider.class));
        beans.add(GeneratedBean.of(io.quarkus.oidc.runtime.DefaultTenantConfigResolver.class));
        // The health reporter, the check factory and the four registries are plain class beans
        // whose scopes come from their own annotations.
        beans.add(GeneratedBean.of(io.smallrye.health.SmallRyeHealthReporter.class));
        beans.add(GeneratedBean.of(io.smallrye.health.AsyncHealthCheckFactory.class));
        beans.add(GeneratedBean.of(io.smallrye.health.registry.LivenessHealthRegistry.class));
        beans.add(GeneratedBean.of(io.smallrye.health.registry.ReadinessHealthRegistry.class));
        beans.add(GeneratedBean.of(io.smallrye.health.registry.WellnessHealthRegistry.class));
        beans.add(GeneratedBean.of(io.smallrye.health.registry.StartupHealthRegistry.class));
        beans.add(GeneratedBean.of(io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService.class));
        // Each producer call makes a new SmallRyeContextPropagationProvider and returns its
        // getAllThreadContext() as the ThreadContext bean.
        beans.add(GeneratedBean.produced(org.eclipse.microprofile.context.ThreadContext.class,
                () -> new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider().getAllThreadContext()));
        // Returns the config object already held in the generated Config. The bean id becomes the
        // class name plus _produced.
        beans.add(GeneratedBean.produced(org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig.class,
                () -> Config.OptaPlannerRuntimeConfig));

        // Synthetic beans from here down read their value from ArcRecorder.supplierMap under the
        // given id. The first listed type becomes the bean class. A null qualifier leaves the bean
        // with only @Default and @Any.
        beans.add(GeneratedBean.synthetic(
                "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext" + HASH, null,
                io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class));
        beans.add(GeneratedBean.synthetic("org_optaplanner_core_config_solver_SolverManagerConfig" + HASH, null,
                org.optaplanner.core.config.solver.SolverManagerConfig.class));
        beans.add(GeneratedBean.synthetic("org_optaplanner_core_config_solver_SolverConfig" + HASH, null,
                org.optaplanner.core.config.solver.SolverConfig.class));
        beans.add(GeneratedBean.synthetic("io_vertx_core_Vertx" + HASH, null, io.vertx.core.Vertx.class));
        beans.add(GeneratedBean.synthetic("io_quarkus_oidc_client_OidcClient" + HASH, null, io.quarkus.oidc.client.OidcClient.class));
        beans.add(GeneratedBean.synthetic("io_smallrye_context_SmallRyeManagedExecutor" + HASH, null,
                io.smallrye.context.SmallRyeManagedExecutor.class));
        beans.add(GeneratedBean.synthetic("io_vertx_ext_web_Router" + HASH, null, io.vertx.ext.web.Router.class));
        beans.add(GeneratedBean.synthetic("io_quarkus_oidc_client_OidcClients" + HASH, null, io.quarkus.oidc.client.OidcClients.class));
        // This id carries its own suffix rather than HASH. Its types become String[], Object and
        // the array interfaces Cloneable and Serializable. The literal counts as a qualifier only
        // if CommandLineArguments carries @Qualifier, and then the bean is not @Default.
        beans.add(GeneratedBean.synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", new CommandLineArgumentsLiteral(),
                String[].class));
        // The two EventLoopGroup beans share a type and differ only by their qualifier literal:
        // MainEventLoopGroup here and BossEventLoopGroup next. An injection point must name one
        // literal to pick a group.
        beans.add(GeneratedBean.synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                MainEventLoopGroup.Literal.INSTANCE, io.netty.channel.EventLoopGroup.class));
        beans.add(GeneratedBean.synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                BossEventLoopGroup.Literal.INSTANCE, io.netty.channel.EventLoopGroup.class));
        beans.add(GeneratedBean.synthetic("io_vertx_mutiny_ext_web_Router" + HASH, null, io.vertx.mutiny.ext.web.Router.class));
        beans.add(GeneratedBean.synthetic("org_eclipse_microprofile_openapi_OASFilter" + HASH, null,
                org.eclipse.microprofile.openapi.OASFilter.class));
        beans.add(GeneratedBean.synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism" + HASH, null,
                io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism.class));
        beans.add(GeneratedBean.synthetic("io_quarkus_oidc_runtime_TenantConfigBean" + HASH, null, io.quarkus.oidc.runtime.TenantConfigBean.class));
        beans.add(GeneratedBean.synthetic("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache" + HASH, null,
                io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache.class));
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * Runtime instance of the CommandLineArguments annotation. AnnotationLiteral supplies
     * annotationType, equals and hashCode, so it compares equal to the same annotation placed on
     * an injection point.
     */
    private static class CommandLineArgumentsLiteral extends AnnotationLiteral<CommandLineArguments> implements CommandLineArguments {
    }

    /** The client proxy of the request-scoped CurrentVertxRequest: every call reaches the current request's instance. */
    private static class CurrentVertxRequestProxy extends CurrentVertxRequest {
        /**
         * Asked anew on every forwarded call, so a long-lived proxy never holds one request's
         * state.
         */
        private final java.util.function.Supplier<CurrentVertxRequest> current;

        /**
         * Receives the supplier that GeneratedBean.get builds, which asks the active request
         * context each time it is called.
         */
        CurrentVertxRequestProxy(java.util.function.Supplier<CurrentVertxRequest> current) {
            this.current = current;
        }

        @Override
        public RoutingContext getCurrent() {
            // Each override forwards to the current instance. A method added to
            // CurrentVertxRequest needs a forwarding override here too, or it would run on the
            // proxy's own fields.
            return current.get().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext) {
            // Returns what the real instance returns, not the proxy.
            return current.get().setCurrent(routingContext);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext, Object otherHttpContextObject) {
            return current.get().setCurrent(routingContext, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return current.get().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            current.get().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
