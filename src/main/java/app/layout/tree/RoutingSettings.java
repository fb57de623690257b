/*
 * Mutable settings for edge routing in the tree layout: a routing style chosen from three byte
 * constants, plus edge spacing and two minimum distances. The defaults are the orthogonal style,
 * edge spacing 0.5, node distance 15 and bus distance 10. The distance setters and the style
 * setter check their input and throw IllegalArgumentException before changing anything, while edge
 * spacing is stored as given.
 */
package app.layout.tree;

import app.tables.BitKey;

public class RoutingSettings {

    public static final byte STYLE_DIRECT = 0;
    public static final byte STYLE_ORTHOGONAL = 1;
    public static final byte STYLE_CURVED = 2;

    private byte edgeRoutingStyle = STYLE_ORTHOGONAL;
    private double edgeSpacing = 0.5D;
    private double minNodeDistance = 15D;
    private double minBusDistance = 10D;
    private static final long KEY = BitKey.create(5599553436918235994L, -8696438199028085631L, null).derive(74014080743337L);

    public double getMinNodeDistance() {
        return minNodeDistance;
    }

    public void setMinNodeDistance(double minNodeDistance) {
        long mask = KEY ^ 0x5b74308cff9eL;
        // Zero is accepted; only strictly negative distances are rejected, and a rejected value
        // leaves the old distance in place.
        if(minNodeDistance < 0.0D)
            throw new IllegalArgumentException((new StringBuffer()).append("Negative minimum node distance: ").append(minNodeDistance).toString());
        this.minNodeDistance = minNodeDistance;
    }

    public double getMinBusDistance() {
        return minBusDistance;
    }

    public void setMinBusDistance(double minBusDistance) {
        long mask = KEY ^ 0x30ea9f30b8L;
        if(minBusDistance < 0.0D)
            throw new IllegalArgumentException((new StringBuffer()).append("Negative minimum bus distance: ").append(minBusDistance).toString());
        this.minBusDistance = minBusDistance;
    }

    public double getEdgeSpacing() {
        return edgeSpacing;
    }

    /**
     * Unlike the distance setters, this one has no range check, so a negative or zero spacing is
     * stored as is.
     */
    public void setEdgeSpacing(double edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    public byte getEdgeRoutingStyle() {
        return edgeRoutingStyle;
    }

    public void setEdgeRoutingStyle(byte edgeRoutingStyle) {
        long mask = KEY ^ 0x64d5ea26e2dcL;
        // Only 0, 1 and 2 are stored. Any other byte skips the assignment and reaches the
        // exception below with the field unchanged.
        switch(edgeRoutingStyle) {
        case STYLE_DIRECT:
        case STYLE_ORTHOGONAL:
        case STYLE_CURVED:
            this.edgeRoutingStyle = edgeRoutingStyle;
            if(!LayoutFlags.debug)
                return;
            break;
        default:
            break;
        }
        throw new IllegalArgumentException((new StringBuffer()).append("Unknown edge routing style: ").append(edgeRoutingStyle).toString());
    }
}
