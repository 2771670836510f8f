package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link TaskAssignment}'s field {@code user} for OptaPlanner.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$user extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssignment) bean).user;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssignment) bean).user = (User) value;
    }
}
