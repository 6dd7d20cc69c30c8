/*
 * Orders AppEntry rows by label after lower-casing each with Locale.ROOT, so two labels differing
 * only in letter case compare as equal.
 */
package com.tallavik.app.rules;

import java.util.Comparator;
import java.util.Locale;

import unnamed.Comparisons;

public final class AppEntryLabelComparator<T> implements Comparator {
    
    @Override()
    public final int compare(Object o, Object o1) {
        Locale locale = Locale.ROOT;
        String label = ((AppEntry) o).getLabel().toLowerCase(locale);
        String label1 = ((AppEntry) o1).getLabel().toLowerCase(locale);
        return Comparisons.compareValues(label, label1);
    }
}
