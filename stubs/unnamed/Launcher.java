// Stands for the VPN consent launcher the home screen hands on (R8 type; only held and cast).
package unnamed;

public interface Launcher {
}
