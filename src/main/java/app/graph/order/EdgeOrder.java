/*
 * Builds comparators that order the edges of a layered graph and hands them to edge-ordering
 * objects. fromGraph walks each layer's nodes in order and records each node's layer and position.
 * It files every out- and in-edge under a flow sign and gives mixed-flow edges spaced ranks from
 * their priorities, then passes all arrays to fromArrays. fromArrays picks the sign and rank
 * comparators from signMode and rankKind and keeps them with nodeLayers. The build methods combine
 * the kept comparators, with targetFirst choosing whether the out-side or in-side pair comes
 * first.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.Vertex;
import app.graph.EdgeFlow;
import app.layout.LayoutGraph;
import app.util.Sorter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

final class EdgeOrder {
    // Sign classes for outSign/inSign
    public static final byte UNSET = -2;
    /**
     * NEGATIVE, ZERO and POSITIVE mark edges whose flow is set; UNSET marks the rest, and
     * fromGraph starts both sign arrays at UNSET so that edges it never visits keep it.
     */
    public static final byte NEGATIVE = -1;
    public static final byte ZERO = 0;
    public static final byte POSITIVE = 1;

    /**
     * Rank kinds for fromArrays; KIND_NONE has no case of its own there, so it falls to the
     * ascending rank comparators.
     */
    public static final byte KIND_NONE = 0;
    public static final byte KIND_DESCENDING = 1;
    public static final byte KIND_ASCENDING = 2;
    public static final byte KIND_UNRANKED_LAST = 3;

    /**
     * Sign modes for fromArrays; their numbers differ from the rank kinds above (MODE_DESCENDING
     * is 2, KIND_DESCENDING is 1), so passing a kind as a mode picks a different comparator.
     */
    public static final byte MODE_NONE = 0;
    public static final byte MODE_ASCENDING = 1;
    public static final byte MODE_DESCENDING = 2;
    public static final byte MODE_UNSET_LAST = 3;

    /**
     * Layer of each node by node id; hasUnsetEndpoint reads a negative entry as a node outside
     * every layer, and the same array object goes to every comparator the build methods create.
     */
    private final int[] nodeLayers;
    private final Comparator layerComparator;
    private final Comparator positionComparator;
    /**
     * Sign and rank comparators come in out-side and in-side pairs, each built over the per-edge
     * arrays that fromGraph fills by edge index.
     */
    private final Comparator outSignComparator;
    private final Comparator inSignComparator;
    private final Comparator outRankComparator;
    private final Comparator inRankComparator;

    /**
     * nodePositions is not kept as a field; later code reaches it only through positionCmp.
     */
    public static EdgeOrder fromArrays(int[] nodeLayers, int[] nodePositions,
                                       byte[] outSign, int[] outRank,
                                       byte[] inSign, int[] inRank,
                                       byte signMode, byte rankKind) {
        // Build helper comparators
        Comparator layerCmp = new IndexClampComparator(nodeLayers);
        Comparator positionCmp = new IndexComparator(nodePositions);

        Comparator outSignCmp;
        Comparator inSignCmp;
        // Both signMode and rankKind fall back to a default: any value not listed picks the
        // ascending sign comparators here and the ascending rank comparators below.
        switch (signMode) {
            case MODE_NONE:
                outSignCmp = new UnorderedSignComparator(outSign);
                inSignCmp = new UnorderedSignComparator(inSign);
                break;
            case MODE_DESCENDING:
                outSignCmp = new DescendingSignComparator(outSign);
                inSignCmp = new DescendingSignComparator(inSign);
                break;
            case MODE_UNSET_LAST:
                outSignCmp = new UnsetLastSignComparator(outSign);
                inSignCmp = new UnsetLastSignComparator(inSign);
                break;
            case MODE_ASCENDING:
            default:
                outSignCmp = new AscendingSignComparator(outSign);
                inSignCmp = new AscendingSignComparator(inSign);
                break;
        }

        Comparator outRankCmp;
        Comparator inRankCmp;
        // rankKind picks the rank comparators the same way, and both sides always get the same
        // kind.
        switch (rankKind) {
            case KIND_DESCENDING:
                outRankCmp = new DescendingRankComparator(outRank);
                inRankCmp = new DescendingRankComparator(inRank);
                break;
            case KIND_UNRANKED_LAST:
                outRankCmp = new UnrankedLastRankComparator(outRank);
                inRankCmp = new UnrankedLastRankComparator(inRank);
                break;
            case KIND_ASCENDING:
            default:
                outRankCmp = new AscendingRankComparator(outRank);
                inRankCmp = new AscendingRankComparator(inRank);
                break;
        }

        // Arguments go in constructor order: out sign, out rank, in sign, in rank.
        return new EdgeOrder(nodeLayers,
                layerCmp,
                positionCmp,
                outSignCmp,
                outRankCmp,
                inSignCmp,
                inRankCmp);
    }

    /**
     * Writes nodeLayers and nodePositions for every node found in layers, so both arrays are
     * indexed by node id and must cover the largest id; nodes in no layer keep whatever the caller
     * left there. Sign arrays are always reset, but a passed-in rank array keeps its old values
     * for edges that get no new rank.
     */
    public static EdgeOrder fromGraph(LayoutGraph graph, Layers layers, FlowMap flowMap,
                                      int[] nodeLayers, int[] nodePositions,
                                      byte[] outSign, int[] outRank,
                                      byte[] inSign, int[] inRank, byte signMode, byte rankKind) {
        // Shared sort scratch for every node; one node's edges of one sign always fit, so toArray
        // fills it in place and only the first list-size slots are sorted.
        Vertex[] vertexBuffer = new Vertex[graph.edgeCount()];
        // The three lists collect one node's mixed-flow edges by sign and are cleared before that
        // node's out-edges and again before its in-edges.
        ArrayList posList = new ArrayList(31);
        ArrayList negList = new ArrayList(31);
        ArrayList zeroList = new ArrayList(31);

        // Out-edge lists sort with the first pair and in-edge lists with the second; the primary
        // comparators serve positive and negative lists, the secondary ones zero lists.
        PriorityComparator outPrimaryCmp = new PriorityComparator(graph, true, false);
        PriorityComparator outSecondaryCmp = new PriorityComparator(graph, true, true);
        PriorityComparator inPrimaryCmp = new PriorityComparator(graph, false, false);
        PriorityComparator inSecondaryCmp = new PriorityComparator(graph, false, true);

        if (outSign == null) {
            outSign = new byte[graph.edgeCount()];
        }
        // Filling after the null check resets caller-supplied sign arrays too.
        Arrays.fill(outSign, UNSET);
        if (outRank == null) {
            outRank = new int[graph.edgeCount()];
        }
        if (inSign == null) {
            inSign = new byte[graph.edgeCount()];
        }
        Arrays.fill(inSign, UNSET);
        if (inRank == null) {
            inRank = new int[graph.edgeCount()];
        }

        for (int l = 0; l < layers.size(); ++l) {
            int layerPos = 0;
            Layer layerNodes = layers.layer(l);
            // layerPos counts nodes from 0 in cursor order within each layer and becomes the
            // node's position.
            for (NodeCursor cursor = layerNodes.nodes().head(); cursor.isValid(); cursor.next(), ++layerPos) {
                GraphNode v = (GraphNode) cursor.value();
                int nodeIdx = v.id();
                nodeLayers[nodeIdx] = l;
                nodePositions[nodeIdx] = layerPos;

                posList.clear();
                negList.clear();
                zeroList.clear();
                // Rank step for this node: with degree 3 it is 4, so successive distinct
                // priorities get ranks 4, 8, 12.
                int rankDelta = 1 + v.degree();

                // Out-edges; only mixed flows are collected for ranking
                for (Vertex e = v.firstOut(); e != null; e = e.nextOut()) {
                    int ei = e.index();
                    EdgeFlow ef = flowMap.nodeFlow(e).outFlow();
                    // A null or unset flow gives UNSET and no rank; non-mixed flows get a sign but
                    // no list, so their rank entry is left as it was.
                    if (ef == null || ef.isUnset()) {
                        outSign[ei] = UNSET;
                    } else {
                        if (ef.isMixed()) {
                            if (ef.isPositive()) {
                                outSign[ei] = POSITIVE;
                                posList.add(e);
                            } else if (ef.isNegative()) {
                                outSign[ei] = NEGATIVE;
                                negList.add(e);
                            } else {
                                outSign[ei] = ZERO;
                                zeroList.add(e);
                            }
                        } else if (ef.isPositive()) {
                            outSign[ei] = POSITIVE;
                        } else if (ef.isNegative()) {
                            outSign[ei] = NEGATIVE;
                        } else {
                            outSign[ei] = ZERO;
                        }
                    }
                }

                // Rank positive out-edges
                if (!posList.isEmpty()) {
                    posList.toArray(vertexBuffer);
                    Sorter.sort(vertexBuffer, 0, posList.size(), outPrimaryCmp);
                    // Ranks climb by rankDelta each time the primary priority changes between
                    // neighbours in sorted order, so equal consecutive priorities share a rank.
                    // Starting at -Double.MAX_VALUE makes the first edge take rankDelta unless its
                    // priority is exactly that value, in which case it keeps rank 0.
                    double prevPri = -Double.MAX_VALUE;
                    int r = 0;
                    // Positive out-edges are ranked front to back, so the first sorted edge gets
                    // the smallest rank.
                    for (int i = 0; i < posList.size(); ++i) {
                        Vertex e = vertexBuffer[i];
                        double pri = graph.priority(e).primary;
                        if (pri != prevPri) {
                            prevPri = pri;
                            r += rankDelta;
                        }
                        outRank[e.index()] = r;
                    }
                }

                // Rank and flip negative out-edges
                if (!negList.isEmpty()) {
                    negList.toArray(vertexBuffer);
                    Sorter.sort(vertexBuffer, 0, negList.size(), outPrimaryCmp);
                    double prevPri = -Double.MAX_VALUE;
                    int r = 0;
                    // Negative out-edges are ranked back to front: sorted primaries 1, 2, 2 with
                    // rankDelta 4 give ranks 8, 4, 4.
                    for (int i = negList.size() - 1; i >= 0; --i) {
                        Vertex e = vertexBuffer[i];
                        double pri = graph.priority(e).primary;
                        if (pri != prevPri) {
                            prevPri = pri;
                            r += rankDelta;
                        }
                        outRank[e.index()] = r;
                    }
                }

                // Rank zero out-edges
                if (!zeroList.isEmpty()) {
                    zeroList.toArray(vertexBuffer);
                    // Zero out-edges sort with the secondary comparator, compare the secondary
                    // priority for ties and are also ranked back to front.
                    Sorter.sort(vertexBuffer, 0, zeroList.size(), outSecondaryCmp);
                    double prevSec = -Double.MAX_VALUE;
                    int r = 0;
                    for (int i = zeroList.size() - 1; i >= 0; --i) {
                        Vertex e = vertexBuffer[i];
                        double sec = graph.priority(e).secondary;
                        if (sec != prevSec) {
                            prevSec = sec;
                            r += rankDelta;
                        }
                        outRank[e.index()] = r;
                    }
                }

                // In-edges
                posList.clear();
                negList.clear();
                zeroList.clear();

                // In-edges repeat the same classification from each edge's inFlow, writing into
                // inSign and inRank.
                for (Vertex e = v.firstIn(); e != null; e = e.nextIn()) {
                    int ei = e.index();
                    EdgeFlow ef = flowMap.nodeFlow(e).inFlow();
                    if (ef == null || ef.isUnset()) {
                        inSign[ei] = UNSET;
                    } else {
                        if (ef.isMixed()) {
                            if (ef.isPositive()) {
                                inSign[ei] = POSITIVE;
                                posList.add(e);
                            } else if (ef.isNegative()) {
                                inSign[ei] = NEGATIVE;
                                negList.add(e);
                            } else {
                                inSign[ei] = ZERO;
                                zeroList.add(e);
                            }
                        } else if (ef.isPositive()) {
                            inSign[ei] = POSITIVE;
                        } else if (ef.isNegative()) {
                            inSign[ei] = NEGATIVE;
                        } else {
                            inSign[ei] = ZERO;
                        }
                    }
                }

                // In-edges read graph.altPriority rather than graph.priority, and the directions
                // flip: positive in-edges are ranked back to front, negative ones front to back.
                if (!posList.isEmpty()) {
                    posList.toArray(vertexBuffer);
                    Sorter.sort(vertexBuffer, 0, posList.size(), inPrimaryCmp);
                    double prevPri = -Double.MAX_VALUE;
                    int r = 0;
                    for (int i = posList.size() - 1; i >= 0; --i) {
                        Vertex w = vertexBuffer[i];
                        double pri = graph.altPriority(w).primary;
                        if (pri != prevPri) {
                            prevPri = pri;
                            r += rankDelta;
                        }
                        inRank[w.index()] = r;
                    }
                }

                if (!negList.isEmpty()) {
                    negList.toArray(vertexBuffer);
                    Sorter.sort(vertexBuffer, 0, negList.size(), inPrimaryCmp);
                    double prevPri = -Double.MAX_VALUE;
                    int r = 0;
                    for (int i = 0; i < negList.size(); ++i) {
                        Vertex w = vertexBuffer[i];
                        double pri = graph.altPriority(w).primary;
                        if (pri != prevPri) {
                            prevPri = pri;
                            r += rankDelta;
                        }
                        inRank[w.index()] = r;
                    }
                }

                // Zero in-edges, like zero out-edges, use the secondary priority and are ranked
                // back to front.
                if (!zeroList.isEmpty()) {
                    zeroList.toArray(vertexBuffer);
                    Sorter.sort(vertexBuffer, 0, zeroList.size(), inSecondaryCmp);
                    double prevSec = -Double.MAX_VALUE;
                    int r = 0;
                    for (int i = zeroList.size() - 1; i >= 0; --i) {
                        Vertex w = vertexBuffer[i];
                        double sec = graph.altPriority(w).secondary;
                        if (sec != prevSec) {
                            prevSec = sec;
                            r += rankDelta;
                        }
                        inRank[w.index()] = r;
                    }
                }
            }
        }
        // The node arrays and the possibly newly allocated edge arrays go on to fromArrays, so the
        // comparators read exactly what this pass wrote.
        return fromArrays(nodeLayers,
                nodePositions,
                outSign,
                outRank,
                inSign,
                inRank,
                signMode,
                rankKind);
    }

    /**
     * Arguments arrive in a different order than the constructor takes them. inSignCmp and
     * outRankCmp change places here.
     */
    public static EdgeOrder of(int[] nodeLayers, Comparator layerCmp, Comparator positionCmp,
                               Comparator outSignCmp, Comparator inSignCmp,
                               Comparator outRankCmp, Comparator inRankCmp) {
        return new EdgeOrder(nodeLayers, layerCmp, positionCmp, outSignCmp,
                outRankCmp, inSignCmp, inRankCmp);
    }

    /**
     * Only nodeLayers is kept as an array; the other node and edge arrays are reached only through
     * the comparators.
     */
    private EdgeOrder(int[] nodeLayers, Comparator layerCmp, Comparator positionCmp,
                      Comparator outSignCmp, Comparator outRankCmp,
                      Comparator inSignCmp, Comparator inRankCmp) {
        this.nodeLayers = nodeLayers;
        this.layerComparator = layerCmp;
        this.positionComparator = positionCmp;
        this.outSignComparator = outSignCmp;
        this.outRankComparator = outRankCmp;
        this.inSignComparator = inSignCmp;
        this.inRankComparator = inRankCmp;
    }

    /**
     * All three builders pass the same nodeLayers array and differ only in which stored comparators
     * they hand on and in what order.
     */
    public Comparator buildIndexed(boolean targetFirst) {
        // targetFirst true hands on the out-side sign and rank comparators, false the in-side
        // pair; this builder omits the layer comparator.
        return targetFirst
                ? new IndexedWeightOrder(nodeLayers, positionComparator, outSignComparator, outRankComparator)
                : new IndexedSourceOrder(nodeLayers, positionComparator, inSignComparator, inRankComparator);
    }

    public Comparator buildTracked(boolean targetFirst, FlowMap flowMap) {
        // Both variants get all six comparators plus the flow map; targetFirst decides whether the
        // out-side or in-side pair is passed first.
        return targetFirst
                ? new TrackedWeightOrder(nodeLayers, layerComparator, positionComparator, outSignComparator, outRankComparator,
                inSignComparator, inRankComparator, flowMap)
                : new TrackedSourceOrder(nodeLayers, layerComparator, positionComparator, inSignComparator, inRankComparator,
                outSignComparator, outRankComparator, flowMap);
    }

    public Comparator buildPlain(boolean targetFirst) {
        return targetFirst
                ? new PlainWeightOrder(nodeLayers, layerComparator, positionComparator, outSignComparator, outRankComparator,
                inSignComparator, inRankComparator)
                : new PlainSourceOrder(nodeLayers, layerComparator, positionComparator, inSignComparator,
                inRankComparator, outSignComparator, outRankComparator);
    }

    // Edges touching a node outside every layer compare as equal unless they carry a set flow
    private static int compareOrdered(Vertex ea, Vertex eb, Comparator baseComparator,
                                     int[] nodeLayers, FlowMap flowMap) {
        // isBlocked matters only once an endpoint lies outside every layer. If ea's source has
        // layer -1 and ea has no flow map entry, the result is 0 whatever eb is; with a null
        // flowMap every such edge ties.
        if ((hasUnsetEndpoint(ea, nodeLayers) && !isBlocked(ea, flowMap))
                || (hasUnsetEndpoint(eb, nodeLayers) && !isBlocked(eb, flowMap))) {
            return 0;
        }
        return baseComparator.compare(ea, eb);
    }

    private static boolean hasUnsetEndpoint(Vertex edge, int[] nodeLayers) {
        // Both endpoint ids index nodeLayers directly, so the array must cover them.
        return nodeLayers[edge.source().id()] < 0
                || nodeLayers[edge.target().id()] < 0;
    }

    private static boolean isBlocked(Vertex edge, FlowMap flowMap) {
        // A missing flow map, or no entry for the edge, counts as not blocked.
        if (flowMap == null || flowMap.nodeFlow(edge) == null) {
            return false;
        }
        NodeFlow flow = flowMap.nodeFlow(edge);
        EdgeFlow out = flow.outFlow();
        EdgeFlow in = flow.inFlow();
        // Blocked means at least one side of the edge's flow is present and not unset.
        return (out != null && !out.isUnset()) || (in != null && !in.isUnset());
    }

    static int compareEdges(Vertex a, Vertex b, Comparator comparator, int[] nodeLayers, FlowMap flowMap) {
        return compareOrdered(a, b, comparator, nodeLayers, flowMap);
    }
}
