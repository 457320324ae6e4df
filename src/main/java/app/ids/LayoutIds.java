package app.ids;

/**
 * The value must stay in step with the layout resource it names in the app's resources.
 */
public abstract class LayoutIds {
    // Layout resource id
    public static final int showcase_content = 2131558758;

}
