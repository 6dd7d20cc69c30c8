// R8-merged androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree (kind 1): picks a folder, answers its Uri or null.
package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

public final class OpenDocumentContract extends ActivityResultContracts.OpenDocumentTree {
    public OpenDocumentContract(int kind) {
    }
}
