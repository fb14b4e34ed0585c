/*
 * Resource ID constants for packaged XML resources: twelve master_plugin_info_ entries plus
 * udb_authenticator, numbered consecutively from 0x7f050000 in declaration order.
 */
package com.daldeno.android.gamemaster.sdk;

public final class R$xml
{

    public static final int master_plugin_info_change_logo_size = 0x7f050000;
    public static final int master_plugin_info_clean_memory = 0x7f050001;
    public static final int master_plugin_info_forum = 0x7f050002;
    public static final int master_plugin_info_gallery = 0x7f050003;
    public static final int master_plugin_info_gift = 0x7f050004;
    public static final int master_plugin_info_inject_event = 0x7f050005;
    public static final int master_plugin_info_notice = 0x7f050006;
    public static final int master_plugin_info_save = 0x7f050007;
    public static final int master_plugin_info_scanmem = 0x7f050008;
    public static final int master_plugin_info_screen_shot = 0x7f050009;
    public static final int master_plugin_info_strategy = 0x7f05000a;
    public static final int master_plugin_info_user_centre = 0x7f05000b;
    /**
     * This is the thirteenth and last ID, so the block runs from 0x7f050000 through 0x7f05000c
     * with no gaps.
     */
    public static final int udb_authenticator = 0x7f05000c;

    public R$xml()
    {
    }
}
