// Minified androidx.activity.compose.ManagedActivityResultLauncher (every stand-in ActivityResultLauncher is one); a FileSaver, as the code passes cb1 values where FileSaver is declared.
package unnamed;

public interface cb1 extends FileSaver {
}
