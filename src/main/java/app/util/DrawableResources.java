/*
 * Copies generated R.drawable ids into named constants: toast icons and frame, list selector
 * backgrounds, ad banner and progress art, and the video controller's play, pause, fullscreen and
 * seekbar images. The values are ids, which ImageView.setImageResource or
 * View.setBackgroundResource take directly.
 */
package app.util;

public  abstract  class DrawableResources {
    public final  static  int ic_check_white_24dp = R.drawable.ic_check_white_24dp;
    public final  static  int ic_clear_white_24dp = R.drawable.ic_clear_white_24dp;
    public final  static  int ic_error_outline_white_24dp = R.drawable.ic_error_outline_white_24dp;
    public final  static  int ic_info_outline_white_24dp = R.drawable.ic_info_outline_white_24dp;
    public final  static  int toast_frame = R.drawable.toast_frame;

    public final  static  int selector_list = R.drawable.selector_list;
    public final  static  int solid_color_transparent = R.drawable.solid_color_transparent;
    public final  static  int solid_color_item_pressed = R.drawable.solid_color_item_pressed;


    public final static int my_lib_icon_default = R.drawable.my_lib_icon_default;
    public final static int mylibsutil_bg_null = R.drawable.mylibsutil_bg_null;

    public final static int bg_banner_ad = R.drawable.bg_banner_ad;

    public final static int index_progess = R.drawable.index_progess;
    public final static int layer_progress = R.drawable.layer_progress;

    public final static int video_bright_bg = R.drawable.video_bright_bg;
    public final static int video_top_back = R.drawable.video_top_back;
    public final static int video_volume_bg = R.drawable.video_volume_bg;

    //Controller
     public final static int icon_pause= R.drawable.icon_pause;
    /**
     * Play and pause come in several forms here (icon_, ic_media_, btn_); each field is a separate
     * resource, so changing one leaves the others as they are.
     */
    public final static int icon_play = R.drawable.icon_play;
    public final static int icon_round_play = R.drawable.icon_round_play;

    public final static int  ic_media_pause = R.drawable.ic_media_pause;
    public final static int  ic_media_play= R.drawable.ic_media_play;

    public final static int ic_media_fullscreen_stretch= R.drawable.ic_media_fullscreen_stretch;

    /**
     * Light variants sit beside the default fullscreen and seekbar drawables; both sets must stay
     * in the resources for their fields to compile.
     */
    public final static int  ic_media_fullscreen_stretch_light = R.drawable.ic_media_fullscreen_stretch_light;
    public final static int custom_progress_seekbar_light= R.drawable.custom_progress_seekbar_light;
    public final static int custom_seekbar = R.drawable.custom_seekbar;


    public final static int custom_progress_seekbar= R.drawable.custom_progress_seekbar;
    public final static int btn_pause = R.drawable.btn_pause;
    public final static int btn_play = R.drawable.btn_play;
    public final static int ic_media_fullscreen_shrink= R.drawable.ic_media_fullscreen_shrink;



}
