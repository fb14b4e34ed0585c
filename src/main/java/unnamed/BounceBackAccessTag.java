package unnamed;

/**
 * Marks the constructors of the bounce-back helpers that BounceBackViewPager calls; it carries
 * nothing and is passed as null.
 * 
 */
public final class BounceBackAccessTag {
	private BounceBackAccessTag() {
	}
}
