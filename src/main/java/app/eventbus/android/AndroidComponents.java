/*
 * Process-wide holder of the event bus logger and main-thread support. The single instance is
 * built during class initialisation and only when an Android main looper exists. Otherwise it
 * stays null and isAvailable reports false.
 */
package app.eventbus.android;

import bus.Logger;
import bus.MainThreadSupport;

public abstract class AndroidComponents {
    public static final AndroidComponents instance;

    static {
        // createComponents can itself return null, so a main looper alone does not guarantee an
        // instance.
        instance = AndroidComponentsLoader.hasMainLooper() ? AndroidComponentsLoader.createComponents() : null;
    }

    public final Logger logger;

    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    public static AndroidComponents getInstance() {
        return instance;
    }
}
