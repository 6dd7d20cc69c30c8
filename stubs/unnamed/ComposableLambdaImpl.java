// Reader name of androidx.compose.runtime.internal.ComposableLambdaImpl with the constructor shape of iy.
package unnamed;

public class ComposableLambdaImpl extends iy {
    public ComposableLambdaImpl(Object block, boolean tracked, int key) {
        super(block, tracked, key);
    }
}
