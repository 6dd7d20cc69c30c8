package com.tallavik.app.rules;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.Callback1;
import unnamed.Lists;
import unnamed.NodeUpdater;
import unnamed.CollectionUtils;
import unnamed.StringUtils;
import unnamed.TextOps;

/**
 * Traffic cost arithmetic. Prices are integer thousandths of the user's currency per MB.
 */
public final class Cost {
    public static final int $stable = 0;
    /**
     * One MB is 2^20 bytes, both for prices and for the MB column.
     */
    private static final long MB = (long) 1048576;
    
    public static final Cost INSTANCE = new Cost();
    
    private Cost() {
        super();
    }
    
    // Quotes a cell holding a comma, quote or newline and doubles its quotes
    private static final String csvCell(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ',' || c == '"' || c == '\n') {
                return NodeUpdater.concat("\"", TextOps.replace(s, "\"", "\"\""), "\"");
            }
        }
        return s;
    }
    
    /**
     * Cost of the bytes at the given price, rounded to two decimals and followed by the currency;
     * empty without a price.
     */
    public static String words(long bytes, long price, String currency) {
        if (price <= 0L) {
            return "";
        }
        // milli is in thousandths, so adding 5 before dividing by 10 rounds half up to hundredths.
        // For example, 1 MB at price 1235 gives 1235, then 124, then "1.24". A blank currency
        // leaves no trailing space.
        long cents = (milli(bytes, price) + 5) / 10;
        long hundred = 100;
        return StringUtils.trim(cents / hundred + "." + StringUtils.padStart(2, String.valueOf(cents % hundred))
                + " " + StringUtils.trim(currency).toString()).toString();
    }
    
    /**
     * The price as a decimal with trailing zeros trimmed; empty when not positive.
     */
    public static String priceText(long price) {
        if (price <= 0L) {
            return "";
        }
        long thousand = 1000;
        // Zeros are trimmed first, then the point. For example, 1500 gives "1.500" then "1.5", and
        // 2000 gives "2.000" then "2". The point protects zeros in the whole part.
        return StringUtils.trimEnd(StringUtils.trimEnd(
                price / thousand + "." + StringUtils.padStart(3, String.valueOf(price % thousand)), '0'), '.');
    }
    
    // Blank text is no price (0); text that is no price at all gives null
    public static Long parsePrice(String text) {
        String s = StringUtils.trim(text).toString();
        if (s.length() == 0) {
            return 0L;
        }
        // Allows up to five whole digits and three decimals, so the largest value is 99999.999,
        // which is 99999999. Signs, commas and spaces inside the text are rejected.
        Pattern pattern = Pattern.compile("\\d{1,5}(\\.\\d{1,3})?");
        if (!pattern.matcher(s).matches()) {
            return null;
        }
        long whole = Long.parseLong(StringUtils.substringBefore(s, '.'));
        String fraction = StringUtils.substringAfter(s, '.', "");
        CharSequence thousandths;
        // The pattern caps the fraction at three digits, so this branch keeps it whole. Shorter
        // fractions are padded on the right: "2.5" gives 2500 and "7" gives 7000.
        if (3 <= fraction.length()) {
            thousandths = fraction.subSequence(0, fraction.length());
        } else {
            StringBuilder padded = new StringBuilder(3);
            padded.append((CharSequence) fraction);
            for (int i = fraction.length(); i < 3; i++) {
                padded.append('0');
            }
            thousandths = padded;
        }
        return whole * 1000 + Long.parseLong(thousandths.toString());
    }
    
    public static long milli(long bytes, long price) {
        if (price <= 0L) {
            return 0L;
        }
        // Truncates. For example, 1048575 bytes at price 1000 gives 999.
        return bytes * price / MB;
    }
    
    /**
     * Apps with no traffic are left out. Cells holding a comma, quote or newline are quoted and
     * their quotes doubled.
     */
    public static String csv(Map<String, Long> bytesByApp, Callback1<String, String> groupOf, long price, String currency,
            String period) {
        // The header columns must stay in the same order as the cells of each row.
        StringBuilder builder = new StringBuilder("app,group,MB,cost,currency,period\n");
        List<Map.Entry<String, Long>> sorted = (List<Map.Entry<String, Long>>) Lists.sortedWith(
                bytesByApp.entrySet(), new CostBytesDescendingComparator<>());
        for (Map.Entry<String, Long> entry : sorted) {
            String key = entry.getKey();
            long bytes = entry.getValue().longValue();
            if (bytes > 0L) {
                long hundred = 100;
                // MB is truncated to two decimals. For example, 1572864 bytes gives 150, which is
                // "1.50".
                long centiMb = bytes * hundred / MB;
                String mb = centiMb / hundred + "." + StringUtils.padStart(2, String.valueOf(centiMb % hundred));
                // The cost is empty when the price is not positive, and the currency cell is then
                // left empty too.
                String cost = StringUtils.trim(words(bytes, price, "")).toString();
                builder.append(Lists.joinToString(CollectionUtils.listOf(new String[]{csvCell(key),
                        csvCell((String) groupOf.invoke(key)), mb, cost,
                        csvCell(cost.length() == 0 ? "" : StringUtils.trim(currency).toString()), period}),
                        ",", null, null, null, 62));
                builder.append('\n');
            }
        }
        return builder.toString();
    }
    
    /**
     * measuredBytes * scale / ownBytes when all are positive and the result lies in 500..3000,
     * else null.
     */
    public static Long matchFactor(long ownBytes, long scale, long measuredBytes) {
        if (ownBytes > 0L && measuredBytes > 0L && scale > 0L) {
            // For example, own 1000, scale 1000 and measured 1200 give 1200. The upper bound 3001
            // is exclusive, so 3000 is the largest factor accepted.
            long factor = measuredBytes * scale / ownBytes;
            if (500L <= factor && factor < 3001L) {
                return factor;
            }
        }
        return null;
    }
}
