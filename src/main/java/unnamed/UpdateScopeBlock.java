package unnamed;

import com.tallavik.app.ui.ProtectedFoldersKt;

/** R8 lambda group of the app: restart blocks that capture only the changed flags. Kind 4 reruns ProtectedFolders. */
public final class UpdateScopeBlock implements Function2 {
    private final int changed;
    private final int kind;

    public UpdateScopeBlock(int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return ProtectedFoldersKt.recompose(changed, (Composer) composer, ((Number) force).intValue());
    }
}
