/*
 * Small working replacement for the StandOut floating-window library: the flags a window's
 * getFlags returns, or-ed together.
 */
package wei.mark.standout.constants;

public final class StandOutFlags {

	/** Dragging the window's body moves the window. */
	public static final int FLAG_BODY_MOVE_ENABLE = 1;
	/** hide() takes the window off the screen but keeps it; without it hide() closes it. */
	public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 1;
	/** The window is kept inside the screen when it moves. */
	public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 2;
	/** No focus indicator is drawn; this replacement draws none in any case. */
	public static final int FLAG_WINDOW_FOCUS_INDICATOR_DISABLE = 1 << 3;

	private StandOutFlags() {
	}
}
