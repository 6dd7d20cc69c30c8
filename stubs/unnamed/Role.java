// Stands for the boxed androidx.compose.ui.semantics.Role as the lowered code builds it (new Role(int)).
package unnamed;

public class Role extends z32 {
    public Role(int value) {
        super(value);
    }
}
