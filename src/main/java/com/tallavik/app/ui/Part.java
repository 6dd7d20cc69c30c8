package com.tallavik.app.ui;

/**
 * One piece with its words, a count and a role.
 */
public final class Part {

    public static final int $stable = 0;

    private final String words;

    private final long count;

    private final int role;

    /**
     * Stores the three values exactly as given. No check is made on words, count or role.
     */
    public Part(String words, long count, int role) {
        this.words = words;
        this.count = count;
        this.role = role;
    }

    /** A count that fits an int (the Kotlin pages count with Int). */
    public Part(String words, int count, int role) {
        this(words, (long) count, role);
    }

    public final long getCount() {
        return count;
    }

    public final int getRole() {
        return role;
    }

    public final String getWords() {
        return words;
    }

}
