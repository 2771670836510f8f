package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Slot 0 holds the recorder, slots 2 to 37 hold route and handler objects, and slots 38
        // and 39 hold the two configs.
        Object[] slotValues = new Object[40];
        deploy_0(context, slotValues);
    }
    
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[38] = Config.HttpBuildTimeConfig;
        slots[39] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig config = (HttpBuildTimeConfig) slots[38];
        HttpConfiguration configuration = (HttpConfiguration) slots[39];
        RuntimeValue<HttpConfiguration> value = new RuntimeValue<>(configuration);
        slots[0] = new VertxHttpRecorder(config, value);
        // The router must be stored before the addRoute calls, because each of them reads it back
        // from the context under "proxykey171" instead of using a local reference.
        context.putValue("proxykey171", ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) context.getValue("proxykey50")));
        // A BasicRoute is passed where addRoute expects a Function, so the route object brings its
        // path, and for the last two routes its order, into that call.
        slots[2] = new BasicRoute();
        ((BasicRoute) slots[2]).setPath("/health");
        slots[3] = slots[2];
        // Each health path gets a new handler instance, while the OpenAPI routes further down
        // reuse one handler taken from the context.
        slots[4] = new SmallRyeHealthHandler();
        slots[5] = slots[4];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[3], 
                                                (Handler) slots[5], 
                                                HandlerType.valueOf("BLOCKING"));
        // All six health routes use the BLOCKING handler type.
        slots[6] = new BasicRoute();
        ((BasicRoute) slots[6]).setPath("/health/live");
        slots[7] = slots[6];
        slots[8] = new SmallRyeLivenessHandler();
        slots[9] = slots[8];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[7], 
                                                (Handler) slots[9], 
                                                HandlerType.valueOf("BLOCKING"));
        slots[10] = new BasicRoute();
        ((BasicRoute) slots[10]).setPath("/health/ready");
        slots[11] = slots[10];
        slots[12] = new SmallRyeReadinessHandler();
        slots[13] = slots[12];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[11], 
                                                (Handler) slots[13], 
                                                HandlerType.valueOf("BLOCKING"));
        slots[14] = new BasicRoute();
        ((BasicRoute) slots[14]).setPath("/health/group");
        slots[15] = slots[14];
        slots[16] = new SmallRyeHealthGroupHandler();
        slots[17] = slots[16];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[15], 
                                                (Handler) slots[17], 
                                                HandlerType.valueOf("BLOCKING"));
        slots[18] = new BasicRoute();
        ((BasicRoute) slots[18]).setPath("/health/well");
        slots[19] = slots[18];
        slots[20] = new SmallRyeWellnessHandler();
        slots[21] = slots[20];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[19], 
                                                (Handler) slots[21], 
                                                HandlerType.valueOf("BLOCKING"));
        slots[22] = new BasicRoute();
        ((BasicRoute) slots[22]).setPath("/health/started");
        slots[23] = slots[22];
        slots[24] = new SmallRyeStartupHandler();
        slots[25] = slots[24];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[23], 
                                                (Handler) slots[25], 
                                                HandlerType.valueOf("BLOCKING"));
        // "/openapi" is registered as BLOCKING, but the ".json", ".yaml" and ".yml" variants use
        // NORMAL, although all four use the same handler from "proxykey94".
        slots[26] = new BasicRoute();
        ((BasicRoute) slots[26]).setPath("/openapi");
        slots[27] = slots[26];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[27], 
                                                (Handler) context.getValue("proxykey94"), 
                                                HandlerType.valueOf("BLOCKING"));
        slots[28] = new BasicRoute();
        ((BasicRoute) slots[28]).setPath("/openapi.json");
        slots[29] = slots[28];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[29], 
                                                (Handler) context.getValue("proxykey94"), 
                                                HandlerType.valueOf("NORMAL"));
        slots[30] = new BasicRoute();
        ((BasicRoute) slots[30]).setPath("/openapi.yaml");
        slots[31] = slots[30];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[31], 
                                                (Handler) context.getValue("proxykey94"), 
                                                HandlerType.valueOf("NORMAL"));
        slots[32] = new BasicRoute();
        ((BasicRoute) slots[32]).setPath("/openapi.yml");
        slots[33] = slots[32];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey171"), 
                                                (Function) slots[33], 
                                                (Handler) context.getValue("proxykey94"), 
                                                HandlerType.valueOf("NORMAL"));
        // These two routes go to the router under "proxykey65", not the one created above, and
        // unlike every earlier route here they set an explicit order of 10001.
        slots[34] = new BasicRoute();
        ((BasicRoute) slots[34]).setPath("/");
        ((BasicRoute) slots[34]).setOrder(10001);
        slots[35] = slots[34];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey65"), 
                                                (Function) slots[35], 
                                                (Handler) context.getValue("proxykey169"), 
                                                HandlerType.valueOf("NORMAL"));
        slots[36] = new BasicRoute();
        ((BasicRoute) slots[36]).setPath("/*");
        ((BasicRoute) slots[36]).setOrder(10001);
        slots[37] = slots[36];
        ((VertxHttpRecorder) slots[0]).addRoute((RuntimeValue) context.getValue("proxykey65"), 
                                                (Function) slots[37], 
                                                (Handler) context.getValue("proxykey169"), 
                                                HandlerType.valueOf("NORMAL"));
    }
}
