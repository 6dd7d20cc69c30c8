// Stands for androidx.compose.ui.graphics.drawscope.DrawScope under its R8 name (a type the code casts draw receivers to).
package unnamed;

public interface md0 extends androidx.compose.ui.graphics.drawscope.DrawScope {
}
