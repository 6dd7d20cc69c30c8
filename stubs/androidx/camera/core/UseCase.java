// Stand-in for CameraX's UseCase (CameraX is served only as Android archives): the base of Preview and ImageAnalysis.
package androidx.camera.core;

public abstract class UseCase {
}
