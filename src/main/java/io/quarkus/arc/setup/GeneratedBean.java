/*
 * Implements one container bean in one of three ways, chosen by the factory used: of builds a
 * class by reflection through create and resolve, produced calls a given supplier, and synthetic
 * reads a supplier from ArcRecorder.supplierMap. The constructor fixes the id, bean class, scope,
 * qualifiers and type closure. get then decides on each call whether to create an instance, ask
 * the active context, or return a proxy made once and cached. resolve asks Arc.container() for
 * each dependency, so beans made through create need a running container.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.NormalScope;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Scope;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.generated.Config;

/**
 * One bean of the container, standing for the class ArC would generate for it: a bean class whose
 * constructor, fields and post-construct methods are injected by reflection, a producer, or a
 * synthetic bean that reads its value from ArcRecorder.supplierMap. A request-scoped bean hands
 * out a proxy that always reaches the current request's instance, as a client proxy does.
 */
public class GeneratedBean<T> implements InjectableBean<T> {

    /**
     * The class name for of, the class name plus _produced for produced, and the supplierMap key
     * for synthetic.
     */
    private final String id;
    private final Class<?> beanClass;
    /**
     * Closure of the given types: each class, its superclasses and every interface reached from
     * them, plus Object.
     */
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Class<? extends Annotation> scope;
    private final Supplier<T> creator;
    /**
     * Null except for request-scoped beans. It takes a supplier of the context instance and wraps
     * it in a proxy.
     */
    private final Function<Supplier<T>, T> proxyFactory;
    /**
     * Built lazily in get. volatile makes the reference written by one thread visible to others.
     */
    private volatile T proxy;

