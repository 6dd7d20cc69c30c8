/*
 * Key function for the lazy list: it turns a row index into that row's key by fetching the item at
 * that index from the captured list and passing it to the captured key callback.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Callback1;
import unnamed.LambdaBase;

public final class SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$2 extends LambdaBase implements Callback1 {
    final Callback1 $key;
    final List $items;

    public final Object invoke(int index) {
        return this.$key.invoke(this.$items.get(index));
    }

    public SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$2(Callback1 $key, List $items) {
        super(1);
        this.$key = $key;
        this.$items = $items;
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke(((Number)p1).intValue());
    }
}
