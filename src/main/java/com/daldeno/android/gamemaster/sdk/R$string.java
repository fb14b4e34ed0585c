/*
 * Holds the SDK's string resource IDs as static int constants, so code can refer to each text by
 * name.
 */
package com.daldeno.android.gamemaster.sdk;

/**
 * The game master SDK's strings, a top-level class like R$xml. Each value is pinned in
 * res/values/public.xml, so it equals the resource table's.
 */
public final class R$string
{

    public static final int master_app_name = 0x7f07016b;
    public static final int master_app_sub_name = 0x7f07016c;
    /**
     * The values are not consecutive. For example, they jump from master_app_sub_name to this one,
     * so no value can be worked out from its neighbour.
     */
    public static final int master_hint_cancel_collect = 0x7f07018e;
    public static final int master_hint_collect_success = 0x7f070191;
    public static final int master_hint_no_root = 0x7f0701a1;
    public static final int master_hint_screenshot_fail = 0x7f0701b3;
    public static final int master_label_game_gift_end_state = 0x7f0701be;
    public static final int master_label_game_gift_not_start = 0x7f0701bf;
    public static final int master_label_game_gift_remain_state = 0x7f0701c0;
    public static final int master_label_game_gift_time_out = 0x7f0701c1;
    public static final int master_label_network_break_check = 0x7f0701d0;
    public static final int master_label_scanmem_show_modify_success = 0x7f0701de;
    public static final int master_model_end_time = 0x7f0701fa;
    public static final int master_model_percent = 0x7f0701fb;

    /**
     * The constructor does nothing, because every member is a static constant.
     */
    public R$string()
    {
    }
}
