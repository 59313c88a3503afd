package base;

import android.os.Build;

/**
 * Describes the device the code runs on.
 */
public final class BuildInfo {
    public static final String description = Build.MANUFACTURER + " " + Build.MODEL + ", API " + Build.VERSION.SDK_INT;
}
