package com.bradavia.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostDetailFragment;
import com.bradavia.android.fragment.ForumSlidingFragmentActivity;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.umeng.message.PushAgent;

import unnamed.ForumDetailClickListener;

/**
 * 论坛帖子详情页
 */
public class ForumDetailActivity extends ForumSlidingFragmentActivity {
	private TextView tabOneView, titleView;
	private ImageView tabTwoView, moreButton, newMsgDot;
	int type = 0;
	private View.OnClickListener clickListener = new ForumDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the "type" extra; it is 0 when absent.
		type = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.activity_forum_detail);
		tabOneView = (TextView) findViewById(R.id.tab_detail_right_button);

		tabTwoView = (ImageView) findViewById(R.id.tab_detail_left_button);
		titleView = (TextView) findViewById(R.id.tab_detail_title);

		// 小红点标志按钮
		newMsgDot = (ImageView) findViewById(R.id.forum_title2_left_icon);
		// Reuses tag "KEY_SLIDING" like ForumActivity. Tags are scoped to each activity's fragment
		// manager, so the two do not clash.
		setContentFragment(ForumPostDetailFragment.class.getName(), "KEY_SLIDING");

		tabOneView.setOnClickListener(clickListener);

		tabTwoView.setOnClickListener(clickListener);

		// This screen makes no request of its own. The dot is set once at creation from the flag
		// ForumActivity last stored.
		Boolean sharedBoolean = PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG", false);
		if (sharedBoolean) {
			newMsgDot.setVisibility(View.VISIBLE);
		} else {
			newMsgDot.setVisibility(View.GONE);
		}
		PushAgent.getInstance(this).onAppStart();

	}

	/**
	 * 带参数来设置content的Fragment
	 */
	public void setContentFragment(String fragmentClassName, String fragmentTag) {
		setContentFragment(fragmentClassName, fragmentTag, null);
	}

	/**
	 * Empty until the first setContentFragment, so the first call hides nothing.
	 */
	String currentFragmentTag = "";

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/**
	 * Same scheme as ForumActivity: a fragment is added once per tag, the previous one is hidden,
	 * and the requested one is shown.
	 */
	public void setContentFragment(String fragmentClassName, String fragmentTag, Bundle arguments) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
		if (Helper.isNull(fragment)) {
			fragment = Fragment.instantiate(this, fragmentClassName, arguments);
			transaction.add(R.id.forum_fragment_container, fragment, fragmentTag);
		}
		if (Helper.isNotEmpty(this.currentFragmentTag)) {
			Fragment previousFragment = fragmentManager.findFragmentByTag(this.currentFragmentTag);
			if (!Helper.isNull(previousFragment)) {
				transaction.hide(previousFragment);
			}
		}
		transaction.show(fragment);
		transaction.commit();

		this.currentFragmentTag = fragmentTag;
	}

}
