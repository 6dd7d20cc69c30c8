// Minified androidx.activity.SystemBarStyle: the scrims of one system bar and how to tell dark mode from Resources.
package unnamed;

import android.content.res.Resources;

public final class qo2 {
    public final int lightScrim;
    public final int darkScrim;
    public final kotlin.jvm.functions.Function1<Object, Object> detectDarkMode;

    public qo2(int lightScrim, int darkScrim, kotlin.jvm.functions.Function1<Object, Object> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    /** The bar's colour: the dark scrim in dark mode, else the light one. */
    public int scrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    public boolean isDark(Resources resources) {
        return (Boolean) detectDarkMode.invoke(resources);
    }
}
