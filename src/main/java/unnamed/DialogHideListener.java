/*
 * On any button click, dismisses the dialog rather than merely hiding it.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogHideListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface configDialog, int which) {
        configDialog.dismiss();
    }
}
