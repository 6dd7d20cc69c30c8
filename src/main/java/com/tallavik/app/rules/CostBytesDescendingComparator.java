/*
 * Orders map entries by their Long values, largest first, by comparing the second entry's value
 * against the first's.
 */
package com.tallavik.app.rules;

import java.util.Comparator;
import java.util.Map;

import unnamed.Comparisons;

public final class CostBytesDescendingComparator<T> implements Comparator {
    
    @Override()
    public final int compare(Object o, Object o1) {
        return Comparisons.compareValues((Long) ((Map.Entry) o1).getValue(), (Long) ((Map.Entry) o).getValue());
    }
}
