// Minified androidx.activity.EdgeToEdge file facade: the default scrims of enableEdgeToEdge().
package unnamed;

import android.graphics.Color;

public final class if0 {
    /** DefaultLightScrim */
    public static final int a = Color.argb(0xe6, 0xff, 0xff, 0xff);
    /** DefaultDarkScrim */
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private if0() {
    }
}
