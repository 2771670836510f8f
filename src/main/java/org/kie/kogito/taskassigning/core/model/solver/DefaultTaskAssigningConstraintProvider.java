/*
 * Defines four constraint streams over TaskAssignment entities that OptaPlanner scores as a
 * HardMediumSoftLongScore. Both hard rules start from toRealUsers, so an assignment to the
 * catch-all user never costs a hard point. The medium rule counts exactly those catch-all
 * assignments. The soft rule charges every assignment its end time.
 */
package org.kie.kogito.taskassigning.core.model.solver;

import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.optaplanner.core.api.score.buildin.hardmediumsoftlong.HardMediumSoftLongScore;
import org.optaplanner.core.api.score.stream.Constraint;
import org.optaplanner.core.api.score.stream.ConstraintFactory;
import org.optaplanner.core.api.score.stream.ConstraintProvider;
import org.optaplanner.core.api.score.stream.uni.UniConstraintStream;

/**
 * The task-assigning rules. Hard: a user other than the catch-all one must be a potential owner of the
 * task and have its skills. Medium: each task left to the catch-all user. Soft: the sum of end times.
 */
public class DefaultTaskAssigningConstraintProvider implements ConstraintProvider {

    @Override
    public Constraint[] defineConstraints(ConstraintFactory factory) {
        // All four constraints are active, and the score adds their penalties, each on its own
        // level.
        return new Constraint[] { potentialOwner(factory), requiredSkills(factory), catchAllUser(factory),
                finishSooner(factory) };
    }

    /**
     * Each real-user assignment whose task does not accept its user costs one hard point. For
     * example, an IT task held by bob (IT), dave (Sales) and the catch-all user gives -1hard, from
     * dave alone.
     */
    public Constraint potentialOwner(ConstraintFactory factory) {
        return toRealUsers(factory).filter(a -> !a.getTask().isPotentialOwner(a.getUser()))
                .penalize("Potential owner", HardMediumSoftLongScore.ONE_HARD);
    }

    /**
     * A user lacking even one required skill costs one hard point per assignment, not one point
     * per missing skill.
     */
    public Constraint requiredSkills(ConstraintFactory factory) {
        return toRealUsers(factory).filter(a -> !a.getTask().isSkilled(a.getUser()))
                .penalize("Required skills", HardMediumSoftLongScore.ONE_HARD);
    }

    public Constraint catchAllUser(ConstraintFactory factory) {
        return factory.forEach(TaskAssignment.class).filter(a -> a.getUser().isCatchAll())
                .penalize("Catch-all user", HardMediumSoftLongScore.ONE_MEDIUM);
    }

    /**
     * The penalty is the end time itself. Tasks ending at minutes 10 and 35 give -45soft, so tasks
     * late in a long chain weigh more than tasks early in a short one.
     */
    public Constraint finishSooner(ConstraintFactory factory) {
        return factory.forEach(TaskAssignment.class)
                .penalizeLong("Finish sooner", HardMediumSoftLongScore.ONE_SOFT, TaskAssignment::getEndTimeInMinutes);
    }

    /**
     * Shared by both hard rules so that they skip the catch-all user in the same way.
     */
    private static UniConstraintStream<TaskAssignment> toRealUsers(ConstraintFactory factory) {
        return factory.forEach(TaskAssignment.class).filter(a -> !a.getUser().isCatchAll());
    }
}
