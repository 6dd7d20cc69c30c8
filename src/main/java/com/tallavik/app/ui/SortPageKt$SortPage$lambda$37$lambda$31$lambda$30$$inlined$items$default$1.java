/*
 * Content-type function shared by every row of the sort list: one stateless INSTANCE whose invoke
 * ignores the item and returns null, so every row reports the same null content type.
 */
package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.LambdaBase;

public final class SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1 extends LambdaBase implements Callback1 {
    public static final SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1 INSTANCE = new SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1();

    @Override
    public final Void invoke(Object item) {
        return null;
    }

    public SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$1() {
        super(1);
    }
}
