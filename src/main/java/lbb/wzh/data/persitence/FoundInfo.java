/*
 * Holds the data for one 发现 page as a plain bean: two flag strings, four content sections with the
 * same eight fields each, and six picture slots. Nothing here computes or checks anything. Every
 * field is public, so a caller can fill and read the fields either directly or through the setters
 * and getters. Every field is a String, including the counts and flags, so any parsing is left to
 * the code that uses them. All fields start as null except the two flags, which start with a fixed
 * literal.
 */
package lbb.wzh.data.persitence;

/**
 * 发现
 */

public class FoundInfo {

    /**
     * Only the two flags have a starting value: a new object carries this literal in both until a
     * setter replaces it. OwnerInfo starts its two flags with the same literal, so a change here
     * that must match there has to be made in both classes.
     */
    public String noticeFlag="31000";//公告标志
    /**
     * Independent of noticeFlag even though both start equal; setting one leaves the other as it
     * was.
     */
    public String activityFlag="31000";//活动标志
    /**
     * News section. The same eight fields repeat, in the same order, for the driving skill,
     * encyclopedia and common sense sections below. A field added to one section therefore usually
     * needs its twin in the other three, plus a getter and setter pair.
     */
    public String foundNewsPhoto;//头条图片链接
    /**
     * Ids, like every other field here, are text; two sections may hold the same id string, and
     * only the field it sits in tells them apart.
     */
    public String foundNewsId;//头条编号
    public String foundNewsTheme;//头条主题
    /**
     * The page link and the share link are separate fields, so one can be set while the other
     * stays null.
     */
    public String foundNewsUrl;//头条网页链接
    public String foundNewsShareUrl;//头条网页分享
    /**
     * Counts are kept as text, so a value like "12" is stored as given and nothing stops a
     * non-numeric string or null; parse before comparing or adding.
     */
    public String foundNewsCommitTotal;//头条评论总数
    public String foundNewsCollectTotal;//头条收藏总数
    /**
     * Stands apart from the collect total: changing the flag does not change the count, and
     * nothing here keeps the two consistent.
     */
    public String foundNewsCollectFlag;//头条收藏标志
    /**
     * Second section; its fields match the news fields one to one: Photo, Id, Theme, Url,
     * ShareUrl, CommitTotal, CollectTotal and CollectFlag, in that order.
     */
    public String foundDrivingSkillPhoto;//驾驶技巧图片链接
    public String foundDrivingSkillId;//驾驶技巧编号
    public String foundDrivingSkillTheme;//驾驶技巧主题
    public String foundDrivingSkillUrl;//驾驶技巧网页链接
    public String foundDrivingSkillShareUrl;//驾驶技巧网页分享
    public String foundDrivingSkillCommitTotal;//驾驶技巧评论总数
    public String foundDrivingSkillCollectTotal;//驾驶技巧收藏总数
    public String foundDrivingSkillCollectFlag;//驾驶技巧收藏标志
    /**
     * Third section, same layout as the two above.
     */
    public String foundEncyclopediaPhoto;//百科知识图片链接
    public String foundEncyclopediaId;//百科知识编号
    public String foundEncyclopediaTheme;//百科知识主题
    public String foundEncyclopediaUrl;//百科知识网页链接
    public String foundEncyclopediaShareUrl;//百科知识网页分享
    public String foundEncyclopediaCommitTotal;//百科知识评论总数
    public String foundEncyclopediaCollectTotal;//百科知识收藏总数
    public String foundEncyclopediaCollectFlag;//百科知识收藏标志
    /**
     * Fourth and last section, same layout again.
     */
    public String foundCommonSensePhoto;//常识园地图片链接
    public String foundCommonSenseId;//常识园地编号
    public String foundCommonSenseTheme;//常识园地主题
    public String foundCommonSenseUrl;//常识园地网页链接
    public String foundCommonSenseShareUrl;//常识园地网页分享
    public String foundCommonSenseCommitTotal;//常识园地评论总数
    public String foundCommonSenseCollectTotal;//常识园地收藏总数
    public String foundCommonSenseCollectFlag;//常识园地收藏标志

