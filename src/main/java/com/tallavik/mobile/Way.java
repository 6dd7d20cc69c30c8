/*
 * A Protector that also maps one string to another through lookup.
 */
package com.tallavik.mobile;

public interface Way extends Protector {
    String lookup(String str);

    @Override
    boolean protect(int i);
}
