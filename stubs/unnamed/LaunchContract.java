// R8-merged androidx.activity.result.contract.ActivityResultContracts classes: the kind picks the contract.
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LaunchContract extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    /** 3: RequestPermission (String -> Boolean); 4: StartActivityForResult (Intent -> ActivityResult). */
    public LaunchContract(int kind) {
        switch (kind) {
            case 3:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 4:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                // Any kind other than 3 or 4 throws in this stub, while the library's
                // RequestPermission and StartActivityForResult are separate classes built without
                // any kind argument.
                throw new IllegalArgumentException("contract kind " + kind);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
