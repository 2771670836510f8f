package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link TaskAssignment}'s field {@code previousElement} for OptaPlanner.
 */
public final class TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssignment) bean).previousElement;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssignment) bean).previousElement = (ChainElement) value;
    }
}
