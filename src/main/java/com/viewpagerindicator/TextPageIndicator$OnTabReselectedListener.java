/*
 * Single callback taking an int, registered on TextTabPageIndicator through
 * setOnTabReselectedListener.
 */
package com.viewpagerindicator;

public interface TextPageIndicator$OnTabReselectedListener
{

    public abstract void onTabReselected(int i);
}