    GeneratedBean(String id, Class<?> beanClass, Class<? extends Annotation> scope, Supplier<T> creator,
            Function<Supplier<T>, T> proxyFactory, Annotation[] annotations, Class<?>... types) {
        this.id = id;
        this.beanClass = beanClass;
        this.scope = scope;
        this.creator = creator;
        this.proxyFactory = proxyFactory;
        // Only annotations whose own type is meta-annotated @Qualifier count, so scope and other
        // annotations are skipped.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        // A bean with no qualifier from its annotations gets @Default. One with any such qualifier
        // does not.
        if (qualifiers.isEmpty()) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
        // Every bean carries @Any, qualified or not.
        qualifiers.add(Any.Literal.INSTANCE);
        for (Class<?> type : types) {
            // Walks superclasses upward. For an interface, getSuperclass is null, so only the
            // interface and its superinterfaces are added.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                this.types.add(c);
                addInterfaces(c);
            }
        }
        // Added explicitly because the walk from an interface type never reaches Object.
        this.types.add(Object.class);
    }

    /** A bean of the class itself, with the scope and qualifiers that its annotations declare. */
    @SuppressWarnings("unchecked")
    static <T> GeneratedBean<T> of(Class<T> beanClass) {
        // Dependent unless the class carries a scope or normal-scope annotation. If several do,
        // the last one in getAnnotations order wins.
        Class<? extends Annotation> scope = Dependent.class;
        for (Annotation annotation : beanClass.getAnnotations()) {
            if (annotation.annotationType().isAnnotationPresent(NormalScope.class)
                    || annotation.annotationType().isAnnotationPresent(Scope.class)) {
                scope = annotation.annotationType();
            }
        }
        // Only RequestScoped gets a proxy factory. Other scopes get none, so get hands out the
        // context's instance itself.
        return new GeneratedBean<>(beanClass.getName(), beanClass, scope, () -> (T) create(beanClass),
                scope == RequestScoped.class ? current -> interfaceProxy(beanClass, current) : null, beanClass.getAnnotations(), beanClass);
    }

    /** A singleton bean whose value a producer makes. */
    static <T> GeneratedBean<T> produced(Class<T> type, Supplier<T> producer) {
        // No annotations are passed, so produced beans carry only @Default and @Any.
        return new GeneratedBean<>(type.getName() + "_produced", type, Singleton.class, producer, null, new Annotation[0], type);
    }

    /** A singleton synthetic bean, read from the supplier that the start-up tasks recorded under the id. */
    @SuppressWarnings("unchecked")
    static <T> GeneratedBean<T> synthetic(String id, Annotation qualifier, Class<?>... types) {
        // The supplier is looked up on each create, not when the bean is built. The start-up task
        // that stores it under this id must have run before the bean is first created.
        return new GeneratedBean<>(id, types[0], Singleton.class, () -> (T) ArcRecorder.supplierMap.get(id).get(), null,
                qualifier == null ? new Annotation[0] : new Annotation[] { qualifier }, types);
    }

    /**
     * Recurses into superinterfaces. The set absorbs interfaces reached along more than one path.
     */
    private void addInterfaces(Class<?> c) {
        for (Class<?> i : c.getInterfaces()) {
            types.add(i);
            addInterfaces(i);
        }
    }

    /** Creates an instance of the class, injecting its constructor, fields and post-construct methods. */
    static Object create(Class<?> beanClass) {
        try {
            // Starts from the first declared constructor. A later constructor replaces the choice
            // if it is annotated @Inject or has more parameters. Example: with () and (A, B) and
            // no annotations, (A, B) is chosen. getDeclaredConstructors returns no specified
            // order, so ties depend on that order.
            Constructor<?> constructor = beanClass.getDeclaredConstructors()[0];
            for (Constructor<?> c : beanClass.getDeclaredConstructors()) {
                if (c.isAnnotationPresent(Inject.class) || c.getParameterCount() > constructor.getParameterCount()) {
                    constructor = c;
                }
            }
            // Each parameter is resolved like an injection point, with its qualifiers and
            // @ConfigProperty.
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = resolve(constructor.getGenericParameterTypes()[i], constructor.getParameters()[i]);
            }
            // Lets private and package-private constructors be called.
            constructor.setAccessible(true);
            Object instance = constructor.newInstance(arguments);
            // Ordered from the topmost class below Object down to beanClass. Superclass fields are
            // injected, and superclass @PostConstruct methods run, before those of subclasses.
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    // Only @Inject fields are resolved. A null result leaves the field untouched.
                    Object value = field.isAnnotationPresent(Inject.class) ? resolve(field.getGenericType(), field) : null;
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(instance, value);
                    }
                }
            }
            // Runs after every field in the hierarchy is set. Each @PostConstruct method is
            // invoked with no arguments.
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        method.setAccessible(true);
                        method.invoke(instance);
                    }
                }
            }
            return instance;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create " + beanClass, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + beanClass, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Type type, AnnotatedElement element) {
        // The qualifiers on the injection point, used for the container lookups below.
        Annotation[] qualifiers = Arrays.stream(element.getAnnotations())
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        Class<?> raw = raw(type);
        ConfigProperty property = element.getAnnotation(ConfigProperty.class);
        // Checked first, so a @ConfigProperty point never goes to the container, whatever its
        // type.
        if (property != null) {
            // Without a value or a default, the field keeps its own initial value.
            return Config.CONFIG.getOptionalValue(property.name(), (Class<Object>) raw)
                    .orElseGet(() -> property.defaultValue().equals(ConfigProperty.UNCONFIGURED_VALUE) ? null
                            : Config.CONFIG.convert(property.defaultValue(), raw));
        } else if (raw == Instance.class) {
            // Selects the type argument X of Instance<X> with the point's qualifiers. This needs a
            // parameterized Instance type.
            return Arc.container().select(raw(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent();
        } else if (raw == BeanManager.class) {
            return Arc.container().beanManager();
        } else if (raw == org.eclipse.microprofile.config.Config.class) {
            return Config.CONFIG;
        }
        // Any other type is looked up by its full generic type and qualifiers, and the instance is
        // taken at once. Dependencies are therefore obtained while this bean is being created.
        return Arc.container().instance(type, qualifiers).get();
    }

    private static Class<?> raw(Type type) {
        // Strips type arguments. Example: List<String> gives List.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    /** A proxy of the bean's interfaces that calls the current request's instance. */
    @SuppressWarnings("unchecked")
    private static <T> T interfaceProxy(Class<T> beanClass, Supplier<T> current) {
        // Implements only the interfaces declared directly on beanClass, so the proxy is usable
        // only through those interface types.
        return (T) Proxy.newProxyInstance(beanClass.getClassLoader(), beanClass.getInterfaces(), (p, method, args) -> {
            try {
                // current.get() asks the request context on every call, so each call reaches the
                // active request's instance.
                return method.invoke(current.get(), args);
            } catch (InvocationTargetException e) {
                // Rethrows the bean's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        });
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return creator.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // Dependent beans get a new instance from the creator on every call, with no context
        // involved.
        if (scope == Dependent.class) {
            return create(creationalContext);
        }
        if (proxyFactory == null) {
            // Beans of other scopes without a proxy ask the active context of their scope for its
            // instance.
            return Arc.container().getActiveContext(scope).get(this, creationalContext);
        }
        // Built once. Each call through it asks the active context with a fresh
        // CreationalContextImpl, so the caller's creational context is not used.
        if (proxy == null) {
            proxy = proxyFactory.apply(() -> Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this)));
        }
        return proxy;
    }
}
