/*
 * Holds the view ids this SDK uses, as one flat set of public static final int constants. The
 * class has no behavior and no mutable state.
 */
package com.daldeno.android.gamemaster.sdk;

/**
 * The game master SDK's view ids, a top-level class like R$xml. Each value is pinned in
 * res/values/public.xml, so it equals the resource table's.
 */
public final class R$id
{

    /**
     * These are compile-time constants, so the compiler copies each value into any class that
     * reads it. A changed value reaches those callers only after they are recompiled. Every value
     * in the block is distinct, so no two names share an id.
     */
    public static final int btn_set_float = 0x7f0d044e;
    public static final int imv_game_notice_icon = 0x7f0d046b;
    public static final int imv_game_strategry_icon = 0x7f0d0474;
    public static final int imv_record_close = 0x7f0d0440;
    public static final int imv_record_myvideo = 0x7f0d043d;
    public static final int imv_record_ready = 0x7f0d043e;
    public static final int imv_record_setting = 0x7f0d043f;
    public static final int imv_screencap_close = 0x7f0d044a;
    public static final int imv_screencap_crop = 0x7f0d0447;
    public static final int imv_screencap_ready = 0x7f0d0448;
    public static final int imv_screencap_setting = 0x7f0d0449;
    public static final int imv_set_float = 0x7f0d044d;
    public static final int imv_set_float_close = 0x7f0d044f;
    public static final int imv_window_launch_enter = 0x7f0d0586;
    public static final int lnl_friend = 0x7f0d04af;
    public static final int lnl_more = 0x7f0d04b3;
    public static final int lnl_qq = 0x7f0d04b1;
    public static final int lnl_weibo = 0x7f0d04b2;
    public static final int lnl_weixin = 0x7f0d04b0;
    public static final int pgb_game_gift_remain = 0x7f0d0468;
    public static final int progress_imv_window_launch_enter = 0x7f0d0587;
    /**
     * The ids are not one contiguous run. These two are 0x7f0d002c and 0x7f0d002d, while the rest
     * lie between 0x7f0d043d and 0x7f0d0588. An id therefore cannot be found by adding an offset
     * to another.
     */
    public static final int tag_one = 0x7f0d002c;
    public static final int tag_two = 0x7f0d002d;
    public static final int txv_day_increatment = 0x7f0d0588;
    public static final int txv_game_gift_end_time = 0x7f0d046a;
    public static final int txv_game_gift_name = 0x7f0d0465;
    public static final int txv_game_gift_remain = 0x7f0d0469;
    public static final int txv_game_gift_tag = 0x7f0d0466;
    public static final int txv_game_notice_publish_time = 0x7f0d046d;
    public static final int txv_game_notice_title = 0x7f0d046c;
    public static final int txv_game_strategry_publish_time = 0x7f0d0476;
    public static final int txv_game_strategry_title = 0x7f0d0475;
    public static final int txv_share_more = 0x7f0d0453;
    public static final int txv_share_qq = 0x7f0d0451;
    public static final int txv_share_sina = 0x7f0d0452;
    public static final int txv_share_weixin = 0x7f0d0450;

    /**
     * The constructor does nothing and the class has no instance fields, so an instance carries no
     * state; callers read the constants through the class itself.
     */
    public R$id()
    {
    }
}
