/*
 * Sets ForumPagerFragment's sign button text to the txv_sign_in string whenever a broadcast
 * reaches this receiver. The Context and the Intent are not read, and the receiver relies on
 * getSignButton returning the button.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPagerFragment;

public class ForumPagerTextReceiver extends BroadcastReceiver{
    final ForumPagerFragment fragment;

    public ForumPagerTextReceiver(ForumPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent)
    {
        ForumPagerFragment.getSignButton(fragment).setText(R.string.txv_sign_in);
    }
}
