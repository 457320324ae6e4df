/*
 * Holds a WebView through a weak reference, so this reference alone does not keep it reachable.
 */
package refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef extends WeakReference{
    public WebViewRef(WebView referent) {
        super(referent);
    }
}
