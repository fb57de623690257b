/*
 * Computes positions for a line of glyphs, each held within its own bounds Range, so that
 * coordinates never decrease along the line and conflicting glyphs keep apart. searchPlan builds a
 * conflict graph of glyphs whose extents lie closer than DEFAULT_GAP, then buildSolution evaluates
 * every index in order through computeNode, adding constraints level by level: order, gaps,
 * widths, then the Cost. solve reorders the layout's glyphs while that improves the Solution.
 * optimize fixes glyphs one by one from a slack-ordered queue and narrows the earliest and latest
 * windows of the rest. distribute separately shifts glyphs whose side is 1 or -1 toward their
 * limits. The graph fields and baseWidths are refilled by each searchPlan call and read by later
 * steps, so searchPlan must run before computeStep or the limit helpers.
 */
package app.spacing.solver;

import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.NodeIndexMap;
import app.graph.Vertex;
import app.tables.BitKey;
import app.timing.Deadline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one layout and its context. Adjacency, SubsetAdjacency and IndexComparator are handed this
 * instance, and the static getters at the end expose the graph state, which each searchPlan call
 * replaces.
 */
class SpacingSolver {

    /**
     * Tolerance for comparing coordinates with bounds; for example, in computeNode a fixed glyph
     * whose predecessor sits less than EPSILON above its upper bound is snapped to that bound
     * instead of being pushed out.
     */
    private static final double EPSILON = 1e-6;
    /**
     * The spacing used at the gap level, and also the distance below which buildGraph joins two
     * extents with a conflict edge.
     */
    private static final double DEFAULT_GAP = 2.5;

    private static final long SEED = BitKey.of(6646546457497784259L, 2862093332762892001L, null).update(194848885841209L);

    /**
     * Its glyph order is changed by solve, and its positions are set by optimize and distribute.
     */
    private final Line layout;
    /**
     * Started once, at construction, from the context's time limit; buildSolution, findRange and
     * optimize poll it.
     */
    private final Deadline budget;
    /**
     * Taken from layout.isRelaxed() and passed to every Cost call.
     */
    private final boolean compact;
    /**
     * May be null; searchPlan then stops at the width level, and computeTarget skips its pivot
     * step.
     */
    private final Cost penalty;

    private SolverContext context;

    /**
     * The full adjacency of the conflict graph; SubsetAdjacency instances built from two indices
     * are used in its place for trial evaluations.
     */
    private final Adjacency neighbors;

    /**
     * graph, indexMap and nodes are rebuilt together by buildGraph; nodes[n] is the node of layout
     * index n.
     */
    private Graph graph;
    private NodeIndexMap indexMap;
    private GraphNode[] nodes;

    /**
     * The base width of each index, reloaded by every searchPlan call and used as the required
     * spacing at the width level.
     */
    private double[] baseWidths;

    /**
     * When true, computeStep adds half a layer at each open end of the free window, so the element
     * stays off that end.
     */
    private boolean halfSteps = true;

    /**
     * This deadline spans the solver's whole life, unlike the one solve creates for each search.
     */
    SpacingSolver(Line layout, SolverContext context) {
        this.layout = layout;
        this.context = context;
        this.compact = layout.isRelaxed();
        Config config = context.getConfig();
        this.penalty = config.getCost();
        this.neighbors = new Adjacency(this);
        this.budget = Deadline.of(context.getTimeLimit());
    }

    public boolean getHalfSteps() {
        return halfSteps;
    }

    /**
     * Takes effect on the next computeStep call.
     */
    public void setHalfSteps(boolean flag) {
        this.halfSteps = flag;
    }

