/*
 * Gives OptaPlanner direct get and set access to the solution's score, from this package because
 * the field is package-private.
 */
package org.kie.kogito.taskassigning.core.model;

import org.optaplanner.core.api.score.buildin.hardmediumsoftlong.HardMediumSoftLongScore;

/**
 * Reads and writes {@link TaskAssigningSolution}'s field {@code score} for OptaPlanner.
 */
public final class TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score extends DirectMemberAccessor {

    @Override
    public Object executeGetter(Object bean) {
        return ((TaskAssigningSolution) bean).score;
    }

    /**
     * Any other score type fails the cast with ClassCastException.
     */
    @Override
    public void executeSetter(Object bean, Object value) {
        ((TaskAssigningSolution) bean).score = (HardMediumSoftLongScore) value;
    }
}
