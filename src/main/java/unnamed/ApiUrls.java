/*
 * Builds request URLs as string concatenations on top of the base hosts and collection URLs from
 * BaseApiUrls. Each method is static and keeps no state, so its result depends only on its
 * arguments and the configured bases.
 */
package unnamed;

public abstract class ApiUrls extends BaseApiUrls {
    public static String getVersionedUrl(String imageId, String version) {
        // Paging is fixed at 0 and 200 with the flag false; the version is joined with "&" after
        // the query that appendParams builds.
        return UrlUtils.appendParams(getImagesBase() + imageId, new PagingForm(0, 200, false)) + "&version=" + version;
    }

    public static String getFaqUrl() {
        return getHttpApiBase() + "/faq5.0.0";
    }

    public static String getStudentGroupListUrl() {
        return getStudentGroupsUrl();
    }

    public static String getGeocoderUrl() {
        // This URL and the one below are fixed absolute addresses. They do not follow the
        // configured base hosts.
        return "http://api.map.baidu.com/geocoder/v2/";
    }

    public static String getIpLocationUrl() {
        return "http://api.map.baidu.com/location/ip";
    }

    /**
     * Unlike most methods here, this one builds on the Gandalf base rather than the Android base.
     */
    public static String getGandalfExercisesUrl() {
        return getGandalfBase() + "/exercises";
    }

    public static String getXiaobaLikesUrl() {
        return getAndroidBase() + "/xiaoba/likes";
    }

    /**
     * Builds the same URL as getQuitStudentGroupUrl; joining and quitting are told apart only by
     * the HTTP method the caller uses.
     */
    public static String getJoinStudentGroupUrl(int groupId) {
        return getStudentGroupsUrl() + "/" + groupId;
    }

    public static String getXiaobaSchoolLikesUrl(int schoolId) {
        return getAndroidBase() + "/xiaoba/likes/schools/" + schoolId;
    }

    public static String getPushDevicesUrl() {
        return getAndroidBase() + "/push/devices";
    }

    public static String getGroupUrl(String groupId) {
        return getGroupsUrl() + "/" + groupId;
    }

    public static String getSubscriptionUrl(int groupId, int userId) {
        return getGroupsUrl() + "/" + groupId + "/name-cards/" + userId;
    }

    /**
     * Returns the same string as getSubscriptionUrl for the same two ids.
     */
    public static String getNameCardPath(int groupId, int userId) {
        return getGroupsUrl() + "/" + groupId + "/name-cards/" + userId;
    }

    public static String getQuitStudentGroupUrl(int groupId) {
        return getStudentGroupsUrl() + "/" + groupId;
    }

    /**
     * Takes the group id as a String, while the other student-group methods take an int.
     */
    public static String getHomeworksUrl(String groupId) {
        return getStudentGroupsUrl() + "/" + groupId + "/homeworks";
    }

    /**
     * For example, groupId = 3 and homeworkId = 9 give "<student groups URL>/3/homeworks/9/submissions".
     */
    public static String getSubmissionsUrl(int groupId, int homeworkId) {
        return getStudentGroupsUrl() + "/" + groupId + "/homeworks/" + homeworkId + "/submissions";
    }
}
