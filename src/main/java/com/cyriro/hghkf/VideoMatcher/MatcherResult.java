/*
 * Immutable record of four yes/no comparisons between a found video and the searched title: name,
 * season, type and year. All four are fixed in the constructor and only read through the getters.
 */
package com.cyriro.hghkf.VideoMatcher;

/**
 * How well a found video matches the title searched for.
 */
public class MatcherResult {
    private final boolean nameEquals;
    private final boolean seasonEquals;
    private final boolean typeEquals;
    private final boolean yearEquals;

    public MatcherResult(boolean nameEquals, boolean seasonEquals, boolean typeEquals, boolean yearEquals) {
        this.nameEquals = nameEquals;
        this.seasonEquals = seasonEquals;
        this.typeEquals = typeEquals;
        this.yearEquals = yearEquals;
    }

    public boolean isNameEquals() {
        return nameEquals;
    }

    public boolean isSeasonEquals() {
        return seasonEquals;
    }

    public boolean isTypeEquals() {
        return typeEquals;
    }

    public boolean isYearEquals() {
        return yearEquals;
    }
}
