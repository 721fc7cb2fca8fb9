package com.cyriro.hghkf.VideoMatcher;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import unnamed.VMP_Protected;

// Protected method bodies run in the VMP runtime, selected by numeric id.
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
    private Double similarity;
    private MatcherResult matcherResult;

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
        return (String) pro.VmObject(1721, new Object[]{this});
    }

    @VMP_Protected
    public String getFindPicture() {
        return (String) pro.VmObject(1722, new Object[]{this});
    }

    @VMP_Protected
    public String getFindState() {
        return (String) pro.VmObject(1723, new Object[]{this});
    }

    @VMP_Protected
    public String getFindType() {
        return (String) pro.VmObject(1724, new Object[]{this});
    }

    @VMP_Protected
    public String getFindYear() {
        return (String) pro.VmObject(1725, new Object[]{this});
    }

    @VMP_Protected
    public MatcherResult getMatcherResult() {
        return (MatcherResult) pro.VmObject(1726, new Object[]{this});
    }

    @VMP_Protected
    public String getMinusWord() {
        return (String) pro.VmObject(1727, new Object[]{this});
    }

    @VMP_Protected
    public int getPositionId() {
        return pro.VmInt(1728, new Object[]{this});
    }

    @VMP_Protected
    public String getShowSourceName() {
        return (String) pro.VmObject(1729, new Object[]{this});
    }

    @VMP_Protected
    public Double getSimilarity() {
        return (Double) pro.VmObject(1730, new Object[]{this});
    }

    @VMP_Protected
    public String getTargetName() {
        return (String) pro.VmObject(1731, new Object[]{this});
    }

    @VMP_Protected
    public String getTargetType() {
        return (String) pro.VmObject(1732, new Object[]{this});
    }

    @VMP_Protected
    public String getTargetYear() {
        return (String) pro.VmObject(1733, new Object[]{this});
    }

    @VMP_Protected
    public void setMatcherResult(MatcherResult matcherResult) {
        pro.VmVoid(1734, new Object[]{this, matcherResult});
    }

    @VMP_Protected
    public void setPositionId(int positionId) {
        pro.VmVoid(1735, new Object[]{this, positionId});
    }

    @VMP_Protected
    public void setShowSourceName(String showSourceName) {
        pro.VmVoid(1736, new Object[]{this, showSourceName});
    }

    @VMP_Protected
    public void setSimilarity(Double similarity) {
        pro.VmVoid(1737, new Object[]{this, similarity});
    }


    public String getWebUrl() {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    public WebCodeGetter getOriginUrlWCG() {
        throw new UnsupportedOperationException("TODO(E2)");
    }

    public WebCodeGetter getFinalUrlWCG() {
        throw new UnsupportedOperationException("TODO(E2)");
    }
}
