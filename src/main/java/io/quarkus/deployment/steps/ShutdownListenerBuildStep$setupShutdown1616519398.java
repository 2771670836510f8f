/*
 * Builds a ShutdownRecorder from the shutdown config and gives it a one-element listener list
 * holding the value stored under proxykey173.
 */
package io.quarkus.deployment.steps;

/**
 * Hands the graceful-shutdown filter from proxykey173 to the shutdown listeners, so that shutdown
 * waits for running requests.
 */
public class ShutdownListenerBuildStep$setupShutdown1616519398 implements io.quarkus.runtime.StartupTask {
  public ShutdownListenerBuildStep$setupShutdown1616519398() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.runtime.shutdown.ShutdownRecorder(io.quarkus.runtime.generated.Config.ShutdownConfig);
    // Holds only the value from proxykey173, so an earlier task must have stored it.
    slots[2] = new java.util.ArrayList<>(1);
    ((java.util.List) slots[2]).add(context.getValue("proxykey173"));
    ((io.quarkus.runtime.shutdown.ShutdownRecorder) slots[0]).setListeners(((java.util.List) slots[2]));
  }
}
