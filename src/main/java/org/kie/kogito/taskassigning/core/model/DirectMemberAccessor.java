/*
 * Gives OptaPlanner a MemberAccessor whose metadata comes from reflection on one member, found
 * through the accessor class's own name, while each subclass supplies executeGetter and, for
 * fields, executeSetter as plain field reads and writes.
 */
package org.kie.kogito.taskassigning.core.model;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.optaplanner.core.impl.domain.common.accessor.MemberAccessor;

/**
 * Base of the member accessors that the Quarkus build would generate. The subclass's own name,
 * {@code <declaring class>$OptaPlanner$MemberAccessor$<Field|Method>$<name>}, names the member, whose type
 * and annotations are read from it once; the subclass reads and writes the value with direct calls.
 */
abstract class DirectMemberAccessor implements MemberAccessor {

    private final String name;
    private final AccessibleObject member;

    /**
     * Example: for TaskAssignment$OptaPlanner$MemberAccessor$Field$user the name is user and the
     * declaring class TaskAssignment, and a Method accessor named id looks up getId.
     * getDeclaredField and getDeclaredMethod see only members declared on that class itself, so
     * the prefix must be the declaring class, as with nextElement under ChainElement.
     */
    DirectMemberAccessor() {
        String accessorName = getClass().getName();
        name = accessorName.substring(accessorName.lastIndexOf('$') + 1);
        try {
            // Loaded without initialization, so the declaring class's static initializers do not
            // run here.
            Class<?> declaringClass = Class.forName(accessorName.substring(0, accessorName.indexOf("$OptaPlanner$")),
                    false, getClass().getClassLoader());
            member = accessorName.contains("$Field$") ? declaringClass.getDeclaredField(name)
                    : declaringClass.getDeclaredMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        } catch (ReflectiveOperationException e) {
            // A name that matches no member fails here, when the accessor is constructed.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return ((Member) member).getDeclaringClass();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<?> getType() {
        return member instanceof Field field ? field.getType() : ((Method) member).getReturnType();
    }

    @Override
    public Type getGenericType() {
        return member instanceof Field field ? field.getGenericType() : ((Method) member).getGenericReturnType();
    }

    @Override
    public boolean supportSetter() {
        // Getter-based accessors report no setter, matching the throwing executeSetter below,
        // which Field subclasses override.
        return member instanceof Field;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        throw new UnsupportedOperationException("The member (" + name + ") has no setter.");
    }

    @Override
    public String getSpeedNote() {
        return "Fast access with direct calls";
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return member.getAnnotation(annotationClass);
    }

    @Override
    public Annotation[] getAnnotations() {
        return member.getAnnotations();
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        return member.getDeclaredAnnotations();
    }
}
