/*
 * Gives OptaPlanner direct get and set access to the solution's assignment list, from this package
 * because the field is package-private.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.List;

/**
 * Reads and writes {@link TaskAssigningSolution}'s field {@code taskAssignmentList} for OptaPlanner.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssigningSolution) bean).taskAssignmentList;
    }

    /**
     * Unchecked cast: the element type is not checked when the list is stored.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void executeSetter(Object bean, Object value) {
        ((TaskAssigningSolution) bean).taskAssignmentList = (List<TaskAssignment>) value;
    }
}
