/*
 * Shows a web page whose address comes from the "Url" argument. It reloads the web view on a
 * global reload and picks the screen title from the "type" argument.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;

import com.bradavia.android.BaseWebViewFragment;
import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 礼包咨询详情
 */
public class GiftInfoFragment extends BaseWebViewFragment
{
    private String loadUrl;

    @Override
    protected String getLoadUrl(){
        Bundle bundle = getArguments();
        loadUrl = bundle.getString("Url");
        return loadUrl;
    }
    @Override
    public void globalReload() {
        super.globalReload();
        if (Helper.isNotNull(getmWebView())) {
            getmWebView().reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // A type of 10 shows the event title. Any other value, including a missing one, shows the
        // gift info title.
        if (bundle.getInt("type") == 10){
            getDetailActivity().setDetailTitle(R.string.title_fragment_event);
        }else{
            getDetailActivity().setDetailTitle(R.string.title_fragment_gift_info);
        }
    }
}
