/*
 * Calls configureVertx on a new VertxRecorder with the supplier under "proxykey50", two new empty
 * maps, launch mode NORMAL and the shutdown context, then calls forceStart and stores its result
 * under "proxykey109".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        Object[] slotValues = new Object[6];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxRecorder();
        // Both maps are created empty on each deploy call, and slots 3 and 5 are aliases of slots
        // 2 and 4.
        slots[2] = new HashMap<>();
        slots[3] = slots[2];
        slots[4] = new HashMap<>();
        slots[5] = slots[4];
        ((VertxRecorder) slots[0]).configureVertx((Supplier) context.getValue("proxykey50"), 
                                                  (Map) slots[3], 
                                                  LaunchMode.valueOf("NORMAL"), 
                                                  (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), 
                                                  (Map) slots[5]);
        // forceStart is called only after configureVertx returns, and its result is available to
        // any task that looks up "proxykey109".
        context.putValue("proxykey109", ((VertxRecorder) slots[0]).forceStart((Supplier) context.getValue("proxykey50")));
    }
}
