/*
 * Opens a game label screen for a tapped game tag on the jinghua page. The tapped position indexes
 * the fragment's tag list directly, with no header offset, and the tag's type and name go into a
 * bundle. The same position then selects one of eight tracking channels. Taps at position 8 or
 * beyond still read the list and build the bundle but open nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.JinghuaGameTagEntity;
import com.bradavia.android.fragment.JingHuaPagerFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * <p>
 * Description:精华游戏标签点击事件<br>
 * </p>
 */
public class JingHuaGameTagClickListener implements AdapterView.OnItemClickListener {
	/** 精华游戏标签所在的fragment */
	final JingHuaPagerFragment fragment;

	public JingHuaGameTagClickListener(JingHuaPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used as the list index as it stands, so the tags must line up one to one
		// with adapter positions.
		JinghuaGameTagEntity entity = (JinghuaGameTagEntity) JingHuaPagerFragment
				.getGameTags(fragment).get(position);
		final Bundle bundle = new Bundle();
		bundle.putString("KEY_GAME_TYPE", entity.getType());
		bundle.putString("KEY_GAME_TYPE_NAME", entity.getTagName());
		// Position 0 maps to SMP_JINGHUA_TYPE1 and position 7 to SMP_JINGHUA_TYPE8. The cases
		// differ only in that channel.
		switch (position) {
		case 0:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE1, bundle);
			break;
		case 1:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE2, bundle);
			break;
		case 2:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE3, bundle);
			break;
		case 3:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE4, bundle);
			break;
		case 4:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE5, bundle);
			break;
		case 5:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE6, bundle);
			break;
		case 6:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE7, bundle);
			break;
		case 7:
			ProjectHelper.switchToGameLabel(fragment.getActivity(),
					SmpConstants.LANMU.SMP_JINGHUA,
					SmpConstants.PINDAO.SMP_JINGHUA_TYPE8, bundle);
			break;
		default:
			break;
		}
	}
}
