package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.variable.InverseRelationShadowVariable;

/**
 * A link of a user's chain: the user anchor or a task assignment, with the assignment that follows it.
 */
@PlanningEntity
public abstract class ChainElement extends IdentifiableElement {

    @InverseRelationShadowVariable(sourceVariableName = "previousElement")
    TaskAssignment nextElement;

    protected ChainElement(String id) {
        super(id);
    }
}
