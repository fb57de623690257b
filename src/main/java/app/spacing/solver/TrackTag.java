package app.spacing.solver;

/**
 * Empty type; selects a package-visible constructor.
 */
class TrackTag
{
}
