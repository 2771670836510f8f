/*
 * Checks the assignment rules in isolation, without running a solver. assigned() fixes each
 * assignment's user, previous element and times directly. That lets the move filter, each
 * constraint through ConstraintVerifier and the generated solution cloner be tested on hand-built
 * states. The fixture users are bob (IT, java), dave (Sales, no skills) and the catch-all user.
 */
package org.kie.kogito.taskassigning.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider;
import org.kie.kogito.taskassigning.core.model.solver.filter.TaskByGroupAndSkillsChangeMoveFilter;
import org.optaplanner.core.impl.heuristic.selector.move.generic.ChangeMove;
import org.optaplanner.test.api.score.stream.ConstraintVerifier;

/**
 * The assignment rules: the construction heuristic's filter, each constraint's penalty and the solution cloner.
 */
class ModelRulesTest {

    private final User bob = new User("bob", Set.of("IT"), Set.of("java"));
    private final User dave = new User("dave", Set.of("Sales"), Set.of());
    private final User catchAll = new User(User.CATCH_ALL_ID, Set.of(), Set.of());
    /**
     * Built from the provider, the solution class and both entity classes. verifyThat with a
     * method reference then checks one constraint on its own.
     */
    private final ConstraintVerifier<DefaultTaskAssigningConstraintProvider, TaskAssigningSolution> verifier =
            ConstraintVerifier.build(new DefaultTaskAssigningConstraintProvider(), TaskAssigningSolution.class,
                    ChainElement.class, TaskAssignment.class);

    @Test
    void filterAllowsPotentialOwnersWithTheSkills() {
        // bob is in IT and has java, so he fits.
        assertTrue(accepts(task(Set.of(), Set.of("IT"), Set.of("java")), bob));
        // When the move's target is an assignment, the filter takes that chain's user, here dave,
        // whom the task names directly.
        TaskAssignment inDavesChain = assigned(task(Set.of(), Set.of(), Set.of()), dave, 10);
        assertTrue(accepts(task(Set.of("dave"), Set.of(), Set.of()), inDavesChain));
    }

    @Test
    void filterRefusesMissingSkillOrOwnership() {
        // Every required skill is needed: bob has java but not sql.
        assertFalse(accepts(task(Set.of(), Set.of("IT"), Set.of("java", "sql")), bob));
        // The task accepts dave or the Sales group, and bob is neither.
        assertFalse(accepts(task(Set.of("dave"), Set.of("Sales"), Set.of()), bob));
    }

    @Test
    void filterAlwaysAllowsTheCatchAllUser() {
        // Accepted even though no user is in Finance or has cobol.
        assertTrue(accepts(task(Set.of(), Set.of("Finance"), Set.of("cobol")), catchAll));
    }

    @Test
    void potentialOwnerPenalisesOtherRealUsers() {
        Task itTask = task(Set.of(), Set.of("IT"), Set.of());
        // bob is in IT, dave is not, and the catch-all user is skipped, so the total is 1.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::potentialOwner)
                .given(assigned(itTask, bob, 10), assigned(itTask, dave, 10), assigned(itTask, catchAll, 10))
                .penalizesBy(1);
    }

    @Test
    void requiredSkillsPenalisesRealUsersWithoutThem() {
        Task javaTask = task(Set.of(), Set.of("IT", "Sales"), Set.of("java"));
        // Both groups are listed, so ownership holds for bob and dave and only skills decide. dave
        // lacks java and the catch-all user is skipped: 1.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::requiredSkills)
                .given(assigned(javaTask, bob, 10), assigned(javaTask, dave, 10), assigned(javaTask, catchAll, 10))
                .penalizesBy(1);
    }

    @Test
    void catchAllUserPenalisesEachTaskItGets() {
        Task task = task(Set.of("bob"), Set.of(), Set.of());
        // Two assignments with the catch-all user give 2; bob's does not count.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::catchAllUser)
                .given(assigned(task, bob, 10), assigned(task, catchAll, 10), assigned(task, catchAll, 20))
                .penalizesBy(2);
    }

