// Minified default detectDarkMode lambda of androidx.activity.SystemBarStyle.auto: night mode is on in the configuration.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class z52 implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final z52 h0 = new z52();

    @Override
    public Object invoke(Object resources) {
        int uiMode = ((Resources) resources).getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
