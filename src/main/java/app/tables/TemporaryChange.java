package app.tables;

/** A change that can be applied and later reverted. */
interface TemporaryChange {
    void apply();

    void revert();
}
