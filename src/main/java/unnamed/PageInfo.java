/*
 * Describes one pager page: a title, the fragment class to build and its arguments, all fixed at
 * construction, plus a fragment instance that stays null until setFragment caches one.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class PageInfo {

	private final String title;
	private final Class<?> fragmentClass;
	private final Bundle args;
	private Fragment fragment;

	public static Fragment getFragment(PageInfo info) {
		return info.fragment;
	}

	/**
	 * Returns the fragment it stores so a caller can cache and use it in one expression.
	 */
	public static Fragment setFragment(PageInfo info, Fragment fragment) {
		info.fragment = fragment;
		return fragment;
	}

	/**
	 * @return the title
	 */
	public static String getTitle(PageInfo info) {
		return info.title;
	}

	/**
	 * @return the fragmentClass
	 */
	public static Class<?> getFragmentClass(PageInfo info) {
		return info.fragmentClass;
	}

	/**
	 * @return the args
	 */
	public static Bundle getArgs(PageInfo info) {
		return info.args;
	}

	public PageInfo(String title, Class<?> fragmentClass, Bundle args) {
		this.title = title;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
