/*
 * Decides whether a view holds sensitive input, either from its declared input type or
 * transformation method, or by checking its text as a card number or an email address.
 * isSensitiveInput combines the other checks for any View. Each method returns false while
 * CrashGuard reports this class as crashing, and reports any Throwable to CrashGuard and returns
 * false, so a failure reads as "not sensitive" instead of reaching the caller.
 */
package app.input;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import q5.CrashGuard;

public abstract class InputValidators {
    public static boolean isCreditCard(TextView view) {

        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            // A null text makes the next call throw, and the catch turns that into false.
            String text = ViewTextReader.getText(view);
            // Whitespace is removed first, so grouped digits such as 1234 5678 are measured and
            // checked without their gaps.
            text = text.replaceAll("\\s","");
            int length = text.length();
            // Only 12 to 19 characters can pass; any other length returns before the checksum.
            if (length < 12 || length > 19) {
                return  false;
            }
            // Luhn algorithm checksum validation.
            int sum = 0;
            int digit = 0;
            int addend = 0;
            boolean timesTwo = false;

            // Walks from the rightmost digit so that every second digit, starting with the second
            // from the right, is doubled.
            for (int i = length - 1; i >= 0; i--) {
                digit = text.charAt(i);
                // Any character left that is not a digit rejects the whole text.
                if (digit < '0' || digit > '9') {
                    return false;
                }
                digit = digit - '0';
                if (timesTwo) {
                    addend = digit * 2;
                    if (addend > 9) {
                        // A doubled digit above 9 is replaced by the sum of its two digits: 7
                        // doubles to 14, and 14 % 10 + 1 gives 5.
                        addend = addend % 10 + 1;
                    }
                } else {
                    addend = digit;
                }

                sum += addend;
                timesTwo = !timesTwo;
            }
            // A total such as 70 passes and 71 fails.
            return sum % 10 == 0;


        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isEmail(TextView view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            final int emailInputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            // The comparison is exact, so an input type that also carries TYPE_CLASS_TEXT or other
            // bits is not equal and falls through to the text check.
            if (view.getInputType() == emailInputType) {
                return true;
            }

            String text  = ViewTextReader.getText(view);
            // Null or empty text is never an email.
            if (text == null || text.length() == 0) {
                return false;
            }
            // The whole text must match the platform email pattern, not just contain an address.
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isPassword(TextView view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            int passwordInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD;

            if (view.getInputType() == passwordInputType) {
                return true;
            }
            // A view masked by a PasswordTransformationMethod or a subclass of it counts as a
            // password field even when its input type differs.
            TransformationMethod method = view.getTransformationMethod();
            return method instanceof PasswordTransformationMethod;
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isPersonNameInput(TextView view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            // Exact equality, so only an input type of exactly this variation value matches.
            return view.getInputType() == InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isPhoneInput(TextView view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            // The phone class is compared whole, so a phone type with extra variation bits does
            // not match.
            return view.getInputType() == InputType.TYPE_CLASS_PHONE;
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isPostalAddressInput(TextView view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            return view.getInputType() == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
            return false;
        }
    }

    public static boolean isSensitiveInput(View view) {
        if (CrashGuard.isCrashing(InputValidators.class)) {
            return false;
        }
        try {
            // Views that are not TextViews have no input type or text to inspect and fall through
            // to false.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Checks run in this order and stop at the first true, so the credit-card check,
                // which reads the text, runs only after the password check fails.
                return InputValidators.isPassword(textView) ||
                        InputValidators.isCreditCard(textView) ||
                        InputValidators.isPersonNameInput(textView) ||
                        InputValidators.isPostalAddressInput(textView) ||
                        InputValidators.isPhoneInput(textView) ||
                        InputValidators.isEmail(textView);
            }
        } catch (Throwable t) {
            CrashGuard.handleThrowable(t, InputValidators.class);
        }
        // Reached for views that are not TextViews and after a caught Throwable.
        return false;
    }
}
