package com.viewpagerindicator;

import com.bradavia.android.R;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.TextTabClickListener;
import unnamed.TextTabLongClickListener;
import unnamed.TextScrollToTabRunnable;
import unnamed.TextTabView;

// Referenced classes of package com.viewpagerindicator:
//            PageIndicator, TextTabPageIndicator

public class TextTabPageIndicator extends HorizontalScrollView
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
    private TextPageIndicator$OnTabReselectedListener reselectedListener;
    private final android.view.View.OnClickListener tabClickListener = new TextTabClickListener(this);
    private final IcsLinearLayout tabLayout;
    private final android.view.View.OnLongClickListener tabLongClickListener = new TextTabLongClickListener(this);
    private int tabWidth;
    private ViewPager viewPager;

    // Accessors used by the tab helper classes
    public static ViewPager getViewPager(TextTabPageIndicator indicator)
    {
        return indicator.viewPager;
    }

    /**
     * Returns its argument so the caller can store the runnable and use it in the same expression.
     */
    public static Runnable setPendingScroll(TextTabPageIndicator indicator, Runnable runnable)
    {
        indicator.pendingScroll = runnable;
        return runnable;
    }

    public static TextPageIndicator$OnTabReselectedListener getReselectedListener(TextTabPageIndicator indicator)
    {
        return indicator.reselectedListener;
    }

    public static int getTabWidth(TextTabPageIndicator indicator)
    {
        return indicator.tabWidth;
    }

    public TextTabPageIndicator(Context context)
    {
        this(context, null);
    }

    public TextTabPageIndicator(Context context, AttributeSet attributeset)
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
     * Every tab gets width 0 and weight 1.0, so tabs share spare width equally. Each tab also
     * receives the long-click listener and a background.
     */
    private void addTab(int i, CharSequence charsequence)
    {
        TextTabView texttabview = new TextTabView(this, getContext());
        TextTabView.setIndex(texttabview, i);
        texttabview.setFocusable(true);
        texttabview.setOnClickListener(tabClickListener);
        texttabview.setOnLongClickListener(tabLongClickListener);
        texttabview.setBackgroundResource(R.color.tab_text_selected);
        texttabview.getTextView().setText(charsequence);
        texttabview.setContentDescription(charsequence);
        tabLayout.addView(texttabview, new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F));
    }

    /**
     * Cancels any scroll still queued so that only the latest selection is scrolled to. It is
     * posted, so it runs on a later turn of the UI thread's queue.
     */
    private void scrollToTab(int i)
    {
        View view = tabLayout.getChildAt(i);
        if (pendingScroll != null)
        {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new TextScrollToTabRunnable(this, view);
        post(pendingScroll);
    }

    /**
     * Rebuilds one tab per adapter page, with page j becoming child j. It reads viewPager without
     * a null check, so it must run after setViewPager.
     */
    public void notifyDataSetChanged()
    {
        tabLayout.removeAllViews();
        PagerAdapter pageradapter = viewPager.getAdapter();
        int i = pageradapter.getCount();
        for (int j = 0; j < i; j++)
        {
            CharSequence charsequence = pageradapter.getPageTitle(j);
            if (charsequence == null)
            {
                charsequence = emptyTitle;
            }
            addTab(j, charsequence);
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
     * MeasureSpec modes: 0x40000000 is EXACTLY and 0x80000000 is AT_MOST. Example with an exact
     * width of 1000: three or more tabs give 400 each, two tabs give 500, and otherwise tabWidth
     * is -1.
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
        // tab is applied again to scroll it back into view.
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
     * The tabs are updated before forwarding the event. This indicator is the pager's own
     * listener, so others must register through setOnPageChangeListener.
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
     * Throws IllegalStateException until a ViewPager is bound. The selected tab takes an app
     * color; all others use tertiary_text_dark.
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
            TextTabView texttabview = (TextTabView)tabLayout.getChildAt(k);
            boolean flag;
            if (k == i)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            texttabview.setSelected(flag);
            if (flag)
            {
                texttabview.getTextView().setTextColor(getResources().getColor(R.color.tab_title_selected));
            } else
            {
                texttabview.getTextView().setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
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

    public void setOnTabReselectedListener(TextPageIndicator$OnTabReselectedListener ontabreselectedlistener)
    {
        reselectedListener = ontabreselectedlistener;
    }

    /**
     * Rebinding the same instance is a no-op. The old pager's listener is cleared before the new
     * pager is hooked up.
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
     * The pager is bound first, because setCurrentItem throws while unbound.
     */
    public void setViewPager(ViewPager viewpager, int i)
    {
        setViewPager(viewpager);
        setCurrentItem(i);
    }


}
