/*
 * One-shot pre-draw listener: once the retriever yields a view, it renames the matched shared
 * views and hands the remaining views to the transition. It removes itself on its first call, so
 * later frames skip it.
 */
package unnamed;

import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.app.FragmentTransitionCompat21.ViewRetriever;
import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final View view;
	final FragmentTransitionCompat21.ViewRetriever retriever;
	final Map nameMap;
	final Map sharedViewsByName;
	final Transition transition;
	final ArrayList transitionViews;

	public TransitionPreDrawListener(View view, ViewRetriever retriever, Map nameMap, Map sharedViewsByName, Transition transition, ArrayList transitionViews) {
		this.view = view;
		this.retriever = retriever;
		this.nameMap = nameMap;
		this.sharedViewsByName = sharedViewsByName;
		this.transition = transition;
		this.transitionViews = transitionViews;
	}

	@Override
	public boolean onPreDraw() {
		this.view.getViewTreeObserver().removeOnPreDrawListener(this);
		View v = this.retriever.getView();
		// A null view skips all work; the frame still draws.
		if (v != null) {
			if (!this.nameMap.isEmpty()) {
				// 把找到的共享视图的transitionName改回映射中的名称
				FragmentTransitionCompat21.a(this.sharedViewsByName, v);
				// Keeps only the shared views whose names appear as values in nameMap.
				this.sharedViewsByName.keySet().retainAll(this.nameMap.values());
				for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.nameMap.entrySet()) {
					String name = (String) entry.getValue();
					View sharedView = (View) this.sharedViewsByName.get(name);
					if (sharedView != null) {
						// Example: a nameMap entry "a" -> "b" gives the view found under "b" the
						// transition name "a".
						sharedView.setTransitionName((String) entry.getKey());
					}
				}
			}
			if (this.transition != null) {
				FragmentTransitionCompat21.a(this.transitionViews, v);
				// Shared views are removed so they are not also in the transition's own view list.
				this.transitionViews.removeAll(this.sharedViewsByName.values());
				FragmentTransitionCompat21.b(this.transition, this.transitionViews);
			}
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
