package io.quarkus.runner;

/**
 * The main class of the runnable jar: Quarkus.run starts io.quarkus.runner.ApplicationImpl and
 * waits until it stops.
 */
public class GeneratedMain {
    public static void main(String[] args) {
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        io.quarkus.runtime.Quarkus.run(args);
    }
}
