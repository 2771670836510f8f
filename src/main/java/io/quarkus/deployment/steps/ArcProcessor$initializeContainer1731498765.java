package io.quarkus.deployment.steps;

/**
 * Starts the ArC container and publishes the bean container under proxykey159. It must run before
 * any RESTEasy provider is built.
 */
public class ArcProcessor$initializeContainer1731498765 implements io.quarkus.runtime.StartupTask {
  public ArcProcessor$initializeContainer1731498765() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
    Object[] slots = new Object[2];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    try {
      slots[0] = new io.quarkus.arc.runtime.ArcRecorder();
      io.quarkus.arc.runtime.ArcRecorder recorder = (io.quarkus.arc.runtime.ArcRecorder) slots[0];
      slots[1] = recorder.getContainer((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
      context.putValue("proxykey159", recorder.initBeanContainer((io.quarkus.arc.ArcContainer) slots[1], new java.util.ArrayList<>()));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
    throw (T) x;
  }
}
