package com.bradavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserToLoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the job tests do on screen as a user: sign in, tap, type, scroll, find the rows and views
 * that show something, read the dialog shown.
 */
public final class JobScreens {

	/** The package of the screens' fragments, whose names AppStart.detail takes. */
	public static final String FRAGMENT_PACKAGE = "com.bradavia.android.fragment.";

	private JobScreens() {
	}

	/** The arguments of a screen that shows the game (product) with the id. */
	public static Bundle product(String id) {
		Bundle args = new Bundle();
		args.putString("KEY_FORUM_PRODUCT_ID", id);
		return args;
	}

	/** Logs in through the app's login screen, which closes on success. */
	public static void signIn(String login, String password) {
		signIn(AppStart.detail(UserToLoginFragment.class.getName(), null).get(), login, password);
	}

	/**
	 * Logs in on the login screen shown, as the user would (account, password, the keyboard's Done):
	 * the screen closes and the user is signed in.
	 */
	public static void signIn(Activity loginScreen, String login, String password) {
		type(loginScreen, R.id.et_account_login, login);
		EditText passwordInput = (EditText) loginScreen.findViewById(R.id.et_password_login);
		passwordInput.setText(password);
		passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		AppStart.settle();
		assertTrue("not logged in as " + login + ": " + ShadowToast.getTextOfLatestToast(), loginScreen.isFinishing());
		assertTrue("not logged in as " + login, CurrentUser.getInstance().born());
	}

	/**
	 * Taps the text on screen, as a finger on it would: the touch goes to the text or the nearest view
	 * around it that is clickable or has a click listener.
	 */
	public static void tap(Activity activity, String text) {
		for (TextView view : views(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
			if (view.isShown() && view.getText().toString().trim().equals(text)) {
				View target = view;
				while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
					target = (View) target.getParent();
				}
				target.performClick();
				AppStart.settle();
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + AppStart.texts(activity));
	}

	/**
	 * Home as the app opens it, with the tab of its bottom bar tapped: the tab lists the text shown, and
	 * a tap on the text tapped opens the screen of the fragment, which this gives.
	 */
	public static ActivityController<?> openFromHomeTab(int tab, String shown, String tapped, Class<?> fragment) {
		ActivityController<?> home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		tap(home.get(), tab);
		assertTrue(AppStart.texts(home.get()).toString(), AppStart.texts(home.get()).contains(shown));

		tap(home.get(), tapped);
		ActivityController<?> screen = AppStart.next(home);
		assertEquals(fragment.getName(), screen.get().getIntent().getStringExtra("KEY_FRAGMENT_NAME"));
		return screen;
	}

	/** Taps the view with the id, as a finger on it would. */
	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		AppStart.settle();
	}

	/** Types the text into the input with the id. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The row on screen, in a list on screen, that shows the text. */
	public static View row(Activity activity, String text) {
		for (ListView list : views(activity.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>())) {
			View row = rowShowing(list, text);
			if (row != null) {
				return row;
			}
		}
		throw new AssertionError("no row with " + text + " in " + AppStart.texts(activity));
	}

	/** The row on screen, in the list with the id, that shows the text. */
	public static View row(Activity activity, int listId, String text) {
		View row = rowShowing((ListView) activity.findViewById(listId), text);
		if (row == null) {
			throw new AssertionError("no row with " + text + " in " + AppStart.texts(activity));
		}
		return row;
	}

	/** The row on screen, in the list if it is on screen, that shows the text; null if none does. */
	private static View rowShowing(ListView list, String text) {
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
		return null;
	}

	/** Taps the row that shows the text, as its list hands the tap on. */
	public static void clickRow(Activity activity, String text) {
		clickRow(row(activity, text));
	}

	/** Taps the row, as its list hands the tap on. */
	public static void clickRow(View row) {
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		AppStart.settle();
	}

	/**
	 * The texts that come on screen while the user scrolls down: the lists on screen go to their
	 * ends, the scroll views on screen a page at a time.
	 */
	public static List<String> scrolledToEnd(Activity activity) {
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

	/** The views of the type in the view's tree (the view itself too), in the order of the tree. */
	public static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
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

	/** The first view of the type that is shown, in the order of the activity's view tree. */
	public static <T extends View> T shownView(Activity activity, Class<T> type) {
		for (T view : views(activity.getWindow().getDecorView(), type, new ArrayList<T>())) {
			if (view.isShown()) {
				return view;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown in " + AppStart.texts(activity));
	}

	/** Types the text into the input and taps the button, as a search does. */
	public static void search(Activity activity, int input, String text, int button) {
		type(activity, input, text);
		tap(activity, button);
	}

	/** The dialog shown last that still shows (the loading one is gone by then); null if none shows. */
	public static Dialog latestDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The texts that the latest dialog shows, in the order of its view tree; none if no dialog shows. */
	public static List<String> dialogTexts() {
		List<String> texts = new ArrayList<>();
		Dialog dialog = latestDialog();
		if (dialog != null) {
			collectShownTexts(dialog.getWindow().getDecorView(), texts);
		}
		return texts;
	}

	private static void collectShownTexts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectShownTexts(((ViewGroup) view).getChildAt(i), texts);
		}
	}
}
