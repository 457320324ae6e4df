package core.util;

import android.text.TextUtils;

import oa.a_2;
import qa.e_2;
import qa.f;
import qa.g_2;

public abstract class Validator {

    /**
     * Throws unless a_2.b() reports true, so activation must happen before any guarded call.
     */
    public static void checkActivated() {

        if (!a_2.b()) {

            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    public static void checkNotNull(final Object obj, final String errorMessage) {

        if (obj == null) {

            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * The length counts UTF-16 chars. A null string throws NullPointerException instead of the
     * given message.
     */
    public static void checkMaxLength(final String string, final int maxLength, final String errorMessage) {

        if (string.length() > maxLength) {

            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static void checkNotEmpty(final String string, final String errorMessage) {

        // Both null and the empty string are rejected.
        if (TextUtils.isEmpty(string)) {

            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * A NONE owner is always rejected. DEFINED_BY_JAVASCRIPT for either type is refused only with
     * a NATIVE owner.
     */
    public static void checkImpressionTypes(
            final g_2 impressionOwner,
            final e_2 impressionType,
            final f creativeType) {

        if (impressionOwner == g_2.NONE) {

            throw new IllegalArgumentException("Impression owner is none");
        }

        if (impressionType == e_2.DEFINED_BY_JAVASCRIPT && impressionOwner == g_2.NATIVE) {

            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined " +
                "as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }

        if (creativeType == f.DEFINED_BY_JAVASCRIPT && impressionOwner == g_2.NATIVE) {

            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined " +
                "as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
    }
}
