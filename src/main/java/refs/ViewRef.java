/*
 * Holds a View through a weak reference, so this reference alone does not keep the view reachable.
 */
package refs;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference {
    public ViewRef(View referent) {
        super(referent);
    }
}
