/*
 * Copies generated R.id view ids into named constants for use with findViewById after a layout is
 * inflated. An id finds a view only in a hierarchy whose layout declares it, so a lookup in the
 * wrong layout returns null.
 */
package app.util;

public  abstract  class IdResources {

    public static final int image_frame = R.id.image_frame;
    public final static int recycler_list_frame = R.id.recycler_list_frame;
    public final static int root_item_choose_frame = R.id.root_item_choose_frame;
    public final static int image_girl = R.id.image_girl;

    public final static int toast_root = R.id.toast_root;
    public final static int toast_text = R.id.toast_text;
    public final static int toast_icon = R.id.toast_icon;

    public final static int pager_list_frame = R.id.pager_list_frame;
    public static final int image_center_bg = R.id.image_center_bg;


    //MediaController
    public final static int img_play = R.id.img_play;
    public final static int img_pause = R.id.img_pause;

    public final static int aviLoading = R.id.aviLoading;

    /**
     * Grouped by screen region: the bottom bar controls come first, then the top bar, then the
     * root and region containers.
     */
    public final static int bottom_pause = R.id.bottom_pause;
    public final static int bottom_time = R.id.bottom_time;
    public final static int bottom_time_current = R.id.bottom_time_current;
    public final static int bottom_fullscreen = R.id.bottom_fullscreen;
    public final static int bottom_seekbar  = R.id.bottom_seekbar;

    public final static int top_back= R.id.top_back;
    public final static int top_title= R.id.top_title;
    public final static int progress_center= R.id.progress_center;

    public static final int relative_root_frame = R.id.relative_root_frame;
    public static final int layout_center = R.id.layout_center;
    public static final int  layout_bannerAd = R.id.layout_bannerAd;
    public static final int  layout_bottom = R.id.layout_bottom;
    public static final int  layout_top = R.id.layout_top;




}
