package com.viewpagerindicator;

/**
 * Called when the tab that is already selected is tapped again. setOnTabReselectedListener keeps
 * only the most recent one.
 */
public interface IconTabPageIndicator$OnTabReselectedListener
{

    public abstract void onTabReselected(int i);
}
