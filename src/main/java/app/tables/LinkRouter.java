package app.tables;

import app.geom.GeomUtil;
import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.Vertex;
import app.layout.SideConstraint;

import java.awt.Color;
import java.awt.geom.GeneralPath;

/**
 * While a single bend is moved, shows arrows at the end nodes of its edge that
 * indicate the side the edge will attach to. When the move ends, the chosen side
 * is stored in {@link #getPrimaryLayer()} (source end) or
 * {@link #getSecondaryLayer()} (target end).
 */
public class LinkRouter extends SelectionMoveTool {

	private float snapDistance = 500;

	/**
	 * The primary layer.
	 */
	protected DataMap primaryLayer;

	/**
	 * The secondary layer.
	 */
	protected DataMap secondaryLayer;

	/** The drawable currently shown for the moved bend. */
	protected Drawable currentRoute;

	private boolean newMove = true;
	private Bend movedBend;

	/**
	 * These are the default sides offered at each end, using the same codes that computeDirection
	 * returns for a bend beyond each border.
	 */
	private static final SideConstraint[] DIRECTIONS = {
			SideConstraint.create((byte) 1),
			SideConstraint.create((byte) 4),
			SideConstraint.create((byte) 2),
			SideConstraint.create((byte) 8) };

	private static final float OFFSET_SMALL = 5.0f;
	private static final float OFFSET_MEDIUM = 10.0f;
	private static final float OFFSET_LARGE = 15.0f;

	/**
	 * Seven (x, y) points of an arrow whose tip is at (0, -7.5). The head spans x from -5 to 5 at
	 * y = 0, and the stem is about 3.3 wide and runs down to y = 7.5.
	 */
	private static final float[] ARROW_SHAPE = {
           -OFFSET_MEDIUM/6, 3*OFFSET_SMALL/2,
           -OFFSET_MEDIUM/6, 0f,
           -OFFSET_MEDIUM/2, 0f,
           0f, -3*OFFSET_SMALL/2,
           OFFSET_MEDIUM/2, 0f,
           OFFSET_MEDIUM/6, 0f,
           OFFSET_MEDIUM/6, 3*OFFSET_SMALL/2
      };

	private static final float STEP_SMALL = OFFSET_SMALL / 2;
	private static final float STEP_MEDIUM = OFFSET_SMALL;
	private static final float STEP_LARGE = 3 * OFFSET_SMALL / 2;
	/**
	 * Twelve (x, y) points outlining an X centered on the origin, with arms reaching 7.5 along
	 * each diagonal.
	 */
	private static final float[] CROSS_SHAPE = {
		   0, STEP_SMALL,
		   STEP_MEDIUM, STEP_LARGE,
		   STEP_LARGE, STEP_MEDIUM,
		   STEP_SMALL, 0,
		   STEP_LARGE, -STEP_MEDIUM,
		   STEP_MEDIUM, -STEP_LARGE,
		   0, -STEP_SMALL,
		   -STEP_MEDIUM, -STEP_LARGE,
		   -STEP_LARGE, -STEP_MEDIUM,
		   -STEP_SMALL, 0,
		   -STEP_LARGE, STEP_MEDIUM,
		   -STEP_MEDIUM, STEP_LARGE,
	};

	private boolean arrowEnabled = true;

	public LinkRouter(DataMap primaryLayer, DataMap secondaryLayer) {
		setPrimaryLayer(primaryLayer);
		setSecondaryLayer(secondaryLayer);
	}

	public LinkRouter(GraphView view, DataMap primaryLayer, DataMap secondaryLayer) {
		super(view);
		setPrimaryLayer(primaryLayer);
		setSecondaryLayer(secondaryLayer);
	}

	@Override
	protected void updateRoute(double pressX, double pressY, double dx, double dy) {
		// When a single bend was tracked, its computed side is stored for each end it touches. A
		// bend that is both first and last can update both maps.
		super.updateRoute(pressX, pressY, dx, dy);
		Vertex changedEdge = null;

		try {
			if (!(movedBend == null)) {
				if ((primaryLayer != null) && isFirstSegment(movedBend)
						&& hasLayerFor(movedBend.getOwner(), true)) {
					SideConstraint direction = computeDirection(movedBend, true);
					if (direction != null
							&& !direction.equals(primaryLayer.get(movedBend.getOwner()))) {
						primaryLayer.set(movedBend.getOwner(), direction);
						changedEdge = movedBend.getOwner();
					}
				}
				if ((secondaryLayer != null) && isLastSegment(movedBend)
						&& hasLayerFor(movedBend.getOwner(), false)) {
					SideConstraint direction = computeDirection(movedBend, false);
					if (direction != null
							&& !direction.equals(secondaryLayer.get(movedBend.getOwner()))) {
						secondaryLayer.set(movedBend.getOwner(), direction);
						changedEdge = movedBend.getOwner();
					}

				}
				movedBend = null;
				if(currentRoute != null) {
				    view.removeDrawable(currentRoute);
				    onRouteDetached(currentRoute);
				    currentRoute = null;
				}
			}
		} finally {
			newMove = true;
		}
		// The callback runs once, after cleanup, even when both ends changed.
		if(changedEdge != null) {
		    onRouteChanged(changedEdge);
		}
	}

