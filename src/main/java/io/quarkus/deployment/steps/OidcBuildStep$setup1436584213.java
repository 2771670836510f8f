/*
 * Reads the OIDC and TLS config, takes the Vert.x supplier that an earlier task stored under
 * proxykey50, and stores two results of one OidcRecorder in the startup context.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the OIDC tenant bean supplier (proxykey59) and the user-info cache supplier
 * (proxykey61), both built on the Vert.x supplier from proxykey50.
 */
public class OidcBuildStep$setup1436584213 implements io.quarkus.runtime.StartupTask {
  public OidcBuildStep$setup1436584213() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("OidcBuildStep.setup");
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.oidc.runtime.OidcRecorder();
    slots[2] = io.quarkus.runtime.generated.Config.OidcConfig;
    slots[3] = io.quarkus.runtime.generated.Config.TlsConfig;
    io.quarkus.oidc.runtime.OidcConfig config = (io.quarkus.oidc.runtime.OidcConfig) slots[2];
    // The task that stores proxykey50 must run before this one.
    java.util.function.Supplier vertx = (java.util.function.Supplier) context.getValue("proxykey50");
    context.putValue("proxykey59", ((io.quarkus.oidc.runtime.OidcRecorder) slots[0]).setup(config, vertx, ((io.quarkus.runtime.TlsConfig) slots[3])));
    // Uses the same recorder, config and Vert.x supplier as the line above. The TLS config is not
    // passed here.
    context.putValue("proxykey61", ((io.quarkus.oidc.runtime.OidcRecorder) slots[0]).setupTokenCache(config, vertx));
  }
}