    // Local search: tries moving each candidate in turn, keeps a move whose result is better and
    // starts over, until nothing improves or the time is up
    public Solution solve() {
        boolean trace = Config.debugFlag;
        List<Glyph> items = layout.getGlyphs();
        // The starting point is the current glyph order; keepLastMet is false, so a level that has
        // violators is reported as is.
        Solution best = searchPlan(false);
        boolean improved = true;
        // A fresh deadline for this search, checked only when a new pass begins.
        Deadline deadline = Deadline.of(context.getTimeLimit());
        // Continuing this label restarts the scan with the candidate pool of the newly accepted
        // solution.
        SEARCH:
        while (best.hasCandidates() && improved && !deadline.expired()) {
            improved = false;
            ArrayList<Candidate> pool = best.candidates;
            int poolSize = pool.size();
            // Index 0 is read first, so the scan starts at 1; the loop runs only while
            // hasCandidates(), so the candidate list is never empty here.
            int cursor = 1;
            Candidate next = pool.get(0);
            while (next != null) {
                boolean movable = next.isMovable();
                if (trace) {
                    break;
                }
                if (!movable) {
                    next = cursor < poolSize ? pool.get(cursor++) : null;
                    continue;
                }
                // If first is negative the move uses left and right; otherwise it uses first and
                // second only when second is lower. In any other case both stay 0, and the move
                // takes glyph 0 out and puts it back in the same place.
                int from = 0;
                int to = 0;
                if (next.first < 0) {
                    from = next.left;
                    to = next.right;
                } else if (next.second < next.first) {
                    from = next.first;
                    to = next.second;
                }

                // Move one glyph from index from to index to (the move findRange scored), then
                // re-solve with the new order.
                Glyph g = items.remove(from);
                items.add(to, g);

                // The trial order is solved from scratch, and the move is kept only if
                // isBetterThan says the result beats the best so far.
                Solution alt = searchPlan(false);
                if (alt.isBetterThan(best)) {
                    best = alt;
                    improved = true;
                    continue SEARCH;
                }
                // Reverses the trial move: removing at to and reinserting at from restores the
                // exact earlier order.
                Glyph g2 = items.remove(to);
                items.add(from, g2);

                next = cursor < poolSize ? pool.get(cursor++) : null;
            }
        }
        // Rejected moves are always undone and accepted ones kept, so the layout's glyph order
        // matches the returned solution.
        return best;
    }

    // Solves with the constraints added level by level (gaps, widths, cost function)
    private Solution searchPlan(boolean keepLastMet) {
        // Both are rebuilt because solve may have changed the glyph order since the last call.
        buildGraph();
        loadBaseWidths();

        // Order-only level: if any index already yields a candidate, it is returned at once,
        // whatever keepLastMet says.
        Solution noGaps = buildSolution(null, false, false);
        if (noGaps.candidates.size() != 0) {
            return noGaps;
        }
        Solution withGaps = buildSolution(null, false, true);
        // With keepLastMet set, the last level that had no violators is returned instead of the
        // failing one.
        if (withGaps.hasViolators()) {
            if (keepLastMet) {
                return noGaps;
            } else {
                return withGaps;
            }
        } else {
            Solution withWidths = buildSolution(null, true, true);
            // Without a Cost, the width level is final.
            if (penalty == null || withWidths.hasViolators()) {
                if (keepLastMet && withWidths.hasViolators()) {
                    return withGaps;
                } else {
                    return withWidths;
                }
            }
            Solution withCost = buildSolution(penalty, true, true);
            if (keepLastMet && withCost.hasViolators()) {
                return withWidths;
            } else {
                return withCost;
            }
        }
    }

    /**
     * Evaluates indices in order, so computeNode for idx sees the coordinates already computed for
     * earlier indices. Ranks are summed into the total, and each admissible index gets a Candidate
     * move from findRange.
     */
    private Solution buildSolution(Cost cost, boolean useWidths, boolean useGaps) {
        boolean trace = Config.debugFlag;
        SegmentFlags[] flags = new SegmentFlags[layout.size()];
        int total = 0;
        boolean anyPushedOut = false;
        ArrayList<Candidate> violators = new ArrayList<>();
        double[] coords = new double[layout.size()];
        boolean[] raisedByBound = new boolean[layout.size()];
        for (int idx = 0; idx < layout.size(); idx++) {
            budget.expired();
            SegmentFlags s = computeNode(idx, coords, cost, useWidths, useGaps, neighbors);
            coords[idx] = s.getCoordinate();
            raisedByBound[idx] = s.isRaisedByBound();
            flags[idx] = s;
            total += s.getRank();
            if (trace) {
                break;
            }

            if (s.isPushedOut()) {
                anyPushedOut = true;
            }
            // Admissible here means the segment still has a constraint to win, so it is worth a
            // reordering candidate.
            if (isAdmissible(s, cost, useWidths, useGaps)) {
                Candidate candidate = findRange(idx, coords, raisedByBound, cost, useWidths, useGaps, s.getRank());
                violators.add(candidate);
            }
        }

        // The status encodes the level: 0 for order only, 1 for gaps, 2 for gaps and widths with a
        // Cost, and 3 for gaps and widths without one.
        int status = !useGaps ? 0 : (!useWidths ? 1 : (cost != null ? 2 : 3));
        Solution result = new Solution(flags, status, total, anyPushedOut, violators);
        return result;
    }

