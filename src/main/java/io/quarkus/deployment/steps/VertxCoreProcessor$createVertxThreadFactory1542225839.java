package io.quarkus.deployment.steps;

/**
 * Publishes the Vert.x thread factory under proxykey28 and the execution context handler under
 * proxykey31. The executor task reads both, so this task must run before it.
 */
public class VertxCoreProcessor$createVertxThreadFactory1542225839 implements io.quarkus.runtime.StartupTask {
  public VertxCoreProcessor$createVertxThreadFactory1542225839() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
    Object[] slots = new Object[1];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
    context.putValue("proxykey28", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).createThreadFactory(launchMode));
    context.putValue("proxykey31", ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).executionContextHandler());
  }
}
