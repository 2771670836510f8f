package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link TaskAssignment}'s field {@code pinned} for OptaPlanner.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssignment) bean).pinned;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssignment) bean).pinned = (boolean) value;
    }
}