    /**
     * A pushed-out segment is always admissible. Otherwise a segment is rejected if its Cost was
     * met, if linked while there is no Cost or its widths were met, if its order was met in a pass
     * without widths, or if its gap was met in a pass without gaps.
     */
    private boolean isAdmissible(SegmentFlags s, Cost cost, boolean useWidths, boolean useGaps) {
        if (s.isPushedOut()) {
            return true;
        }
        if (s.isCostMet() || ((s.isLinked() && (cost == null || s.isWidthMet()))
                || (s.isOrderMet() && !useWidths) || (s.isGapMet() && !useGaps))) {
            return false;
        }
        return true;
    }

    /**
     * Finds where glyph idx could be moved. low is the first earlier index whose coordinate
     * already reaches the glyph's upper bound, or idx if none does. For example, with coords 0, 3,
     * 7, idx 2 and an upper bound of 2, low is 1. The scan then steps down from low to find a
     * position whose recomputed rank beats refRank.
     */
    private Candidate findRange(int idx, double[] coords, boolean[] raisedByBound, Cost cost, boolean useWidths,
            boolean useGaps, int refRank) {
        Glyph carrier = layout.glyphAt(idx);
        Range span = carrier.bounds();

        int low = idx;
        for (int j = 0; j < idx; j++) {
            if (coords[j] >= span.upper()) {
                low = j;
                break;
            }
        }

        // If no position from low down to 1 has a higher rank, high ends at 0 and pos stays 0.
        int pos = 0;
        int high = low;
        while (high >= 1) {
            SegmentFlags fore = computeNode(high, coords, cost, useWidths, useGaps, new SubsetAdjacency(this, idx, high));
            if (fore.getRank() > refRank) {
                pos = high;
                // When that entry was not raised by its own bound, pos moves back to the nearest
                // earlier entry that was, or to 0 if there is none.
                if (!fore.isRaisedByBound()) {
                    for (int k = high - 1; k >= 0; k--) {
                        pos = k;
                        if (raisedByBound[k]) {
                            break;
                        }
                    }
                }
                break;
            }
            high--;
        }

        // best moves up from pos while the sum with the narrowed adjacency is no worse than with
        // the full one. It becomes -1 if that holds past high.
        int best = pos;
        while (best <= high) {
            budget.expired();
            Adjacency narrowed = new SubsetAdjacency(this, idx, best);
            int alt = sumCosts(coords, best, idx, cost, useWidths, useGaps, narrowed);
            int opt = sumCosts(coords, best, idx, cost, useWidths, useGaps, neighbors);
            if (alt > opt) {
                break;
            }
            best++;
        }
        if (best > high) {
            best = -1;
        }

        // ref is the full-adjacency sum over pos..idx; grip moves up while the narrowed sum does
        // not exceed ref, and becomes -1 if that holds up to idx.
        int ref = sumCosts(coords, pos, idx, cost, useWidths, useGaps, neighbors);
        int grip = pos + 1;
        while (grip <= idx) {
            Adjacency subset = new SubsetAdjacency(this, pos, grip);
            int slip = sumCosts(coords, pos, idx, cost, useWidths, useGaps, subset);
            if (slip > ref) {
                break;
            }
            grip++;
        }
        if (grip > idx) {
            grip = -1;
        }
        Candidate result = new Candidate(idx, best, pos, grip);
        return result;
    }

    /**
     * Scores a trial: indices before lower keep their coordinates, and lower..upper are recomputed
     * in a scratch copy with the given adjacency. The caller's coords are never changed, and the
     * result is the summed rank of the recomputed range.
     */
    private int sumCosts(double[] coords, int lower, int upper, Cost cost, boolean useWidths, boolean useGaps,
            Adjacency narrowed) {
        boolean trace = Config.debugFlag;
        double[] clone = new double[coords.length];
        for (int i = 0; i < lower; i++) {
            clone[i] = coords[i];
            if (trace) {
                break;
            }
        }
        int total = 0;
        for (int idx = lower; idx <= upper; idx++) {
            SegmentFlags s = computeNode(idx, clone, cost, useWidths, useGaps, narrowed);
            clone[idx] = s.getCoordinate();
            total += s.getRank();
            if (trace) {
                break;
            }
        }
        return total;
    }

