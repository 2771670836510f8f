package io.quarkus.deployment.steps;

/**
 * Publishes the default route handler for static resources under proxykey166. The service ships
 * no META-INF/resources, so the set of known paths is empty.
 */
public class StaticResourcesProcessor$runtimeInit1532146938 implements io.quarkus.runtime.StartupTask {
  public StaticResourcesProcessor$runtimeInit1532146938() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.http.runtime.StaticResourcesRecorder();
    slots[2] = new java.util.HashSet<>();
    context.putValue("proxykey166", ((io.quarkus.vertx.http.runtime.StaticResourcesRecorder) slots[0]).start(((java.util.Set) slots[2])));
  }
}
