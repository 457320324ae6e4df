/*
 * Probes the runtime for Android. isAndroidAvailable checks that the implementation class loads,
 * hasMainLooper reflectively asks android.os.Looper for its main looper, and createComponents
 * builds the implementation through its public no-argument constructor. Each turns the failures it
 * catches into false or null instead of throwing.
 */
package app.eventbus.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidComponentsLoader {
    public static boolean isAndroidAvailable() {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a static field forces the implementation class to load.
            int marker = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static AndroidComponents createComponents() {
        try {
            int marker = AndroidComponentsImpl.d;
            // Any Throwable from loading or construction is swallowed, and null is returned.
            return (AndroidComponents) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean hasMainLooper() {
        boolean hasMainLooper = false;
        try {
            // Looked up by name, so this check does not need the Looper class linked; a missing
            // class leaves the result false.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // getMainLooper is static, so invoke takes a null receiver; the result is true only
            // when a main looper exists.
            hasMainLooper = getMainLooper.invoke(null) != null;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return hasMainLooper;
    }
}