	/**
	 * Called after a new side has been stored for the owner of the moved bend.
	 *
	 * @param edge
	 *            the owner of the moved bend whose stored side has changed
	 */
	protected void onRouteChanged(Vertex edge) {}


	@Override
	protected void layoutRoute(double pressX, double pressY, double dx,
			double dy) {

		// Only the first call after a reset chooses the bend and adds its drawable. Later calls
		// rebuild the arrows from the bend's current position.
		if (newMove) {
			newMove = false;
			DiagramGraph graph = getGraph();
			NodeCursor selectedNodes = graph.selectedNodes();
			BendCursor selectedBends = graph.selectedBends();

			// track a bend only if it is the single selected bend and no node is selected
			if (!selectedNodes.isValid()
					&& selectedBends.isValid()) {
				movedBend = selectedBends.current();
				selectedBends.next();
				if (selectedBends.isValid())
					movedBend = null;
			} else {
				movedBend = null;
			}

			if (movedBend == null) {
				super.layoutRoute(pressX, pressY, dx, dy);
				return;
			}
			currentRoute = createRoute(movedBend);
			if(currentRoute != null) {
			    view.addDrawable(currentRoute);
			    super.layoutRoute(pressX, pressY, dx, dy);
			    return;
			} else {
				movedBend = null;
				super.layoutRoute(pressX, pressY, dx, dy);
				return;
			}
		}

		if (movedBend != null) {
			Drawable revisedRoute = buildRoute(currentRoute, movedBend);
			// The shown buildRoute returns a new group or null, so the drawable is swapped on
			// every call while a bend is tracked.
			if (revisedRoute != currentRoute) {
				if (currentRoute != null) {
				    view.removeDrawable(currentRoute);
				}
				currentRoute = revisedRoute;
				if (currentRoute != null) {
				    view.addDrawable(currentRoute);
				}
			}
		}
		super.layoutRoute(pressX, pressY, dx, dy);
	}

	/**
	 * Convenience method indicating whether the bend is attached to the
	 * initial node of the associated edge route
	 * @param bend the bend to test
	 * @return whether the bend is the first one of its owner
	 */
	protected boolean isFirstSegment(Bend bend) {
		return getGraph().edgeLayout(bend.getOwner())
				.getBend(0) == bend;
	}

	protected boolean isLastSegment(Bend bend) {
		BendPath path = getGraph().edgeLayout(bend.getOwner());
		return path.getBend(path.bendCount()
				- 1) == bend;
	}

	protected Drawable createRoute(Bend bend) {
		return buildRoute(null, bend);
	}

	protected void onRouteDetached(Drawable arrows) {}

	/**
	 * Returns the side of the source (or target) node the bend points to, or the
	 * constraint created from 0 if the bend is close to or inside the node or
	 * farther away than the snap distance.
	 */
	protected SideConstraint computeDirection(Bend bend, boolean atSource) {
		// Side is picked on the larger of the scaled offsets. With both sizes floored at 20 to
		// avoid dividing by a zero height, a 100 by 40 node gives scale 2.5, so a bend 50 right
		// and 30 below gives diffX 20 and diffY 30, and the side for larger y wins.
		final NodeShape nodeShape = getGraph().nodeLayout(atSource ? bend
				.getOwner().source() : bend.getOwner().target());
		// normalize by the node's aspect ratio
		double scale = Math.max(20.0, nodeShape.getWidth())
				/ Math.max(20.0, nodeShape.getHeight());

		double diffX = (bend.getX()
				- nodeShape.getCenterX()) / scale;
		double diffY = (bend.getY()
				- nodeShape.getCenterY());
		// A bend within 20 units of the center, or inside the node, selects no particular side.
		if (GeomUtil.distance(nodeShape.getCenterX(),
				nodeShape.getCenterY(), bend.getX(), bend.getY()) < 20) {
			return SideConstraint.create((byte) 0);
		}
		if (nodeShape.contains(bend.getX(), bend.getY())) {
			return SideConstraint.create((byte) 0);
		}
		if ((Math.abs(diffX) > Math.abs(diffY)) ) {
			if(diffX > 0) {
				// Each branch measures the gap from the node's border on that side, not from its
				// center. A gap of snapDistance (500 by default) or more yields the constraint
				// created from 0.
				return SideConstraint.create(bend.getX()
						- nodeShape.getCenterX()
						- nodeShape.getWidth() * 0.5 < snapDistance ? (byte)4 : (byte)0);
			} else {
				return SideConstraint.create(nodeShape.getCenterX()
							- nodeShape.getWidth() * 0.5 - bend.getX() < snapDistance ? (byte)8 : (byte)0);
			}
		} else {
			if(diffY > 0) {
				return SideConstraint.create(bend.getY()
						- nodeShape.getCenterY()
						- nodeShape.getHeight() * 0.5 < snapDistance ? (byte)2 : (byte)0);
			} else {
				return SideConstraint.create(nodeShape.getCenterY()
							- nodeShape.getHeight() * 0.5 - bend.getY() < snapDistance ? (byte)1 : (byte)0);
			}
		}
	}

