package unnamed;

/**
 * Marks the constructors of the gesture listeners that ZoomableImageView calls; it carries
 * nothing and is passed as null.
 * 
 */
public final class ZoomableImageAccessTag {
	private ZoomableImageAccessTag() {
	}
}
