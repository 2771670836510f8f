/*
 * Creates the main router and a Mutiny router for it, and stores them under "proxykey65" and
 * "proxykey66" for the router initialization and finalization tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        Object[] slotValues = new Object[4];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        slots[3] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[2];
        HttpConfiguration configuration = (HttpConfiguration) slots[3];
        RuntimeValue<HttpConfiguration> value = new RuntimeValue<>(configuration);
        slots[0] = new VertxHttpRecorder(config, value);
        // This initializeRouter call and the one in the router initialization task each produce
        // their own router; the finalization task later mounts that other router onto this one
        // with the prefix "/q/".
        context.putValue("proxykey65", ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) context.getValue("proxykey50")));
        // This must follow the put above, because it reads the router back from "proxykey65".
        context.putValue("proxykey66", ((VertxHttpRecorder) slots[0]).createMutinyRouter((RuntimeValue) context.getValue("proxykey65")));
    }
}