    // The smallest coordinate element idx may take under the level's constraints, and its flag bits
    private SegmentFlags computeNode(int idx, double[] coords, Cost cost, boolean useWidths, boolean useGaps,
            Adjacency narrowed) {
        // The glyph whose bounds and width apply is the one the adjacency reports for idx, not
        // necessarily layout.glyphAt(idx).
        int anchor = narrowed.nodeAt(idx);
        Glyph carrier = layout.glyphAt(anchor);
        boolean fixed = isFixed(carrier);
        int tag = fixed ? SegmentFlags.FLAG_GLYPH_FIXED : 0;

        // Own required spacing: the base width at the width level, DEFAULT_GAP at the gap level,
        // and 0 when only order counts.
        double reach = 0;
        if (useWidths) {
            reach = baseWidths[anchor];
        } else if (useGaps) {
            reach = DEFAULT_GAP;
        }
        double lower = carrier.bounds().lower();
        double upper = carrier.bounds().upper();
        // The predecessor's coordinate, or -MAX_VALUE for index 0, so the first element is limited
        // only by its own lower bound.
        double prev = idx > 0 ? coords[idx - 1] : -Double.MAX_VALUE;
        // The predecessor already lies beyond this glyph's upper bound, so order cannot hold. The
        // glyph is placed at prev, marked pushed out, and given no further flags.
        if (prev > upper) {
            if (fixed && prev < upper + EPSILON) {
                return new SegmentFlags(upper, (byte) (tag | SegmentFlags.FLAG_ORDER_MET), false);
            }
            return new SegmentFlags(prev, (byte) (tag | SegmentFlags.FLAG_PUSHED_OUT), false);
        }
        tag |= SegmentFlags.FLAG_ORDER_MET;
        // Order-only level: the result is max(prev, lower), and the third argument records whether
        // the lower bound decided it. For example, prev 3 and lower 5 give 5 with true, while prev
        // 6 and lower 5 give 6 with false.
        if (!useGaps) {
            if (lower > prev) {
                return new SegmentFlags(lower, (byte) tag, true);
            }
            return new SegmentFlags(prev, (byte) tag, false);
        }

        // need is the order-only answer, returned when the gap cannot fit.
        double need = Math.max(prev, lower);
        double reference = -Double.MAX_VALUE;
        double base = -Double.MAX_VALUE;
        // Over the linked partners, reference becomes the highest partner coordinate, and base the
        // highest partner coordinate plus the larger of the partner's and own spacing. For
        // example, a partner at 10 with width 4 and an own width of 3 gives 14.
        List<Integer> arrivals = narrowed.getLinks(idx);
        for (int neighbor : arrivals) {
            double nCoord = coords[narrowed.partnerOf(neighbor)];
            if (nCoord > reference) {
                reference = nCoord;
            }
            double span = nCoord + Math.max(useWidths ? baseWidths[neighbor] : (useGaps ? DEFAULT_GAP : 0), reach);
            if (span > base) {
                base = span;
            }
        }
        // With no links, reference stays at -MAX_VALUE, adding DEFAULT_GAP leaves it there, and
        // pull falls back to prev.
        double pull = Math.max(prev, reference + DEFAULT_GAP);
        // The gap would pass the upper bound, so only the order flag is kept and need is returned.
        if (pull > upper) {
            return new SegmentFlags(need, (byte) tag, false);
        }
        tag |= SegmentFlags.FLAG_GAP_MET;

        // Gap level: the result is max(pull, lower).
        if (!useWidths) {
            if (lower > pull) {
                return new SegmentFlags(lower, (byte) tag, true);
            }
            return new SegmentFlags(pull, (byte) tag, false);
        }
        // settle is the gap-level answer, returned if the widths do not fit.
        double settle = Math.max(pull, need);
        // raisedByBound is taken before the range check, so the Cost branch reports it too.
        double push = Math.max(prev, base);
        boolean raisedByBound = lower > push;
        if (push > upper) {
            return new SegmentFlags(settle, (byte) tag, false);
        }
        tag |= SegmentFlags.FLAG_WIDTH_MET;
        // Fixed glyphs skip the Cost. Otherwise the Cost picks a value at or above top; if that
        // exceeds the upper bound, top is kept without the cost flag.
        if (cost != null && !fixed) {
            double top = Math.max(push, settle);
            double trim = cost.adjust(top, new Range(top, Double.MAX_VALUE), compact);
            if (trim > upper) {
                return new SegmentFlags(top, (byte) tag, raisedByBound);
            }
            return new SegmentFlags(trim, (byte) (tag | SegmentFlags.FLAG_COST_MET), raisedByBound);
        }
        if (raisedByBound) {
            return new SegmentFlags(lower, (byte) tag, true);
        }
        return new SegmentFlags(push, (byte) tag, false);
    }

