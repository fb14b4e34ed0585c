package com.renrelix.android.fw2.utils;

import android.view.View;
import android.widget.TextView;

import unnamed.GlobalLoadingReloadClickListener;

/**
 * The whole-screen loading and error state of a page: a global view over the content that shows
 * either a loading view or an error view (with a hint), and asks the page to reload when the
 * error is tapped.
 */
public final class GlobalLoadingHelper {

	private GlobalLoadingHelper() {
	}

	/** Told when the user taps the shown error view. */
	public interface OnGlobalReloadListener {
		void onGlobalReload();
	}

	/**
	 * Binds the global view and its loading, error and hint views of one page. The global view is
	 * tagged "GlobalView" and its clicks go to a GlobalLoadingReloadClickListener.
	 */
	public static class GlobalLoadingBinder {

		private final View globalView;
		private final View globalLoadingView;
		private final View globalErrorView;
		private final TextView globalErrorHintView;
		private final OnGlobalReloadListener reloadListener;

		public GlobalLoadingBinder(View globalView, View globalLoadingView, View globalErrorView,
				TextView globalErrorHintView, OnGlobalReloadListener reloadListener) {
			this.globalView = globalView;
			this.globalLoadingView = globalLoadingView;
			this.globalErrorView = globalErrorView;
			this.globalErrorHintView = globalErrorHintView;
			this.reloadListener = reloadListener;
			globalView.setTag("GlobalView");
			globalView.setOnClickListener(new GlobalLoadingReloadClickListener(this));
		}

		public static OnGlobalReloadListener getGlobalReloadListener(GlobalLoadingBinder binder) {
			return binder.reloadListener;
		}

		public View getGlobalView() {
			return globalView;
		}

		public View getGlobalLoadingView() {
			return globalLoadingView;
		}

		public View getGlobalErrorView() {
			return globalErrorView;
		}

		public TextView getGlobalErrorHintView() {
			return globalErrorHintView;
		}

		/** Global view shown with its loading view. */
		public void showGlobalLoading() {
			globalView.setVisibility(View.VISIBLE);
			globalLoadingView.setVisibility(View.VISIBLE);
			globalErrorView.setVisibility(View.GONE);
		}

		/** Global view gone: the content shows. */
		public void hideGlobalLoading() {
			globalView.setVisibility(View.GONE);
		}

		/** Global view shown with its error view; a non-empty hint replaces the hint text. */
		public void showGlobalError(String hint) {
			globalView.setVisibility(View.VISIBLE);
			globalLoadingView.setVisibility(View.GONE);
			globalErrorView.setVisibility(View.VISIBLE);
			if (Helper.isNotEmpty(hint) && globalErrorHintView != null) {
				globalErrorHintView.setText(hint);
			}
		}
	}
}
