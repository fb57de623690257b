package app.layout;

import app.geom.Point;
import app.graph.Vertex;
import app.tables.Bend;
import app.tables.BendPath;
import java.util.ArrayList;

/**
 * The route of one edge: its bends in absolute coordinates, from source to target, and its two
 * ports relative to the centres of their nodes.
 */
public class EdgeLayout implements BendPath {
    private final Vertex edge;
    private final ArrayList<Bend> bends = new ArrayList<>();
    Point sourcePort = new Point(0, 0);
    Point targetPort = new Point(0, 0);

    public EdgeLayout(Vertex edge) {
        this.edge = edge;
    }

    /** Removes every bend; the ports stay. */
    public void clearPoints() {
        bends.clear();
    }

    public void addPoint(double x, double y) {
        bends.add(new Bend(edge, x, y));
    }

    public Bend getBend(int i) {
        return bends.get(i);
    }

    public int bendCount() {
        return bends.size();
    }
}
