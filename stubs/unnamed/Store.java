// Stands for the snackbar host the log and edit thunks capture (R8 type; the code only holds it and casts it to the
// host): every ef2 handle is one, and its real host shows the lines.
package unnamed;

public interface Store {
}
