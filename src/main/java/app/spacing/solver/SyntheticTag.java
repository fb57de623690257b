/*
 * Empty type passed as an extra argument to select package constructors of Overlap and
 * BestOverlapFinder.
 */
package app.spacing.solver;

class SyntheticTag
{
}
