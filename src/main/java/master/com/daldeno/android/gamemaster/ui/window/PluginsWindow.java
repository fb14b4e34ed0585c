package master.com.tmiao.android.gamemaster.ui.window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;
import master.com.tmiao.android.gamemaster.ui.view.GameNoticeListView;
import master.com.tmiao.android.gamemaster.ui.view.GameStrategyListView;

import unnamed.PluginPageChangeListener;
import unnamed.PluginPageHandler;
import unnamed.PluginPagerAdapter;
import unnamed.PluginResizeHandler;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * The plugin board, window 1001, opened by a tap on the launcher. Its first page shows the
 * plugins that the launcher keeps in the database; a plugin with a page opens it to the right
 * (PluginPageHandler), and pages open further pages the same way; swiping goes back. The
 * screenshot plugin hands over to the launcher's screenshot tools.
 */
public class PluginsWindow extends BaseStandOutWindow {

	/** Fits the window to the screen a moment after the pager moves (DelayedResizeTask). */
	public Handler resizeHandler;
	private Handler pageHandler;
	private ViewPager viewPager;
	private PluginPagerAdapter pagerAdapter;
	/** The class of each plugin's page, by plugin id. */
	private Map<String, String> pageFactory;

	@Override
	public void createAndAttachView(int id, FrameLayout frame) {
		resizeHandler = new PluginResizeHandler(this);
		pageHandler = new PluginPageHandler(this, Looper.getMainLooper());
		pageFactory = new HashMap<String, String>();
		pageFactory.put("GIFT", GameGiftListView.class.getName());
		pageFactory.put("NOTICE", GameNoticeListView.class.getName());
		pageFactory.put("STRATEGY", GameStrategyListView.class.getName());
		pagerAdapter = new PluginPagerAdapter(this, createBoard());
		viewPager = new ViewPager(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PluginPageChangeListener(this));
		frame.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** The first page: the plugins, each an icon over its name. */
	private View createBoard() {
		LinearLayout board = new LinearLayout(this);
		board.setOrientation(LinearLayout.VERTICAL);
		board.setBackgroundColor(Color.WHITE);
		TextView title = new TextView(this);
		title.setText(getAppName());
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		title.setBackgroundColor(Color.rgb(0x33, 0x99, 0xdd));
		title.setPadding(dp(10), dp(10), dp(10), dp(10));
		board.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final List<PluginInfoDbEntity> plugins = DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, null);
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		grid.setPadding(dp(8), dp(8), dp(8), dp(8));
		grid.setVerticalSpacing(dp(12));
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return plugins.size();
			}

			@Override
			public PluginInfoDbEntity getItem(int position) {
				return plugins.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return createPluginCell(getItem(position));
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onBoardItemClick(plugins.get(position));
			}
		});
		board.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return board;
	}

	private View createPluginCell(PluginInfoDbEntity plugin) {
		LinearLayout cell = new LinearLayout(this);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView icon = new ImageView(this);
		int iconId = Helper.isEmpty(plugin.getIconResName()) ? 0
				: getResources().getIdentifier(plugin.getIconResName(), "drawable", getPackageName());
		if (iconId != 0) {
			icon.setImageResource(iconId);
		}
		cell.addView(icon, dp(48), dp(48));
		TextView name = new TextView(this);
		name.setText(plugin.getName());
		name.setTextColor(Color.DKGRAY);
		name.setGravity(Gravity.CENTER);
		cell.addView(name, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return cell;
	}

	/**
	 * The screenshot plugin has the launcher offer its screenshot tools (request 130011) and hides
	 * the board, which would be in the picture; any other plugin opens its page, or, having none,
	 * gets PluginPageHandler's hint.
	 */
	void onBoardItemClick(PluginInfoDbEntity plugin) {
		if ("SCREEN_SHOT".equals(plugin.getPluginId())) {
			sendData(1001, LaunchWindow.class, 1000, 130011, null);
			hide(1001);
			return;
		}
		Message message = pageHandler.obtainMessage();
		message.obj = pageFactory.get(plugin.getPluginId());
		message.sendToTarget();
	}

	public static Map<String, String> getPageFactory(PluginsWindow window) {
		return window.pageFactory;
	}

	/** A new page of that class (with a Context constructor); null when there is none. */
	public static View createPage(PluginsWindow window, String className) {
		try {
			return (View) Class.forName(className).getConstructor(Context.class).newInstance(window);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Opens the page right of the one shown, in place of any pages further right. */
	public void switchToNextPage(View page) {
		if (Helper.isNull(page)) {
			return;
		}
		int current = viewPager.getCurrentItem();
		while (pagerAdapter.getCount() > current + 1) {
			pagerAdapter.removePage(pagerAdapter.getCount() - 1);
		}
		pagerAdapter.addPage(page);
		viewPager.setCurrentItem(current + 1, true);
	}

	/** A page opens another plugin's page. */
	public void onPluginClicked(View page) {
		switchToNextPage(page);
	}

	public View getPositionView(int position) {
		return pagerAdapter.getPage(position);
	}

	/** Fits the board to the screen as it is now (after a turn, say), centred. */
	public void resizeWindow() {
		Window window = getWindow(1001);
		if (Helper.isNull(window)) {
			return;
		}
		DisplayMetrics screen = getResources().getDisplayMetrics();
		StandOutLayoutParams params = window.getLayoutParams();
		int width = boardWidth();
		int height = boardHeight();
		if (params.width != width || params.height != height) {
			params.width = width;
			params.height = height;
			params.x = (screen.widthPixels - width) / 2;
			params.y = (screen.heightPixels - height) / 2;
			updateViewLayout(1001, params);
		}
	}

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		return new StandOutLayoutParams(id, boardWidth(), boardHeight(), Integer.MIN_VALUE, Integer.MIN_VALUE);
	}

	private int boardWidth() {
		return getResources().getDisplayMetrics().widthPixels * 9 / 10;
	}

	private int boardHeight() {
		return getResources().getDisplayMetrics().heightPixels * 7 / 10;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (Helper.isNotNull(resizeHandler)) {
			resizeHandler.sendEmptyMessage(0);
		}
	}

	/** 8001: the launcher was tapped while the board exists; the board shows again, or hides. */
	@Override
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		super.onReceiveData(id, requestCode, data, fromCls, fromId);
		if (requestCode == 8001) {
			if (getWindow(id).isAttachedToWindow()) {
				hide(id);
			} else {
				show(id);
			}
		}
	}

	@Override
	public void onReceiveBroadcast(String action, String message) {
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
