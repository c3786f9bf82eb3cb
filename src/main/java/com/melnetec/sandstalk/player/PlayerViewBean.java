/*
 * Holds one courseware item's data as a mutable bean: identifiers and names, cover and download
 * URLs, lecturer fields, progress and completion values, can-prefixed flags and a nested holder of
 * three strings. Every private field has a plain getter and setter pair that stores or returns the
 * reference unchanged, with no validation, defaults or conversion, so any field reads as null
 * until set. The mixed typing matters to callers: several fields are Object, flags are boxed
 * Integer, times are String, and enableDanmaku is a bare public field.
 */
package com.melnetec.sandstalk.player;

public class PlayerViewBean {
    /**
     * Declared as Object, so whatever value was set comes back untyped. Callers need an instanceof
     * check or cast before use, and a wrong cast throws ClassCastException.
     */
    private Object attachments;
    /**
     * Boxed Integer rather than int, so it can be null. Auto-unboxing it in an int comparison
     * throws NullPointerException when it is unset.
     */
    private Integer canDownload;
    /**
     * Unlike canDownload, this field is Object, so the two are not interchangeable and need
     * different handling when read.
     */
    private Object canDownloadAttachment;
    /**
     * Also boxed: the same null-unboxing rule as canDownload applies here, and to canFastForward
     * and learnStatus.
     */
    private Integer canDragTeach;
    private Integer canFastForward;
    /**
     * Times such as this one, progressTime and learningDuringTime are kept as raw Strings; nothing
     * here parses them or checks their format.
     */
    private String completionTime;
    private String courseWareDownLoadURL;
    private String courseWareForm;
    private String courseWareName;
    private Integer courseWareType;
    private String coverFileUrl;
    private String id;
    private Object learnNum;
    private Integer learnStatus;
    private String learningDuringTime;
    private Object lecturerDeptFullName;
    private Object lecturerName;
    private Object lecturerPostName;
    private Object lecturerPreviewUrl;
    private String progressTime;
    private Object score;
    /**
     * standardDuration and its hour, minute and second parts are independent fields. No code here
     * derives one from the others or keeps them in step.
     */
    private Object standardDuration;
    private Object standardDurationHour;
    private Object standardDurationMin;
    private Object standardDurationSecond;
    /**
     * The nested holder is null until its setter is called, so read its fields only after a null
     * check.
     */
    private TencentPlayerDTO tencentPlayer;
    private String tag;
    /**
     * Public with no accessors, so it is read and written directly. As a Boolean it is null when
     * unset, and unboxing it in a condition then throws NullPointerException.
     */
    public Boolean enableDanmaku;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCourseWareType() {
        return this.courseWareType;
    }

    public void setCourseWareType(Integer courseWareType) {
        this.courseWareType = courseWareType;
    }

    public String getCourseWareForm() {
        return this.courseWareForm;
    }

    public void setCourseWareForm(String courseWareForm) {
        this.courseWareForm = courseWareForm;
    }

    public String getCourseWareName() {
        return this.courseWareName;
    }

    public void setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
    }

    public Object getScore() {
        return this.score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getLearnNum() {
        return this.learnNum;
    }

    public void setLearnNum(Object learnNum) {
        this.learnNum = learnNum;
    }

    public String getCourseWareDownLoadURL() {
        return this.courseWareDownLoadURL;
    }

    public void setCourseWareDownLoadURL(String courseWareDownLoadURL) {
        this.courseWareDownLoadURL = courseWareDownLoadURL;
    }

    /**
     * Returns the held instance itself, so changing its fields through the result also changes
     * this bean's nested data.
     */
    public TencentPlayerDTO getTencentPlayer() {
        return this.tencentPlayer;
    }

    public void setTencentPlayer(TencentPlayerDTO tencentPlayer) {
        this.tencentPlayer = tencentPlayer;
    }

    public String getCoverFileUrl() {
        return this.coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public Object getStandardDurationHour() {
        return this.standardDurationHour;
    }

    public void setStandardDurationHour(Object standardDurationHour) {
        this.standardDurationHour = standardDurationHour;
    }

    public Object getStandardDurationMin() {
        return this.standardDurationMin;
    }

    public void setStandardDurationMin(Object standardDurationMin) {
        this.standardDurationMin = standardDurationMin;
    }

    public Object getStandardDurationSecond() {
        return this.standardDurationSecond;
    }

    public void setStandardDurationSecond(Object standardDurationSecond) {
        this.standardDurationSecond = standardDurationSecond;
    }

    public Object getStandardDuration() {
        return this.standardDuration;
    }

    public void setStandardDuration(Object standardDuration) {
        this.standardDuration = standardDuration;
    }

    public String getCompletionTime() {
        return this.completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public Object getLecturerName() {
        return this.lecturerName;
    }

    public void setLecturerName(Object lecturerName) {
        this.lecturerName = lecturerName;
    }

    public Object getLecturerDeptFullName() {
        return this.lecturerDeptFullName;
    }

    public void setLecturerDeptFullName(Object lecturerDeptFullName) {
        this.lecturerDeptFullName = lecturerDeptFullName;
    }

    public Object getLecturerPostName() {
        return this.lecturerPostName;
    }

    public void setLecturerPostName(Object lecturerPostName) {
        this.lecturerPostName = lecturerPostName;
    }

    public Integer getCanDragTeach() {
        return this.canDragTeach;
    }

    public void setCanDragTeach(Integer canDragTeach) {
        this.canDragTeach = canDragTeach;
    }

    public Integer getCanFastForward() {
        return this.canFastForward;
    }

    public void setCanFastForward(Integer canFastForward) {
        this.canFastForward = canFastForward;
    }

    public Integer getCanDownload() {
        return this.canDownload;
    }

    public void setCanDownload(Integer canDownload) {
        this.canDownload = canDownload;
    }

    public Object getCanDownloadAttachment() {
        return this.canDownloadAttachment;
    }

    public void setCanDownloadAttachment(Object canDownloadAttachment) {
        this.canDownloadAttachment = canDownloadAttachment;
    }

    public Integer getLearnStatus() {
        return this.learnStatus;
    }

    public void setLearnStatus(Integer learnStatus) {
        this.learnStatus = learnStatus;
    }

    public String getProgressTime() {
        return this.progressTime;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public String getLearningDuringTime() {
        return this.learningDuringTime;
    }

    public void setLearningDuringTime(String learningDuringTime) {
        this.learningDuringTime = learningDuringTime;
    }

    public Object getAttachments() {
        return this.attachments;
    }

    public void setAttachments(Object attachments) {
        this.attachments = attachments;
    }

    public Object getLecturerPreviewUrl() {
        return this.lecturerPreviewUrl;
    }

    public void setLecturerPreviewUrl(Object lecturerPreviewUrl) {
        this.lecturerPreviewUrl = lecturerPreviewUrl;
    }

    /**
     * A static nested class, so its instances exist without an enclosing bean and can be built and
     * set separately.
     */
    public static class TencentPlayerDTO {
        private String appId;
        private String fileId;
        private String sign;

        public String getAppId() {
            return this.appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getFileId() {
            return this.fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getSign() {
            return this.sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
