// Stands for the state the speed order dial's tap handler captures (R8 type, unknown real class; only held and cast).
package unnamed;

public interface TelegraphState {
}
