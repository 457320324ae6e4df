/*
 * Main-thread support for Android: a thread counts as main when its looper is the main looper, and
 * posters are HandlerPosters bound to that looper.
 */
package app.eventbus.android;

import android.os.Looper;

import bus.EventBus;
import bus.HandlerPoster;
import bus.MainThreadSupport;
import bus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

}
