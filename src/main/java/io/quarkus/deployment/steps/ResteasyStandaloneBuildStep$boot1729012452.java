/*
 * Starts the RESTEasy standalone recorder with the shutdown context, then stores a Vert.x request
 * handler built from the Vert.x supplier, the executor and the RESTEasy Vert.x config.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the RESTEasy request handler under proxykey169, running requests on Vert.x
 * (proxykey50) and the executor (proxykey47). initializeRouter mounts it at "/".
 */
public class ResteasyStandaloneBuildStep$boot1729012452 implements io.quarkus.runtime.StartupTask {
  public ResteasyStandaloneBuildStep$boot1729012452() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
    Object[] slots = new Object[4];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
    slots[3] = io.quarkus.runtime.generated.Config.ResteasyVertxConfig;
    slots[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(new io.quarkus.runtime.RuntimeValue<>((io.quarkus.vertx.http.runtime.HttpConfiguration) slots[2]));
    io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder recorder = (io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) slots[0];
    // The shutdown context is the value the startup context holds under the ShutdownContext class
    // name. start runs before the handler is built.
    recorder.start((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    // Earlier tasks must already have stored proxykey50 and proxykey47. The casts require a
    // Supplier and an Executor under those keys.
    context.putValue("proxykey169", recorder.vertxRequestHandler((java.util.function.Supplier) context.getValue("proxykey50"), (java.util.concurrent.Executor) context.getValue("proxykey47"), ((io.quarkus.resteasy.runtime.ResteasyVertxConfig) slots[3])));
  }
}
