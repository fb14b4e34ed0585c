/*
 * On click, sets the SpmAgentHelper source for the gift page, then opens the clicked
 * recommendation through ProjectHelper.swichRecommend.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.HeadGiftAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class HeadGiftClickListener implements android.view.View.OnClickListener
{
    final HeadGiftAdapter adapter;

    final int             position;

    final RecommendEntity entity;

    public HeadGiftClickListener(final HeadGiftAdapter _adapter, final int _position,
                                 final RecommendEntity _entity)
    {
        this.adapter = _adapter;this.position = _position;
        this.entity = _entity;
    }

    @Override
    public void onClick(View arg0)
    {
        // The channel is SMP_GIFT_HEAD parsed as an int, plus the position, turned back into a
        // string. If that constant were "20", position 2 would give "22". A non-numeric constant
        // makes parseInt throw.
        SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_GIFT_PAGE,
                String.valueOf(Integer.parseInt(SmpConstants.PINDAO.SMP_GIFT_HEAD)
                        + this.position));

        ProjectHelper.swichRecommend(HeadGiftAdapter.getContext(adapter), this.entity);
    }

}
