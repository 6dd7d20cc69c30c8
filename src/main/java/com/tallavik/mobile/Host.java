/*
 * Callback set passed to Mobile.start; adds flow, idle and owner to Protector's protect.
 */
package com.tallavik.mobile;

public interface Host extends Protector {
    void flow(String str, String str2, String str3, int i, String str4, long j2, long j3);

    String idle(String str);

    String owner(int i, String str, int i2, String str2, int i3);

    @Override
    boolean protect(int i);
}