    @Test
    void finishSoonerPenalisesEndTimes() {
        Task task = task(Set.of("bob"), Set.of(), Set.of());
        // The sum of end times is 10 + 35 = 45. This constraint ignores that dave is not a
        // potential owner.
        verifier.verifyThat(DefaultTaskAssigningConstraintProvider::finishSooner)
                .given(assigned(task, bob, 10), assigned(task, dave, 35))
                .penalizesBy(45);
    }

    @Test
    void cloneSharesNoEntityAndItsChainsPointAtClones() {
        Task task = task(Set.of("bob"), Set.of(), Set.of());
        TaskAssignment first = assigned(task, bob, 10);
        TaskAssignment second = assigned(task, bob, 20);
        TaskAssignment third = assigned(task, catchAll, 10);
        // The chains become bob → first → second and catch-all → third, while dave's stays empty.
        // second's previous element is reset because assigned() set it to bob.
        second.previousElement = first;
        bob.nextElement = first;
        first.nextElement = second;
        catchAll.nextElement = third;
        // A flag set on one assignment only, so that a clone copying it is seen.
        first.pinned = true;
        List<ChainElement> originals = List.of(bob, dave, catchAll, first, second, third);

        // Calls the generated cloner directly on a solution that holds these originals.
        TaskAssigningSolution clone = new TaskAssigningSolution$OptaPlanner$SolutionCloner()
                .cloneSolution(new TaskAssigningSolution(List.of(bob, dave, catchAll), List.of(first, second, third)));

        // Lists the clones as users, then assignments, the same order as originals, so index i
        // pairs each original with its clone.
        List<ChainElement> clones = new ArrayList<>(clone.userList);
        clones.addAll(clone.taskAssignmentList);
        // The ids bob, dave, catch-all, bob-10, bob-20 and catch-all-10 are distinct, so toMap
        // meets no duplicate key.
        Map<String, ChainElement> cloneById = clones.stream().collect(Collectors.toMap(ChainElement::getId, e -> e));
        BiConsumer<ChainElement, ChainElement> pointsAtClone =
                (original, copy) -> assertSame(original == null ? null : cloneById.get(original.getId()), copy);
        for (int i = 0; i < originals.size(); i++) {
            ChainElement o = originals.get(i);
            ChainElement c = clones.get(i);
            assertEquals(o.getId(), c.getId());
            // The check is by identity: no clone may be one of the original objects.
            assertFalse(originals.stream().anyMatch(e -> e == c), c.getId() + " is shared");
            pointsAtClone.accept(o.nextElement, c.nextElement);
            if (o instanceof TaskAssignment oa && c instanceof TaskAssignment ca) {
                pointsAtClone.accept(oa.previousElement, ca.previousElement);
                pointsAtClone.accept(oa.user, ca.user);
                // The task must be the same object in both, not a copy.
                assertSame(oa.task, ca.task);
                assertEquals(oa.pinned, ca.pinned);
                assertEquals(oa.startTimeInMinutes, ca.startTimeInMinutes);
                assertEquals(oa.endTimeInMinutes, ca.endTimeInMinutes);
            }
        }
    }

    private static boolean accepts(Task task, ChainElement value) {
        // The filter here reads only the move's entity and target value, so a null score director
        // and variable descriptor suffice.
        return new TaskByGroupAndSkillsChangeMoveFilter().accept(null,
                new ChangeMove<>(new TaskAssignment("new", task), null, value));
    }

    private static Task task(Set<String> users, Set<String> groups, Set<String> skills) {
        return new Task(10, users, groups, skills);
    }

    /** An assignment placed right after the user, ending at the given time. */
    private static TaskAssignment assigned(Task task, User user, long end) {
        TaskAssignment assignment = new TaskAssignment(user.getId() + "-" + end, task);
        assignment.previousElement = user;
        assignment.user = user;
        // The start is the end minus the duration. With the 10-minute tasks of task(), an end of
        // 10 gives a start of 0.
        assignment.startTimeInMinutes = end - task.durationInMinutes();
        assignment.endTimeInMinutes = end;
        return assignment;
    }
}
