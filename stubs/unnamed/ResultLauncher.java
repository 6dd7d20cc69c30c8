// Reader name of androidx.activity.compose.ManagedActivityResultLauncher (every stand-in ActivityResultLauncher is one).
package unnamed;

public interface ResultLauncher {
    void launch(Object input);
}
