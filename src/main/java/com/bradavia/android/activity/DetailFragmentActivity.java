package com.bradavia.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragmentActivity;
import com.bradavia.android.R;
import com.bradavia.android.impl.OnFragmentResult;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.umeng.message.PushAgent;

/**
 * <p>
 * 通用主详Fragment显示类<br>
 * 通过传递Bundle参数加载正确的Fragment
 * </p>
 */
public class DetailFragmentActivity extends BaseFragmentActivity implements IWeiboHandler.Response {
	private static final String	logTag					= DetailFragmentActivity.class.getSimpleName();

	private Fragment			currentFragment;
	private TextView			titleView;												// 标题
	private boolean				isSwitchToMain;											// 是否返回主页标志：如果是ture，返回时前往主页

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout parentLayout = new FrameLayout(this);
		// showFragment replaces into R.id.mFragContainer, so this root layout must carry that id
		// before any fragment is placed.
		parentLayout.setId(R.id.mFragContainer);
		setContentView(parentLayout);
		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayShowHomeEnabled(true);
		mActionBar.setIcon(R.drawable.ic_leture_3_guide_logo);
		mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		titleView = new TextView(this);
		titleView.setTextSize(20);
		titleView.setTextColor(Color.BLACK);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setSingleLine();
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		// Clears only the horizontal gravity bits and sets centre, keeping any vertical bits. The
		// title sits centred in the action bar.
		params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
		mActionBar.setCustomView(titleView, params);
		// getIntentExtras never returns null, so the lookups below need no null check. A missing
		// key gives null.
		Bundle mBundle = getIntentExtras(getIntent());
		String mFragmentName = mBundle.getString("KEY_FRAGMENT_NAME");
		Bundle fargmentBundle = mBundle.getBundle("KEY_FRAGMENT_ARGUMENTS");
		if (!Helper.isNull(fargmentBundle)) {
			// The flag is read from the fragment arguments, not the outer extras. It stays false
			// when the arguments or the key are absent.
			isSwitchToMain = fargmentBundle.getBoolean("KEY_IS_SWITCH_TO_MAIN");
		}
		// ---显示Fragment
		if (!Helper.isNull(mFragmentName) && !"".equals(mFragmentName)) {
			// With no fragment name, the activity shows an empty container.
			showFragment(mFragmentName, fargmentBundle);
		}
		// ---推送服务
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Setting the animation in onPause applies it to the transition away from this activity.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				break;
			default:
				break;
		}
		// Home is handled as back, and the item still goes on to super, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the shown fragment only when it implements OnFragmentResult. They are
		// passed on to super in every case.
		if (!Helper.isNull(currentFragment)
				&& currentFragment instanceof OnFragmentResult) {
			((OnFragmentResult) currentFragment).onFragmentResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (isSwitchToMain) {
			// Home is started before the normal back handling finishes this activity, so back
			// lands on the main screen.
			startActivity(new Intent(this, HomeActivity.class));
		}
		super.onBackPressed();
	}

	/**
	 * 根据传递的参数显示正确的Fragment
	 */
	private void showFragment(String mFragmentName, Bundle mFragmentArguments) {
		// Looks up the fragment by its class-name tag first, so an instance the manager already
		// holds is reused. Arguments are applied only when a new one is created.
		currentFragment = getSupportFragmentManager().findFragmentByTag(mFragmentName);
		if (Helper.isNull(currentFragment)) {
			currentFragment = instantiateFragment(mFragmentName, mFragmentArguments);
		}
		if (!Helper.isNull(currentFragment)) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.mFragContainer, currentFragment, mFragmentName);
			// Does not throw when state has already been saved, but the change can then be lost on
			// restore.
			transaction.commitAllowingStateLoss();
		}
	}

	private Fragment instantiateFragment(String mFragmentName, Bundle mFragmentArguments) {
		Fragment f = null;
		try {
			// Any failure, such as an unknown class name, is printed and yields null, so
			// showFragment then shows nothing.
			f = Fragment.instantiate(this, mFragmentName, mFragmentArguments);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * 获取Intent传递数据，避免空指针异常
	 */
	private Bundle getIntentExtras(Intent intent) {
		Bundle extras = null;
		if (Helper.isNull(intent)) {
			Log.e(logTag, "跳转到DetailFragmentActivity的Intent为null");
		} else {
			extras = intent.getExtras();
			if (Helper.isNull(extras)) {
				Log.e(logTag, "传递到DetailFragmentActivity的Extras为null");
			} else {
				return extras;
			}
		}
		// When the intent or its extras are missing, a fresh empty Bundle is returned, so callers
		// always get non-null.
		return (extras = new Bundle());
	}

	/**
	 * 获取当前Fragment实例<br>
	 * Activity生命周期中，只会同时显示一个Fragment
	 */
	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setDetailTitle(String detailTitle) {
		// titleView exists only after onCreate; earlier calls are ignored.
		if (!Helper.isNull(titleView)) {
			titleView.setText(detailTitle);
		}
	}

	public void setDetailTitle(int detailTitle) {
		if (!Helper.isNull(titleView)) {
			titleView.setText(detailTitle);
		}
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Share responses are shown as raw toString text.
		ToastHelper.showToast(baseResp.toString());
	}

	public void hideActionBar() {
		ActionBar ba = getSupportActionBar();
		if (Helper.isNotNull(ba)) {
			ba.hide();
		}
	}
}
