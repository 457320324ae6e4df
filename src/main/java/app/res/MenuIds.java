/*
 * Two menu resource IDs as int constants, 2131689474 and 2131689475.
 */
package app.res;

public abstract class MenuIds {
  public static final int gmts_menu_load_ads = 2131689474;

  public static final int gmts_menu_search_icon = 2131689475;
}
