/*
 * A LongCheck whose test returns false for every value.
 */
package app.spacing.solver;

class BoundedBucket extends LongCheck
{
    protected boolean test(long value) {
        return false;
    }
}
