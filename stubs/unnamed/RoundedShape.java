// Stands for androidx.compose.foundation.shape.RoundedCornerShape (a final class): the type its values are declared with.
package unnamed;

public interface RoundedShape extends tc2 {
}
