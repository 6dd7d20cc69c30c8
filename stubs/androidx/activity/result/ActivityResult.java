// Stand-in for androidx.activity.result.ActivityResult (androidx.activity is served only as an Android archive).
package androidx.activity.result;

import android.content.Intent;

/**
 * A result code and its data. The fields live in unnamed.ResultData, which the decompiled code reads
 * directly (R8 inlined the getters); r3 is the other minified name of this class.
 */
public final class ActivityResult extends unnamed.r3 {
    public ActivityResult(int resultCode, Intent data) {
        super(resultCode, data);
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + resultCode + ", data=" + data + "}";
    }
}
