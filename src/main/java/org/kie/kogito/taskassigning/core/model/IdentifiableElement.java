package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.domain.lookup.PlanningId;

/**
 * Something with an id that OptaPlanner uses to match working objects across solution clones.
 */
public abstract class IdentifiableElement {

    private final String id;

    protected IdentifiableElement(String id) {
        this.id = id;
    }

    @PlanningId
    public String getId() {
        return id;
    }
}
