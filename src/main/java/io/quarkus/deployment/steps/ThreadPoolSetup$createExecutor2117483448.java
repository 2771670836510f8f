/*
 * Creates the executor that later startup tasks read from the context as proxykey47. An
 * ExecutorRecorder is built from the static ThreadPoolConfig, and its setupRunTime then takes the
 * shutdown context, the thread factory under proxykey28 and the context handler under proxykey31.
 * VertxCoreProcessor.build reads proxykey47, so this task must run before it.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {
  public ThreadPoolSetup$createExecutor2117483448() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
    // The config is placed in slot 2 first because the recorder's constructor needs it.
    slots[0] = new io.quarkus.runtime.ExecutorRecorder(((io.quarkus.runtime.ThreadPoolConfig) slots[2]));
    java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
    // The launch mode is fixed by enum name, and a name with no matching constant would throw
    // IllegalArgumentException.
    io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
    java.lang.Object threadFactory = context.getValue("proxykey28");
    java.lang.Object contextHandler = context.getValue("proxykey31");
    java.lang.Object executor = ((io.quarkus.runtime.ExecutorRecorder) slots[0]).setupRunTime(((io.quarkus.runtime.ShutdownContext) shutdownContext), launchMode, ((java.util.concurrent.ThreadFactory) threadFactory), ((org.jboss.threads.ContextHandler) contextHandler));
    context.putValue("proxykey47", executor);
  }
}
