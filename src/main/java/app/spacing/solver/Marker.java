/*
 * Empty type; NodeHolder's package constructor takes one as an extra argument.
 */
package app.spacing.solver;

class Marker
{
}
