/*
 * Builds a CORSRecorder around the runtime HTTP configuration during doStart and stores the
 * handler it returns in the startup context for a later router task to fetch by key.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the CORS filter under proxykey39: null when quarkus.http.cors is off, and finalizeRouter
 * then skips it.
 */
public class VertxHttpProcessor$cors1458757236 implements io.quarkus.runtime.StartupTask {
  public VertxHttpProcessor$cors1458757236() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("VertxHttpProcessor.cors");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    // HttpConfiguration_2 is the HttpConfiguration instance that Config filled when it loaded.
    slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
    slots[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(((io.quarkus.vertx.http.runtime.HttpConfiguration) slots[2]));
    context.putValue("proxykey39", ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) slots[0]).corsHandler());
  }
}
