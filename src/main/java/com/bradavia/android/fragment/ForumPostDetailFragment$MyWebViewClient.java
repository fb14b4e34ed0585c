/*
 * Handles the post-detail WebView: it catches every link the page tries to open and turns it into
 * an in-app screen, an external view intent, or a reply or login prompt. As pages start, finish or
 * fail, it switches the loading, content and error views it was given. After each load it
 * reapplies the reader's text size through page JavaScript, using the fragment's static fontSize.
 */
package com.bradavia.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

public class ForumPostDetailFragment$MyWebViewClient extends WebViewClient
{

	final ForumPostDetailFragment	fragment;

	private View	loadingView;

	private View	contentView;

	private View	errorView;

	private TextView	errorHintText;

	public ForumPostDetailFragment$MyWebViewClient(ForumPostDetailFragment fragment, View loadingView, View contentView, View errorView, TextView errorHintText)
	{
	
		super();
		// The views are stored in the order the constructor receives them; initWebViewClient in
		// the fragment decides which real view fills each slot.
		this.fragment = fragment;
		this.loadingView = loadingView;
		this.contentView = contentView;
		this.errorView = errorView;
		this.errorHintText = errorHintText;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
	
		// The final return true means the WebView never follows a link itself. Each test is
		// case-insensitive, and the three later blocks are separate ifs that run only for their
		// own URL type.
		if (!url.toLowerCase().contains("comment.php") && !url.toLowerCase().contains("userinfo.php") && !url.toLowerCase().contains("commentpost.php"))
		{
			if (url.toLowerCase().contains("bbs.forum.example/thread-"))
			{
				// The id is the text between the first hyphen in the whole URL and the next one:
				// .../thread-123-1-1.html gives temp 123-1-1.html and then tid 123.
				String temp = url.substring(url.indexOf("-") + 1);
				String tid = temp.substring(0, temp.indexOf("-"));
				ProjectHelper.switchToForumPostDetail(fragment.getActivity(), "主题帖", tid, SmpConstants.LANMU.SMP_POST_DETAIL);
			}
			else
			{
				// Both branches send the same ACTION_VIEW intent, so any other link, including an
				// .apk download, goes to whatever app handles it.
				if (url.toLowerCase().contains(".apk"))
				{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					fragment.startActivity(intent);
				}
				else
				{
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					fragment.startActivity(intent);
				}
			}
		}

		if (url.toLowerCase().contains("comment.php"))
		{
			Bundle args = new Bundle();
			args.putString("KEY_WEB_DETAIL_URL", url);
			ProjectHelper.switchToDetailActivity(view.getContext(), ForumPostCommentFragment.class.getName(), args);
		}

		if (url.toLowerCase().contains("userinfo.php"))
		{
			String userId = null;
			Uri uri = Uri.parse(url);
			try
			{
				// A URL without uid yields null here, and that null is still passed to the user
				// info screen.
				userId = uri.getQueryParameter("uid");
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			catch (UnsupportedOperationException e)
			{
				e.printStackTrace();
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
			Bundle args = new Bundle();
			args.putString("KEY_COMMENT_USER_BBSID", userId);
			ProjectHelper.switchToDetailActivity(view.getContext(), UserInfoFragment.class.getName(), args);
		}

		if (url.toLowerCase().contains("commentpost.php"))
		{
			if (CurrentUser.getInstance().born())
			{
				InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 1 is InputMethodManager.SHOW_IMPLICIT. A logged-in user gets the keyboard;
				// anyone else is sent to the login screen.
				imm.showSoftInput(view, 1);
			}
			else
			{
				ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
			}
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	
		super.onPageStarted(view, url, favicon);
		showLoadingState();
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
	
		// Clearing all three states first means the blank-page branch only has to turn the error
		// view on.
		hideAllStates();
		if (isBlankPage(view))
		{
			showErrorState();
		}
		else
		{
			// Network images are unblocked once the page has finished. Below API 11, focus is also
			// requested explicitly.
			view.getSettings().setBlockNetworkImage(false);
			if (Build.VERSION.SDK_INT < 11)
			{
				view.requestFocus();
				view.requestFocusFromTouch();
			}
			if (Helper.isNotNull(loadingView))
			{
				loadingView.setVisibility(View.GONE);
			}
		}
		// Only the four sizes the font dialog offers (14, 16, 20, 24) trigger the page's
		// change_font_size call, and any other stored value leaves the page default. This also
		// runs after a blank page.
		if (ForumPostDetailFragment.fontSize == 14)
		{
			view.loadUrl("javascript:change_font_size(14)");
		}
		else if (ForumPostDetailFragment.fontSize == 16)
		{
			view.loadUrl("javascript:change_font_size(16)");
		}
		else if (ForumPostDetailFragment.fontSize == 20)
		{
			view.loadUrl("javascript:change_font_size(20)");
		}
		else if (ForumPostDetailFragment.fontSize == 24)
		{
			view.loadUrl("javascript:change_font_size(24)");
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
	
		super.onReceivedError(view, errorCode, description, failingUrl);
		hideAllStates();
		// Network errors use the fragment's own global error view rather than this client's error
		// view.
		fragment.showGlobalError();
	}

	private void showErrorState()
	{
	
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorHintText.setText(R.string.hint_net_work_not_available);
	}

	private void showLoadingState()
	{
	
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	private void hideAllStates()
	{
	
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	// 页面为空或标题为空白页标题时视为加载失败
	private boolean isBlankPage(WebView view)
	{
	
		return Helper.isNull(view) || ResourceHelper.getString(R.string.error_page_not_found).equals(view.getTitle());
	}

}
