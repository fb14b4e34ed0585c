/*
 * Small working replacement for the pull-to-refresh library: the set of loading layouts that one
 * pull-to-refresh view shows, as its subclasses extend it. Written from its callers only.
 */
package com.handmark.pulltorefresh.library;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class LoadingLayoutProxy {

	private final Set<LoadingLayout> layouts = new LinkedHashSet<LoadingLayout>();

	public void addLayout(LoadingLayout layout) {
		if (layout != null) {
			layouts.add(layout);
		}
	}

	/** Shows the refreshing state on every layout held. */
	void refreshing() {
		for (LoadingLayout layout : layouts) {
			layout.refreshing();
		}
	}
}