    // Builds the conflict graph of the elements whose ranges lie closer than the default gap
    private void buildGraph() {
        // A new graph on every call; the index map is registered as the "index" data provider so
        // each node carries its layout index.
        long salt = SEED ^ 0x72362dd285b4L;
        boolean trace = Config.debugFlag;
        graph = new Graph();
        indexMap = graph.createIndexMap();
        graph.addDataProvider("index", indexMap);
        nodes = new GraphNode[layout.size()];
        for (int n = 0; n < layout.size(); n++) {
            GraphNode node = graph.createNode();
            nodes[n] = node;
            if (trace) {
                break;
            }
            // computeStep reads this index back through indexMap.getInt on edge sources.
            indexMap.setInt(node, n);
        }

        Range[] extents = new Range[layout.size()];
        for (int i = 0; i < layout.size(); i++) {
            Glyph g = layout.glyphAt(i);
            Range r = g.extent();
            extents[i] = r;
            GraphNode current = nodes[i];
            // Each pair is visited once, with j before i, and the edge runs from the earlier node
            // to the later one. Pairs whose glyphs are both pinned get no edge.
            for (int j = 0; j < i; j++) {
                double gap = r.gap(extents[j]);
                if (trace) {
                    break;
                }
                if (gap < DEFAULT_GAP) {
                    if (!g.isPinned() || !(layout.glyphAt(j).isPinned())) {
                        GraphNode other = nodes[j];
                        graph.createEdge(other, current);
                    }
                }
            }
            if (trace) {
                return;
            }
        }
    }

    // Fixes the elements' positions in order of slack and propagates the tightened lower and upper
    // bounds to both sides
    public void optimize() {
        // keepLastMet is true, so the solution is the last level reached without violators.
        Solution solution = searchPlan(true);
        budget.expired();
        // early comes from the solution's coordinates, and late from a backward pass over the
        // whole line.
        double[] early = extractPositions(solution);
        double[] late = computeLatest(solution);
        double[] slack = new double[layout.size()];
        for (int i = 0; i < layout.size(); i++) {
            // A tiny negative window, such as early 10 and late 9.9999995, collapses to zero slack
            // at early. A larger one, such as early 10 and late 8, falls back to the glyph's full
            // bounds.
            double gap = late[i] - early[i];
            if (gap < 0) {
                if (-gap < EPSILON) {
                    late[i] = early[i];
                    gap = 0;
                } else {
                    Range req = layout.glyphAt(i).bounds();
                    early[i] = req.lower();
                    late[i] = req.upper();
                    gap = late[i] - early[i];
                }
            }
            slack[i] = Math.max(0, gap);
        }
        budget.expired();

        // cursors keeps each index's heap node so its entry can be updated when its slack changes;
        // it is cleared on removal, so later updates skip that index.
        HeapNode[] cursors = new HeapNode[layout.size()];
        HeapQueue queue = createQueue(slack, cursors);
        while (!queue.isEmpty()) {
            HeapNode cursor = queue.peek();
            queue.remove(cursor);
            int mover = (Integer) cursor.getKey();
            cursors[mover] = null;

            // computeStep gives a spread-out position inside the free window, and computeTarget
            // then fits it to the window, the links and the Cost.
            double step = computeStep(mover, early, late, slack);
            Glyph actor = layout.glyphAt(mover);
            double target = computeTarget(mover, step, early, late, solution);

            Range bounds = actor.bounds();
            double lower = bounds.lower();
            // A target more than EPSILON outside the glyph's bounds is replaced by bounds.pick().
            if (lower > (target + EPSILON) || (bounds.upper() + EPSILON) < target) {
                target = bounds.pick();
            }

            layout.setPosition(actor, target);

            // The placed glyph's window collapses to its target, so neighbours propagate against a
            // fixed value.
            late[mover] = target;
            early[mover] = target;
            slack[mover] = 0;

            // Ceilings are recomputed from mover-1 downward on a copy, starting from the fixed
            // late[mover]. Only decreases are applied, and each decrease re-keys that index in the
            // queue.
            double[] shrunk = new double[layout.size()];
            for (int k = 0; k < layout.size(); k++) {
                shrunk[k] = late[k];
            }
            if (mover > 0) {
                backwardPropagate(shrunk, mover - 1, solution);
            }
            for (int k = 0; k < mover; k++) {
                if (shrunk[k] < late[k]) {
                    late[k] = shrunk[k];
                    slack[k] = late[k] - early[k];
                    if (cursors[k] != null) {
                        queue.update(cursors[k], Integer.valueOf(k));
                    }
                }
            }

            // The same is done forward: floors are recomputed from mover+1, and only increases are
            // kept and re-keyed.
            double[] grown = new double[layout.size()];
            for (int k = 0; k < layout.size(); k++) {
                grown[k] = early[k];
            }
            if (mover < layout.size() - 1) {
                forwardPropagate(grown, mover + 1, solution);
                for (int k = mover + 1; k < layout.size(); k++) {
                    if (grown[k] > early[k]) {
                        early[k] = grown[k];
                        slack[k] = late[k] - early[k];
                        if (cursors[k] != null) {
                            queue.update(cursors[k], Integer.valueOf(k));
                        }
                    }
                }
            }
        }
    }

