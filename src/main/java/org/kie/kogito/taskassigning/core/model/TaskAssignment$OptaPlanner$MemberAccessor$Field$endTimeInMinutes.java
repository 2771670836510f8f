package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link TaskAssignment}'s field {@code endTimeInMinutes} for OptaPlanner.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssignment) bean).endTimeInMinutes;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssignment) bean).endTimeInMinutes = (Long) value;
    }
}
