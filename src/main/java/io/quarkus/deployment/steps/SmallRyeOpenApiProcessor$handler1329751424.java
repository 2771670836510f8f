/*
 * Builds an OpenApiRecorder on the runtime HTTP config and stores two of its results: a filter
 * supplier built around a new AutoJWTSecurityFilter, and a handler built from the OpenAPI runtime
 * config.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the OpenAPI filter supplier (proxykey92), which adds the bearer-token security scheme
 * that OIDC authentication takes, and the OpenAPI handler (proxykey94) that initializeRouter mounts
 * under /q/openapi.
 */
public class SmallRyeOpenApiProcessor$handler1329751424 implements io.quarkus.runtime.StartupTask {
  public SmallRyeOpenApiProcessor$handler1329751424() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
    slots[3] = io.quarkus.runtime.generated.Config.OpenApiRuntimeConfig;
    slots[0] = new io.quarkus.smallrye.openapi.runtime.OpenApiRecorder(new io.quarkus.runtime.RuntimeValue<>((io.quarkus.vertx.http.runtime.HttpConfiguration) slots[2]));
    io.quarkus.smallrye.openapi.runtime.OpenApiRecorder recorder = (io.quarkus.smallrye.openapi.runtime.OpenApiRecorder) slots[0];
    // A new filter instance is made here with four fixed strings and wrapped by
    // autoSecurityFilterSupplier.
    context.putValue("proxykey92", recorder.autoSecurityFilterSupplier(new io.quarkus.smallrye.openapi.runtime.filter.AutoJWTSecurityFilter("SecurityScheme", "Authentication", "bearer", "JWT")));
    // Takes OpenApiRuntimeConfig from the generated Config, held in slot 3.
    context.putValue("proxykey94", recorder.handler(((io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig) slots[3])));
  }
}
