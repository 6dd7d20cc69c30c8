// Stands for an element of the apps and services dialog lists (R8 type, unknown real class; the code only casts to it).
package unnamed;

public interface AppItem {
}