	/**
	 * Builds the arrows for the ends of the bend's owner, or returns null if
	 * neither end offers any side.
	 */
	protected Drawable buildRoute(Drawable arrows,
			Bend bend) {
            SideConstraint primaryDirections[] = null;
            SideConstraint primarySingle[] = null;

		// If the computed side is among the allowed ones, only that arrow is shown. If it is not,
		// it is shown alone with the red X marker. If it is null or any-side, every allowed side
		// is shown.
		if (isFirstSegment(bend)
				&& hasLayerFor(bend.getOwner(), true)) {
			primaryDirections = getAllowedDirections(
					bend.getOwner(), true);
			SideConstraint direction = computeDirection(bend, true);
			if (direction != null && !direction.isAnySide()) {
				boolean allowed = false;
				for (int i = 0; i < primaryDirections.length; i++) {
					if (primaryDirections[i].equals(direction)) {
						allowed = true;
						break;
					}
				}
				if (!allowed) {
					primarySingle = new SideConstraint[] { direction
							 };
					primaryDirections = null;
				} else {
					primaryDirections = new SideConstraint[] { direction
									  };
				}
			}
		}
		SideConstraint secondaryDirections[] = null;
		 SideConstraint secondarySingle[] = null;

		if (isLastSegment(bend)
				&& hasLayerFor(bend.getOwner(), false)) {
			secondaryDirections = getAllowedDirections(
					bend.getOwner(), false);
			SideConstraint direction = computeDirection(bend, false);
			if (direction != null && !direction.isAnySide()) {
				boolean allowed = false;
				for (int i = 0; i < secondaryDirections.length; i++) {
					if (secondaryDirections[i].equals(direction)) {
						allowed = true;
						break;
					}
				}
				if (!allowed) {
					secondarySingle = new SideConstraint[] { direction
							 };
					secondaryDirections = null;
				} else {
				    secondaryDirections = new SideConstraint[] { direction
							 };
				}
			}
		}

		// Returning null here means no drawable gets added for the bend.
		if (primaryDirections == null
				&& secondaryDirections == null
						&& secondarySingle == null
								&& primarySingle == null) {
			return null;
		}

		DrawableGroup group = new DrawableGroup();

		Vertex edge = bend.getOwner();
		GraphNode endNode = edge.source();

		if (primaryDirections != null) {
			for (int i = 0; i < primaryDirections.length; i++) {
                            group.add(buildArrowSegment(primaryDirections[i], endNode, edge, true, true));
			}
		}
		if (primarySingle != null) {
			for (int i = 0; i < primarySingle.length; i++) {
                            group.add(buildArrowSegment(primarySingle[i], endNode, edge, true, false));
			}
		}

		endNode = edge.target();

		if (secondaryDirections != null) {
			for (int i = 0; i < secondaryDirections.length; i++) {
                            group.add(buildArrowSegment(secondaryDirections[i], endNode, edge, false, true));
			}
		}
		if (secondarySingle != null) {
			for (int i = 0; i < secondarySingle.length; i++) {
                            group.add(buildArrowSegment(secondarySingle[i], endNode, edge, false, false));
			}
		}
		return group;
	}

	/**
	 * Returns the sides offered at the given end of the bend's owner.
	 */
	protected SideConstraint[] getAllowedDirections(
			Vertex edge, boolean atSource) {
		return DIRECTIONS;
	}

	protected Drawable buildArrowSegment(SideConstraint direction,
			final GraphNode endNode, Vertex edge, boolean atSource, boolean allowed) {
		if (direction == null || direction.isAnySide()) {
			return null;
		}
		final NodeShape nodeShape = getGraph().nodeLayout(endNode);
		GeneralPath shape = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);
		float shiftX = (float) nodeShape.getCenterX();
		float shiftY = (float) nodeShape.getCenterY();
		// The arrow's center sits 12.5 units, (2*5 + 15) / 2, outside the node's border.
		float deltaX = (2 * OFFSET_SMALL + OFFSET_LARGE) / 2;
		float deltaY = (2 * OFFSET_SMALL + OFFSET_LARGE) / 2;

