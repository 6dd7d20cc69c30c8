// Minified androidx.activity.EdgeToEdgeApi29 (enableEdgeToEdge below API 30): transparent-scrimmed bars drawn over by the content.
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class lf0 {
    /** setUp: the window lays out behind the bars; bar colours are the styles' scrims; light/dark bar icons. */
    @SuppressWarnings("deprecation")
    public void a(qo2 statusBarStyle, qo2 navigationBarStyle, Window window, View view, boolean statusBarIsDark,
            boolean navigationBarIsDark) {
        layoutBehindBars(window);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark));
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navigationBarStyle.lightScrim == 0 && navigationBarStyle.darkScrim == 0);
        int flags = view.getSystemUiVisibility();
        flags = statusBarIsDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = navigationBarIsDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
    }

    @SuppressWarnings("deprecation")
    void layoutBehindBars(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** adjustLayoutInDisplayCutoutMode */
    public void b(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attrs);
    }
}
