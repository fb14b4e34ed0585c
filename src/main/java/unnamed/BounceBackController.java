/*
 * Holds the overscroll pull offset for a BounceBackViewPager and animates it with an
 * ObjectAnimator. Each animation frame sets the offset through setPull, which stores it and
 * invalidates the pager's visible children so the pager redraws with the new offset. settle brings
 * the offset back toward zero. isPullAllowed accepts a pull only past the first or the last page.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

import com.bradavia.android.widget.BounceBackViewPager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 回弹动画控制器
 * 
 */
public class BounceBackController {
	/**
	 * 当前的Offset
	 */
	private float pullOffset;
	/**
	 * The most recently started animation, or null until animateTo first runs.
	 */
	private Animator animator;

	final BounceBackViewPager pager;

	private BounceBackController(BounceBackViewPager pager) {
		this.pager = pager;
	}

	public BounceBackController(BounceBackViewPager pager, BounceBackAccessTag tag) {
		this(pager);
	}

	/**
	 * 松手，释放动画(回弹到初始位置)
	 */
	public static void release(BounceBackController dragController) {
		dragController.settle();
	}

	/**
	 * 从当前Offset开始执行动画到指定位置
	 */
	static void animatePullTo(BounceBackController dragController, float end) {
		dragController.animateTo(end);
	}

	/**
	 * 动画是否允许可回拖动
	 * 
	 */
	public static boolean canPull(BounceBackController dragController) {
		return dragController.isPullAllowed();
	}

	/**
	 * 获取当前的Offset
	 */
	public static float getPullOffset(BounceBackController dragController) {
		return dragController.pullOffset;
	}

	/**
	 * 设置当前的Offset，同时执行重绘
	 */
	public void setPull(float pullOffset) {
		this.pullOffset = pullOffset;
		// Redraws the visible children around the pager's last recorded position so they pick up
		// the new offset.
		BounceBackViewPager.invalidateVisibleChildren(pager, BounceBackViewPager.getLastPosition(pager));
	}

	private void settle() {
		// A running animation is cancelled with a BounceBackSettleListener attached first, so that
		// listener receives its end. Otherwise the offset animates straight back to 0.
		if (animator != null && animator.isRunning()) {
			animator.addListener(new BounceBackSettleListener(this));
			animator.cancel();
		} else {
			animateTo(0f);
		}
	}

	private void animateTo(float end) {
		// The property name "pull" makes the animator call setPull on every frame, so setPull must
		// stay public under that name.
		animator = ObjectAnimator.ofFloat(this, "pull", pullOffset, end);
		animator.setInterpolator(new DecelerateInterpolator());
		// The duration scales with distance. For example, an offset of 0.5 returning to 0 with a
		// pager duration of 400 lasts 200 ms, and zero distance gives zero duration.
		float delta = Math.abs(end - pullOffset);
		animator.setDuration((long) (delta * BounceBackViewPager.getOverscrollAnimationDuration(pager)));
		animator.start();
	}

	/**
	 * 是否允许回弹拉出
	 */
	private boolean isPullAllowed() {
		// True only on the first page with a negative offset or on the last page with a positive
		// one. For example, with five pages, scroll position 4 and offset 0.3 allow the pull. The
		// pager must have an adapter.
		return BounceBackViewPager.getScrollPosition(pager) == 0 && pullOffset < 0
				|| pager.getAdapter().getCount() - 1 == BounceBackViewPager.getScrollPosition(pager)
				&& pullOffset > 0;
	}
}
