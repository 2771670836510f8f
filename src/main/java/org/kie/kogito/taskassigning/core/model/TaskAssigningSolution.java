/*
 * Holds the users and task assignments the solver works on, plus the score last set on them.
 */
package org.kie.kogito.taskassigning.core.model;

import java.util.List;

import org.optaplanner.core.api.domain.solution.PlanningEntityCollectionProperty;
import org.optaplanner.core.api.domain.solution.PlanningScore;
import org.optaplanner.core.api.domain.solution.PlanningSolution;
import org.optaplanner.core.api.domain.valuerange.ValueRangeProvider;
import org.optaplanner.core.api.score.buildin.hardmediumsoftlong.HardMediumSoftLongScore;

/**
 * The planning problem and its solution: the users, which anchor the chains, and the task assignments.
 */
@PlanningSolution
public class TaskAssigningSolution {

    @PlanningScore
    HardMediumSoftLongScore score;

    /**
     * Offered as a value range so an assignment's previousElement can be another assignment.
     */
    @PlanningEntityCollectionProperty
    @ValueRangeProvider(id = "taskAssignmentRange")
    List<TaskAssignment> taskAssignmentList;

    /**
     * Users are entities too, so their nextElement shadow is kept, and they form a value range so
     * an assignment can sit first in a user's chain.
     */
    @PlanningEntityCollectionProperty
    @ValueRangeProvider(id = "userRange")
    List<User> userList;

    /**
     * Stores the given lists themselves; the score stays null until it is set.
     */
    public TaskAssigningSolution(List<User> userList, List<TaskAssignment> taskAssignmentList) {
        this.userList = userList;
        this.taskAssignmentList = taskAssignmentList;
    }

    public HardMediumSoftLongScore getScore() {
        return score;
    }

    public List<TaskAssignment> getTaskAssignmentList() {
        return taskAssignmentList;
    }
}
