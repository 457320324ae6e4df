package core.adapter;

import java.lang.reflect.Field;

public class AdapterFactory extends sc.a_2 {

    @Override
    public zc.c_2 b() {

        // API 34 or newer gets ad.a_2, and so does an unknown SDK level.
        if (isSdkAtLeast(34)) {

            return new ad.a_2();

        } else {

            return super.b();
        }
    }

    public final boolean isSdkAtLeast(final int sdkInt) {

        final Integer sdk = SdkVersion.sdkInt;

        if (sdk != null) {

            // An unknown level counts as new enough, so callers take the newest branch.
            return sdk >= sdkInt;
        }
        return true;
    }

    public static final class SdkVersion {

        public static final SdkVersion instance = new SdkVersion();
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        public static final Integer sdkInt;

        static {

            Integer sdk;

            // Read by reflection so the class still loads where android.os.Build is absent. Any
            // failure leaves sdk null.
            try {

                sdk = null;
                Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                final Object intObj = field.get(null);

                if (intObj instanceof Integer) {

                    sdk = (Integer) intObj;
                }

            } catch (Throwable throwable) {

                sdk = null;
            }

            sdkInt = sdk != null && sdk > 0 ? sdk : null;
        }
    }
}
