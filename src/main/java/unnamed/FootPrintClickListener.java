/*
 * Routes a footprint click by entry type. Type 2 opens the user page, types 5 and 6 open gift
 * detail for the stored url, and type 4 opens a forum post whose id comes from the url. Any other
 * type does nothing.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.bradavia.android.adapter.FootPostAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.FootPrintsEntity;
import com.bradavia.android.fragment.UserPagerFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 
 * 点击跳转
 * 
 * 
 */
public class FootPrintClickListener implements View.OnClickListener {

	final FootPostAdapter adapter;
	final FootPrintsEntity entity;
	final String url;

	public FootPrintClickListener(FootPostAdapter adapter, FootPrintsEntity entity, String url) {
		this.adapter = adapter;
		this.entity = entity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		String postId = null;
		switch (entity.getType()) {
		case 2:// 个人中心
			ProjectHelper.switchToDetailActivity(FootPostAdapter.getContext(adapter), UserPagerFragment.class.getName(), null);
			break;
		case 5:// 礼包
			ProjectHelper.switchToGiftDetail(FootPostAdapter.getContext(adapter), url, SmpConstants.LANMU.SMP_ZUJI);
			break;
		case 4:// 帖子详情
			// This check ignores case, but getQueryParameter matches case, so a url ending in
			// ?tid=42 gives "42", while TID=42 passes here yet gives null. A url without tid opens
			// nothing.
			if (url.toLowerCase().contains("tid")) {
				Uri uri = Uri.parse(url);
				try {
					// Non-hierarchical URIs make getQueryParameter throw
					// UnsupportedOperationException. After any caught exception postId stays null
					// and the post screen still opens.
					postId = uri.getQueryParameter("tid");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (UnsupportedOperationException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				ProjectHelper.switchToForumPostDetail(FootPostAdapter.getContext(adapter), "帖子详情", postId, SmpConstants.LANMU.SMP_ZUJI);
			}
			break;
		case 6:// 礼包
			ProjectHelper.switchToGiftDetail(FootPostAdapter.getContext(adapter), url, SmpConstants.LANMU.SMP_ZUJI);
			break;
		default:
			break;
		}
	}

}
