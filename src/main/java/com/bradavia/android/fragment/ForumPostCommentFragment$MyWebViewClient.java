/*
 * Switches the fragment's loading, content and error views while its WebView loads a page, and
 * keeps the WebView from following links. onPageStarted shows the loading view. onPageFinished
 * then takes one of two paths: a page whose title matches the blank-page string gets the error
 * panel with a no-data hint, while any other page has its network images unblocked and the content
 * view hidden. A load error hides all three views and hands off to the fragment's global error
 * display.
 */
package com.bradavia.android.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

/**
 * 自定义客户端
 */
public class ForumPostCommentFragment$MyWebViewClient extends WebViewClient
{

    /**
     * Owning fragment, used to reach its activity for the input method service and to show the
     * global error.
     */
    final ForumPostCommentFragment fragment;
    private View loadingView;
    private View contentView;
    private View errorView;
    private TextView errorHintView;

    public ForumPostCommentFragment$MyWebViewClient(ForumPostCommentFragment fragment, View contentView, View loadingView, View errorView, TextView errorHintTextView)
    {
        super();
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.errorView = errorView;
        this.errorHintView = errorHintTextView;
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The URL is lower-cased first, so a comment-post URL in any letter case raises the soft
        // keyboard.
        if (url.toLowerCase().contains("commentpost.php"))
        {// 回复时显示键盘
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        // Returning true for every URL means the WebView never navigates to a clicked link itself.
        return true;
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        showLoading();
    }

    @Override public void onPageFinished(WebView view, String url)
    {
        // A null view also counts as blank, so it takes this branch without touching its settings.
        if (isBlankPage(view))
        {
            showContent();
        } else
        {
            // Undoes the image blocking that the fragment sets up before the first load, so images
            // are fetched only after the page has finished.
            view.getSettings().setBlockNetworkImage(false);
            // Focus is requested only on platforms older than Honeycomb.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            {
                view.requestFocus();
                view.requestFocusFromTouch();
            }
            // others
            if (Helper.isNotNull(contentView))
            {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hideAll();
        fragment.showGlobalError();
    }

    private void showContent()
    {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorHintView.setText(R.string.no_data);
    }

    private void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void hideAll()
    {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private boolean isBlankPage(WebView view)
    {
        // Blank means the WebView is null or its title equals the blank_page string resource.
        return Helper.isNull(view) || ResourceHelper.getString(R.string.blank_page).equals(view.getTitle());
    }

}
