// Stands for a store object captured by the log screen's thunks (R8 type, unknown real class; the code only holds and casts it).
package unnamed;

public interface Store {
}
