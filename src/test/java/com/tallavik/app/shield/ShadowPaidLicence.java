package com.tallavik.app.shield;

import android.content.Context;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests only: a paid (premium) licence, as if one were held. Each licence read answers premium and
 * publishes it, so the premium gates open; no code is read, the licence server stand-in is not asked
 * and no key is made. The app itself never gets here: only a test that names this shadow does.
 */
@Implements(value = Licence.class, isInAndroidSdk = false)
public class ShadowPaidLicence {
    @Implementation
    @SuppressWarnings("unchecked")
    protected Licence.View refresh(Context context) {
        Licence.View paid = new Licence.View(true, Licence.PREMIUM, null, false, "");
        ((MutableStateFlow<Licence.View>) Licence.INSTANCE.getState()).setValue(paid);
        return paid;
    }
}
