/*
 * Checks the node wrappers that present a proxy's left and right side constraints and lists either
 * unchanged or swapped. Each wrapper shows which side and list it exposes in which slot, and
 * whether it reports the proxy as flagged. The tests also cover the rules behind isReversed,
 * reversed copies built with reverse, and a pair that accepts each node once per slot. Every
 * wrapper is built on the same edge and proxy, so one change to the proxy, such as locking it,
 * shows up through all of them.
 */
package app.graph.order;

import static org.junit.Assert.*;

import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.SideConstraint;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;

public class NodeWrapperTest {
    private final LayoutGraph g = new LayoutGraph();
    private final GraphNode a = g.createNode();
    private final Vertex e = g.createEdge(a, a);
    /**
     * strong is made with the extra true argument and weak without it. isReversed treats these two
     * kinds differently.
     */
    private final SideConstraint strong = SideConstraint.create((byte) 1, true);
    private final SideConstraint weak = SideConstraint.create((byte) 2);
    private final SideConstraint s = SideConstraint.create((byte) 4);
    /**
     * The left and right lists hold different strings, so assertProxy can tell which list a
     * wrapper shows in which slot.
     */
    private final Collection list = Arrays.asList("list");
    private final Collection rightList = Arrays.asList("right");

    private BasicProxy proxy(SideConstraint left, SideConstraint right) {
        // with the ends a BasicProxy lacks
        return new BasicProxy(e, null, left, list, right, rightList) {
            public Object getValue() { return "v"; }
            public Object getTarget() { return "t"; }
            public Object getSource() { return "s"; }
        };
    }

    /** Left, list, right, right list, flagged, locked. */
    private static void assertProxy(Proxy p, Object... expected) {
        // Compares the six values as one list, with the two booleans autoboxed.
        assertEquals(Arrays.asList(expected),
                Arrays.asList(p.getLeft(), p.getList(), p.getRight(), p.getRightList(), p.isFlagged(), p.isLocked()));
    }

    @Test
    public void wrappersShowSidesListsEndsReversalAndBuildReversedProxies() {
        BasicProxy p = proxy(strong, weak);
        NodeWrapper plain = new PlainNodeWrapper(e, p);
        // The plain wrapper passes the left pair through in the left slots and hides the right
        // pair.
        assertProxy(plain, strong, list, null, null, false, false);
        NodeWrapper backward = new BackwardNodeWrapper(e, p);
        // The backward wrapper shows only the right pair, in the right slots.
        assertProxy(backward, null, null, weak, rightList, false, false);
        NodeWrapper forward = new ForwardNodeWrapper(e, p);
        // The forward wrapper moves the left pair into the right slots and reports flagged.
        assertProxy(forward, null, null, strong, list, true, false);
        NodeWrapper flipped = new FlippedNodeWrapper(e, p);
        // The flipped wrapper moves the right pair into the left slots and reports flagged.
        assertProxy(flipped, weak, rightList, null, null, true, false);
        // a strong side gives reversed, a weak one not, and else the lock decides
        assertTrue(plain.isReversed() && forward.isReversed());
        assertFalse(backward.isReversed() || flipped.isReversed());
        // A side made without true and with no right side is neither strong nor weak, so reversal
        // depends only on the lock.
        BasicProxy free = proxy(SideConstraint.create((byte) 0), null);
        assertFalse(new PlainNodeWrapper(e, free).isReversed());
        free.setLocked(true);
        assertTrue(new PlainNodeWrapper(e, free).isReversed() && new BackwardNodeWrapper(e, free).isReversed());
        // plain and forward report the target's and source's "t", backward and flipped report "s",
        // and the value passes through unchanged.
        assertEquals("tstsv", "" + plain.getTarget() + backward.getSource() + forward.getSource() + flipped.getTarget()
                + flipped.getValue());

        NodeWrapper lockedPlain = new LockedPlainWrapper(e, p);
        NodeWrapper lockedBack = new LockedBackwardWrapper(e, p);
        // Before setReversed is called, the locked plain wrapper shows the same as the plain one.
        assertProxy(lockedPlain, strong, list, null, null, false, false);
        lockedPlain.setReversed(true);
        lockedBack.setReversed(true);
        // Once reversed, the locked plain wrapper shows the same as the forward wrapper, and the
        // locked backward one the same as the flipped one.
        assertProxy(lockedPlain, null, null, strong, list, true, false);
        assertProxy(lockedBack, weak, rightList, null, null, true, false);

        // Every proxy built by reverse after this point reports locked.
        p.setLocked(true);
        // With true the new side goes into the left slot and the list is kept. With false on the
        // next line it goes into the right slot.
        assertProxy(plain.reverse(true, s), s, list, null, null, false, true);
        assertProxy(plain.reverse(false, s), null, list, s, null, false, true);
        // The forward wrapper puts the new side into the right slot and stays flagged.
        assertProxy(forward.reverse(true, s), null, list, s, null, true, true);
        // the locked wrapper keeps its other side and swaps while flagged
        assertProxy(lockedPlain.reverse(true, s), strong, list, s, null, true, true);
        // With false the new side takes the left slot, while the right pair is kept.
        assertProxy(lockedBack.reverse(false, s), s, null, weak, rightList, true, true);
        // a flagged proxy turns the swap off
        p.setReversed(true);
        assertProxy(lockedPlain, strong, list, null, null, true, true);
    }

    @Test
    public void proxyPairAcceptsEachNodeOnce() {
        // The pair is built with null as its argument, and setting null first does not block
        // setting a node later.
        ProxyPair pair = new ProxyPair(null);
        pair.setFirst(null);
        pair.setFirst(a);
        // The same node may fill both slots.
        pair.setSecond(a);
        try {
            pair.setFirst(a);
            fail();
        } catch (RuntimeException ex) {
            // The rejected second setFirst throws a RuntimeException and leaves both slots holding
            // a.
            assertSame(a, pair.getFirst());
            assertSame(a, pair.getSecond());
        }
    }
}
