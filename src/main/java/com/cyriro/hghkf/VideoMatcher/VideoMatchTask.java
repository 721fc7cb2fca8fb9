/*
 * Holds one pairing between the title being searched for (the target fields) and a title found in
 * a search result (the find fields), plus the score and match flags filled in later. The
 * constructor fixes the descriptive fields. VideoMatcher.matchTasks later writes the similarity
 * and MatcherResult through the setters, and callers set positionId and showSourceName on their
 * own. The class is abstract, so a subclass is needed to create one, though it declares no
 * abstract methods.
 */
package com.cyriro.hghkf.VideoMatcher;

import ekan.pro;

import unnamed.VMP_Protected;

public abstract class VideoMatchTask
{
    private final String targetType;
    private final String findType;
    private final String targetYear;
    private final String findYear;
    private final String targetName;
    private final String findName;
    private final String findPicture;
    private final String findState;
    private final String minusWord;
    /**
     * Boxed and null until set; VideoMatcher always sets it to 0, 0.6, 0.9 or 1 before comparing
     * it with 0.
     */
    private Double similarity;
    /**
     * Records which of name, season, type and year agreed; written together with the similarity,
     * even when the score was forced to 0.
     */
    private MatcherResult matcherResult;

    /**
     * Stays 0 until setPositionId is called.
     */
    private int positionId;
    private String showSourceName;


    public VideoMatchTask (String targetType, String findType, String targetYear, String findYear,
                           String targetName, String findName, String findPicture, String findState,
                           String minusWord)
    {
        this.targetType = targetType;
        this.findType = findType;
        this.targetYear = targetYear;
        this.findYear = findYear;
        this.targetName = targetName;
        this.findName = findName;
        this.findPicture = findPicture != null && findPicture.contains("\\/") ?
                findPicture.replaceAll("\\\\/", "/") : findPicture;
        this.findState = findState;
        this.minusWord = minusWord;
    }

    @VMP_Protected
    public String getFindName() {
        return findName;
    }

    @VMP_Protected
    public String getFindPicture() {
        return findPicture;
    }

    @VMP_Protected
    public String getFindState() {
        return findState;
    }

    @VMP_Protected
    public String getFindType() {
        return findType;
    }

    @VMP_Protected
    public String getFindYear() {
        return findYear;
    }

    @VMP_Protected
    public MatcherResult getMatcherResult() {
        return matcherResult;
    }

    @VMP_Protected
    public String getMinusWord() {
        return minusWord;
    }

    @VMP_Protected
    public int getPositionId() {
        return positionId;
    }

    @VMP_Protected
    public String getShowSourceName() {
        return showSourceName;
    }

    @VMP_Protected
    public Double getSimilarity() {
        return similarity;
    }

    @VMP_Protected
    public String getTargetName() {
        return targetName;
    }

    @VMP_Protected
    public String getTargetType() {
        return targetType;
    }

    @VMP_Protected
    public String getTargetYear() {
        return targetYear;
    }

    @VMP_Protected
    public void setMatcherResult(MatcherResult matcherResult) {
        this.matcherResult = matcherResult;
    }

    @VMP_Protected
    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        this.showSourceName = showSourceName;
    }

    @VMP_Protected
    public void setSimilarity(Double similarity) {
        this.similarity = similarity;
    }

}
