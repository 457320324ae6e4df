package banner;

/**
 * Where and how a banner is placed: a collapsible banner anchored to the bottom of its container.
 */
public enum BottomSheetState {
    /**
     * The only placement; screens pass it through to the banner manager.
     */
    HEIGHT_COLLAPSIBLE_BOTTOM
}
