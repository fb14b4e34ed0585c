/*
 * Holds the SDK's drawable resource IDs as static int constants, so code can refer to each
 * drawable by name.
 */
package com.daldeno.android.gamemaster.sdk;

/**
 * The game master SDK's drawables, a top-level class like R$xml. Each value is pinned in
 * res/values/public.xml, so it equals the resource table's.
 */
public final class R$drawable
{

    /**
     * Each value is one above the one before, from here down to master_ic_window_logo_small. A new
     * entry needs a value that no name here already holds.
     */
    public static final int float_bg_miui_v6 = 0x7f020222;
    public static final int master_btn_list_item_dual = 0x7f020223;
    public static final int master_btn_list_item_singular = 0x7f020224;
    public static final int master_half_launch_window = 0x7f020225;
    public static final int master_half_right_launch_window = 0x7f020226;
    public static final int master_ic_btn_gary_bg = 0x7f020227;
    public static final int master_ic_btn_green_bg = 0x7f020228;
    public static final int master_ic_btn_yellow_bg = 0x7f020229;
    public static final int master_ic_default_launch_strategy = 0x7f02022a;
    public static final int master_ic_launch_default_strategy = 0x7f02022b;
    public static final int master_ic_launcher = 0x7f02022c;
    public static final int master_ic_start = 0x7f02022d;
    public static final int master_ic_stop = 0x7f02022e;
    public static final int master_ic_tag_new = 0x7f02022f;
    public static final int master_ic_window_logo = 0x7f020230;
    public static final int master_ic_window_logo_small = 0x7f020231;

    /**
     * The constructor does nothing, because every member is a static constant.
     */
    public R$drawable()
    {
    }
}
