/*
 * Copies generated R.layout ids into named constants for LayoutInflater.inflate or setContentView:
 * a view pager, a fragment frame, a list item, a toast, an ad dialog and two media controller
 * styles.
 */
package app.util;

public  abstract  class LayoutResources {
    public final  static  int lib_layout_viewpager = R.layout.lib_layout_viewpager;

    public final  static  int lib_fragment_frame = R.layout.lib_fragment_frame;
    public final  static  int lib_item_choose_frame = R.layout.lib_item_choose_frame;

    public final  static  int toast_layout = R.layout.toast_layout;

    public final static int media_controller_light = R.layout.media_controller_light;
    public final static int lib_show_ad_dialog = R.layout.lib_show_ad_dialog;

    // MediaController
    public final static int media_controller = R.layout.media_controller;


}
