// Stands for a callback the menu search hands on (R8 type, unknown real class; only cast).
package unnamed;

public interface nw2 {
}
