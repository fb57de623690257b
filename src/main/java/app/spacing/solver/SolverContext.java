package app.spacing.solver;

/** What a solver runs with: its Config and a time limit in milliseconds (0 or less: none). */
class SolverContext {
    private final Config config;
    private final long timeLimit;

    SolverContext(Config config, long timeLimit) {
        this.config = config;
        this.timeLimit = timeLimit;
    }

    Config getConfig() {
        return config;
    }

    long getTimeLimit() {
        return timeLimit;
    }
}