    /**
     * Six numbered slots, each only a picture link and an id, with no theme or url. They are
     * separate fields rather than an array, so code that walks all slots has to name each of the
     * six, and photo n belongs with id n.
     */
    public String foundDynamicPhoto1;//动态1图片链接
    public String foundDynamicId1;//动态1编号
    public String foundDynamicPhoto2;//动态2图片链接
    public String foundDynamicId2;//动态2编号
    public String foundDynamicPhoto3;//动态3图片链接
    public String foundDynamicId3;//动态3编号
    public String foundDynamicPhoto4;//动态4图片链接
    public String foundDynamicId4;//动态4编号
    public String foundDynamicPhoto5;//动态5图片链接
    public String foundDynamicId5;//动态5编号
    public String foundDynamicPhoto6;//动态6图片链接
    public String foundDynamicId6;//动态6编号

    /**
     * Accessors follow the field order above. Each getter returns the field as stored, and each
     * setter overwrites it with no check, so passing null clears the value.
     */
    public String getNoticeFlag() {
        return noticeFlag;
    }

    /**
     * Overwrites the starting literal; there is no reset, so getting the starting value back means
     * setting the same literal again.
     */
    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    /**
     * Reads as the starting literal until setActivityFlag is called.
     */
    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    /**
     * Start of the news accessors; the four section blocks run in the same order as their fields.
     */
    public String getFoundNewsPhoto() {
        return foundNewsPhoto;
    }

    public void setFoundNewsPhoto(String foundNewsPhoto) {
        this.foundNewsPhoto = foundNewsPhoto;
    }

    public String getFoundNewsId() {
        return foundNewsId;
    }

    public void setFoundNewsId(String foundNewsId) {
        this.foundNewsId = foundNewsId;
    }

    public String getFoundNewsTheme() {
        return foundNewsTheme;
    }

    public void setFoundNewsTheme(String foundNewsTheme) {
        this.foundNewsTheme = foundNewsTheme;
    }

    public String getFoundNewsUrl() {
        return foundNewsUrl;
    }

    public void setFoundNewsUrl(String foundNewsUrl) {
        this.foundNewsUrl = foundNewsUrl;
    }

    public String getFoundNewsShareUrl() {
        return foundNewsShareUrl;
    }

    public void setFoundNewsShareUrl(String foundNewsShareUrl) {
        this.foundNewsShareUrl = foundNewsShareUrl;
    }

    public String getFoundNewsCommitTotal() {
        return foundNewsCommitTotal;
    }

    public void setFoundNewsCommitTotal(String foundNewsCommitTotal) {
        this.foundNewsCommitTotal = foundNewsCommitTotal;
    }

    public String getFoundNewsCollectTotal() {
        return foundNewsCollectTotal;
    }

    public void setFoundNewsCollectTotal(String foundNewsCollectTotal) {
        this.foundNewsCollectTotal = foundNewsCollectTotal;
    }

    public String getFoundNewsCollectFlag() {
        return foundNewsCollectFlag;
    }

    public void setFoundNewsCollectFlag(String foundNewsCollectFlag) {
        this.foundNewsCollectFlag = foundNewsCollectFlag;
    }

    /**
     * Driving skill accessors, eight getter and setter pairs mirroring the news ones.
     */
    public String getFoundDrivingSkillPhoto() {
        return foundDrivingSkillPhoto;
    }

    public void setFoundDrivingSkillPhoto(String foundDrivingSkillPhoto) {
        this.foundDrivingSkillPhoto = foundDrivingSkillPhoto;
    }

    public String getFoundDrivingSkillId() {
        return foundDrivingSkillId;
    }

    public void setFoundDrivingSkillId(String foundDrivingSkillId) {
        this.foundDrivingSkillId = foundDrivingSkillId;
    }

    public String getFoundDrivingSkillTheme() {
        return foundDrivingSkillTheme;
    }

    public void setFoundDrivingSkillTheme(String foundDrivingSkillTheme) {
        this.foundDrivingSkillTheme = foundDrivingSkillTheme;
    }

    public String getFoundDrivingSkillUrl() {
        return foundDrivingSkillUrl;
    }

    public void setFoundDrivingSkillUrl(String foundDrivingSkillUrl) {
        this.foundDrivingSkillUrl = foundDrivingSkillUrl;
    }

    public String getFoundDrivingSkillShareUrl() {
        return foundDrivingSkillShareUrl;
    }

    public void setFoundDrivingSkillShareUrl(String foundDrivingSkillShareUrl) {
        this.foundDrivingSkillShareUrl = foundDrivingSkillShareUrl;
    }

