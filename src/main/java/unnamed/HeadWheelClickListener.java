/*
 * Handles a tap on one wheel item. When the entity is present, it opens the recommendation and
 * sets the source section and a position-based channel through SpmAgentHelper. It then saves a
 * click record through SpmHelper. A null entity makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.HeadWheelAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class HeadWheelClickListener implements android.view.View.OnClickListener
{
    final HeadWheelAdapter adapter;

    final RecommendEntity  entity;

    /**
     * Row index, used only to offset the channel number.
     */
    final int              position;

    public HeadWheelClickListener(final HeadWheelAdapter _adapter, final RecommendEntity _entity,
                                  final int _position)
    {
        this.adapter = _adapter;this.entity = _entity;
        this.position = _position;
    }

    /**
     * The saved record uses this class's simple name as the event name. Its source comes from the
     * KEY_SOURCE_LANMU and KEY_SOURCE_PINDAO preference strings, each defaulting to "0". The
     * target is empty and the event arguments are fixed.
     */
    @Override
    public void onClick(View arg0)
    {
        // 打开地址
        if (Helper.isNotNull(this.entity))
        {
            // 跳转
            ProjectHelper.swichRecommend(HeadWheelAdapter.getContext(adapter), entity);

            // The channel is SMP_HOME_WHEEL parsed as an int, plus the position. With a constant
            // of "10", position 3 gives "13". A non-numeric constant makes parseInt throw.
            SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME,
                    String.valueOf(Integer.parseInt(SmpConstants.PINDAO.SMP_HOME_WHEEL)
                            + this.position));

            // 记录点击
            SpmHelper.saveSpm(HeadWheelAdapter.getContext(adapter),
                                             this.getClass().getSimpleName(),
                                             "0",
                                             "", "", SpmAgentHelper.getEventSource(PreferencesHelper.getInstance()
                                                                                                    .getString("KEY_SOURCE_LANMU",
                                                                                                               "0"),
                                                                                   PreferencesHelper.getInstance()
                                                                                                    .getString("KEY_SOURCE_PINDAO",
                                                                                                               "0")),
                                             SpmAgentHelper.getTargetSource(""),
                                             SpmAgentHelper.getEventArgument("0",
                                                                             "",
                                                                             "",
                                                                             "0"));
        }
    }
}
