/*
 * Sets up OIDC clients at startup. A new recorder gets the OIDC clients and TLS configuration,
 * plus the supplier that an earlier task must have stored under proxykey50. Its setup result is
 * stored as proxykey69 and then read back to build two beans, whose results are stored as
 * proxykey72 and proxykey73 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcClientBuildStep$setup788309893 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("OidcClientBuildStep.setup");
        final Object[] results = new Object[4];

        deploy_0(context, results);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new io.quarkus.oidc.client.runtime.OidcClientRecorder();
        results[2] = Config.OidcClientsConfig;
        results[3] = Config.TlsConfig;

        final io.quarkus.oidc.client.runtime.OidcClientsConfig oidcClientsConfig = (io.quarkus.oidc.client.runtime.OidcClientsConfig) results[2];
        final io.quarkus.runtime.TlsConfig tlsConfig = (io.quarkus.runtime.TlsConfig) results[3];
        final Object supplierValue50 = context.getValue("proxykey50");
        final io.quarkus.oidc.client.runtime.OidcClientRecorder oidcClientRecorder = (io.quarkus.oidc.client.runtime.OidcClientRecorder) results[0];

        final Object setupResult69 = oidcClientRecorder.setup(oidcClientsConfig, tlsConfig, (Supplier) supplierValue50);
        context.putValue("proxykey69", setupResult69);

        // The call reads proxykey69 back from the context instead of using setupResult69, and
        // casts it to OidcClients. If setup returned another type, this throws ClassCastException.
        // Both bean calls receive the same stored object.
        final Object oidcClientResult72 = oidcClientRecorder.createOidcClientBean((io.quarkus.oidc.client.OidcClients) context.getValue("proxykey69"));
        context.putValue("proxykey72", oidcClientResult72);

        final Object oidcClientsResult73 = oidcClientRecorder.createOidcClientsBean((io.quarkus.oidc.client.OidcClients) context.getValue("proxykey69"));
        context.putValue("proxykey73", oidcClientsResult73);

    }
}
