// Stands for androidx.compose.ui.text.font.FontWeight's companion constants hoisted by R8 (R SemiBold, S Bold); Kotlin reads them.
package unnamed;

public final class ep0 {
    public static final androidx.compose.ui.text.font.FontWeight R = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
    public static final androidx.compose.ui.text.font.FontWeight S = androidx.compose.ui.text.font.FontWeight.Companion.getBold();

    private ep0() {
    }
}
