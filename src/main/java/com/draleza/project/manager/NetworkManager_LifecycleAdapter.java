/*
 * Routes lifecycle events to NetworkManager directly instead of by reflection: onAny passes are
 * ignored, and only ON_RESUME triggers onResume.
 */
package com.draleza.project.manager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NetworkManager_LifecycleAdapter implements GeneratedAdapter {

    public final NetworkManager manager;

    public NetworkManager_LifecycleAdapter(NetworkManager receiver) {
        this.manager = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, onResume runs only if the logger approves it, so one dispatch
            // cannot call it twice.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                manager.onResume();
            }
            return;
        }
    }
}
