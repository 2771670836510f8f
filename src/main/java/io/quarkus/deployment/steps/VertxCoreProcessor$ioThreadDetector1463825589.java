/*
 * Creates a VertxCoreRecorder, asks it for its detector object and stores that object in the
 * shared context as proxykey36 for later tasks. The recorder itself is kept only in slot 0 of the
 * two-slot array, and slot 1 stays empty.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {
  public VertxCoreProcessor$ioThreadDetector1463825589() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
    Object[] slots = new Object[2];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    java.lang.Object detector = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).detector();
    context.putValue("proxykey36", detector);
  }
}
