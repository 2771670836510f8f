/*
 * Models one task's place in a user's chain and keeps the values derived from that place current.
 * The solver changes only previousElement; OptaPlanner then maintains user as the chain's anchor
 * and nextElement on the element before, and TimeListener recomputes start and end from the new
 * previous element down the rest of the chain.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.Objects;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.entity.PlanningPin;
import org.optaplanner.core.api.domain.variable.AnchorShadowVariable;
import org.optaplanner.core.api.domain.variable.CustomShadowVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariableGraphType;
import org.optaplanner.core.api.domain.variable.PlanningVariableReference;
import org.optaplanner.core.api.domain.variable.VariableListener;
import org.optaplanner.core.api.score.director.ScoreDirector;

/**
 * The planning entity: a task placed in a user's chain, after a user or another assignment, with the
 * start and end times that follow from its place.
 */
@PlanningEntity
public class TaskAssignment extends ChainElement {

    /**
     * OptaPlanner does not move an assignment while this is true.
     */
    @PlanningPin
    boolean pinned;

    /**
     * Either a User, which starts a chain, or another TaskAssignment, as the two value ranges
     * allow; the chained graph type keeps each chain a single line back to one user.
     */
    @PlanningVariable(valueRangeProviderRefs = { "userRange", "taskAssignmentRange" },
            graphType = PlanningVariableGraphType.CHAINED)
    ChainElement previousElement;

    @AnchorShadowVariable(sourceVariableName = "previousElement")
    User user;

    @CustomShadowVariable(variableListenerClass = TimeListener.class,
            sources = @PlanningVariableReference(variableName = "previousElement"))
    Long startTimeInMinutes;

    /**
     * Has no listener of its own: it is kept by startTimeInMinutes's TimeListener, which sets both
     * values.
     */
    @CustomShadowVariable(variableListenerRef = @PlanningVariableReference(variableName = "startTimeInMinutes"))
    Long endTimeInMinutes;

    /**
     * Final and shared with clones, since the task does not change during solving.
     */
    final Task task;

    public TaskAssignment(String id, Task task) {
        super(id);
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    public ChainElement getPreviousElement() {
        return previousElement;
    }

    public User getUser() {
        return user;
    }

    public Long getStartTimeInMinutes() {
        return startTimeInMinutes;
    }

    public Long getEndTimeInMinutes() {
        return endTimeInMinutes;
    }

    /**
     * Keeps the times along a chain: start is the previous assignment's end (0 right after the user),
     * end is start plus the task's duration; both are null while the assignment is in no chain.
     */
    public static class TimeListener implements VariableListener<TaskAssigningSolution, TaskAssignment> {

        @Override
        public void afterEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
            update(scoreDirector, assignment);
        }

        @Override
        public void afterVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
            update(scoreDirector, assignment);
        }

        @Override
        public void beforeEntityAdded(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        }

        @Override
        public void beforeVariableChanged(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        }

        @Override
        public void beforeEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        }

        @Override
        public void afterEntityRemoved(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
        }

        /**
         * Example: user U, then A taking 30 minutes, then B taking 20. Moving A to follow U sets A
         * to 0..30, then B to 30..50, and stops at B's null next. The loop also stops early at the
         * first assignment whose start already equals the new value, because everything after it
         * is then unchanged; a null previous sets every start and end down the chain to null.
         */
        private static void update(ScoreDirector<TaskAssigningSolution> scoreDirector, TaskAssignment assignment) {
            ChainElement previous = assignment.previousElement;
            Long start = previous instanceof TaskAssignment p ? p.endTimeInMinutes : previous == null ? null : (Long) 0L;
            for (TaskAssignment a = assignment; a != null && !Objects.equals(a.startTimeInMinutes, start);
                    a = a.nextElement) {
                Long end = start == null ? null : start + a.task.durationInMinutes();
                // Each write is wrapped in before and after notifications so the score director
                // can update the score incrementally.
                scoreDirector.beforeVariableChanged(a, "startTimeInMinutes");
                a.startTimeInMinutes = start;
                scoreDirector.afterVariableChanged(a, "startTimeInMinutes");
                scoreDirector.beforeVariableChanged(a, "endTimeInMinutes");
                a.endTimeInMinutes = end;
                scoreDirector.afterVariableChanged(a, "endTimeInMinutes");
                start = end;
            }
        }
    }
}
