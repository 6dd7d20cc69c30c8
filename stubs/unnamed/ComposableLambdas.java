// Reader name of androidx.compose.runtime.internal.ComposableLambdaKt (plus activity-compose's rememberLauncherForActivityResult, merged by R8).
package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * rememberComposableLambda / composableLambda for Java blocks: the slot keeps one {@link iy} (a real
 * ComposableLambdaImpl behind it) and later passes hand it the new block, as the runtime does.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static iy rememberLambda(int key, Object block, androidx.compose.runtime.Composer composer) {
        Object slot = composer.rememberedValue();
        if (slot instanceof iy) {
            iy lambda = (iy) slot;
            lambda.update(block);
            return lambda;
        }
        iy lambda = new iy(block, true, key);
        composer.updateRememberedValue(lambda);
        return lambda;
    }

    public static iy composableLambda(int key, Object block, androidx.compose.runtime.Composer composer) {
        return rememberLambda(key, block, composer);
    }

    public static iy create(int key, Object block, androidx.compose.runtime.Composer composer) {
        return rememberLambda(key, block, composer);
    }

    public static iy remember(int key, Object block, androidx.compose.runtime.Composer composer) {
        return rememberLambda(key, block, composer);
    }

    /** rememberLauncherForActivityResult(contract, onResult). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ManagedActivityResultLauncher rememberLauncher(ActivityResultContract contract, Callback1 onResult,
            androidx.compose.runtime.Composer composer, int changed) {
        return androidx.activity.compose.ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }
}
