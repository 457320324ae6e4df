/*
 * Copies generated R.color ids into named constants, so other code can pick colors from this
 * class. Each value is a resource id, not an ARGB color; resolve it with Resources.getColor before
 * painting.
 */
package app.util;

public  abstract  class ColorResources {
    /**
     * Status palette: one id for each message kind, plus the default text color.
     */
    public final  static  int normalColor = R.color.normalColor;
    public final  static  int successColor = R.color.successColor;
    public final  static  int errorColor = R.color.errorColor;
    public final  static  int warningColor = R.color.warningColor;
    public final  static  int infoColor = R.color.infoColor;
    public final  static  int defaultTextColor = R.color.defaultTextColor;

    public static final int orange = R.color.orange;
    public static final int color_loading_ads = R.color.color_loading_ads;
    public static final int color_background_loading_ads = R.color.color_background_loading_ads;
    public static final int tranparent = R.color.tranparent;
    public static final int tranparent_black_media = R.color.tranparent_black_media;
    public static final int black = R.color.black;

    /**
     * Field names mirror resource names, so renaming a color resource means renaming its field and
     * every reader as well.
     */
    public static final int color_start_gradient = R.color.color_start_gradient;
    public static final int color_end_gradient = R.color.color_end_gradient;
    public static final int color_bkg_gray_common = R.color.color_bkg_gray_common;
    public static final int color_text_common = R.color.color_text_common;
    public static final int color_line_top= R.color.color_line_top;
    public static final int color_transparent = R.color.color_transparent;
    public static final int color_item_pressed = R.color.color_item_pressed;


}
