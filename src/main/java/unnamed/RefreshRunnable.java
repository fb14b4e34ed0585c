/*
 * A Runnable that, when run, calls b() on the target given to its constructor.
 */
package unnamed;

class RefreshRunnable implements Runnable {

    final al target;

    RefreshRunnable(al r) {
        target = r;
    }

    public void run() {
        target.b();
    }
}
