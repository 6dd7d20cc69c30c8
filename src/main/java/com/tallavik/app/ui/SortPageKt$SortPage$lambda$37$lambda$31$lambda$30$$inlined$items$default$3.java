/*
 * Content-type function per index: it fetches the item at the index and passes it to the captured
 * content-type callback. The index arrives boxed as a Number, and an index outside the list makes
 * List.get throw IndexOutOfBoundsException.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Callback1;
import unnamed.LambdaBase;

public final class SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$3 extends LambdaBase implements Callback1 {
    final Callback1 $contentType;
    final List $items;

    public final Object invoke(int index) {
        return this.$contentType.invoke(this.$items.get(index));
    }

    public SortPageKt$SortPage$lambda$37$lambda$31$lambda$30$$inlined$items$default$3(Callback1 $contentType, List $items) {
        super(1);
        this.$contentType = $contentType;
        this.$items = $items;
    }

    @Override
    public Object invoke(Object p1) {
        return this.invoke(((Number)p1).intValue());
    }
}
