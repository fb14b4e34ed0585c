package com.viewpagerindicator;

import com.bradavia.android.R;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.TabClickListener;
import unnamed.TabLongClickListener;
import unnamed.ScrollToTabRunnable;
import unnamed.IconTabView;

// Referenced classes of package com.viewpagerindicator:
//            PageIndicator, IconPagerAdapter

public class IconTabPageIndicator extends HorizontalScrollView
    implements PageIndicator
{

    /**
     * Used in place of a null page title, so setText and setContentDescription always receive a
     * non-null value.
     */
    private static final CharSequence emptyTitle = "";
    private int currentItem;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;
    private Runnable pendingScroll;
    private IconTabPageIndicator$OnTabReselectedListener reselectedListener;
    private final android.view.View.OnClickListener tabClickListener = new TabClickListener(this);
    private final IcsLinearLayout tabLayout;
    private final android.view.View.OnLongClickListener tabLongClickListener = new TabLongClickListener(this);
    private int tabWidth;
    private ViewPager viewPager;

    // Accessors used by the tab helper classes
    public static ViewPager getViewPager(IconTabPageIndicator indicator)
    {
        return indicator.viewPager;
    }

    /**
     * Returns its argument so the caller can store the runnable and use it in the same expression.
     */
    public static Runnable setPendingScroll(IconTabPageIndicator indicator, Runnable runnable)
    {
        indicator.pendingScroll = runnable;
        return runnable;
    }

    public static IconTabPageIndicator$OnTabReselectedListener getReselectedListener(IconTabPageIndicator indicator)
    {
        return indicator.reselectedListener;
    }

    public static int getTabWidth(IconTabPageIndicator indicator)
    {
        return indicator.tabWidth;
    }

    public IconTabPageIndicator(Context context)
    {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // The tab strip scrolls to the selected tab on its own, so no scrollbar is shown.
        setHorizontalScrollBarEnabled(false);
        tabLayout = new IcsLinearLayout(context, 0x7f010134);
        // Wrap-content width with match-parent height lets the strip grow wider than this view and
        // scroll horizontally.
        addView(tabLayout, new android.view.ViewGroup.LayoutParams(-2, -1));
    }

    /**
     * Every tab gets width 0 and weight 1.0, so tabs split any spare width equally when the
     * viewport is filled.
     */
    private void addTab(int i, CharSequence charsequence, int j)
    {
        IconTabView icontabview = new IconTabView(this, getContext());
        IconTabView.setIndex(icontabview, i);
        icontabview.setFocusable(true);
        icontabview.setOnClickListener(tabClickListener);
        icontabview.getIconView().setImageResource(j);
        icontabview.getTextView().setText(charsequence);
        icontabview.setContentDescription(charsequence);
        tabLayout.addView(icontabview, new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F));
    }

    /**
     * Cancels any scroll still queued so that only the latest selection is scrolled to. It is
     * posted rather than run at once, so it runs on a later turn of the UI thread's queue.
     */
    private void scrollToTab(int i)
    {
        View view = tabLayout.getChildAt(i);
        if (pendingScroll != null)
        {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new ScrollToTabRunnable(this, view);
        post(pendingScroll);
    }

    /**
     * Rebuilds all tabs from the bound pager's adapter. It reads viewPager without a null check,
     * so it may only run after setViewPager.
     */
    public void notifyDataSetChanged()
    {
        tabLayout.removeAllViews();
        PagerAdapter pageradapter = viewPager.getAdapter();
        Object obj;
        int i;
        int j;
        int k;
        if ((pageradapter instanceof IconPagerAdapter))
        {
            obj = (IconPagerAdapter)pageradapter;
        } else
        {
            obj = null;
        }
        i = pageradapter.getCount();
        for (j = 0; j < i; j++)
        {
            CharSequence charsequence = pageradapter.getPageTitle(j);
            if (charsequence == null)
            {
                charsequence = emptyTitle;
            }
            k = 0;
            if (obj != null)
            {
                k = ((IconPagerAdapter) (obj)).getIconResId(j);
            }
            if (k == 0)
            {
                throw new IllegalArgumentException("You MUST set IconResId in your IconPagerAdapter's implementer");
            } else
            {
                addTab(j, charsequence, k);
            }
        }

        if (currentItem >= i)
        {
            currentItem = i - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * Detaching removes the queued scroll, so it is queued again here to keep the latest selection
     * visible.
     */
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (pendingScroll != null)
        {
            post(pendingScroll);
        }
    }

    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (pendingScroll != null)
        {
            removeCallbacks(pendingScroll);
        }
    }

    /**
     * MeasureSpec modes: 0x40000000 is EXACTLY and 0x80000000 is AT_MOST. The viewport is filled
     * only when the width is exact.
     */
    public void onMeasure(int i, int j)
    {
        int k = android.view.View.MeasureSpec.getMode(i);
        boolean flag;
        int l;
        if (k == 0x40000000)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        setFillViewport(flag);
        l = tabLayout.getChildCount();
        // Example with a width of 1000: three or more tabs give tabWidth 400, two tabs give 500.
        // With one tab, or an unspecified mode, tabWidth is -1.
        if (l > 1 && (k == 0x40000000 || k == 0x80000000))
        {
            if (l > 2)
            {
                tabWidth = (int)((float)android.view.View.MeasureSpec.getSize(i) * 0.4F);
            } else
            {
                tabWidth = android.view.View.MeasureSpec.getSize(i) / 2;
            }
        } else
        {
            tabWidth = -1;
        }
        int i1 = getMeasuredWidth();
        // The width is compared across super.onMeasure. When an exact width changes, the current
        // tab is applied again so it scrolls back into view.
        super.onMeasure(i, j);
        int j1 = getMeasuredWidth();
        if (flag && i1 != j1)
        {
            setCurrentItem(currentItem);
        }
    }

    public void onPageScrollStateChanged(int i)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    public void onPageScrolled(int i, float f, int j)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrolled(i, f, j);
        }
    }

    /**
     * The tabs are updated first, then the event is forwarded. The indicator is registered as the
     * pager's listener itself, so outside listeners must go through setOnPageChangeListener.
     */
    public void onPageSelected(int i)
    {
        setCurrentItem(i);
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageSelected(i);
        }
    }

    /**
     * Throws IllegalStateException until a ViewPager is bound. Only the tab whose index equals i
     * is marked selected, colored and scrolled to.
     */
    public void setCurrentItem(int i)
    {
        if (viewPager == null)
        {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = i;
        viewPager.setCurrentItem(i);
        int j = tabLayout.getChildCount();
        for (int k = 0; k < j; k++)
        {
            IconTabView icontabview = (IconTabView)tabLayout.getChildAt(k);
            boolean flag;
            if (k == i)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            icontabview.setSelected(flag);
            // The icon view is also marked selected, so a state-list image on it can change along
            // with the tab.
            icontabview.getIconView().setSelected(flag);
            if (flag)
            {
                icontabview.getTextView().setTextColor(getResources().getColor(R.color.highlight_orange));
            } else
            {
                icontabview.getTextView().setTextColor(getResources().getColor(android.R.color.white));
            }
            if (flag)
            {
                scrollToTab(i);
            }
        }

    }

    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener onpagechangelistener)
    {
        pageChangeListener = onpagechangelistener;
    }

    public void setOnTabReselectedListener(IconTabPageIndicator$OnTabReselectedListener ontabreselectedlistener)
    {
        reselectedListener = ontabreselectedlistener;
    }

    /**
     * Rebinding the same instance does nothing. The previous pager's listener is cleared before
     * the new pager takes this indicator as its listener.
     */
    public void setViewPager(ViewPager viewpager)
    {
        if (viewPager != viewpager)
        {
            if (viewPager != null)
            {
                viewPager.setOnPageChangeListener(null);
            }
            if (viewpager.getAdapter() == null)
            {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else
            {
                viewPager = viewpager;
                viewpager.setOnPageChangeListener(this);
                notifyDataSetChanged();
                return;
            }
        } else
        {
            return;
        }
    }

    /**
     * The pager is bound first, because setCurrentItem throws while no pager is bound.
     */
    public void setViewPager(ViewPager viewpager, int i)
    {
        setViewPager(viewpager);
        setCurrentItem(i);
    }


}
