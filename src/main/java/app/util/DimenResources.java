/*
 * Copies generated R.dimen ids for spacing and text sizes into named constants. Each value is an
 * id, not a size; Resources.getDimensionPixelSize or getDimension turns it into pixels for the
 * current screen density.
 */
package app.util;

public  abstract  class DimenResources {

    /**
     * Spacing ids, grouped by name rather than ordered by size, so the order of declaration says
     * nothing about which space is larger.
     */
    public final  static  int gigantic_space = R.dimen.gigantic_space;
    public final  static  int huge_space = R.dimen.huge_space;
    public final  static  int large_space = R.dimen.large_space;
    public final  static  int no_space = R.dimen.no_space;
    public final  static  int normal_space = R.dimen.normal_space;
    public final  static  int small_space = R.dimen.small_space;
    public final  static  int super_gigantic_space = R.dimen.super_gigantic_space;
    public final  static  int tiny_space = R.dimen.tiny_space;
    public final  static  int very_tiny_space = R.dimen.very_tiny_space;
    public final  static  int xhuge_space = R.dimen.xhuge_space;
    public final  static  int xlarge_space = R.dimen.xlarge_space;
    public final  static  int xxhuge_space = R.dimen.xxhuge_space;
    public final  static  int xxlarge_space = R.dimen.xxlarge_space;
    public final  static  int xxxlarge_space = R.dimen.xxxlarge_space;
    public final  static  int xxxhuge_space = R.dimen.xxxhuge_space;

    /**
     * Text size ids. After getDimension yields pixels, pass them to TextView.setTextSize with
     * TypedValue.COMPLEX_UNIT_PX, since a bare float argument is read as sp and the size would be
     * scaled a second time.
     */
    public final  static  int text_size_gigantic = R.dimen.text_size_gigantic;
    public final  static  int text_size_huge = R.dimen.text_size_huge;
    public final  static  int text_size_large = R.dimen.text_size_large;
    public final  static  int text_size_normal = R.dimen.text_size_normal;
    public final  static  int text_size_tiny = R.dimen.text_size_tiny;
    public final  static  int text_size_very_huge = R.dimen.text_size_very_huge;
    public final  static  int text_size_very_tiny = R.dimen.text_size_very_tiny;
    public final  static  int text_size_xgigantic = R.dimen.text_size_xgigantic;
    public final  static  int text_size_xhuge = R.dimen.text_size_xhuge;
    public final  static  int text_size_xlarge = R.dimen.text_size_xlarge;
    public final  static  int text_size_xnormal = R.dimen.text_size_xnormal;
    public final  static  int text_size_xtiny = R.dimen.text_size_xtiny;
    public final  static  int text_size_xxgigantic = R.dimen.text_size_xxgigantic;
    public final  static  int text_size_xxlarge = R.dimen.text_size_xxlarge;
    public final  static  int text_size_xxxlarge = R.dimen.text_size_xxxlarge;



}
