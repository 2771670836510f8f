/*
 * Creates the RESTEasy injector factory at startup. A new recorder's setup result is stored as
 * proxykey164, where the REST client provider registration reads it, so this task must run before
 * that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        final Object[] results = new Object[2];

        deploy_0(context, results);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder();
        final io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder resteasyInjectorFactoryRecorder1 = (io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder) results[0];

        // The result is stored as returned, a RuntimeValue, which the reading task casts back to
        // RuntimeValue.
        final RuntimeValue setupResult164 = resteasyInjectorFactoryRecorder1.setup();
        context.putValue("proxykey164", setupResult164);

    }

}
