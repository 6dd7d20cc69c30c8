// Minified androidx.activity.SystemBarStyle (an auto style): its scrims and how to tell dark mode from Resources.
package unnamed;

/** SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode); MainActivity runs detectDarkMode itself. */
public final class qo2 {
    public final int lightScrim;
    public final int darkScrim;
    public final kotlin.jvm.functions.Function1<Object, Object> detectDarkMode;

    public qo2(int lightScrim, int darkScrim, kotlin.jvm.functions.Function1<Object, Object> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }
}
