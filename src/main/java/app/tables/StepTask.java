package app.tables;

/** One piece of a GraphWalker's work, run again until it reports that it has finished. */
interface StepTask {
    /** Does some work and returns true once the task has finished. */
    boolean tryFinish();
}
