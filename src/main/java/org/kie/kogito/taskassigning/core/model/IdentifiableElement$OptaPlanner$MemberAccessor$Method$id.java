/*
 * Lets OptaPlanner read a planning id with a direct getId call.
 */
package org.kie.kogito.taskassigning.core.model;

/**
 * Reads {@link IdentifiableElement#getId()} for OptaPlanner.
 */
public final class IdentifiableElement$OptaPlanner$MemberAccessor$Method$id extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((IdentifiableElement) bean).getId();
    }
}
