/*
 * Maps each menu resource name to its id, with type byte 0x0e and entries 0 to 9 in name order.
 */
package com.renrelix.android.appforgao7;

/** Menu resource ids. */
public final class R$menu {
    /**
     * Entry 0 of the menu type, a constant copied into the classes that read it.
     */
    public static final int menu_forum=0x7f0e0000;
    public static final int menu_gift_detail=0x7f0e0001;
    public static final int menu_gonglue_list=0x7f0e0002;
    public static final int menu_home_search=0x7f0e0003;
    public static final int menu_more=0x7f0e0004;
    public static final int menu_post=0x7f0e0005;
    public static final int menu_refresh=0x7f0e0006;
    public static final int menu_search=0x7f0e0007;
    public static final int menu_share=0x7f0e0008;
    public static final int menu_user=0x7f0e0009;
}
