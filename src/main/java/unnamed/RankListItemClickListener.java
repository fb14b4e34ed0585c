/*
 * Opens the game home page for the product of a tapped rank list row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.RankListDetailEntity;
import com.bradavia.android.fragment.RankListFragment;
import com.bradavia.android.helper.ProjectHelper;

public class RankListItemClickListener implements AdapterView.OnItemClickListener
{
	final RankListFragment fragment;

	public RankListItemClickListener(RankListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A fixed 1 is subtracted from the position instead of the header count, so tapped row 1
        // reads item 0.
        RankListDetailEntity rankDetail = RankListFragment.getRankAdapter(fragment).getItem(position - 1);
        ProjectHelper.switchToGameHome(fragment.getActivity(), rankDetail.getProductId());
    }
}
