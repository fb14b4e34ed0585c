/*
 * Shows short-lived dialogs on an Activity: a result message that closes after two seconds,
 * finish-task prompts with a button, and a loading spinner. Every dialog is made by replaceDialog,
 * which dismisses the previous dialog if it is still showing and stores the new one in the shared
 * static currentDialog, so only one dialog from this class is visible at a time.
 * dismissProgressDialog closes whatever dialog is current. Each method creates a Handler or shows
 * a Dialog, so calls must come from a thread with a Looper, normally the UI thread.
 */
package com.bradavia.android.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import unnamed.ActivityDismissDialogRunnable;
import unnamed.DialogCloseClickListener;
import unnamed.DialogDismissFinishClickListener;
import unnamed.ActivityDismissProgressRunnable;

public class OperateHelper
{
	/**
	 * Holds the latest dialog, and through it its Activity, until it is replaced or
	 * dismissProgressDialog clears it.
	 */
	private static Dialog currentDialog = null;

	private static Dialog replaceDialog(Activity activity)
	{
		// A current dialog that is no longer showing is not dismissed; only its reference is
		// replaced.
		if (Helper.isNotNull(currentDialog) && currentDialog.isShowing())
		{
			currentDialog.dismiss();
			currentDialog = null;
		}
		currentDialog = new Dialog(activity, R.style.Dialog_Style);
		return currentDialog;
	}

	public static void showOperateResultText(Activity activity, int resid)
	{
		showOperateResultText(activity, ResourceHelper.getString(resid));
	}

	/**
	 * 显示操作结果的提示信息
	 * 
	 * @param activity
	 * @param resultText
	 */
	public static void showOperateResultText(Activity activity, String resultText)
	{
		if (Helper.isNull(activity))
		{
			return;
		}
		final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_operate_result_text, null);
		final TextView operate_result_text = (TextView) contentView.findViewById(R.id.operate_result_text);
		// An empty or null text leaves the layout's default text in place.
		if (Helper.isNotEmpty(resultText))
		{
			operate_result_text.setText(resultText);
		}
		final Dialog dialog = replaceDialog(activity);
		dialog.setContentView(contentView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// 200×80 dp converted to pixels; e.g. at density 2.0 the window is 400×160 px.
		final int width = (int) (200 * activity.getResources().getDisplayMetrics().density); // 宽度
		final int height = (int) (80 * activity.getResources().getDisplayMetrics().density); // 高度
		// The window attributes are changed before show(), so the first layout uses this size.
		final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = width;
		attributes.height = height;
		dialog.show();
		// The runnable gets this dialog and the activity and runs after 2000 ms.
		new Handler().postDelayed(new ActivityDismissDialogRunnable(activity, dialog), 2000);
	}
	
	/**
	 * 显示完成任务提示
	 *
	 * @param activity
	 * @param resultText
	 */
	public static void showFinishTaskHint(final Activity activity, final String resultText)
	{
		if (Helper.isNull(activity) || Helper.isEmpty(resultText))
		{
			return;
		}
		String resultTitle = "";
		String resultContent = "";
		// "title&content" is split into two parts; without '&' both stay empty and the layout
		// defaults show.
		if (resultText.contains("&"))
		{
			// The limit -1 keeps trailing empty strings, so "Done&" gives content "" and
			// results[1] always exists; with "a&b&c" only "a" and "b" are used.
			final String[] results = resultText.split("&", -1);
    		resultTitle = results[0];
    		resultContent = results[1];
    	}
		final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_finish_task, null);
		final TextView operate_title = (TextView) contentView.findViewById(R.id.operate_title);
		final Button operate_finish_btn = (Button) contentView.findViewById(R.id.operate_finish_btn);
		if (Helper.isNotEmpty(resultTitle))
		{
			operate_title.setText(resultTitle);
		}
		final TextView operate_result_text = (TextView) contentView.findViewById(R.id.operate_content_text);
		if (Helper.isNotEmpty(resultContent))
		{
			operate_result_text.setText(resultContent);
		}
		final Dialog dialog = replaceDialog(activity);
		dialog.setContentView(contentView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		// 80% of the screen width, with height half of that; e.g. width 1080 gives 864×432 px.
		attributes.width = (int) (AppHelper.getScreenWidth() * 0.8);
		attributes.height = (int) (AppHelper.getScreenWidth() * 0.8) / 2; // 高度
		dialog.show();
		// The button closes only this dialog; currentDialog still points to it until it is
		// replaced or cleared.
		operate_finish_btn.setOnClickListener(new DialogCloseClickListener(dialog));
	}

	/**
	 * 显示完成任务提示
	 *
	 * @param activity
	 * @param resultText
	 */
	public static void showShareFinishTaskHint(Activity activity, String resultText)
	{
		if (Helper.isNull(activity) || Helper.isEmpty(resultText))
		{
			return;
		}
		// Same parsing and layout as showFinishTaskHint; the only difference is the button
		// listener, which also gets the activity.
		String resultTitle = "";
		String resultContent = "";
		if (resultText.contains("&"))
		{
			final String[] results = resultText.split("&", -1);
			resultTitle = results[0];
			resultContent = results[1];
		}
		final View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_finish_task, null);
		final TextView operate_title = (TextView) contentView.findViewById(R.id.operate_title);
		final Button operate_finish_btn = (Button) contentView.findViewById(R.id.operate_finish_btn);
		final TextView operate_result_text = (TextView) contentView.findViewById(R.id.operate_content_text);
		if (Helper.isNotEmpty(resultTitle))
		{
			operate_title.setText(resultTitle);
		}
		if (Helper.isNotEmpty(resultContent))
		{
			operate_result_text.setText(resultContent);
		}
		final Dialog dialog = OperateHelper.replaceDialog(activity);
		dialog.setContentView(contentView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = (int) (AppHelper.getScreenWidth() * 0.8);
		attributes.height = (int) (AppHelper.getScreenWidth() * 0.8) / 2; // 高度
		dialog.show();
		operate_finish_btn.setOnClickListener(new DialogDismissFinishClickListener(dialog, activity));
	}
	
	
	/**
	 * 显示加载进度
	 * 
	 * @param activity
	 */
	public static void showLoadingProgress(final Activity activity)
	{
		if (Helper.isNull(activity))
		{
			return;
		}
		final View progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_layout, null);
		final Dialog dialog = replaceDialog(activity);
		dialog.setContentView(progressView);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// 80×80 dp square; e.g. at density 3.0 it is 240×240 px.
		final int width = (int) (80 * activity.getResources().getDisplayMetrics().density); // 宽度
		final int height = (int) (80 * activity.getResources().getDisplayMetrics().density); // 高度
		final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = width;
		attributes.height = height;
		dialog.show();
		// A touch outside does not cancel the spinner; the back key is not blocked here.
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 显示加载进度
	 *
	 * @param activity
	 */
	public static void showLoadingProgress(final Activity activity, final int delayMillis)
	{
		showLoadingProgress(activity);
		// The runnable gets only the activity, not this dialog; delayMillis is passed through
		// without a check.
		new Handler().postDelayed(new ActivityDismissProgressRunnable(activity), delayMillis);
	}

	/**
	 * 关闭功能提示对话框
	 */
	public static void dismissProgressDialog()
	{
		try
		{
			// Closes any current dialog, not only a progress dialog.
			if (Helper.isNotNull(currentDialog))
			{
				currentDialog.dismiss();
				currentDialog = null;
			}
		}
		catch (Exception e)
		{
			// If dismiss throws, the exception is only logged and currentDialog keeps its old
			// value, because the assignment is skipped.
			e.printStackTrace();
		}
		
	}
}