    private void loadBaseWidths() {
        boolean trace = Config.debugFlag;
        baseWidths = new double[layout.size()];
        for (int j = 0; j < layout.size(); j++) {
            Glyph g = layout.glyphAt(j);
            double w = g.baseWidth();
            baseWidths[j] = w;
            if (trace) {
                break;
            }
        }
    }

    /**
     * Pinned or locked; computeNode flags such glyphs, and the Cost steps skip them.
     */
    private static boolean isFixed(Glyph item) {
        return item.isPinned() || item.isLocked();
    }

    private double[] extractPositions(Solution solution) {
        boolean trace = Config.debugFlag;
        double[] currents = new double[layout.size()];
        for (int k = 0; k < layout.size(); k++) {
            if (trace) {
                break;
            }
            currents[k] = solution.segments[k].getCoordinate();
        }
        return currents;
    }

    /**
     * The last index has no successor, so its ceiling comes from its bounds and not from the
     * zero-filled array.
     */
    private double[] computeLatest(Solution solution) {
        double[] ceilings = new double[layout.size()];
        backwardPropagate(ceilings, ceilings.length - 1, solution);
        return ceilings;
    }

    /**
     * Walks down from from, reading the ceiling of i+1 already set in this pass. Fixed glyphs take
     * their upper bound. Other glyphs take the lower of the link limit and the upper bound, and
     * segments that met the Cost are then adjusted within (-MAX_VALUE, ceiling].
     */
    private void backwardPropagate(double[] ceilings, int from, Solution solution) {
        boolean trace = Config.debugFlag;
        for (int i = from; i >= 0; i--) {
            SegmentFlags sf = solution.segments[i];
            if (sf.isGlyphFixed()) {
                ceilings[i] = layout.glyphAt(i).bounds().upper();
            } else {
                double limit = Double.MAX_VALUE;
                if (i < layout.size() - 1) {
                    limit = backwardLimit(i, ceilings[i + 1], ceilings, solution);
                }
                Glyph actor = layout.glyphAt(i);
                Range bounds = actor.bounds();
                double cap = bounds.upper();
                ceilings[i] = Math.min(limit, cap);
                if (sf.isCostMet()) {
                    Range within = new Range(-Double.MAX_VALUE, ceilings[i]);
                    ceilings[i] = penalty.adjust(ceilings[i], within, compact);
                }
            }
            if (trace) {
                break;
            }
        }
    }

    /**
     * The mirror of backwardPropagate: it walks up from from, fixed glyphs take their lower bound,
     * and cost-met segments are adjusted within [floor, MAX_VALUE).
     */
    private void forwardPropagate(double[] floors, int from, Solution solution) {
        boolean trace = Config.debugFlag;
        for (int i = from; i < layout.size(); i++) {
            SegmentFlags sf = solution.segments[i];
            if (sf.isGlyphFixed()) {
                floors[i] = layout.glyphAt(i).bounds().lower();
            } else {
                double limit = -Double.MAX_VALUE;
                if (i > 0) {
                    limit = forwardLimit(i, floors[i - 1], floors, solution);
                }
                Glyph actor = layout.glyphAt(i);
                Range bounds = actor.bounds();
                double base = bounds.lower();
                floors[i] = Math.max(limit, base);
                if (sf.isCostMet()) {
                    Range within = new Range(floors[i], Double.MAX_VALUE);
                    floors[i] = penalty.adjust(floors[i], within, compact);
                }
            }
            if (trace) {
                break;
            }
        }
    }

    /**
     * An unlinked segment only inherits its predecessor's floor. A linked one must also clear each
     * linked neighbour's floor by the larger of the two widths; for example, floor 4 with widths 3
     * and 5 gives 9.
     */
    private double forwardLimit(int i, double base, double[] floors, Solution solution) {
        boolean trace = Config.debugFlag;
        SegmentFlags sf = solution.segments[i];
        if (!sf.isLinked()) {
            return base;
        }
        double width = baseWidths[i];
        for (int nb : neighbors.getLinks(i)) {
            double span = Math.max(width, baseWidths[nb]);
            double floor = floors[nb] + span;
            base = Math.max(base, floor);
            if (trace) {
                break;
            }
        }
        return base;
    }

    /**
     * Uses the reverse links and skips neighbours that are not themselves linked. The ceiling
     * drops to each neighbour's ceiling minus the larger of the two widths.
     */
    private double backwardLimit(int i, double ceiling, double[] ceilings, Solution solution) {
        boolean trace = Config.debugFlag;
        double width = baseWidths[i];
        for (int nb : neighbors.getReverseLinks(i)) {
            SegmentFlags sf = solution.segments[nb];
            if (!sf.isLinked()) {
                continue;
            }
            double span = Math.max(width, baseWidths[nb]);
            double cap = ceilings[nb] - span;
            ceiling = Math.min(ceiling, cap);
            if (trace) {
                break;
            }
        }
        return ceiling;
    }

