/*
 * Sets up the REST client provider factory at startup. It builds two sets of provider class names
 * and passes both to a new recorder, together with the injector factory value stored under
 * proxykey164. That value comes from the RESTEasy injection setup task, which must therefore run
 * before this one. The recorder call's return value is not kept.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashSet;

public class RestClientProcessor$registerProviders1597664724 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("RestClientProcessor.registerProviders");
        // Six slots hold three objects: slot 0 holds the recorder, slots 2 and 3 the full provider
        // set, and slots 4 and 5 the smaller set.
        final Object[] results = new Object[6];

        deploy_0(context, results);

    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new io.quarkus.restclient.runtime.RestClientRecorder();
        // The entries are plain strings, not loaded classes, so a misspelled name is not caught at
        // this point. A HashSet ignores repeated adds and keeps no insertion order, so the order
        // of the 34 adds below carries no meaning.
        results[2] = new HashSet<>();
        final HashSet hashSet1 = (HashSet) results[2];

        hashSet1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        hashSet1.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        hashSet1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        hashSet1.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        hashSet1.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        hashSet1.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        hashSet1.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        hashSet1.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        hashSet1.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        hashSet1.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        hashSet1.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        hashSet1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        hashSet1.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        hashSet1.add("org.jboss.resteasy.plugins.providers.FileProvider");
        hashSet1.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        hashSet1.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        hashSet1.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        hashSet1.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        hashSet1.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        hashSet1.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        hashSet1.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        hashSet1.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        hashSet1.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        hashSet1.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        hashSet1.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        hashSet1.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        hashSet1.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        hashSet1.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        hashSet1.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        results[3] = hashSet1;

        // The second set holds exactly the 13 names from the first set that start with io.quarkus.
        // The two sets are filled separately, so an io.quarkus provider added to the first set is
        // not in this one unless it is added here too.
        results[4] = new HashSet<>();
        final HashSet hashSet8 = (HashSet) results[4];

        hashSet8.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        hashSet8.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        hashSet8.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        hashSet8.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        hashSet8.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        hashSet8.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        hashSet8.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        hashSet8.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        results[5] = hashSet8;

        // This cast throws ClassCastException unless proxykey164 holds a RuntimeValue. The
        // injection setup task stores the recorder's setup result there.
        final RuntimeValue injectorFactoryValue164 = (RuntimeValue) context.getValue("proxykey164");
        final HashSet hashSet10 = (HashSet) results[3];
        final HashSet hashSet11 = (HashSet) results[5];
        final io.quarkus.restclient.runtime.RestClientRecorder restClientRecorder10 = (io.quarkus.restclient.runtime.RestClientRecorder) results[0];

        // The argument order matters: the 34-name set from slot 3 comes before the 13-name subset
        // from slot 5. Swapping them would pass the subset in the full set's position.
        restClientRecorder10.initializeResteasyProviderFactory(injectorFactoryValue164, false, hashSet10,
                hashSet11);

    }

}
