/*
 * The main screen. It sets up edge-to-edge system bars, loads Look, listens for screen-off
 * broadcasts, and installs the themed compose content. Intents from launch and from onNewIntent
 * become writes to shared state in ShieldState and Nav: a toggle request, an "open" extra that
 * picks a MoreTarget, shared or processed text for the link screen, and VIEW URIs with scheme
 * tallavik and host enrol for the Vpn target. Lock is closed on screen-off and when the activity
 * is finishing.
 */
package com.tallavik.app;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tallavik.app.look.Look;
import com.tallavik.app.shield.Lock;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.ui.MoreTarget;
import com.tallavik.app.ui.Nav;

import unnamed.bq1;
import unnamed.dl2;
import unnamed.ey;
import unnamed.fy;
import unnamed.gk2;
import unnamed.hq0;
import unnamed.if0;
import unnamed.lf0;
import unnamed.mf0;
import unnamed.o01;
import unnamed.qo2;
import unnamed.rj1;
import unnamed.yp1;
import unnamed.z52;
import unnamed.zp1;
import unnamed.zy;

public final class MainActivity extends ey {
    public static final int $stable = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so both calls use this same instance.
     */
    private final ScreenOffReceiver screenOff = new ScreenOffReceiver();

    /**
     * Each step reads a different part of the intent, and nothing returns early before the VIEW
     * check, so one intent can pass several targets to j in turn. For example, an intent with
     * open=week that is also a VIEW enrol URI passes Week first and Vpn last.
     */
    private final void handle(Intent intent) {
        MoreTarget moreTarget;
        MoreTarget moreTarget2;
        MoreTarget moreTarget3;
        MoreTarget moreTarget4;
        MoreTarget moreTarget5;
        if (intent == null) {
            return;
        }
        // The toggle action writes true to toggleAsked through k. Nothing in this class ever
        // writes false back.
        if (o01.n(intent.getAction(), "com.tallavik.app.action.TOGGLE")) {
            rj1 toggleAsked = ShieldState.INSTANCE.getToggleAsked();
            Boolean valueOf = Boolean.TRUE;
            gk2 mutableStateImpl = (gk2) toggleAsked;
            mutableStateImpl.getClass();
            mutableStateImpl.k(null, valueOf);
        }
        String stringExtra = intent.getStringExtra("open");
        if (stringExtra != null) {
            // An absent or unknown "open" value does nothing. "usage" sets a flag instead of
            // choosing a MoreTarget.
            switch (stringExtra) {
                case "review":
                    rj1 target = Nav.INSTANCE.getTarget();
                    moreTarget4 = MoreTarget.Review;
                    ((gk2) target).j(moreTarget4);
                    break;
                case "week":
                    rj1 target2 = Nav.INSTANCE.getTarget();
                    moreTarget5 = MoreTarget.Week;
                    ((gk2) target2).j(moreTarget5);
                    break;
                case "usage":
                    rj1 usageAsked = Nav.INSTANCE.getUsageAsked();
                    Boolean valueOf2 = Boolean.TRUE;
                    gk2 mutableStateImpl2 = (gk2) usageAsked;
                    mutableStateImpl2.getClass();
                    mutableStateImpl2.k(null, valueOf2);
                    break;
                case "licence":
                    rj1 target3 = Nav.INSTANCE.getTarget();
                    moreTarget3 = MoreTarget.Licence;
                    ((gk2) target3).j(moreTarget3);
                    break;
                case "sign_in":
                    rj1 target4 = Nav.INSTANCE.getTarget();
                    moreTarget2 = MoreTarget.SignIn;
                    ((gk2) target4).j(moreTarget2);
                    break;
            }
        }
        // Text shared or selected in another app opens the link screen.
        CharSequence charSequenceExtra = null;
        String action = intent.getAction();
        if (action != null) {
            // The hashCode comparison only gates the equals check, so a different string with a
            // colliding hash still fails to match.
            int hashCode = action.hashCode();
            if (hashCode != -1173264947) {
                if (hashCode == 1703997026 && action.equals("android.intent.action.PROCESS_TEXT")) {
                    charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
                }
            } else if (action.equals("android.intent.action.SEND")) {
                charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
            }
        }
        // Text that dl2.X rejects is skipped. Text that passes is run through dl2.q0 with 2000
        // before it is stored in linkText and the Link target is chosen.
        if (charSequenceExtra != null && !dl2.X(charSequenceExtra)) {
            Nav nav = Nav.INSTANCE;
            rj1 linkText = nav.getLinkText();
            String q0 = dl2.q0(2000, charSequenceExtra.toString());
            gk2 mutableStateImpl3 = (gk2) linkText;
            mutableStateImpl3.getClass();
            mutableStateImpl3.k(null, q0);
            rj1 target5 = nav.getTarget();
            moreTarget = MoreTarget.Link;
            ((gk2) target5).j(moreTarget);
        }
        Uri data2 = intent.getData();
        // Only VIEW intents with scheme "tallavik" and host "enrol" go on. The whole URI string
        // becomes the invite link.
        if (!o01.n(intent.getAction(), "android.intent.action.VIEW") || data2 == null || !o01.n(data2.getScheme(), "tallavik") || !o01.n(data2.getHost(), "enrol")) {
            return;
        }
        Nav nav2 = Nav.INSTANCE;
        rj1 inviteLink = nav2.getInviteLink();
        // The whole URI string, query included, is stored, so the invite link keeps everything
        // that follows the host.
        String uri = data2.toString();
        ((gk2) inviteLink).j(uri);
        rj1 target6 = nav2.getTarget();
        moreTarget2 = MoreTarget.Vpn;
        ((gk2) target6).j(moreTarget2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = if0.a;
        z52 resourcesPredicate = z52.h0;
        qo2 systemBarStyle = new qo2(0, 0, resourcesPredicate);
        int i2 = if0.a;
        int i3 = if0.b;
        qo2 systemBarStyle2 = new qo2(i2, i3, resourcesPredicate);
        View view = getWindow().getDecorView();
        o01.s(view, "window.decorView");
        Resources resources = view.getResources();
        o01.s(resources, "view.resources");
        // Both flags come from the same predicate applied to the same decor-view resources, so
        // they are evaluated identically.
        boolean booleanValue = ((Boolean) resourcesPredicate.invoke(resources)).booleanValue();
        Resources resources2 = view.getResources();
        o01.s(resources2, "view.resources");
        boolean booleanValue2 = ((Boolean) resourcesPredicate.invoke(resources2)).booleanValue();
        // API 30 and above uses mf0, older versions use lf0. The chosen object gets the styles,
        // flags, window and view through a, and then the same window through b.
        lf0 edgeToEdgeImpl = Build.VERSION.SDK_INT >= 30 ? new mf0() : new lf0();
        Window window = getWindow();
        o01.s(window, "window");
        edgeToEdgeImpl.a(systemBarStyle, systemBarStyle2, window, view, booleanValue, booleanValue2);
        Window window2 = getWindow();
        o01.s(window2, "window");
        edgeToEdgeImpl.b(window2);
        // Skipping handle on a restore keeps a recreated activity from repeating the launch
        // intent's navigation. Later intents still arrive through onNewIntent.
        if (savedInstanceState == null) {
            handle(getIntent());
        }
        Look.INSTANCE.load(this);
        // From here until onDestroy, each screen-off broadcast closes Lock through
        // ScreenOffReceiver.
        registerReceiver(this.screenOff, new IntentFilter("android.intent.action.SCREEN_OFF"));
        hq0 themeLambda = MainActivityComposables.INSTANCE.getThemeLambda();
        ViewGroup.LayoutParams layoutParams = fy.a;
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        View childAt = viewGroup.getChildAt(0);
        zy composeView = childAt instanceof zy ? (zy) childAt : null;
        // An existing compose view is reused instead of adding a new one.
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(themeLambda);
            return;
        }
        // The three owner checks on the decor view below each set this activity only where the
        // lookup returns null, through yp1.p or a view tag. Owners that are already present are
        // left in place.
        zy composeView2 = new zy(this);
        composeView2.setParentCompositionContext(null);
        composeView2.setContent(themeLambda);
        View decorView = getWindow().getDecorView();
        if (yp1.e(decorView) == null) {
            yp1.p(decorView, this);
        }
        if (bq1.b(decorView) == null) {
            View view2 = decorView;
            view2.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (zp1.f(decorView) == null) {
            View view3 = decorView;
            view3.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(composeView2, fy.a);
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Catching it lets onDestroy continue to the Lock check and to
        // super.onDestroy.
        try {
            unregisterReceiver(this.screenOff);
        } catch (IllegalArgumentException unused) {
        }
        // isFinishing is false when the activity is recreated for a configuration change, so Lock
        // stays as it was across rotation and is closed only on a real finish.
        if (isFinishing()) {
            Lock.INSTANCE.close();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        o01.t(intent, "intent");
        super.onNewIntent(intent);
        // New intents are always handled here, unlike the launch intent, which onCreate skips when
        // restoring saved state.
        handle(intent);
    }
}
