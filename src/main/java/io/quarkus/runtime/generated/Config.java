/*
 * Builds the SmallRye configuration once, registers it as the application's config and then fills
 * one object per configuration root, which the start-up tasks read from static fields. Most roots
 * go through ConfigInstantiator; the two OIDC roots go through fill, which walks the object's
 * fields by reflection. For each field a property key is derived from the prefix and the field's
 * ConfigItem, and the value is read as a nested group, a map of named entries, or a converted
 * single property with its declared default.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The configuration objects that the start-up tasks read. They are filled once, when this class is
 * first used, from the system properties, the environment, application.properties and the defaults.
 */
public class Config {

    /**
     * Built for the normal launch mode, with an HttpHostConfigSource added to the standard
     * sources.
     */
    public static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 1000)).build();

    static {
        // Static initializers run in textual order, so this registration happens before any root
        // field below is filled.
        QuarkusConfigFactory.setConfig(CONFIG);
        ConfigProviderResolver.instance().registerConfig(CONFIG, Thread.currentThread().getContextClassLoader());
    }

    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = ConfigInstantiator
            .handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = ConfigInstantiator
            .handleObject(io.quarkus.vertx.core.runtime.config.VertxConfiguration::new);
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = ConfigInstantiator
            .handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2 = ConfigInstantiator
            .handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
    public static io.quarkus.runtime.TlsConfig TlsConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.TlsConfig::new);
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2 = ConfigInstantiator
            .handleObject(io.quarkus.runtime.LiveReloadConfig::new);
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = ConfigInstantiator
            .handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
    public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig = ConfigInstantiator
            .handleObject(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig::new);
    public static io.quarkus.resteasy.runtime.ResteasyVertxConfig ResteasyVertxConfig = ConfigInstantiator
            .handleObject(io.quarkus.resteasy.runtime.ResteasyVertxConfig::new);
    public static org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig OptaPlannerRuntimeConfig = ConfigInstantiator
            .handleObject(org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig::new);
    // ConfigInstantiator misreads the OIDC roots: their items sit directly under the root
    // (<<parent>>), in superclasses, in groups not named *Config, and in named maps.
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig = fill("quarkus.oidc",
            new io.quarkus.oidc.runtime.OidcConfig());
    public static io.quarkus.oidc.client.runtime.OidcClientsConfig OidcClientsConfig = fill("quarkus.oidc-client",
            new io.quarkus.oidc.client.runtime.OidcClientsConfig());

    /** Loading this class reads the configuration; the start calls this before any task runs. */
    public static void ensureInitialized() {
    }

    /** Fills every field of a configuration object, its groups and its superclasses' fields included. */
    static <T> T fill(String prefix, T object) {
        try {
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only fields that are neither static nor final, and not synthetic, count as
                    // items; the mask test gives zero only when both bits are clear.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        Object value = value(key(prefix, field), field, object);
                        // A null result means neither a property nor a default, so the field keeps
                        // the value its constructor or initializer gave it.
                        if (value != null) {
                            field.set(object, value);
                        }
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Map fields are checked first, then groups, then single values; a Map field must be declared
     * with type arguments, because its value type is taken from the second one.
     */
    private static Object value(String key, Field field, Object owner) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        Type type = field.getGenericType();
        if (field.getType() == Map.class) {
            return map(key, ((ParameterizedType) type).getActualTypeArguments()[1], names(owner.getClass()));
        }
        if (group(type)) {
            return fill(key, newInstance(type));
        }
        // The converter follows the generic type, so an Optional<String> field gets an optional
        // converter and a List<String> field a list parsed from the property.
        Converter<Object> converter = converter(type);
        Optional<Object> value = CONFIG.getOptionalValue(key, converter);
        // With no property set, a ConfigItem default other than NO_DEFAULT goes through the same
        // converter, e.g. defaultValue "10" on a long field becomes 10L.
        if (value.isEmpty() && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
            value = Optional.of(converter.convert(item.defaultValue()));
        }
        // With nothing found, an Optional field gets Optional.empty and any other field null,
        // which leaves its initial value.
        return value.orElse(field.getType() == Optional.class ? Optional.empty() : null);
    }

    /** Named entries of a map item: the next key segments that are no item of the owner or the value. */
    private static Map<String, Object> map(String key, Type valueType, List<String> known) {
        // Scans every property name; for key quarkus.oidc, quarkus.oidc.tenant-a.auth-server-url
        // gives entry tenant-a, while quarkus.oidc.auth-server-url gives auth-server-url, which is
        // skipped if the owner has a field of that hyphenated name.
        Map<String, Object> map = new HashMap<>();
        for (String name : CONFIG.getPropertyNames()) {
            if (name.startsWith(key + ".")) {
                // Quotes are stripped from the segment, so "tenant-a" and tenant-a name the same
                // entry.
                String entry = name.substring(key.length() + 1).split("\\.")[0].replace("\"", "");
                // For a group value type, a segment matching one of the group's own fields is also
                // skipped, since it is an item rather than an entry name.
                if (!known.contains(entry) && !(group(valueType) && names((Class<?>) valueType).contains(entry))) {
                    String entryKey = key + "." + entry;
                    // Each entry is built once however many properties share it: a group is filled
                    // under key.entry, a parameterized type is read as a nested map with no known
                    // names, and anything else is the converted property itself.
                    map.computeIfAbsent(entry, k -> group(valueType) ? fill(entryKey, newInstance(valueType))
                            : valueType instanceof ParameterizedType
                                    ? map(entryKey, ((ParameterizedType) valueType).getActualTypeArguments()[1], List.of())
                                    : CONFIG.getValue(entryKey, converter(valueType)));
                }
            }
        }
        return map;
    }

    private static String key(String prefix, Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        // Without a ConfigItem the field counts as HYPHENATED_ELEMENT_NAME; PARENT puts the
        // field's items directly at the prefix, ELEMENT_NAME keeps the Java field name, and any
        // other name is used literally.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.PARENT)) {
            return prefix;
        }
        return prefix + "." + (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName())
                : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name);
    }

    /**
     * Collects the hyphenated names of all declared fields up the class chain, static ones
     * included; they serve only to tell item names apart from map entry names.
     */
    private static List<String> names(Class<?> type) {
        List<String> names = new java.util.ArrayList<>();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                names.add(hyphenate(field.getName()));
            }
        }
        return names;
    }

    private static boolean group(Type type) {
        return type instanceof Class && ((Class<?>) type)
                .isAnnotationPresent(io.quarkus.runtime.annotations.ConfigGroup.class);
    }

    private static Object newInstance(Type type) {
        try {
            var constructor = ((Class<?>) type).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<Object> converter(Type type) {
        // Optional<X> gets an optional converter around X's converter; List<X> gets a collection
        // converter building an ArrayList, and any other parameterized type one building a
        // HashSet.
        if (type instanceof ParameterizedType) {
            Type raw = ((ParameterizedType) type).getRawType();
            Converter item = converter(((ParameterizedType) type).getActualTypeArguments()[0]);
            if (raw == Optional.class) {
                return Converters.newOptionalConverter(item);
            }
            return Converters.newCollectionConverter(item, raw == List.class ? java.util.ArrayList::new : java.util.HashSet::new);
        }
        Class<?> c = (Class<?>) type;
        // Enums use HyphenateEnumConverter; every other class uses the converter CONFIG has
        // registered for it.
        if (c.isEnum()) {
            return new HyphenateEnumConverter(c);
        }
        return (Converter<Object>) CONFIG.requireConverter(c);
    }

    private static String hyphenate(String name) {
        // Inserts a hyphen where a lowercase letter or digit meets an uppercase letter, then
        // lowercases: clientId becomes client-Id, then client-id.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }
}
