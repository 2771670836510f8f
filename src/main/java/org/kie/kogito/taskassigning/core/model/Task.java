package org.kie.kogito.taskassigning.core.model;

import java.util.Collections;
import java.util.Set;

/**
 * A task to assign: how long it takes, who may take it (by user id or group) and the skills it needs.
 */
public record Task(long durationInMinutes, Set<String> potentialUsers, Set<String> potentialGroups,
        Set<String> requiredSkills) {

    /** Whether the user is a potential user or belongs to a potential group. */
    public boolean isPotentialOwner(User user) {
        return potentialUsers.contains(user.getId()) || !Collections.disjoint(potentialGroups, user.groups);
    }

    /** Whether the user has every required skill. */
    public boolean isSkilled(User user) {
        return user.skills.containsAll(requiredSkills);
    }
}
