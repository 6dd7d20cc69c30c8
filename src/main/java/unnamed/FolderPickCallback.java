package unnamed;

import android.content.Context;
import android.net.Uri;

import com.tallavik.app.ui.ProtectedFoldersKt;

/** R8 lambda of the app: the document-picker result of the protected-folders screen (a folder's Uri, or null). */
public final class FolderPickCallback implements Callback1 {
    private final String notHere;
    private final String already;
    private final String full;
    private final Context appContext;
    private final StateHolder folders;
    private final StateHolder line;

    public FolderPickCallback(String notHere, String already, String full, Context appContext, StateHolder folders,
            StateHolder line) {
        this.notHere = notHere;
        this.already = already;
        this.full = full;
        this.appContext = appContext;
        this.folders = folders;
        this.line = line;
    }

    @Override
    public Object invoke(Object uri) {
        return ProtectedFoldersKt.onFolderPicked(notHere, already, full, appContext, folders, line, (Uri) uri);
    }
}
