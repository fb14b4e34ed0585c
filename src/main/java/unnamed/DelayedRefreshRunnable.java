/*
 * When run, calls a on the held owner, passing owner.t.d, null, -1 and 0.
 */
package unnamed;

class DelayedRefreshRunnable implements Runnable
{
	final al owner;

	DelayedRefreshRunnable(final al owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.a(owner.t.d, null, -1, 0);
	}
}
