/*
 * Builds a map from fixed string keys to objects already held in the shared StartupContext and
 * hands it to a new ArcRecorder through initRuntimeSupplierBeans. Two of those objects are first
 * made here: the RuntimeValues stored under proxykey65 and proxykey66 are wrapped by
 * createSupplier, stored back as proxykey117 and proxykey118, and then read again when the map is
 * filled. The map also takes proxykey50, proxykey53 and proxykey54, which VertxCoreProcessor.build
 * stores, so this task has to run after that one.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {
  public SyntheticBeansProcessor$initRuntime975230615() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    // Labels the context with this step's name before any of the step's calls run.
    context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
    // Only slots 0, 2 and 3 are filled below; slot 1 stays null.
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
    // The cast on the next line expects a RuntimeValue under this key, and any other type fails
    // there with ClassCastException.
    java.lang.Object routerValue = context.getValue("proxykey65");
    java.util.function.Supplier routerSupplier = ((io.quarkus.arc.runtime.ArcRecorder) slots[0]).createSupplier((io.quarkus.runtime.RuntimeValue) routerValue);
    // The supplier is stored under a new key so that it is read back into the map the same way as
    // every other input.
    context.putValue("proxykey117", routerSupplier);
    java.lang.Object mutinyRouterValue = context.getValue("proxykey66");
    java.util.function.Supplier mutinyRouterSupplier = ((io.quarkus.arc.runtime.ArcRecorder) slots[0]).createSupplier((io.quarkus.runtime.RuntimeValue) mutinyRouterValue);
    context.putValue("proxykey118", mutinyRouterSupplier);
    // Each context value is put under its own fixed key. A key the context lacks still gets an
    // entry, holding whatever getValue returns, since HashMap accepts null values.
    slots[2] = new java.util.HashMap();
    java.lang.Object vertx = context.getValue("proxykey50");
    ((java.util.Map) slots[2]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
    java.lang.Object oidcClient = context.getValue("proxykey72");
    ((java.util.Map) slots[2]).put("io_quarkus_oidc_client_OidcClient_97d170e1550eee4afc0af065b78cda302a97674c", oidcClient);
    java.lang.Object managedExecutor = context.getValue("proxykey52");
    ((java.util.Map) slots[2]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
    // This reads back the router supplier stored above, so it must stay after that put or it reads
    // the key before it is set.
    java.lang.Object router = context.getValue("proxykey117");
    ((java.util.Map) slots[2]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
    java.lang.Object oidcClients = context.getValue("proxykey73");
    ((java.util.Map) slots[2]).put("io_quarkus_oidc_client_OidcClients_97d170e1550eee4afc0af065b78cda302a97674c", oidcClients);
    java.lang.Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
    ((java.util.Map) slots[2]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
    java.lang.Object mainEventLoopGroup = context.getValue("proxykey53");
    ((java.util.Map) slots[2]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
    java.lang.Object bossEventLoopGroup = context.getValue("proxykey54");
    ((java.util.Map) slots[2]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
    java.lang.Object mutinyRouter = context.getValue("proxykey118");
    ((java.util.Map) slots[2]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
    java.lang.Object oasFilter = context.getValue("proxykey92");
    ((java.util.Map) slots[2]).put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
    java.lang.Object basicAuthMechanism = context.getValue("proxykey34");
    ((java.util.Map) slots[2]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
    java.lang.Object tenantConfigBean = context.getValue("proxykey59");
    ((java.util.Map) slots[2]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
    java.lang.Object userInfoCache = context.getValue("proxykey61");
    ((java.util.Map) slots[2]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
    // Slot 3 refers to the same map object, not a copy, so the recorder gets every entry put
    // above.
    slots[3] = slots[2];
    ((io.quarkus.arc.runtime.ArcRecorder) slots[0]).initRuntimeSupplierBeans((java.util.Map) slots[3]);
  }
}
