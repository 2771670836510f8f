/*
 * Builds a VertxHttpRecorder from the HTTP configuration and calls startServer. The call receives
 * the supplier under "proxykey50", the shutdown context stored under its class name, the supplier
 * under "proxykey32", an empty list, launch mode NORMAL and three fixed booleans. Any throwable is
 * passed unchanged through the rethrow helper, so checked exceptions leave deploy_0 without being
 * declared or wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] slotValues = new Object[6];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        // The try block covers the config lookups and recorder construction as well as
        // startServer, so a failure in any of them takes the same rethrow path.
        try {
            slots[4] = Config.HttpBuildTimeConfig;
            slots[5] = Config.HttpConfiguration_2;
            HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[4];
            HttpConfiguration configuration = (HttpConfiguration) slots[5];
            RuntimeValue<HttpConfiguration> value = new RuntimeValue<>(configuration);
            slots[0] = new VertxHttpRecorder(config, value);
            // The list is still empty when it is handed to startServer.
            slots[2] = new ArrayList<>();
            slots[3] = slots[2];
            ((VertxHttpRecorder) slots[0]).startServer((Supplier) context.getValue("proxykey50"), 
                                                       (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), 
                                                       LaunchMode.valueOf("NORMAL"), 
                                                       false, 
                                                       true, 
                                                       (Supplier) context.getValue("proxykey32"), 
                                                       ((List) slots[3]), 
                                                       false);
        } catch (Throwable t) {
            // rethrow never returns normally. The throw keyword only tells Java that this path
            // ends here.
            throw rethrow(t);
        }
    }
    
    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is erased at run time, so the same throwable object is thrown, keeping its
        // type and stack trace.
        throw (T) x;
    }
}
