package com.tallavik.app.shield;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's VPN interface for tests: Robolectric's JVM lacks the numeric address parser that
 * VpnService.Builder uses, and no tun device exists. It keeps what the service asks for and opens a
 * plain file as the interface, whose descriptor the engine then owns.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    static final List<String> asked = new ArrayList<>();
    static int mtu;
    /** The number the interface goes by once handed over (the JVM has no raw descriptors). */
    static final int TUN_FD = 100;

    @RealObject private VpnService.Builder real;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefix) {
        asked.add("address " + address + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefix) {
        asked.add("route " + address + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        asked.add("dns " + address);
        return real;
    }

    @Implementation
    protected VpnService.Builder setMtu(int value) {
        mtu = value;
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        ParcelFileDescriptor file = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        return new ParcelFileDescriptor(file) {
            @Override
            public int detachFd() {
                return TUN_FD;
            }
        };
    }
}
