/*
 * Starts the service in two phases that share one StartupContext. Loading the class starts the
 * static-init timer, routes logging to the console, forces Config to read the configuration and
 * deploys the first group of tasks. doStart stores the command line, deploys the second group and
 * prints the startup time, and doStop closes the context. Tasks hand results to each other only
 * through the context's keyed values, so a task has to come after every task whose key it reads.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * The application that Quarkus.run starts: static init runs the tasks that need no runtime
 * configuration, doStart the rest, in the order their keys force.
 */
public class ApplicationImpl extends Application {
    /**
     * Shared by the static-init tasks, doStart and doStop; it is created once in the static block
     * below.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        // Console logging; until the handlers are set, the delayed handler only queues records.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new java.util.logging.Handler[] { InitialConfigurator.createDefaultHandler() });
        // Must come before every task, since tasks read Config's static fields and this call is
        // what loads the class and fills them.
        io.quarkus.runtime.generated.Config.ensureInitialized();
        STARTUP_CONTEXT = new StartupContext();
        run(new SmallRyeReactiveMessagingProcessor$build1269246372(),
                new OptaPlannerProcessor$recordAndRegisterBeans1849356773(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$initializeContainer1731498765(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new RestClientProcessor$registerProviders1597664724(),
                new RestClientProcessor$setupRestClientBuilderResolver1218329684(),
                new VertxCoreProcessor$ioThreadDetector1463825589(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new ResteasyStandaloneBuildStep$staticInit1183765284());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Deploys in argument order on the shared context; the first task that throws stops the rest
     * and the exception reaches the caller, which during static init fails class initialization.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Set before any task runs so each of them can read the arguments from the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        run(new VertxCoreProcessor$createVertxThreadFactory1542225839(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new VertxCoreProcessor$build1776260624(),
                new VertxCoreProcessor$eventLoopCount1065434617(),
                new VertxProcessor$build609260703(),
                new VertxHttpProcessor$bodyHandler1176441513(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1294887432(),
                new VertxHttpProcessor$cors1458757236(),
                new SmallRyeContextPropagationProcessor$build1021624826(),
                new OidcBuildStep$setup1436584213(),
                new OidcClientBuildStep$setup788309893(),
                new SmallRyeOpenApiProcessor$handler1329751424(),
                new StaticResourcesProcessor$runtimeInit1532146938(),
                new ResteasyStandaloneBuildStep$boot1729012452(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1616519398(),
                new VertxHttpProcessor$openSocket1866188241());
        // Reached only when every runtime task deployed without throwing.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final",
                "cdi, oidc, oidc-client, optaplanner, resteasy, resteasy-jackson, rest-client, smallrye-context-propagation, "
                        + "smallrye-health, smallrye-openapi, smallrye-reactive-messaging, vertx",
                "prod", false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "task-assigning-service";
    }
}
