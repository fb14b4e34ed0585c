/*
 * Runs on the UI thread on behalf of its owner and dismisses the owner's dialog.
 */
package unnamed;

class DialogDismissRunnable implements Runnable {
	
	final ActivityDismissDialogRunnable owner;
	
	DialogDismissRunnable(ActivityDismissDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.dialog.dismiss();
	}
}
