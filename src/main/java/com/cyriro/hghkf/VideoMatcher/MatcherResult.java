package com.cyriro.hghkf.VideoMatcher;

/**
 * How well a found video matches the title searched for.
 */
public class MatcherResult {
}
