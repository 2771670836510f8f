/*
 * Copies in two passes: first every user and assignment gets a copy recorded in an identity map,
 * then the chain links are rewritten through that map, so a link can point at an element that
 * appears later in either list.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.optaplanner.core.api.domain.solution.cloner.SolutionCloner;

/**
 * Planning clone of a solution: copies every user and task assignment and points the chain references
 * (previous, next, anchor user) at the copies. Tasks, being problem facts, are shared.
 */
public final class TaskAssigningSolution$OptaPlanner$SolutionCloner implements SolutionCloner<TaskAssigningSolution> {

    @Override
    public TaskAssigningSolution cloneSolution(TaskAssigningSolution original) {
        // Identity keys give each object exactly its own copy, whatever equals does.
        Map<ChainElement, ChainElement> clones = new IdentityHashMap<>();
        List<User> users = new ArrayList<>(original.userList.size());
        for (User user : original.userList) {
            User clone = new User(user.getId(), user.groups, user.skills);
            clones.put(user, clone);
            users.add(clone);
        }
        List<TaskAssignment> assignments = new ArrayList<>(original.taskAssignmentList.size());
        for (TaskAssignment assignment : original.taskAssignmentList) {
            TaskAssignment clone = new TaskAssignment(assignment.getId(), assignment.task);
            clone.pinned = assignment.pinned;
            clone.startTimeInMinutes = assignment.startTimeInMinutes;
            clone.endTimeInMinutes = assignment.endTimeInMinutes;
            clones.put(assignment, clone);
            assignments.add(clone);
        }
        // Covers users and assignments alike; a null next element maps to null, so the last copy
        // in a chain ends the same way.
        clones.forEach((element, clone) -> clone.nextElement = (TaskAssignment) clones.get(element.nextElement));
        for (TaskAssignment assignment : original.taskAssignmentList) {
            TaskAssignment clone = (TaskAssignment) clones.get(assignment);
            // A first assignment's previous element is a user, and it maps to that user's copy.
            clone.previousElement = clones.get(assignment.previousElement);
            clone.user = (User) clones.get(assignment.user);
        }
        TaskAssigningSolution clone = new TaskAssigningSolution(users, assignments);
        clone.score = original.score;
        return clone;
    }
}
