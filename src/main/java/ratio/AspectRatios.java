/*
 * Holds the public DCIM output folder path and the fixed sets of aspect ratios and quality levels.
 */
package ratio;

import android.os.Environment;

public abstract class  AspectRatios {
    /**
     * The trailing slash lets callers append a file name directly.
     */
    public static final String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
            "/" + "Vizik" + "/";

    public enum AspectRatio {
        SIZE_9_16,
        SIZE_16_9,
        SIZE_3_4,
        SIZE_4_3,
        SIZE_1_1,
        ;

        /**
         * Returns a new array on each call, in declaration order.
         */
        static public AspectRatio[] all() {
            return new AspectRatio[]{SIZE_9_16, SIZE_16_9, SIZE_3_4, SIZE_4_3, SIZE_1_1};
        }

    }

    public enum QualityLevel {
        LOW,
        NORMAL,
        MEDIUM,
        HIGH;


        static public QualityLevel[] all() {
            return new QualityLevel[]{LOW, NORMAL, MEDIUM, HIGH};
        }

    }
}
