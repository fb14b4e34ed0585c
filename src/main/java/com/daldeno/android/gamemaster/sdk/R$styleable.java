/*
 * Index tables for custom view attributes. Each int array lists the attribute resource IDs of one
 * styleable, and each Name_attr constant is that attribute's position inside its array, which is
 * the index to read from a TypedArray obtained with that array. For example,
 * CropImageView_aspectRatioX = 2 selects the third entry of CropImageView. The index constants are
 * declared alphabetically, not in array order.
 */
package com.daldeno.android.gamemaster.sdk;

public final class R$styleable
{

    /**
     * Positions 0 to 4 cover all five CropImageView entries, and each position is used exactly
     * once.
     */
    public static final int CropImageView_aspectRatioX = 2;
    public static final int CropImageView_aspectRatioY = 3;
    public static final int CropImageView_fixAspectRatio = 1;
    public static final int CropImageView_guidelines = 0;
    public static final int CropImageView_imageResource = 4;
    /**
     * The order of these entries fixes the meaning of every CropImageView_ index above, so
     * reordering them without updating those constants reads attributes from the wrong slot.
     */
    public static final int CropImageView[] = {
        2130772013, 2130772014, 2130772015, 2130772016, 2130772017
    };
    /**
     * master_cf_front, master_cf_back and master_cf_animationDuration take positions 0, 1 and 2 of
     * this array.
     */
    public static final int MasterCardFlip[] = {
        2130772030, 2130772031, 2130772032
    };
    public static final int MasterCardFlip_master_cf_animationDuration = 2;
    public static final int MasterCardFlip_master_cf_back = 1;
    public static final int MasterCardFlip_master_cf_front = 0;
    public static final int MasterCircleProgress[] = {
        2130772033, 2130772034, 2130772035
    };
    public static final int MasterCircleProgress_master_color_progress_back = 2;
    public static final int MasterCircleProgress_master_color_progress_front = 1;
    public static final int MasterCircleProgress_master_stroke_width = 0;
    /**
     * The three android_ attributes take indices 0 to 2 and masterdividerWidth takes 3, matching
     * the order of these entries.
     */
    public static final int MasterHorizontalListView[] = {
        16842976, 16843049, 16843685, 2130772036
    };
    public static final int MasterHorizontalListView_android_divider = 1;
    public static final int MasterHorizontalListView_android_fadingEdgeLength = 0;
    public static final int MasterHorizontalListView_android_requiresFadingEdge = 2;
    public static final int MasterHorizontalListView_masterdividerWidth = 3;
    /**
     * This is a one-entry array, so its only index constant,
     * MasterPageItem_master_page_content_view, is 0. MasterPageItemContainer follows the same
     * pattern.
     */
    public static final int MasterPageItem[] = {
        2130772037
    };
    public static final int MasterPageItemContainer[] = {
        2130772038
    };
    public static final int MasterPageItemContainer_master_init_viewgroup = 0;
    public static final int MasterPageItem_master_page_content_view = 0;
    /**
     * The nineteen entries are addressed by the MasterPullToRefresh_ constants below, with indices
     * 0 to 18, each index used once.
     */
    public static final int MasterPullToRefresh[] = {
        2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 
        2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 
        2130772055, 2130772056, 2130772057
    };
    public static final int MasterPullToRefresh_master_ptrAdapterViewBackground = 16;
    public static final int MasterPullToRefresh_master_ptrAnimationStyle = 12;
    public static final int MasterPullToRefresh_master_ptrDrawable = 6;
    public static final int MasterPullToRefresh_master_ptrDrawableBottom = 18;
    public static final int MasterPullToRefresh_master_ptrDrawableEnd = 8;
    public static final int MasterPullToRefresh_master_ptrDrawableStart = 7;
    public static final int MasterPullToRefresh_master_ptrDrawableTop = 17;
    public static final int MasterPullToRefresh_master_ptrHeaderBackground = 1;
    public static final int MasterPullToRefresh_master_ptrHeaderSubTextColor = 3;
    public static final int MasterPullToRefresh_master_ptrHeaderTextAppearance = 10;
    public static final int MasterPullToRefresh_master_ptrHeaderTextColor = 2;
    public static final int MasterPullToRefresh_master_ptrListViewExtrasEnabled = 14;
    public static final int MasterPullToRefresh_master_ptrMode = 4;
    public static final int MasterPullToRefresh_master_ptrOverScroll = 9;
    public static final int MasterPullToRefresh_master_ptrRefreshableViewBackground = 0;
    public static final int MasterPullToRefresh_master_ptrRotateDrawableWhilePulling = 15;
    public static final int MasterPullToRefresh_master_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int MasterPullToRefresh_master_ptrShowIndicator = 5;
    public static final int MasterPullToRefresh_master_ptrSubHeaderTextAppearance = 11;
    /**
     * master_roundWidth reads index 0 and master_roundHeight reads index 1.
     */
    public static final int MasterRoundAngleImageView[] = {
        2130772058, 2130772059
    };
    public static final int MasterRoundAngleImageView_master_roundHeight = 1;
    public static final int MasterRoundAngleImageView_master_roundWidth = 0;

    /**
     * There is no instance state: every member besides this constructor is a static constant.
     */
    public R$styleable()
    {
    }
}
