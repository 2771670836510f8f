package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link TaskAssignment}'s field {@code startTimeInMinutes} for OptaPlanner.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssignment) bean).startTimeInMinutes;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssignment) bean).startTimeInMinutes = (Long) value;
    }
}
