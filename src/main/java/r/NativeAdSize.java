package r;

/**
 * The height of a native ad template.
 */
public enum NativeAdSize {
    /**
     * Height in dp; the manager turns it into pixels, e.g. 900 px at density 3.
     */
    HEIGHT_300DP(300);

    public final int heightDp;

    NativeAdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
