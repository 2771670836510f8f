/*
 * Collects ThreadContextProvider and ContextManagerExtension services with ServiceLoader,
 * configures the recorder with them, then with the executor and shutdown context, and publishes
 * the managed executor supplier.
 */
package io.quarkus.deployment.steps;

/**
 * Sets up context propagation on the executor from proxykey47 and publishes the managed executor
 * supplier under proxykey52.
 */
public class SmallRyeContextPropagationProcessor$build1021624826 implements io.quarkus.runtime.StartupTask {
  public SmallRyeContextPropagationProcessor$build1021624826() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
    // The providers and extensions that the class path declares in META-INF/services.
    slots[1] = new java.util.ArrayList<>();
    // ServiceLoader.load uses the thread context class loader, and each service is instantiated as
    // the iteration reaches it.
    java.util.ServiceLoader.load(org.eclipse.microprofile.context.spi.ThreadContextProvider.class).forEach(((java.util.List) slots[1])::add);
    slots[2] = new java.util.ArrayList<>();
    java.util.ServiceLoader.load(org.eclipse.microprofile.context.spi.ContextManagerExtension.class).forEach(((java.util.List) slots[2])::add);
    io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = (io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder) slots[0];
    // The same executor feeds configureRuntime and the managed executor. The value under
    // proxykey47 must therefore be an ExecutorService, not just an Executor.
    java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService) context.getValue("proxykey47");
    // The providers and extensions are configured before the executor is attached.
    recorder.configureStaticInit((java.util.List) slots[1], (java.util.List) slots[2]);
    recorder.configureRuntime(executor, (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
    // The supplier stored here comes from the same executor set up just above.
    context.putValue("proxykey52", recorder.initializeManagedExecutor(executor));
  }
}
