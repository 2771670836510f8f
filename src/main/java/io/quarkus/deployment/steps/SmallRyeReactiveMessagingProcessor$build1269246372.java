package io.quarkus.deployment.steps;

/**
 * Publishes the reactive messaging context under proxykey115. The service declares no mediators,
 * workers, emitters or channels, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build1269246372 implements io.quarkus.runtime.StartupTask {
  public SmallRyeReactiveMessagingProcessor$build1269246372() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
    Object[] slots = new Object[1];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder();
    context.putValue("proxykey115", ((io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder) slots[0]).createContext(new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>(), new java.util.ArrayList<>()));
  }
}
