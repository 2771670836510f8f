/*
 * Builds a Solver from the SolverConfig bean of the started program and solves four users against
 * six tasks. A listener stops the solve once a best solution is fully initialised with no hard
 * penalty. The test then checks that exactly one assignment went to the catch-all user. It also
 * checks that every other assignment fits its user and that start and end times follow each chain.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.taskassigning.core.model.ChainElement;
import org.kie.kogito.taskassigning.core.model.Task;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution;
import org.kie.kogito.taskassigning.core.model.TaskAssignment;
import org.kie.kogito.taskassigning.core.model.User;
import org.optaplanner.core.api.score.buildin.hardmediumsoftlong.HardMediumSoftLongScore;
import org.optaplanner.core.api.solver.Solver;
import org.optaplanner.core.api.solver.SolverFactory;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.SolverManagerConfig;

import io.quarkus.arc.Arc;

/** The solver job: the started program's SolverConfig bean assigns tasks to users. */
class SolverTest {

    @BeforeAll
    static void start() throws Exception {
        TestApplication.start();
    }

    @Test
    void solverConfigBeanAssignsEachTaskToAFittingUser() {
        // The solver manager configuration must also be published as a bean.
        assertNotNull(Arc.container().instance(SolverManagerConfig.class).get());
        Solver<TaskAssigningSolution> solver = SolverFactory
                .<TaskAssigningSolution> create(Arc.container().instance(SolverConfig.class).get()).buildSolver();
        // alice and bob are in IT but only alice has java. carol is in Sales with english, and the
        // last user is the catch-all one.
        List<User> users = List.of(new User("alice", Set.of("IT"), Set.of("java")), new User("bob", Set.of("IT"), Set.of()),
                new User("carol", Set.of("Sales"), Set.of("english")), new User(User.CATCH_ALL_ID, Set.of(), Set.of()));
        // The Task arguments are duration, users, groups and skills. Only audit (group Finance)
        // has no fitting real user, so it alone should go to the catch-all user. code needs java,
        // so only alice fits it, and review names alice directly.
        List<TaskAssignment> assignments = List.of(
                new TaskAssignment("code", new Task(30, Set.of(), Set.of("IT"), Set.of("java"))),
                new TaskAssignment("fix", new Task(20, Set.of(), Set.of("IT"), Set.of())),
                new TaskAssignment("review", new Task(10, Set.of("alice"), Set.of(), Set.of())),
                new TaskAssignment("sell", new Task(40, Set.of(), Set.of("Sales"), Set.of("english"))),
                new TaskAssignment("call", new Task(15, Set.of(), Set.of("Sales"), Set.of())),
                new TaskAssignment("audit", new Task(25, Set.of(), Set.of("Finance"), Set.of())));
        // Daemon mode: solve returns only after terminateEarly.
        solver.addEventListener(event -> {
            // The cast holds because the solution is scored with HardMediumSoftLongScore.
            HardMediumSoftLongScore score = (HardMediumSoftLongScore) event.getNewBestScore();
            // isSolutionInitialized rules out partial solutions in which some assignments have no
            // user yet. A hard score of 0 means no real user holds a task that rejects them.
            if (score.isSolutionInitialized() && score.getHardScore() == 0) {
                solver.terminateEarly();
            }
        });
        TaskAssigningSolution best = solver.solve(new TaskAssigningSolution(users, assignments));

        // A medium score of -1 means exactly one assignment sits with the catch-all user.
        assertEquals(-1, ((HardMediumSoftLongScore) best.getScore()).getMediumScore());
        for (TaskAssignment assignment : best.getTaskAssignmentList()) {
            User user = assignment.getUser();
            Task task = assignment.getTask();
            // The catch-all user must hold an assignment exactly when its task is in the Finance
            // group.
            assertEquals(task.potentialGroups().contains("Finance"), user.isCatchAll(), assignment.getId());
            assertTrue(user.isCatchAll() || task.isPotentialOwner(user) && task.isSkilled(user), assignment.getId());
            ChainElement previous = assignment.getPreviousElement();
            // An assignment right after its user starts at 0, and a later one starts at its
            // predecessor's end. If alice had code (30) and then review (10), they would run 0–30
            // and 30–40.
            long start = previous instanceof TaskAssignment p ? p.getEndTimeInMinutes() : 0;
            assertEquals(start, assignment.getStartTimeInMinutes(), assignment.getId());
            assertEquals(start + task.durationInMinutes(), assignment.getEndTimeInMinutes(), assignment.getId());
        }
    }
}