    /**
     * Every index is added with its glyph. IndexComparator receives the slack array itself, and
     * optimize changes entries in place before calling update.
     */
    private HeapQueue createQueue(double[] slack, HeapNode[] cursors) {
        boolean trace = Config.debugFlag;
        HeapQueue queue = new HeapQueue(layout.size(), new IndexComparator(this, slack));
        for (int m = 0; m < layout.size(); m++) {
            Integer idx = Integer.valueOf(m);
            Glyph actor = layout.glyphAt(m);
            HeapNode cursor = queue.add(idx, actor);
            cursors[m] = cursor;
            if (trace) {
                break;
            }
        }

        return queue;
    }

    // The element's target position: the free interval split evenly by the conflict graph's layers
    private double computeStep(int m, double[] early, double[] late, double[] slack) {
        // The scan goes left over elements whose slack exceeds EPSILON and stops at the first
        // tight one, whose early value becomes the floor. If every element is loose, left ends at
        // -1, the start is open, and the floor is early[0].
        double floor = early[m];
        int first = m;
        int left = m - 1;
        while (left >= 0) {
            floor = early[left];
            first = left;
            if (!(slack[left] > EPSILON)) {
                break;
            }
            left--;
        }
        boolean openStart = left == -1;

        double ceiling = late[m];
        int last = m;
        int right = m + 1;
        while (right < layout.size()) {
            ceiling = late[right];
            last = right;
            if (!(slack[right] > EPSILON)) {
                break;
            }
            right++;
        }
        boolean openEnd = right == layout.size();

        // batches[k] is one more than the highest batch among conflicting earlier nodes inside the
        // window, and never less than batches[k-1]. This numbers the conflict layers so they never
        // decrease along the window.
        int[] batches = new int[layout.size()];
        for (int k = first; k <= last; k++) {
            GraphNode gn = nodes[k];
            EdgeIterator ei = gn.edges();
            while (ei.ok()) {
                Vertex v = ei.current();
                int j = indexMap.getInt(v.source());
                if (j >= first && j != k) {
                    batches[k] = Math.max(batches[k], batches[j] + 1);
                }
                ei.next();
            }
            if (k > 0) {
                batches[k] = Math.max(batches[k], batches[k - 1]);
            }
        }

        double n = batches[last];
        double s = batches[m];
        // Example: floor 0, ceiling 10, three layers in the window, the element in layer 1, an
        // open start and a closed end. n becomes 3.5 and s becomes 1.5, giving 10/3.5*1.5 ≈ 4.29.
        // Without half steps the result is 10/3 ≈ 3.33.
        if (halfSteps) {
            double startHalf = openStart ? 0.5 : 0;
            double endHalf = openEnd ? 0.5 : 0;
            n += startHalf + endHalf;
            s += startHalf;
        }

        double center = 0;
        // With no layers at all, the element goes to the middle of the window.
        if (n == 0) {
            double got = (ceiling - floor) / 2;
            center = floor + got;
        } else {
            double got = (ceiling - floor) / n;
            center = floor + got * s;
        }
        return center;
    }

    private double computeTarget(int m, double center, double[] early, double[] late, Solution solution) {
        SegmentFlags sf = solution.segments[m];
        Range localRange = new Range(early[m], late[m]);
        // Segments that met the Cost skip clamping and link limits; the Cost places them within the
        // window directly.
        if (sf.isCostMet()) {
            return penalty.adjust(center, localRange, compact);
        }

        // The clamped goal seeds both link limits. If they cross, the early/late window and the
        // clamped goal are kept unchanged.
        double goal = localRange.clamp(center);

        double floor = forwardLimit(m, goal, early, solution);
        double ceiling = backwardLimit(m, goal, late, solution);
        if (ceiling >= floor) {
            localRange = new Range(floor, ceiling);
            goal = localRange.clamp(goal);
        }
        // For non-fixed glyphs, a non-negative pivot from the Cost is passed back to adjust as a
        // bias; a negative pivot leaves the goal as it is.
        if (penalty != null && !sf.isGlyphFixed()) {
            int bias = penalty.pivot(localRange, compact, 2);
            if (bias >= 0) {
                return penalty.adjust(goal, localRange, compact, bias);
            }
        }
        return goal;
    }

