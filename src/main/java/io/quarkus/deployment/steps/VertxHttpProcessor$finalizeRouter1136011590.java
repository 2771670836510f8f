/*
 * Completes HTTP router setup: it creates a graceful-shutdown handler, mounts the router stored
 * under "proxykey171" onto the one under "proxykey65" with the prefix "/q/", wraps three context
 * handlers in prioritized filters, and passes all of these to finalizeRouter. It reads values that
 * other tasks must already have stored: both routers, the Mutiny router under "proxykey66",
 * handlers, a bean container, an executor and suppliers. Because of this it has to run after the
 * router initialization tasks. The graceful-shutdown filter is stored under "proxykey173" and read
 * back later in the same method.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] slotValues = new Object[15];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[13] = Config.HttpBuildTimeConfig;
        slots[14] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[13];
        HttpConfiguration configuration = (HttpConfiguration) slots[14];
        RuntimeValue<HttpConfiguration> value = new RuntimeValue<>(configuration);
        slots[0] = new VertxHttpRecorder(config, value);
        // This put must come before the finalizeRouter call, which fetches the same object back
        // under "proxykey173" as its GracefulShutdownFilter argument.
        context.putValue("proxykey173", ((VertxHttpRecorder) slots[0]).createGracefulShutdownHandler());
        ((VertxHttpRecorder) slots[0]).mountFrameworkRouter((RuntimeValue) context.getValue("proxykey65"), (RuntimeValue) context.getValue("proxykey171"), "/q/");
        // The list is sized for the three filters built below, whose handlers come from
        // "proxykey39", "proxykey26" and "proxykey41" with priorities 300, 200 and 100.
        slots[8] = new ArrayList<>(3);
        slots[2] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) slots[2]).setHandler((Handler) context.getValue("proxykey39"));
        ((Filters.SimpleFilter) slots[2]).setPriority(300);
        // Each filter is copied to the next slot before it is added, so slots 3, 5 and 7 refer to
        // the same objects as slots 2, 4 and 6.
        slots[3] = slots[2];
        slots[4] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) slots[4]).setHandler((Handler) context.getValue("proxykey26"));
        ((Filters.SimpleFilter) slots[4]).setPriority(200);
        slots[5] = slots[4];
        slots[6] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) slots[6]).setHandler((Handler) context.getValue("proxykey41"));
        ((Filters.SimpleFilter) slots[6]).setPriority(100);
        slots[7] = slots[6];
        ((Collection) slots[8]).add(slots[3]);
        ((Collection) slots[8]).add(slots[5]);
        ((Collection) slots[8]).add(slots[7]);
        slots[9] = slots[8];
        slots[10] = Config.LiveReloadConfig_2;
        // No value is supplied for this Optional argument of finalizeRouter.
        slots[11] = Optional.empty();
        // Besides the values fetched by key, the call below passes fixed arguments: the path "/",
        // launch mode NORMAL, false and null.
        slots[12] = Config.ShutdownConfig;
        ((VertxHttpRecorder) slots[0]).finalizeRouter((BeanContainer) context.getValue("proxykey159"), 
                                                      (Consumer) context.getValue("proxykey166"), 
                                                      (List) slots[9], 
                                                      (Supplier) context.getValue("proxykey50"), 
                                                      (LiveReloadConfig) slots[10], 
                                                      (Optional) slots[11], 
                                                      (RuntimeValue) context.getValue("proxykey65"), 
                                                      (RuntimeValue) context.getValue("proxykey66"), 
                                                      "/", 
                                                      LaunchMode.valueOf("NORMAL"), 
                                                      false, 
                                                      null, 
                                                      (GracefulShutdownFilter) context.getValue("proxykey173"), 
                                                      (ShutdownConfig) slots[12], 
                                                      (Executor) context.getValue("proxykey47"));
    }
}
