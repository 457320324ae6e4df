/*
 * Forwards process lifecycle events to an OpenAdEcpm: only ON_START reaches it, as a call to
 * onStart, and when a MethodCallsLogger is passed it must approve the call first.
 */
package bazooka.optimizeEcpm.openad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class OpenAdEcpm_LifecycleAdapter implements GeneratedAdapter {

    public final OpenAdEcpm ecpm;

    public OpenAdEcpm_LifecycleAdapter(OpenAdEcpm ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The pass for ON_ANY observers has nothing to call here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                ecpm.onStart();
            }
        }
    }
}
