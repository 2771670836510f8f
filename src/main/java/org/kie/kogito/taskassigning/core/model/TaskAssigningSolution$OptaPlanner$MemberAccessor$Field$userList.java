/*
 * Gives OptaPlanner direct get and set access to the solution's user list; the package-private
 * field is reachable only from this package.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.List;

/**
 * Reads and writes {@link TaskAssigningSolution}'s field {@code userList} for OptaPlanner.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        // Returns the solution's own list object.
        return ((TaskAssigningSolution) bean).userList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeSetter(Object bean, Object value) {
        ((TaskAssigningSolution) bean).userList = (List<User>) value;
    }
}
