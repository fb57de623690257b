/*
 * Pairs a track with a double score, both final and read through static accessors; the TrackTag
 * argument only selects the package constructor.
 */
package app.spacing.solver;

import app.spacing.Track;

class ScoredTrack
{
    private final Track track;
    private final double score;

    private ScoredTrack(Track track, double score) {
        this.track = track;
        this.score = score;
    }

    ScoredTrack(Track track, double score, TrackTag tag) {
        this(track, score);
    }

    static Track getTrack(ScoredTrack scoredTrack) {
        return scoredTrack.track;
    }

    static double getScore(ScoredTrack scoredTrack) {
        return scoredTrack.score;
    }
}
