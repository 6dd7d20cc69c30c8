// Stands for ColumnScopeInstance (Card's content scope object), as the wrapped column scope.
package unnamed;

public final class CardContentScope {
    public static final Object instance = RowScopeK.wrap(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE);

    private CardContentScope() {
    }
}
