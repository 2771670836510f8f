/*
 * Configures Vert.x through VertxCoreRecorder.configureVertx and stores the result as proxykey50.
 * It passes the static VertxConfiguration, launch mode NORMAL, the shutdown context, an empty list
 * and the executor stored under proxykey47. The same recorder instance then supplies two more
 * objects, stored as proxykey53 and proxykey54. SyntheticBeansProcessor.initRuntime reads all
 * three keys, so it relies on this task having run first.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$build1776260624 implements io.quarkus.runtime.StartupTask {
  public VertxCoreProcessor$build1776260624() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("VertxCoreProcessor.build");
    Object[] slots = new Object[5];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
    slots[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
    // The list is created empty and passed on through slot 4, which refers to the same list, and
    // nothing is added to it in this task.
    slots[3] = new java.util.ArrayList();
    slots[4] = slots[3];
    io.quarkus.vertx.core.runtime.config.VertxConfiguration configuration = ((io.quarkus.vertx.core.runtime.config.VertxConfiguration) slots[2]);
    io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
    java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
    java.lang.Object executor = context.getValue("proxykey47");
    java.lang.Object vertxSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).configureVertx(configuration, launchMode, ((io.quarkus.runtime.ShutdownContext) shutdownContext), ((java.util.List) slots[4]), ((java.util.concurrent.ExecutorService) executor));
    context.putValue("proxykey50", vertxSupplier);
    // This is called on the recorder that already ran configureVertx, and after that call.
    java.lang.Object mainSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).mainSupplier();
    context.putValue("proxykey53", mainSupplier);
    java.lang.Object bossSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder) slots[0]).bossSupplier();
    context.putValue("proxykey54", bossSupplier);
  }
}