    public String getFoundDrivingSkillCommitTotal() {
        return foundDrivingSkillCommitTotal;
    }

    public void setFoundDrivingSkillCommitTotal(String foundDrivingSkillCommitTotal) {
        this.foundDrivingSkillCommitTotal = foundDrivingSkillCommitTotal;
    }

    public String getFoundDrivingSkillCollectTotal() {
        return foundDrivingSkillCollectTotal;
    }

    public void setFoundDrivingSkillCollectTotal(String foundDrivingSkillCollectTotal) {
        this.foundDrivingSkillCollectTotal = foundDrivingSkillCollectTotal;
    }

    public String getFoundDrivingSkillCollectFlag() {
        return foundDrivingSkillCollectFlag;
    }

    public void setFoundDrivingSkillCollectFlag(String foundDrivingSkillCollectFlag) {
        this.foundDrivingSkillCollectFlag = foundDrivingSkillCollectFlag;
    }

    /**
     * Encyclopedia accessors, same eight pairs.
     */
    public String getFoundEncyclopediaPhoto() {
        return foundEncyclopediaPhoto;
    }

    public void setFoundEncyclopediaPhoto(String foundEncyclopediaPhoto) {
        this.foundEncyclopediaPhoto = foundEncyclopediaPhoto;
    }

    public String getFoundEncyclopediaId() {
        return foundEncyclopediaId;
    }

    public void setFoundEncyclopediaId(String foundEncyclopediaId) {
        this.foundEncyclopediaId = foundEncyclopediaId;
    }

    public String getFoundEncyclopediaTheme() {
        return foundEncyclopediaTheme;
    }

    public void setFoundEncyclopediaTheme(String foundEncyclopediaTheme) {
        this.foundEncyclopediaTheme = foundEncyclopediaTheme;
    }

    public String getFoundEncyclopediaUrl() {
        return foundEncyclopediaUrl;
    }

    public void setFoundEncyclopediaUrl(String foundEncyclopediaUrl) {
        this.foundEncyclopediaUrl = foundEncyclopediaUrl;
    }

    public String getFoundEncyclopediaShareUrl() {
        return foundEncyclopediaShareUrl;
    }

    public void setFoundEncyclopediaShareUrl(String foundEncyclopediaShareUrl) {
        this.foundEncyclopediaShareUrl = foundEncyclopediaShareUrl;
    }

    public String getFoundEncyclopediaCommitTotal() {
        return foundEncyclopediaCommitTotal;
    }

    public void setFoundEncyclopediaCommitTotal(String foundEncyclopediaCommitTotal) {
        this.foundEncyclopediaCommitTotal = foundEncyclopediaCommitTotal;
    }

    public String getFoundEncyclopediaCollectTotal() {
        return foundEncyclopediaCollectTotal;
    }

    public void setFoundEncyclopediaCollectTotal(String foundEncyclopediaCollectTotal) {
        this.foundEncyclopediaCollectTotal = foundEncyclopediaCollectTotal;
    }

    public String getFoundEncyclopediaCollectFlag() {
        return foundEncyclopediaCollectFlag;
    }

    public void setFoundEncyclopediaCollectFlag(String foundEncyclopediaCollectFlag) {
        this.foundEncyclopediaCollectFlag = foundEncyclopediaCollectFlag;
    }

    /**
     * Common sense accessors, same eight pairs.
     */
    public String getFoundCommonSensePhoto() {
        return foundCommonSensePhoto;
    }

    public void setFoundCommonSensePhoto(String foundCommonSensePhoto) {
        this.foundCommonSensePhoto = foundCommonSensePhoto;
    }

    public String getFoundCommonSenseId() {
        return foundCommonSenseId;
    }

    public void setFoundCommonSenseId(String foundCommonSenseId) {
        this.foundCommonSenseId = foundCommonSenseId;
    }

    public String getFoundCommonSenseTheme() {
        return foundCommonSenseTheme;
    }

    public void setFoundCommonSenseTheme(String foundCommonSenseTheme) {
        this.foundCommonSenseTheme = foundCommonSenseTheme;
    }

    public String getFoundCommonSenseUrl() {
        return foundCommonSenseUrl;
    }

    public void setFoundCommonSenseUrl(String foundCommonSenseUrl) {
        this.foundCommonSenseUrl = foundCommonSenseUrl;
    }

