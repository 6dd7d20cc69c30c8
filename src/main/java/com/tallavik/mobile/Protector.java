/*
 * One-method callback taking an int; Host and Way both extend it.
 */
package com.tallavik.mobile;

public interface Protector {
    boolean protect(int i);
}
