/*
 * Deferred task that, when run, calls the manager's a with its t.d value, a null argument, and the
 * state and transition numbers fixed at construction.
 */
package unnamed;

class FragmentStateRunnable implements Runnable {
    final int targetState;
    final int transition;
    final al manager;

    FragmentStateRunnable(al manager, int state, int transit) {
        this.manager = manager;
        this.targetState = state;
        this.transition = transit;
    }

    @Override
    public void run() {
        // t.d is read at run time, not at construction, so it takes the value current when the
        // task executes.
        this.manager.a(this.manager.t.d, null, this.targetState, transition);
    }
}
