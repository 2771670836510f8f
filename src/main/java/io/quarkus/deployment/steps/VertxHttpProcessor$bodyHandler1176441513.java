/*
 * Builds a VertxHttpRecorder from the build-time and runtime HTTP configuration, then asks it for
 * a body handler and publishes that handler in the startup context under "proxykey63".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        Object[] slotValues = new Object[4];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        slots[3] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[2];
        HttpConfiguration configuration = (HttpConfiguration) slots[3];
        // Only the runtime configuration is wrapped in a RuntimeValue, because the recorder
        // constructor takes it in that form while taking the build-time config directly.
        RuntimeValue<HttpConfiguration> value = new RuntimeValue<>(configuration);
        slots[0] = new VertxHttpRecorder(config, value);
        // Any task that needs this handler must look it up with exactly this key string.
        context.putValue("proxykey63", ((VertxHttpRecorder) slots[0]).createBodyHandler());
    }
}
