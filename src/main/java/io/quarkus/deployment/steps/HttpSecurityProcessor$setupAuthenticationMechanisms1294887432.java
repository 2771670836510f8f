/*
 * Builds an HttpSecurityRecorder from the runtime and build-time HTTP config and stores three of
 * its results in the startup context under string keys that later tasks read.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the authentication filter (proxykey26), the authorization filter (proxykey41) and the
 * basic-auth mechanism supplier (proxykey34). finalizeRouter reads the two filters.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1294887432 implements io.quarkus.runtime.StartupTask {
  public HttpSecurityProcessor$setupAuthenticationMechanisms1294887432() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
    slots[3] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
    io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) slots[3];
    // The runtime HTTP config is wrapped in a RuntimeValue for the recorder constructor. The
    // build-time config is passed as is.
    slots[0] = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(new io.quarkus.runtime.RuntimeValue<>((io.quarkus.vertx.http.runtime.HttpConfiguration) slots[2]), buildTimeConfig);
    io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder recorder = (io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder) slots[0];
    // Passes the build-time auth.proactive flag into the authentication handler.
    context.putValue("proxykey26", recorder.authenticationMechanismHandler(buildTimeConfig.auth.proactive));
    context.putValue("proxykey41", recorder.permissionCheckHandler());
    // Reuses the same build-time config for the basic-auth setup.
    context.putValue("proxykey34", recorder.setupBasicAuth(buildTimeConfig));
  }
}
