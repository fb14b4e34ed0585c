/*
 * Dismisses the dialog whose button was clicked, for every button index.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface configDialog, int which) {
        configDialog.dismiss();
    }
}
