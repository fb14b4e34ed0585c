/*
 * Shows one title-only tab per ViewPager page in a horizontally scrolling strip and keeps the
 * highlighted tab matched to the pager's page. Binding through setViewPager makes this view the
 * pager's page-change listener and builds the tabs. Selection changes, whether from the pager or
 * from a width change in onMeasure, go through setCurrentItem, which recolors tabs and queues a
 * scroll. Helper classes share viewPager, pendingScroll, tabWidth and the reselect listener
 * through the static accessors.
 */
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
     * Stands in for a null page title when tabs are built.
     */
    private static final CharSequence emptyTitle = "";
    /**
     * Selected page; it becomes -1 when the adapter reports zero pages.
     */
    private int currentItem;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Kept so a superseded scroll can be cancelled, and so attach and detach can repost or remove
     * it.
     */
    private Runnable pendingScroll;
    private TextPageIndicator$OnTabReselectedListener reselectedListener;
    private final android.view.View.OnClickListener tabClickListener = new TextTabClickListener(this);
    /**
     * Tab container whose child order matches page order; setCurrentItem relies on that to match
     * indices.
     */
    private final IcsLinearLayout tabLayout;
    private final android.view.View.OnLongClickListener tabLongClickListener = new TextTabLongClickListener(this);
    /**
     * Recomputed on each measure and read by helpers through getTabWidth; it is -1 when no width
     * applies.
     */
    private int tabWidth;
    private ViewPager viewPager;

    // Accessors used by the tab helper classes
    public static ViewPager getViewPager(TextTabPageIndicator indicator)
    {
        return indicator.viewPager;
    }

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

    public TextTabPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new IcsLinearLayout(context, 0x7f010134);
        // Wrap width (-2) lets the tab row exceed the viewport and scroll; match height (-1) fills
        // it.
        addView(tabLayout, new android.view.ViewGroup.LayoutParams(-2, -1));
    }

    /**
     * Unlike the icon indicator, each tab here also gets the shared long-click listener and a
     * background resource. Weight 1 over zero width splits the row evenly.
     */
    private void addTab(int index, CharSequence title)
    {
        TextTabView tabView = new TextTabView(this, getContext());
        TextTabView.setIndex(tabView, index);
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setOnLongClickListener(tabLongClickListener);
        tabView.setBackgroundResource(R.color.tab_text_selected);
        tabView.getTextView().setText(title);
        tabView.setContentDescription(title);
        tabLayout.addView(tabView, new android.widget.LinearLayout.LayoutParams(0, -1, 1.0F));
    }

    /**
     * Only one scroll is queued at a time: an earlier queued scroll is removed before the new one
     * is posted.
     */
    private void scrollToTab(int index)
    {
        View tabView = tabLayout.getChildAt(index);
        if (pendingScroll != null)
        {
            removeCallbacks(pendingScroll);
        }
        pendingScroll = new TextScrollToTabRunnable(this, tabView);
        post(pendingScroll);
    }

    /**
     * Rebuilds one tab per adapter page, with page position becoming child position. It reads viewPager without
     * a null check, so it must run after setViewPager.
     */
    public void notifyDataSetChanged()
    {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int position = 0; position < count; position++)
        {
            CharSequence title = adapter.getPageTitle(position);
            if (title == null)
            {
                title = emptyTitle;
            }
            addTab(position, title);
        }

        // For example, currentItem 6 with 4 pages becomes 3, and zero pages give -1.
        if (currentItem >= count)
        {
            currentItem = count - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

    /**
     * Restarts a scroll that was cancelled on detach.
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
     * tabWidth depends on the tab count only when the width is exact or at-most. More than two
     * tabs get 40% of it and exactly two get half, so 720 px gives 288 or 360. One tab or an
     * unspecified width gives -1.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        boolean exactWidth;
        int childCount;
        if (widthMode == 0x40000000)
        {
            exactWidth = true;
        } else
        {
            exactWidth = false;
        }
        setFillViewport(exactWidth);
        childCount = tabLayout.getChildCount();
        if (childCount > 1 && (widthMode == 0x40000000 || widthMode == 0x80000000))
        {
            if (childCount > 2)
            {
                tabWidth = (int)((float)android.view.View.MeasureSpec.getSize(widthMeasureSpec) * 0.4F);
            } else
            {
                tabWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else
        {
            tabWidth = -1;
        }
        int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = getMeasuredWidth();
        // A changed exact width reselects the current tab, so its scroll position is recomputed
        // for the new width.
        if (exactWidth && oldWidth != newWidth)
        {
            setCurrentItem(currentItem);
        }
    }

    public void onPageScrollStateChanged(int state)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The selection is applied to the tabs before the outer listener hears of it.
     */
    public void onPageSelected(int position)
    {
        setCurrentItem(position);
        if (pageChangeListener != null)
        {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Throws IllegalStateException when no pager is bound. Only the tab at index item gets
     * selected state, the selected title color and a scroll; all others get tertiary_text_dark.
     */
    public void setCurrentItem(int item)
    {
        if (viewPager == null)
        {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        viewPager.setCurrentItem(item);
        int tabCount = tabLayout.getChildCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++)
        {
            // Every child comes from addTab, so the cast holds.
            TextTabView tabView = (TextTabView)tabLayout.getChildAt(tabIndex);
            boolean selected;
            if (tabIndex == item)
            {
                selected = true;
            } else
            {
                selected = false;
            }
            tabView.setSelected(selected);
            if (selected)
            {
                tabView.getTextView().setTextColor(getResources().getColor(R.color.tab_title_selected));
            } else
            {
                tabView.getTextView().setTextColor(getResources().getColor(android.R.color.tertiary_text_dark));
            }
            if (selected)
            {
                scrollToTab(item);
            }
        }

    }

    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener)
    {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(TextPageIndicator$OnTabReselectedListener listener)
    {
        reselectedListener = listener;
    }

    /**
     * Passing the same pager again does nothing. Otherwise the previous pager stops reporting
     * here, and the new pager must carry an adapter or IllegalStateException is thrown. From then
     * on it reports only to this view, and the tabs are rebuilt.
     */
    public void setViewPager(ViewPager pager)
    {
        if (viewPager != pager)
        {
            if (viewPager != null)
            {
                viewPager.setOnPageChangeListener(null);
            }
            if (pager.getAdapter() == null)
            {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else
            {
                viewPager = pager;
                pager.setOnPageChangeListener(this);
                notifyDataSetChanged();
                return;
            }
        } else
        {
            return;
        }
    }

    /**
     * The stored currentItem is applied first inside setViewPager, then initialPosition overrides
     * it.
     */
    public void setViewPager(ViewPager pager, int initialPosition)
    {
        setViewPager(pager);
        setCurrentItem(initialPosition);
    }


}
