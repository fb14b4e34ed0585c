package com.bradavia.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.fragment.ForumSlidingFragmentActivity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.umeng.message.PushAgent;

import java.util.HashMap;

import unnamed.ForumTitleClickListener;

/**
 * 论坛板块页Activity，显示论坛列表Fragment
 */
public class ForumActivity extends ForumSlidingFragmentActivity implements ResponseListener {
	private TextView tabPostView, tabDetailView;// 控制标签
	private ImageView leftButton, rightButton, newMsgDot;
	private View slidingActionBar; // 侧滑菜单栏
	private View.OnClickListener clickListener = new ForumTitleClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum);
		// 帖子列表和详情切换标签栏控件
		tabPostView = (TextView) findViewById(R.id.tab_forum_post_button);
		tabDetailView = (TextView) findViewById(R.id.tab_forum_detail_button);
		// 顶部按钮组件
		leftButton = (ImageView) findViewById(R.id.forum_title2_icon);
		rightButton = (ImageView) findViewById(R.id.title2_right_icon);
		newMsgDot = (ImageView) findViewById(R.id.forum_title2_left_icon);// 小红点标志按钮
		getIntent().getExtras().getString("KEY_FORUM_PLATE_NAME");
		leftButton.setOnClickListener(clickListener);
		tabDetailView.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		//设置content页面的Fragment为列表页Fragment
		setContentFragment(ForumPostListFragment.class.getName(), "KEY_SLIDING");
		//开启推送（用友盟）
		PushAgent.getInstance(this).onAppStart();

	}

	/**
	 * 带参数来设置content的Fragment
	 */
	public void setContentFragment(String fragmentClassName, String fragmentTag) {
		setContentFragment(fragmentClassName, fragmentTag, null);
	}

	/**
	 * Tag of the fragment now shown. It is empty until the first setContentFragment, so the first
	 * call hides nothing.
	 */
	String currentFragmentTag = "";

	@Override
	public void onResume() {
		super.onResume();
		// The new-message check runs on every resume, and only when CurrentUser.born() is true.
		if (CurrentUser.getInstance().born()) {
			configureSlidingMenu();
		}
	}

	@Override
	public void onPause() {
		super.onPause();	
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * @param fragmentClassName
	 *        Fragment的完整类名
	 * @param fragmentTag
	 *        Fragment的Tag即标号（意味着在同一个Activity中可以添加两个相同的Fragment）
	 * @param arguments
	 *        要设置的Fragment的参数
	 */
	public void setContentFragment(String fragmentClassName, String fragmentTag, Bundle arguments) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// A fragment found by tag is reused, so arguments are applied only the first time that tag
		// is created.
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (Helper.isNull(fragment)) {
			fragment = Fragment.instantiate(this, fragmentClassName, arguments);
			transaction.add(R.id.forum_fragment_container, fragment, fragmentTag);
		}
		// The previous fragment is hidden, not removed, in the same transaction. Every fragment
		// stays added and keeps its state when switched back to.
		if (Helper.isNotEmpty(this.currentFragmentTag)) {
			Fragment previousFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
			if (!Helper.isNull(previousFragment)) {
				// 隐藏掉没有显示的Fragment
				transaction.hide(previousFragment);
			}
		}
		// 显示fragment
		transaction.show(fragment);
		// Plain commit throws if called after the activity state has been saved.
		transaction.commit();
		//记录当前Fragment
		this.currentFragmentTag = fragmentTag;
	}

	/**
	 * 获取侧滑菜单的容器
	 */
	public View getSildingActionBar() {
		// Looked up once, then cached. It stays null if the layout lacks the view.
		if (Helper.isNull(slidingActionBar)) {
			slidingActionBar = findViewById(R.id.sliding_menu_actionbar);
		}
		return slidingActionBar;
	}

	// 查询是否有新消息
	private void configureSlidingMenu() {
		HashMap<String, String> map = new HashMap<String, String>();
		// These parameters select the notification check. The reply comes back to
		// onResponseSuccess with request id 1050.
		map.put("a", "IsMemberNotiNew");
		map.put("m", "notification");
		get("http://appassistantapi.example/index.php?isdrivers=1", map, 1050);
	}

	@Override
	public boolean onResponseSuccess(int method, String response, Object... args) {
		// The id passed to get returns as args[0]. When it is absent, gact is 0 and the response
		// is ignored.
		int gact = args.length == 0 ? 0 : (Integer) args[0];
		if (gact == 1050) {
			CommonEntity mCommonEntity = JsonHelper.fromJson(response, CommonEntity.class);
			if (!Helper.isNull(mCommonEntity)) {
				DataEntity mDataEntity = mCommonEntity.getData();
				if (!Helper.isNull(mDataEntity)) {
					// Only isNew == 1 sets the flag; any other value clears it. With no entity or
					// data, the stored flag keeps its previous value.
					if (mDataEntity.getIsNew() == 1) {
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", true);
					} else {
						PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", false);
					}
				}
			}
			// The dot always follows the stored flag, which ForumDetailActivity also reads for its
			// own dot.
			Boolean sharedBoolean = PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false);
			if (sharedBoolean) {
				newMsgDot.setVisibility(View.VISIBLE);
			} else {
				newMsgDot.setVisibility(View.GONE);
			}

		}
		return true;
	}

	@Override
	public boolean onResponseError(int method, String response, VolleyError error, Object... args) {
		// On error, the flag and the dot keep their previous state.
		return false;
	}

	/**
	 * @param path
	 *        请求地址
	 * @param parameter
	 *        参数
	 * @param id
	 *        接口ID
	 */
	public void get(String path, HashMap<String, String> parameter, Object... id) {
		String userAgent = ProjectHelper.getUserAgent1();
		get(userAgent, path, parameter, id);
	}

	/**
	 * @param useAgent
	 *        请求头User-Agent
	 */
	public void get(String useAgent, String path, HashMap<String, String> parameter, Object... id) {
		// Every GET uses the same decrypt method, key and decode prefix as BbsBaseFragment.upload.
		RequestEntity entity = new RequestEntity.Builder()
				.setUrl(path)
				.setRequestHeader(useAgent)
				.setRequestParamsMap(parameter)
				.setDecryptMethod(2)
				.setDecryptKey("YOUR_DECRYPT_KEY")
				.setDecodePrefix(String.valueOf(2))
				.getRequestEntity();
		RequestHelper.get(entity, this, id);
	}
}
