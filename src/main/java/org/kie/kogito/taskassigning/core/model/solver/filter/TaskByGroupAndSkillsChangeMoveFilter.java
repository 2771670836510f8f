package org.kie.kogito.taskassigning.core.model.solver.filter;

import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.director.ScoreDirector;
import org.optaplanner.core.impl.heuristic.selector.common.decorator.SelectionFilter;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;

/**
 * Lets a change move through only into the chain of a user that may take the task: the catch-all user, or
 * a potential owner (by user id or group) with the required skills.
 */
public class TaskByGroupAndSkillsChangeMoveFilter
        implements SelectionFilter<TaskAssigningSolution, ChangeMove<TaskAssigningSolution>> {

    @Override
    public boolean accept(ScoreDirector<TaskAssigningSolution> scoreDirector, ChangeMove<TaskAssigningSolution> move) {
        Task task = ((TaskAssignment) move.getEntity()).getTask();
        User user = move.getToPlanningValue() instanceof User u ? u : ((TaskAssignment) move.getToPlanningValue()).getUser();
        return user.isCatchAll() || task.isPotentialOwner(user) && task.isSkilled(user);
    }
}
