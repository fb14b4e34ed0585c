/*
 * Web-view page that loads the URL given in its "Url" argument and sets the host's title from its
 * "type" argument; a global reload refreshes the existing web view when there is one.
 */
package com.bradavia.android.fragment.gift;

import android.os.Bundle;

import com.bradavia.android.BaseWebViewFragment;
import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;

public class GiftInfoFragment extends BaseWebViewFragment {

    private String url;

    @Override
    protected String getLoadUrl() {
        Bundle mBundle = this.getArguments();
        url = mBundle.getString("Url");
        return url;
    }

    @Override
    public void globalReload() {
        super.globalReload();
        if (Helper.isNotNull(getmWebView())) {
            getmWebView().reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = this.getArguments();
        // Type 10 shows the privilege title; any other value, including a missing one (0), shows
        // the statute title.
        if (mBundle.getInt("type") == 10) {
            getDetailActivity().setDetailTitle(R.string.title_privilege);
        } else {
            getDetailActivity().setDetailTitle(R.string.attach_statute);
        }
    }

}
