package com.privivik.view;

/**
 * What GestureHelper asks of the view that holds the shapes. Shapes are passed as Object, so the
 * helper knows nothing of their type.
 */
public interface ShapeHandler {

	/**
	 * The topmost shape under the touch, or null.
	 */
	Object findShape(TouchPoint touch);

	/**
	 * Called with the shape a touch takes hold of, and with null when the touch lets go.
	 */
	void selectShape(Object shape, TouchPoint touch);

	/**
	 * Fills the callback with the shape's current centre, scale and angle.
	 */
	void reportGeometry(Object shape, ShapeCallback callback);

	/**
	 * Whether a touch that lands on no shape may still take hold of this shape, the one held last.
	 */
	boolean canSelect(TouchPoint touch, Object shape);

	/**
	 * Gives the shape the new geometry; true when the shape changed.
	 */
	boolean transformShape(Object shape, ShapeCallback callback, TouchPoint touch);
}
