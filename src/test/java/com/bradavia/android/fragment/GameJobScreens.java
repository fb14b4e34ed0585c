package com.bradavia.android.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradavia.android.AppStart;
import com.bradavia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** What the game, search and tool job tests do on screen as a user: sign in, tap, type, scroll. */
final class GameJobScreens {

	static final String P = "com.bradavia.android.fragment.";

	private GameJobScreens() {
	}

	static Bundle product(String id) {
		Bundle args = new Bundle();
		args.putString("KEY_FORUM_PRODUCT_ID", id);
		return args;
	}

	/** Logs in through the app's login screen, which closes on success. */
	static void signIn(String login, String password) {
		Activity screen = AppStart.detail(P + "UserToLoginFragment", null).get();
		((EditText) screen.findViewById(R.id.et_account_login)).setText(login);
		EditText passwordInput = (EditText) screen.findViewById(R.id.et_password_login);
		passwordInput.setText(password);
		passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.settle();
		assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
	}

	/** Taps the text on screen: the touch goes to the text or the nearest clickable view around it. */
	static void tap(Activity activity, String text) {
		for (TextView view : views(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
			if (view.isShown() && view.getText().toString().trim().equals(text)) {
				View target = view;
				while (!target.isClickable() && target.getParent() instanceof View) {
					target = (View) target.getParent();
				}
				target.performClick();
				AppStart.settle();
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + AppStart.texts(activity));
	}

	/** The row on screen, in a list on screen, that shows the text. */
	static View row(Activity activity, String text) {
		for (ListView list : views(activity.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>())) {
			for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
				if (!list.getChildAt(i).getGlobalVisibleRect(new Rect())) {
					continue;
				}
				for (TextView view : views(list.getChildAt(i), TextView.class, new ArrayList<TextView>())) {
					if (view.isShown() && view.getText().toString().trim().equals(text)) {
						return list.getChildAt(i);
					}
				}
			}
		}
		throw new AssertionError("no row with " + text + " in " + AppStart.texts(activity));
	}

	/** Taps the row that shows the text, as its list hands the tap on. */
	static void clickRow(Activity activity, String text) {
		View row = row(activity, text);
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		AppStart.settle();
	}

	/**
	 * The texts that come on screen while the user scrolls down: the lists on screen go to their
	 * ends, the scroll views on screen a page at a time.
	 */
	static List<String> scrolledToEnd(Activity activity) {
		View root = activity.getWindow().getDecorView();
		for (ListView list : views(root, ListView.class, new ArrayList<ListView>())) {
			list.setSelection(list.getCount() - 1);
		}
		AppStart.settle();
		List<String> seen = new ArrayList<>(AppStart.texts(activity));
		for (ScrollView scroll : views(root, ScrollView.class, new ArrayList<ScrollView>())) {
			while (scroll.isShown() && scroll.canScrollVertically(1)) {
				scroll.pageScroll(View.FOCUS_DOWN);
				AppStart.settle();
				seen.addAll(AppStart.texts(activity));
			}
		}
		return seen;
	}

	static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	/** Types the text into the input and taps the button, as a search does. */
	static void search(Activity activity, int input, String text, int button) {
		((EditText) activity.findViewById(input)).setText(text);
		activity.findViewById(button).performClick();
		AppStart.settle();
	}
}
