// Stands for androidx.compose.ui.text.AnnotatedString.Builder as the code's segment lambdas cast it (only cast).
package unnamed;

public interface SegTextScope {
}
