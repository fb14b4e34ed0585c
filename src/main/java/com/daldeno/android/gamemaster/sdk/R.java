package com.daldeno.android.gamemaster.sdk;

/**
 * The game master SDK's resource ids, pinned in res/values/public.xml. Ids, drawables and strings
 * live in the top-level R$id, R$drawable and R$string (a nested R.id would clash with R$id);
 * the three fields below let R.id.x, R.drawable.x and R.string.x reach them.
 */
public final class R
{

    public static final R$id id = null;
    public static final R$drawable drawable = null;
    public static final R$string string = null;

    public static final class anim
    {
        public static final int master_toshow = 0x7f040025;
        public static final int master_window_tohide = 0x7f040026;
    }

    public static final class color
    {
        public static final int master_black_dark = 0x7f0c0088;
        public static final int master_black_light = 0x7f0c0089;
        public static final int master_gray_light = 0x7f0c008a;
        public static final int master_gray_medium = 0x7f0c008b;
        public static final int master_green_light = 0x7f0c008c;
        public static final int master_yellow_light = 0x7f0c008d;
    }

    public static final class dimen
    {
        public static final int master_logo_size = 0x7f080000;
        public static final int master_logo_size_small = 0x7f080001;
    }

    public static final class layout
    {
        public static final int master_dlg_record_ready = 0x7f0300ff;
        public static final int master_dlg_screencap_ready = 0x7f030101;
        public static final int master_dlg_set_float_permission = 0x7f030102;
        public static final int master_dlg_share = 0x7f030103;
        public static final int master_item_game_gift = 0x7f03010b;
        public static final int master_item_game_notice = 0x7f03010c;
        public static final int master_item_game_startegry = 0x7f03010e;
        public static final int master_pop_seft_define_share = 0x7f030124;
        public static final int master_view_help = 0x7f03013a;
        public static final int master_view_toast = 0x7f03015d;
        public static final int master_window_launch = 0x7f030161;
    }

    public static final class style
    {
        public static final int PopWindowAnimStyle = 0x7f0b0114;
    }

    public R()
    {
    }
}