    public String getFoundCommonSenseShareUrl() {
        return foundCommonSenseShareUrl;
    }

    public void setFoundCommonSenseShareUrl(String foundCommonSenseShareUrl) {
        this.foundCommonSenseShareUrl = foundCommonSenseShareUrl;
    }

    public String getFoundCommonSenseCommitTotal() {
        return foundCommonSenseCommitTotal;
    }

    public void setFoundCommonSenseCommitTotal(String foundCommonSenseCommitTotal) {
        this.foundCommonSenseCommitTotal = foundCommonSenseCommitTotal;
    }

    public String getFoundCommonSenseCollectTotal() {
        return foundCommonSenseCollectTotal;
    }

    public void setFoundCommonSenseCollectTotal(String foundCommonSenseCollectTotal) {
        this.foundCommonSenseCollectTotal = foundCommonSenseCollectTotal;
    }

    public String getFoundCommonSenseCollectFlag() {
        return foundCommonSenseCollectFlag;
    }

    public void setFoundCommonSenseCollectFlag(String foundCommonSenseCollectFlag) {
        this.foundCommonSenseCollectFlag = foundCommonSenseCollectFlag;
    }

    /**
     * Slot accessors come as photo then id for each slot, from 1 to 6.
     */
    public String getFoundDynamicPhoto1() {
        return foundDynamicPhoto1;
    }

    public void setFoundDynamicPhoto1(String foundDynamicPhoto1) {
        this.foundDynamicPhoto1 = foundDynamicPhoto1;
    }

    public String getFoundDynamicId1() {
        return foundDynamicId1;
    }

    public void setFoundDynamicId1(String foundDynamicId1) {
        this.foundDynamicId1 = foundDynamicId1;
    }

    public String getFoundDynamicPhoto2() {
        return foundDynamicPhoto2;
    }

    public void setFoundDynamicPhoto2(String foundDynamicPhoto2) {
        this.foundDynamicPhoto2 = foundDynamicPhoto2;
    }

    public String getFoundDynamicId2() {
        return foundDynamicId2;
    }

    public void setFoundDynamicId2(String foundDynamicId2) {
        this.foundDynamicId2 = foundDynamicId2;
    }

    public String getFoundDynamicPhoto3() {
        return foundDynamicPhoto3;
    }

    public void setFoundDynamicPhoto3(String foundDynamicPhoto3) {
        this.foundDynamicPhoto3 = foundDynamicPhoto3;
    }

    public String getFoundDynamicId3() {
        return foundDynamicId3;
    }

    public void setFoundDynamicId3(String foundDynamicId3) {
        this.foundDynamicId3 = foundDynamicId3;
    }

    public String getFoundDynamicPhoto4() {
        return foundDynamicPhoto4;
    }

    public void setFoundDynamicPhoto4(String foundDynamicPhoto4) {
        this.foundDynamicPhoto4 = foundDynamicPhoto4;
    }

    public String getFoundDynamicId4() {
        return foundDynamicId4;
    }

    public void setFoundDynamicId4(String foundDynamicId4) {
        this.foundDynamicId4 = foundDynamicId4;
    }

    public String getFoundDynamicPhoto5() {
        return foundDynamicPhoto5;
    }

    public void setFoundDynamicPhoto5(String foundDynamicPhoto5) {
        this.foundDynamicPhoto5 = foundDynamicPhoto5;
    }

    public String getFoundDynamicId5() {
        return foundDynamicId5;
    }

    public void setFoundDynamicId5(String foundDynamicId5) {
        this.foundDynamicId5 = foundDynamicId5;
    }

    public String getFoundDynamicPhoto6() {
        return foundDynamicPhoto6;
    }

    public void setFoundDynamicPhoto6(String foundDynamicPhoto6) {
        this.foundDynamicPhoto6 = foundDynamicPhoto6;
    }

    /**
     * Last slot's id; there is no seventh slot, so a seventh item has no place in this object.
     */
    public String getFoundDynamicId6() {
        return foundDynamicId6;
    }

    /**
     * Sets only the id of slot 6; its photo has its own setter, so a slot can end up with one half
     * filled and the other null.
     */
    public void setFoundDynamicId6(String foundDynamicId6) {
        this.foundDynamicId6 = foundDynamicId6;
    }
}
