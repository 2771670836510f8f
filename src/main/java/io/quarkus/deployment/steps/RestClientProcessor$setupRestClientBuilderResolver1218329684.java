/*
 * Creates a RestClientRecorder and calls setRestClientBuilderResolver once. It reads nothing from
 * the startup context and stores nothing in it.
 */
package io.quarkus.deployment.steps;

/**
 * Makes RestClientBuilder build Quarkus REST clients, which take the providers that
 * RestClientProcessor.registerProviders registered.
 */
public class RestClientProcessor$setupRestClientBuilderResolver1218329684 implements io.quarkus.runtime.StartupTask {
  public RestClientProcessor$setupRestClientBuilderResolver1218329684() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("RestClientProcessor.setupRestClientBuilderResolver");
    // One slot, holding only the recorder.
    Object[] slots = new Object[1];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[0] = new io.quarkus.restclient.runtime.RestClientRecorder();
    ((io.quarkus.restclient.runtime.RestClientRecorder) slots[0]).setRestClientBuilderResolver();
  }
}
