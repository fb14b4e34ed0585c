/*
 * Holds a key and a position for later use. When run, it calls owner.a with owner.t.d, that key,
 * -1 and that position.
 */
package unnamed;

class DelayedLoadRunnable implements Runnable {

    final int position;
    final String key;
    final al owner;

    DelayedLoadRunnable(al outer, String s, int i) {
        super();
        owner = outer;
        key = s;
        position = i;
    }

    @Override
    public void run() {
        owner.a(owner.t.d, key, -1, position);
    }

}
