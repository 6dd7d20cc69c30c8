// Reader name of androidx.activity.result.ActivityResult: the code reads resultCode as a field (R8 inlined the getter).
package unnamed;

import android.content.Intent;

public class ResultData {
    public final int resultCode;
    public final Intent data;

    protected ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
