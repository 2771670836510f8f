package org.optaplanner.quarkus.gizmo;

import org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig;

/**
 * Drools set-up for a build that generated no Drools model: with no kie base supplier set, OptaPlanner
 * builds the constraint-stream model from the constraint provider when the solver factory is created.
 */
public class OptaPlannerDroolsInitializer$Implementation implements OptaPlannerDroolsInitializer {

    @Override
    public void setup(ScoreDirectorFactoryConfig config) {
        // Nothing to set: the defaults (Drools constraint streams, run-time model) already apply.
    }
}
