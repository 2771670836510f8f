/*
 * Builds the solver configuration for a task-assignment planning problem at startup and passes it
 * to the OptaPlanner recorder. First it creates ten member-accessor objects, a solution cloner and
 * a Drools initializer, and stores each one in the context, wrapped in a RuntimeValue under its
 * own proxy key. Next it assembles a score director, a construction-heuristic phase, a
 * local-search phase and two entity classes, and sets them on a SolverConfig. The accessors and
 * the cloner are then read back from the context into two name-keyed maps. The recorder's two
 * results are stored as proxykey89 and proxykey90 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

import org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement;
import org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user;
import org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicPhaseConfig;
import org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig;
import org.optaplanner.quarkus.gizmo.OptaPlannerDroolsInitializer$Implementation;

public class OptaPlannerProcessor$recordAndRegisterBeans1849356773 implements StartupTask {

        @Override
        public void deploy(final StartupContext context) {
                context.setCurrentBuildStepName("OptaPlannerProcessor.recordAndRegisterBeans");
                // There are 26 slots, and the steps below address them by fixed index. After an
                // object is configured, it is usually stored again in the next slot, for example
                // slot 4 and then slot 5. Every later reader depends on those exact numbers, so
                // moving an object to another slot means updating each cast that reads it.
                final Object[] results = new Object[26];

                deploy_0(context, results);

        }

        public void deploy_0(final StartupContext context, final Object[] results) {
                // Every step sits inside this try so that checked exceptions, such as
                // ClassNotFoundException from Class.forName, reach the catch below. The catch
                // passes them to rethrow, which lets deploy_0 declare no exceptions while still
                // failing startup.
                try {
                        results[0] = new org.optaplanner.quarkus.OptaPlannerRecorder();
                        // Each object is created once, wrapped in a RuntimeValue and stored under
                        // a numbered key, from proxykey76 up to proxykey87. The map-building code
                        // further down reads the same keys back, so a key number written here must
                        // match the key read there. Otherwise the cast there gets the wrong object
                        // or none at all.
                        final TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned create76 = new TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned();
                        final RuntimeValue instanceResult76 = new RuntimeValue<>(create76);

                        context.putValue("proxykey76", instanceResult76);

                        final TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score create77 = new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score();
                        final RuntimeValue instanceResult77 = new RuntimeValue<>(create77);

                        context.putValue("proxykey77", instanceResult77);

                        final TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList create78 = new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList();
                        final RuntimeValue instanceResult78 = new RuntimeValue<>(create78);

                        context.putValue("proxykey78", instanceResult78);

                        final TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement create79 = new TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement();
                        final RuntimeValue instanceResult79 = new RuntimeValue<>(create79);

                        context.putValue("proxykey79", instanceResult79);

                        final TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList create80 = new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList();
                        final RuntimeValue instanceResult80 = new RuntimeValue<>(create80);

                        context.putValue("proxykey80", instanceResult80);

                        final IdentifiableElement$OptaPlanner$MemberAccessor$Method$id create81 = new IdentifiableElement$OptaPlanner$MemberAccessor$Method$id();
                        final RuntimeValue instanceResult81 = new RuntimeValue<>(create81);

                        context.putValue("proxykey81", instanceResult81);

                        final TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes create82 = new TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes();
                        final RuntimeValue instanceResult82 = new RuntimeValue<>(create82);

                        context.putValue("proxykey82", instanceResult82);

                        final ChainElement$OptaPlanner$MemberAccessor$Field$nextElement create83 = new ChainElement$OptaPlanner$MemberAccessor$Field$nextElement();
                        final RuntimeValue instanceResult83 = new RuntimeValue<>(create83);

                        context.putValue("proxykey83", instanceResult83);

                        final TaskAssignment$OptaPlanner$MemberAccessor$Field$user create84 = new TaskAssignment$OptaPlanner$MemberAccessor$Field$user();
                        final RuntimeValue instanceResult84 = new RuntimeValue<>(create84);

                        context.putValue("proxykey84", instanceResult84);

                        final TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes create85 = new TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes();
                        final RuntimeValue instanceResult85 = new RuntimeValue<>(create85);

                        context.putValue("proxykey85", instanceResult85);

                        // The solution cloner is stored under proxykey86. It is kept apart from
                        // the ten accessors because it later goes into its own map, not the
                        // accessor map.
                        final TaskAssigningSolution$OptaPlanner$SolutionCloner create86 = new TaskAssigningSolution$OptaPlanner$SolutionCloner();
                        final RuntimeValue instanceResult86 = new RuntimeValue<>(create86);

                        context.putValue("proxykey86", instanceResult86);

                        // The initializer stored under proxykey87 goes into no map. It is passed
                        // on its own as the last argument to solverConfigSupplier.
                        final OptaPlannerDroolsInitializer$Implementation create87 = new OptaPlannerDroolsInitializer$Implementation();
                        final RuntimeValue instanceResult87 = new RuntimeValue<>(create87);

                        context.putValue("proxykey87", instanceResult87);

                        // The SolverConfig is created first in slot 18 but left empty until the
                        // score director, phase list and entity list have been built. It is filled
                        // only once those parts sit in slots 3, 15 and 17.
                        results[18] = new org.optaplanner.core.config.solver.SolverConfig();

                        results[2] = new ScoreDirectorFactoryConfig();
                        final ScoreDirectorFactoryConfig scoreDirectorFactoryConfig2 = (ScoreDirectorFactoryConfig) results[2];

                        // Passing true to Class.forName loads and initializes the class through
                        // the thread's context class loader. If the class is not found,
                        // ClassNotFoundException goes to the catch and stops startup.
                        scoreDirectorFactoryConfig2.setConstraintProviderClass((java.lang.Class) java.lang.Class.forName(
                                "org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider", true,
                                Thread.currentThread().getContextClassLoader()));
                        results[3] = scoreDirectorFactoryConfig2;

                        // The capacities only size the lists; they do not limit them. Capacity 2
                        // matches the two phases added later, and capacity 1 in slot 6 matches the
                        // single move selector.
                        results[14] = new java.util.ArrayList<>(2);
                        results[8] = new ConstructionHeuristicPhaseConfig();
                        results[6] = new java.util.ArrayList<>(1);

                        results[4] = new org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig();
                        final org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig changeMoveSelectorConfig5 = (org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig) results[4];

                        // Only this one change-move selector is built, and it gets a filter class
                        // loaded the same way as the constraint provider. Slot 5 then holds the
                        // same object as slot 4.
                        changeMoveSelectorConfig5.setFilterClass((java.lang.Class) java.lang.Class.forName(
                                "org.kie.kogito.taskassigning.core.model.solver.filter.TaskByGroupAndSkillsChangeMoveFilter",
                                true, Thread.currentThread().getContextClassLoader()));
                        results[5] = changeMoveSelectorConfig5;

                        final java.util.List moveSelectorList7 = (java.util.List) results[6];
                        final org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig changeMoveSelectorConfig7 = (org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig) results[5];
                        // The selector list in slot 6 receives the one filtered selector and is
                        // then stored again in slot 7. From there it becomes the move selector
                        // list of the construction-heuristic phase.
                        moveSelectorList7.add(changeMoveSelectorConfig7);
                        results[7] = moveSelectorList7;
                        final ConstructionHeuristicPhaseConfig constructionHeuristicPhaseConfig8 = (ConstructionHeuristicPhaseConfig) results[8];

                        constructionHeuristicPhaseConfig8.setMoveSelectorConfigList((java.util.List) results[7]);
                        results[9] = constructionHeuristicPhaseConfig8;

                        results[12] = new org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig();
                        results[10] = new org.optaplanner.core.config.solver.termination.TerminationConfig();
                        final org.optaplanner.core.config.solver.termination.TerminationConfig terminationConfig11 = (org.optaplanner.core.config.solver.termination.TerminationConfig) results[10];

                        // "PT2M" is ISO-8601 text for two minutes, which is 120 seconds. It is set
                        // as the unimproved spent limit, so local search ends once two minutes
                        // pass without a better score. Malformed text would throw
                        // DateTimeParseException.
                        terminationConfig11.setUnimprovedSpentLimit(
                                java.time.Duration.parse("PT2M"));
                        results[11] = terminationConfig11;

                        final org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig localSearchPhaseConfig11 = (org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig) results[12];
                        final org.optaplanner.core.config.solver.termination.TerminationConfig terminationConfig11Ref = (org.optaplanner.core.config.solver.termination.TerminationConfig) results[11];
                        localSearchPhaseConfig11.setTerminationConfig(terminationConfig11Ref);
                        results[13] = localSearchPhaseConfig11;

                        final java.util.List phaseConfigList14 = (java.util.List) results[14];
                        final ConstructionHeuristicPhaseConfig constructionHeuristicPhaseConfig14 = (ConstructionHeuristicPhaseConfig) results[9];
                        // The phases are added in a fixed order: the construction heuristic from
                        // slot 9 first, then local search from slot 13. This order is the order
                        // the solver runs them, so swapping the two add calls changes the solving
                        // sequence.
                        phaseConfigList14.add(constructionHeuristicPhaseConfig14);
                        final org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig localSearchPhaseConfig14 = (org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig) results[13];
                        phaseConfigList14.add(localSearchPhaseConfig14);
                        results[15] = phaseConfigList14;

                        results[16] = new java.util.ArrayList<>(2);

                        final java.util.List entityClassList16 = (java.util.List) results[16];

                        // The entity class list holds two entries, ChainElement first and
                        // TaskAssignment second. Each is loaded and initialized through the
                        // context class loader.
                        final java.lang.Class chainElementClass16 = java.lang.Class.forName(
                                "org.kie.kogito.taskassigning.core.model.ChainElement", true,
                                Thread.currentThread().getContextClassLoader());
                        entityClassList16.add(chainElementClass16);

                        final java.lang.Class taskAssignmentClass16 = java.lang.Class.forName(
                                "org.kie.kogito.taskassigning.core.model.TaskAssignment", true,
                                Thread.currentThread().getContextClassLoader());
                        entityClassList16.add(taskAssignmentClass16);

                        results[17] = entityClassList16;

                        final org.optaplanner.core.config.solver.SolverConfig solverConfig35 = (org.optaplanner.core.config.solver.SolverConfig) results[18];

                        solverConfig35.setSolutionClass(java.lang.Class.forName(
                                "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution", true,
                                Thread.currentThread().getContextClassLoader()));
                        // This turns on daemon mode for the solver, set as a plain boolean.
                        solverConfig35.setDaemon(true);
                        // valueOf must match a DomainAccessType constant name exactly, including
                        // case. A misspelled name throws IllegalArgumentException.
                        solverConfig35
                                .setDomainAccessType(org.optaplanner.core.api.domain.common.DomainAccessType.valueOf("GIZMO"));
                        final ScoreDirectorFactoryConfig scoreDirectorFactoryConfig36 = (ScoreDirectorFactoryConfig) results[3];
                        solverConfig35.setScoreDirectorFactoryConfig(scoreDirectorFactoryConfig36);
                        final java.util.List phaseConfigList37 = (java.util.List) results[15];
                        solverConfig35.setPhaseConfigList(phaseConfigList37);
                        final java.util.List entityClassList38 = (java.util.List) results[17];
                        solverConfig35.setEntityClassList(entityClassList38);
                        // The move thread count is passed as a string. "AUTO" leaves the count for
                        // the solver to choose instead of fixing a number.
                        solverConfig35.setMoveThreadCount("AUTO");
                        results[19] = solverConfig35;

                        // The map keys are the full class names of the ten accessors, and each
                        // value is the RuntimeValue stored earlier. For example, the key ending in
                        // Field$pinned maps to the value under proxykey76. HashMap.put replaces
                        // the value on a repeated key, so each key is written once.
                        results[20] = new HashMap<>();
                        final HashMap hashMap40 = (HashMap) results[20];

                        // Each read casts to RuntimeValue. This holds because every proxy key from
                        // 76 to 85 was stored above as a RuntimeValue.
                        final RuntimeValue taskAssignmentPinnedValue76 = (RuntimeValue) context.getValue("proxykey76");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned",
                                taskAssignmentPinnedValue76);
                        final RuntimeValue taskAssigningSolutionScoreValue77 = (RuntimeValue) context.getValue("proxykey77");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score",
                                taskAssigningSolutionScoreValue77);
                        final RuntimeValue taskAssigningSolutionTaskAssignmentListValue78 = (RuntimeValue) context
                                .getValue("proxykey78");
                        hashMap40.put(
                                "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList",
                                taskAssigningSolutionTaskAssignmentListValue78);
                        final RuntimeValue taskAssignmentPreviousElementValue79 = (RuntimeValue) context
                                .getValue("proxykey79");
                        hashMap40.put(
                                "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement",
                                taskAssignmentPreviousElementValue79);
                        final RuntimeValue taskAssigningSolutionUserListValue80 = (RuntimeValue) context.getValue("proxykey80");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList",
                                taskAssigningSolutionUserListValue80);
                        final RuntimeValue identifiableElementIdValue81 = (RuntimeValue) context.getValue("proxykey81");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id",
                                identifiableElementIdValue81);
                        final RuntimeValue taskAssignmentStartTimeInMinutesValue82 = (RuntimeValue) context
                                .getValue("proxykey82");
                        hashMap40.put(
                                "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes",
                                taskAssignmentStartTimeInMinutesValue82);
                        final RuntimeValue chainElementNextElementValue83 = (RuntimeValue) context.getValue("proxykey83");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement",
                                chainElementNextElementValue83);
                        final RuntimeValue taskAssignmentUserValue84 = (RuntimeValue) context.getValue("proxykey84");
                        hashMap40.put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user",
                                taskAssignmentUserValue84);
                        final RuntimeValue taskAssignmentEndTimeInMinutesValue85 = (RuntimeValue) context.getValue("proxykey85");
                        hashMap40.put(
                                "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes",
                                taskAssignmentEndTimeInMinutesValue85);
                        // This map holds the ten member accessors. The next map holds only the
                        // solution cloner.
                        results[21] = hashMap40;

                        // The second map has a single entry: the cloner's class name mapped to the
                        // value stored under proxykey86.
                        results[22] = new HashMap<>();
                        final HashMap hashMap51 = (HashMap) results[22];

                        final RuntimeValue taskAssigningSolutionSolutionClonerValue86 = (RuntimeValue) context
                                .getValue("proxykey86");
                        hashMap51.put(
                                "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner",
                                taskAssigningSolutionSolutionClonerValue86);
                        results[23] = hashMap51;

                        final org.optaplanner.core.config.solver.SolverConfig solverConfig52 = (org.optaplanner.core.config.solver.SolverConfig) results[19];
                        final HashMap hashMap52 = (HashMap) results[21];
                        final HashMap hashMap53 = (HashMap) results[23];
                        final RuntimeValue optaPlannerDroolsInitializerImplementationValue87 = (RuntimeValue) context
                                .getValue("proxykey87");
                        final org.optaplanner.quarkus.OptaPlannerRecorder optaPlannerRecorder52 = (org.optaplanner.quarkus.OptaPlannerRecorder) results[0];

                        // The call receives four things: the finished SolverConfig from slot 19,
                        // the accessor map from slot 21, the cloner map from slot 23 and the
                        // initializer value. Its result is kept only in the context, under
                        // proxykey89.
                        final Object solverConfigResult89 = optaPlannerRecorder52.solverConfigSupplier(solverConfig52,
                                hashMap52, hashMap53, optaPlannerDroolsInitializerImplementationValue87);
                        context.putValue("proxykey89", solverConfigResult89);

                        // The SolverManagerConfig keeps its default settings, since nothing is set
                        // on it. Slots 24 and 25 refer to the same instance.
                        results[24] = new org.optaplanner.core.config.solver.SolverManagerConfig();
                        results[25] = results[24];

                        final org.optaplanner.quarkus.OptaPlannerRecorder optaPlannerRecorder55 = (org.optaplanner.quarkus.OptaPlannerRecorder) results[0];
                        final org.optaplanner.core.config.solver.SolverManagerConfig solverManagerConfig55 = (org.optaplanner.core.config.solver.SolverManagerConfig) results[25];
                        // The recorder's result for the manager config is stored as proxykey90 for
                        // later tasks.
                        final Object solverManagerConfigSupplierResult90 = optaPlannerRecorder55.solverManagerConfig(solverManagerConfig55);
                        context.putValue("proxykey90", solverManagerConfigSupplierResult90);
                } catch (Throwable undeclared) {
                        // rethrow throws inside its own body and never returns. Its
                        // RuntimeException return type is there only so this line can be written
                        // as a throw statement the compiler accepts.
                        throw rethrow(undeclared);
                }

        }

        // Rethrows any throwable, including checked ones such as ClassNotFoundException, without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
                // T is erased to Throwable at run time, so this cast performs no check. The
                // original throwable, checked or not, is thrown unchanged.
                throw (T) thrown;
        }

}
