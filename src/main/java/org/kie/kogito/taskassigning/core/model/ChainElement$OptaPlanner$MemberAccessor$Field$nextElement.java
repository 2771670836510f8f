package org.kie.kogito.taskassigning.core.model;

/**
 * Reads and writes {@link ChainElement}'s field {@code nextElement} for OptaPlanner.
 */
public final class ChainElement$OptaPlanner$MemberAccessor$Field$nextElement extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((ChainElement) bean).nextElement;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((ChainElement) bean).nextElement = (TaskAssignment) value;
    }
}
