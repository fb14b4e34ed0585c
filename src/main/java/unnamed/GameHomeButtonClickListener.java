/*
 * Single click handler for GameHomeFragment, chosen by view id. Buttons go back, toggle the
 * description between 3 and 10 lines, subscribe, launch or download the app, or open the gift,
 * forum, GonglueListFragment and BaiduKnowFragment screens. Each of these reads the product id,
 * forum id or app detail from the fragment. Several set an SpmAgentHelper source right before
 * navigating, so the source is in place when the next screen starts.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.BaiduKnowFragment;
import com.bradavia.android.fragment.GameHomeFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.gift.GiftPagerFragment;
import com.bradavia.android.fragment.gonglue.GonglueListFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GameHomeButtonClickListener implements View.OnClickListener{

	final  GameHomeFragment fragment;
	public GameHomeButtonClickListener(GameHomeFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){

			/** go back */
			case R.id.forum_btn_top_left:
				GameHomeFragment.callGoBack(fragment);
				break;

			/** digestMore */
			case R.id.micro_game_digest_content:
				// The toggle acts only when the app detail has a digest. The first-load flag
				// serves as the collapsed state: true means the text is at 3 lines and a tap
				// expands it to 10, while false collapses it back.
				if (Helper.isNotEmpty(GameHomeFragment.getAppDetail(fragment).getDigest())) {
					if (GameHomeFragment.isFirstLoad(fragment)) {
						GameHomeFragment.getDigestView(fragment).setMaxLines(10);
						GameHomeFragment.setFirstLoad(fragment, false);
					} else {
						GameHomeFragment.getDigestView(fragment).setMaxLines(3);
						GameHomeFragment.setFirstLoad(fragment, true);
					}
				}
				break;

			/** gift */
			case R.id.micro_game_gift_more_btn:
				// The gift pager gets the product id under KEY_PID and the app name under
				// KEY_FORUM_PLATE_NAME.
				Bundle args2 = new Bundle();
				args2.putString("KEY_PID", GameHomeFragment.getProductId(fragment));
				args2.putString("KEY_FORUM_PLATE_NAME", GameHomeFragment.getAppDetail(fragment).getName());
				ProjectHelper.switchToDetailActivity(fragment.getActivity(), GiftPagerFragment.class.getName(), args2);
				break;

			/** forum */
			case R.id.micro_game_forum_more_btn:
				SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_GAME_HOME, SmpConstants.PINDAO.SMP_XQ_LUNTAN);
				// The forum activity is opened with the app name, the forum id and the product id,
				// in that order.
				ProjectHelper.switchToForumActivity(fragment.getActivity(), GameHomeFragment.getAppDetail(fragment).getName(),GameHomeFragment.getForumId(fragment), GameHomeFragment.getProductId(fragment));
				break;

			/** more */
			case R.id.micro_game_news_more_btn:
				// The more button navigates only when the section text does not contain the 暂无
				// marker; otherwise the tap is ignored.
				if (!GameHomeFragment.getNewsContentView(fragment).getText().toString().contains("暂无")) {
					SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_GAME_HOME, SmpConstants.PINDAO.SMP_XQ_GONGLUE);
					Bundle args = new Bundle();
					args.putString("KEY_FORUM_PRODUCT_ID", GameHomeFragment.getProductId(fragment));
					ProjectHelper.switchToDetailActivity(fragment.getActivity(), GonglueListFragment.class.getName(), args);
				}
				break;

			/** know */
			case R.id.micro_game_know_more_btn:
				// The same rule applies here, checked on the subtitle view; the app name is passed
				// as KEY_BAIDU_WORD along with the product id.
				if (!GameHomeFragment.getKnowSubtitleView(fragment).getText().toString().contains("暂无")) {
					SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_GAME_HOME, SmpConstants.PINDAO.SMP_XQ_ZHIDAO);
					Bundle args = new Bundle();
					args.putString("KEY_BAIDU_WORD", GameHomeFragment.getAppDetail(fragment).getName());
					args.putString("KEY_FORUM_PRODUCT_ID", GameHomeFragment.getProductId(fragment));
					ProjectHelper.switchToDetailActivity(fragment.getActivity(), BaiduKnowFragment.class.getName(), args);
				}
				break;

			case R.id.forum_btn_top_right:
				if (CurrentUser.getInstance().born()) {
					// A subscribe request is sent only when getSubscribeState is not 1, so a tap
					// while the state is 1 does nothing; when born() is false the user is sent to
					// login instead.
					if (GameHomeFragment.getSubscribeState(fragment) != 1) {
						GameHomeFragment.callSubscribe(fragment);
					}
				} else {
					ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
				}
				break;

			// download / open
			case R.id.forum_home_install_button:
				// An installed app is launched by its package name. Otherwise the download URL, if
				// non-null and non-empty, is opened through an intent, and a missing URL only
				// shows a toast.
				if (GameHomeFragment.isInstalled(fragment)) {
					ProjectHelper.launchApp(fragment.getActivity(), GameHomeFragment.getPackName(fragment));
				} else {
					if (Helper.isNotNull(GameHomeFragment.getAppDetail(fragment).getDownloadUrl()) && Helper.isNotEmpty(GameHomeFragment.getAppDetail(fragment).getDownloadUrl())) {
						SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_GAME_HOME, SmpConstants.PINDAO.SMP_GAME_HOME_LOAD);
						ProjectHelper.openUrlWithIntent(fragment.getActivity(), GameHomeFragment.getAppDetail(fragment).getDownloadUrl());
					} else {
						ToastHelper.showToast("暂无下载地址");
					}
				}
				break;

		}
	}
	
}
