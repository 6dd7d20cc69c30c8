// Stands for androidx.compose.ui.text.TextStyle (a name the lowered code types text styles with; the real class is final): values are AnyTextStyle.
package unnamed;

public interface TextStyle {
}