    /**
     * Two passes that move only side-marked glyphs. Glyphs with side 1 are visited from last to
     * first and can only move later. Glyphs with side -1 are visited from first to last and can
     * only move earlier.
     */
    public static void distribute(Line layout, SolverContext context) {
        final boolean compact = layout.isRelaxed();
        Config config = context.getConfig();
        final Cost penalty = config.getCost();
        final int count = layout.size();

        int i = count - 1;
        while (i >= 0) {
            Glyph actor = layout.glyphAt(i);
            int facing = actor.side();
            if (facing == 1) {
                Range alloc = actor.extent();
                double ceiling = actor.bounds().upper();
                double reach = groupSpacing(actor, context);
                // The ceiling drops to each later peer's position minus their joint spacing, but
                // only for peers whose extents touch this glyph's extent exactly (gap 0).
                int j = i + 1;
                while (j < count) {
                    Glyph peer = layout.glyphAt(j);
                    double joint = Math.max(reach, groupSpacing(peer, context));
                    double clear = alloc.gap(peer.extent());
                    if (clear == 0) {
                        double limit = layout.positionOf(peer);
                        ceiling = Math.min(ceiling, limit - joint);
                    }
                    j++;
                }

                double start = layout.positionOf(actor);
                double nominal = ceiling;
                // The Cost chooses within [start, ceiling] when it can; otherwise nominal stays at
                // start, and the glyph does not move.
                if (penalty != null && !isFixed(actor)) {
                    Range inside = new Range(start, nominal);
                    if (penalty.canAdjust(inside, compact)) {
                        nominal = penalty.adjust(nominal, inside, compact);
                    } else {
                        nominal = start;
                    }
                }
                if (nominal > start) {
                    layout.setPosition(actor, nominal);
                }
            }
            i--;
        }

        i = 0;
        while (i < count) {
            Glyph actor = layout.glyphAt(i);
            int facing = actor.side();
            if (facing == -1) {
                Range alloc = actor.extent();
                double floor = actor.bounds().lower();
                double reach = groupSpacing(actor, context);
                int j = i - 1;
                while (j >= 0) {
                    Glyph peer = layout.glyphAt(j);
                    double joint = Math.max(reach, groupSpacing(peer, context));
                    double clear = alloc.gap(peer.extent());
                    // Here any earlier peer closer than the joint spacing raises the floor to that
                    // peer's position plus the spacing.
                    if (clear < joint) {
                        double limit = layout.positionOf(peer);
                        floor = Math.max(floor, limit + joint);
                    }
                    j--;
                }

                double stop = layout.positionOf(actor);
                double nominal = floor;
                if (penalty != null && !isFixed(actor)) {
                    Range inside = new Range(floor, stop);
                    if (penalty.canAdjust(inside, compact)) {
                        nominal = penalty.adjust(floor, inside, compact);
                    } else {
                        nominal = stop;
                    }
                }
                // The glyph is moved only when nominal is below its current position.
                if (nominal < stop) {
                    layout.setPosition(actor, nominal);
                }
            }
            i++;
        }
    }

    /**
     * A linked glyph uses its linked item's scale; otherwise the spacing is the largest found
     * through its group.
     */
    private static double groupSpacing(Glyph item, SolverContext context) {
        Config config = context.getConfig();
        if (item.linked() != null) {
            return config.scaleOf(item.linked()).value();
        }
        return maxGroupSpacing(item.group(), context);
    }

    /**
     * A depth-first walk with an explicit stack through nested groups. It returns the largest
     * scale among linked members, or 0 for a null group or when no member is linked. A member's
     * group is pushed only when it differs from the group being read.
     */
    private static double maxGroupSpacing(Group group, SolverContext context) {
        if (group == null) {
            return 0;
        }
        double current = 0;
        Config config = context.getConfig();
        ArrayList<Object> frontier = new ArrayList<>();
        frontier.add(group);

        while (!frontier.isEmpty()) {
            Group cursor = (Group) frontier.remove(frontier.size() - 1);
            Iterator<Glyph> members = cursor.members().iterator();
            while (members.hasNext()) {
                Glyph item = members.next();
                if (item.linked() != null) {
                    current = Math.max(current, config.scaleOf(item.linked()).value());
                } else if (item.group() != null && item.group() != cursor) {
                    frontier.add(item.group());
                }
            }
        }
        return current;
    }

    /**
     * Package-level access to the graph state; it is replaced on every searchPlan call, so callers
     * should read it afresh.
     */
    static GraphNode[] getNodes(SpacingSolver solver) {
        return solver.nodes;
    }

    static NodeIndexMap getIndexMap(SpacingSolver solver) {
        return solver.indexMap;
    }

    static Line getLayout(SpacingSolver solver) {
        return solver.layout;
    }
}
