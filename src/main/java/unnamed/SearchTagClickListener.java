/*
 * Copies a tapped tag's text into the search box and puts the cursor at its end. No search is
 * started.
 */
package unnamed;

import android.text.Selection;

import com.bradavia.android.fragment.SearchFragment;

import me.gujun.android.taggroup.TagGroup;

public class SearchTagClickListener implements TagGroup.OnTagClickListener
{
	final SearchFragment fragment;
	
	public SearchTagClickListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onTagClick(String s)
	{
		SearchFragment.getSearchEditText(fragment).setText(s);
        Selection.setSelection(SearchFragment.getSearchEditText(fragment).getText(), SearchFragment.getSearchEditText(fragment).getText().length());
	}
}
