package org.kie.kogito.taskassigning.core.model;

import java.util.Set;

/**
 * A user, the anchor of a chain of task assignments. The user whose id is {@link #CATCH_ALL_ID} may take
 * any task; the constraints penalise each task it gets.
 */
public class User extends ChainElement {

    public static final String CATCH_ALL_ID = "catch-all";

    final Set<String> groups;
    final Set<String> skills;

    public User(String id, Set<String> groups, Set<String> skills) {
        super(id);
        this.groups = groups;
        this.skills = skills;
    }

    public boolean isCatchAll() {
        return CATCH_ALL_ID.equals(getId());
    }
}
