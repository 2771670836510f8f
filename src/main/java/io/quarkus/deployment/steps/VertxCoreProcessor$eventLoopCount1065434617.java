/*
 * Runs as one of the runtime tasks: a fresh VertxCoreRecorder derives the event-loop thread count
 * from the Vert.x configuration, and the result goes into the startup context for a later task to
 * fetch by key.
 */
package io.quarkus.deployment.steps;

/**
 * Publishes the event-loop count supplier under proxykey32, which openSocket reads.
 */
public class VertxCoreProcessor$eventLoopCount1065434617 implements io.quarkus.runtime.StartupTask {
  public VertxCoreProcessor$eventLoopCount1065434617() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    // Config filled this object when it loaded, which ApplicationImpl's static init forces before
    // doStart runs.
    slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
    java.lang.Object count = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).calculateEventLoopThreads(((io.quarkus.vertx.core.runtime.config.VertxConfiguration) slots[2]));
    context.putValue("proxykey32", count);
  }
}
