package com.tallavik.app.ui;

import com.tallavik.app.rules.Sites;
import java.util.List;
import java.util.Set;
import unnamed.AppItem;
import unnamed.ComposeLambda;
import unnamed.Unit;

/**
 * Body of the services dialog (ServicesDialogContent): rows are keyed by service id (serviceKey); a row
 * toggles its own service (toggleItem). onToggle is the dialog's (service, on) callback.
 */
final class Stage10StudyKt$ServicesDialog$3 {
    public static Object serviceKey(Sites.Service service) {
        return service.getId();
    }

    public static Unit toggleItem(List shown, Set chosen, ComposeLambda onToggle, AppItem item) {
        Sites.Service service = (Sites.Service) (Object) item;
        onToggle.invoke(service, Boolean.valueOf(!chosen.contains(service.getId())));
        return Unit.INSTANCE;
    }
}
