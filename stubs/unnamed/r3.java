// Minified androidx.activity.result.ActivityResult (the stand-in ActivityResult extends it).
package unnamed;

import android.content.Intent;

public class r3 extends ResultData {
    protected r3(int resultCode, Intent data) {
        super(resultCode, data);
    }
}
