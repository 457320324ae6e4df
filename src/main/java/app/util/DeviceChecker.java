package app.util;

import android.content.Context;
import android.os.Build;

import ab.b_2;
import ed.n_2;
import xc.c0_2;
import xc.m_2;

public final class DeviceChecker {

    public static final DeviceChecker INSTANCE = new DeviceChecker();
    /**
     * Shared tag for every log line from this class.
     */
    public static final String TAG = c0_2.b(DeviceChecker.class).b();

    public final boolean isEmulator() {

        boolean emulatorCheck = EnvironmentChecks.INSTANCE.isEmulator();
        AppLog.logInfoTagged(TAG, "isEmulator: " + emulatorCheck);
        return emulatorCheck;
    }

    public final boolean isGooglePixelDevice() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        AppLog.logInfoTagged(TAG, "manufacturer: " + manufacturer);
        AppLog.logInfoTagged(TAG, "model: " + model);
        boolean pixel = false;
        // The model is inspected only when the manufacturer matches "Google".
        if (n_2.q(manufacturer, "Google", true)) {

            m_2.e(model, "model");
            if (n_2.A(model, "Pixel", true)) pixel = true;
        }
        AppLog.logInfoTagged(TAG, "isGooglePixelDevice: " + pixel);
        return pixel;
    }

    public final boolean isProxy() {

        boolean proxyCheck = EnvironmentChecks.INSTANCE.isProxy();
        AppLog.logInfoTagged(TAG, "isProxy: " + proxyCheck);
        return proxyCheck;
    }

    public final boolean isRooted(Context context) {
        m_2.f(context, "context");
        boolean rooCheck = (new b_2(context)).n();
        AppLog.logInfoTagged(TAG, "isRooted: " + rooCheck);
        return rooCheck;
    }

    /**
     * All four checks always run and log, even after an earlier one has already failed the device.
     */
    public final boolean isTrustedDevice(Context context) {
        m_2.f(context, "context");
        boolean rooted = this.isRooted(context);
        boolean emulator = this.isEmulator();
        boolean proxy = this.isProxy();
        boolean googlePixel = this.isGooglePixelDevice();
        // Any single positive check makes the device untrusted, and that includes being a Google
        // Pixel.
        return !rooted && !emulator && !proxy && !googlePixel;
    }

}