		float m00, m01, m10, m11;
		// Here the identity matrix sits on the side for smaller y, so the arrow points away from
		// the node. When arrowEnabled is set, target-end arrows use the other branch and point
		// back toward the node.
		if(atSource || !arrowEnabled) {
		    if (direction.isNorth()) {
	            m00 = 1;
	            m01 = 0;
	            m10 = 0;
	            m11 = 1;
	            shiftY -= (float) nodeShape.getHeight() * 0.5f + deltaY;
	        } else if (direction.isEast()) {
	            m00 = 0;
	            m01 = 1;
	            m10 = -1;
	            m11 = 0;
	            shiftX += (float) nodeShape.getWidth() * 0.5f + deltaX;
	        } else if (direction.isSouth()) {
	            m00 = -1;
	            m01 = 0;
	            m10 = 0;
	            m11 = -1;
	            shiftY += (float) nodeShape.getHeight() * 0.5f + deltaY;
	        } else { // direction.isWest()
	            m00 = 0;
	            m01 = -1;
	            m10 = 1;
	            m11 = 0;
	            shiftX -= (float) nodeShape.getWidth() * 0.5f + deltaX;
	        }
		} else {
		    // shapes are placed relative to the center of the node
	        if (direction.isSouth()) {
	            m00 = 1;
	            m01 = 0;
	            m10 = 0;
	            m11 = 1;
	            shiftY += (float) nodeShape.getHeight() * 0.5f + deltaY;
	        } else if (direction.isWest()) {
	            m00 = 0;
	            m01 = 1;
	            m10 = -1;
	            m11 = 0;
	            shiftX -= (float) nodeShape.getWidth() * 0.5f + deltaX;
	        } else if (direction.isNorth()) {
	            m00 = -1;
	            m01 = 0;
	            m10 = 0;
	            m11 = -1;
	            shiftY -= (float) nodeShape.getHeight() * 0.5f + deltaY;
	        } else { // direction.isEast()
	            m00 = 0;
	            m01 = -1;
	            m10 = 1;
	            m11 = 0;
	            shiftX += (float) nodeShape.getWidth() * 0.5f + deltaX;
	        }
		}
		// Each coordinate pair (x, y) is turned by the 2x2 matrix and then shifted: x' = shiftX +
		// x*m00 + y*m10 and y' = shiftY + x*m01 + y*m11. With m01 = 1 and m10 = -1, the tip (0,
		// -7.5) maps to (+7.5, 0), so the arrow points in the +x direction.
		float[] coords = allowed ? ARROW_SHAPE
				: CROSS_SHAPE;
		shape.moveTo(shiftX
				+ (coords[0] * m00) + (coords[1] * m10),
				shiftY
				+ (coords[0] * m01) + (coords[1] * m11));
		for (int i = 2; i < coords.length; i += 2) {
			shape.lineTo(shiftX
					+ (coords[i] * m00) + (coords[i + 1] * m10),
					shiftY
					+ (coords[i] * m01) + (coords[i + 1] * m11));
		}
		shape.closePath();
		// The cross never stands alone. It is drawn in red over the green arrow of the
		// same side, and the recursive call ends because it passes allowed = true.
		if (allowed) {
			return new ShapeDrawable(shape, Color.green, Color.black);
		} else {
			DrawableGroup group = new DrawableGroup();
			group.add(buildArrowSegment(direction, endNode, edge, atSource, true));
			group.add(new ShapeDrawable(shape, Color.red, Color.black));
			return group;
		}
	}

	protected boolean hasLayerFor(Vertex edge, boolean atSource) {
		return atSource ? primaryLayer != null : secondaryLayer != null;
	}


	/**
	 * Returns the map that receives the side chosen at the source end.
	 * @return the primary map
	 */
	public DataMap getPrimaryLayer() {
		return primaryLayer;
	}

	/**
	 * Defines the map that receives the side chosen at the source end.
	 * @param layer the primary map
	 */
	public void setPrimaryLayer(DataMap layer) {
		primaryLayer = layer;
	}

	public DataMap getSecondaryLayer() {
		return secondaryLayer;
	}

	/**
	 * Defines the map that receives the side chosen at the target end.
	 * @param secondaryLayer the secondary map
	 */
	public void setSecondaryLayer(DataMap secondaryLayer) {
		this.secondaryLayer = secondaryLayer;
	}

	/**
	 * Returns the maximum snapping distance.
	 * @return the maximum snapping distance, 500 by default
	 */
	public float getSnapDistance() {
		return snapDistance;
	}

	/**
	 * Defines the maximum snapping distance.
	 * @param snapDistance the maximum snapping distance
	 */
	public void setSnapDistance(float snapDistance) {
		this.snapDistance = snapDistance;
	}

    public boolean isArrowEnabled() {
        return arrowEnabled;
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

}
