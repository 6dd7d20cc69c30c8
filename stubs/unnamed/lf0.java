// Minified androidx.activity.EdgeToEdgeApi29 (enableEdgeToEdge from API 29): the window draws behind transparent system bars.
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class lf0 {
    /**
     * setUp: content lays out behind the bars; the bars of an auto style (the only kind qo2 is) are
     * transparent with the system's contrast scrim on the navigation bar; bar icons dark on light
     * content and light on dark content.
     */
    @SuppressWarnings("deprecation")
    public void a(qo2 statusBarStyle, qo2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        layoutBehindBars(window);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);
        lightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }

    @SuppressWarnings("deprecation")
    void layoutBehindBars(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressWarnings("deprecation")
    void lightBars(Window window, View view, boolean lightStatus, boolean lightNavigation) {
        int flags = view.getSystemUiVisibility();
        flags = lightStatus ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = lightNavigation ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
    }

    /** adjustLayoutInDisplayCutoutMode */
    public void b(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attrs);
    }
}
