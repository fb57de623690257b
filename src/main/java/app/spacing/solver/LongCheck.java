package app.spacing.solver;

/** A test over long values. */
abstract class LongCheck {
    protected abstract boolean test(long value);
}
