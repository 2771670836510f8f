/*
 * Configures a new ResteasyDeploymentImpl and passes it to the standalone recorder's staticInit
 * with the root path.
 */
package io.quarkus.deployment.steps;

/**
 * Builds and starts the RESTEasy deployment at "/". Built-in providers are off: the deployment
 * takes the provider classes that RestClientProcessor.registerProviders registered, so that task
 * must run first.
 */
public class ResteasyStandaloneBuildStep$staticInit1183765284 implements io.quarkus.runtime.StartupTask {
  public ResteasyStandaloneBuildStep$staticInit1183765284() {
  }

  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
    Object[] slots = new Object[3];
    deploy_0(context, slots);
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
    slots[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
    // A separate recorder instance from the one in the boot task, built on the same runtime HTTP
    // config.
    slots[0] = new io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder(new io.quarkus.runtime.RuntimeValue<>((io.quarkus.vertx.http.runtime.HttpConfiguration) slots[2]));
    slots[1] = new org.jboss.resteasy.core.ResteasyDeploymentImpl();
    org.jboss.resteasy.spi.ResteasyDeployment deployment = (org.jboss.resteasy.spi.ResteasyDeployment) slots[1];
    deployment.setRegisterBuiltin(false);
    // The injector factory is named by class name, so that class must be loadable when the
    // deployment starts.
    deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
    // Copies the provider classes present at this moment into a new list, so providers registered
    // later are not seen by the deployment.
    deployment.setActualProviderClasses(new java.util.ArrayList<>(io.quarkus.restclient.runtime.RestClientRecorder.providerFactory.getProviderClasses()));
    ((io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder) slots[0]).staticInit(deployment, "/");
  }
}
