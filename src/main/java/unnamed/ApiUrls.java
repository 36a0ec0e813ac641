package unnamed;

public abstract class ApiUrls extends BaseApiUrls {
    public static String getVersionedUrl(String imageId, String version) {
        // "&version=" is added after appendParams builds the query, so that result must already
        // hold a query string. Paging is always PagingForm(0, 200, false).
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

    public static String getGandalfExercisesUrl() {
        return getGandalfBase() + "/exercises";
    }

    public static String getXiaobaLikesUrl() {
        return getAndroidBase() + "/xiaoba/likes";
    }

    public static String getExamBase(int i) {
        return getStudentGroupsUrl() + "/" + i;
    }

    public static String getEstimateBase(int i) {
        return getAndroidBase() + "/xiaoba/likes/schools/" + i;
    }

    public static String getHttpPlanetBase() {
        return getAndroidBase() + "/push/devices";
    }

    public static String getUrlForPath(String path) {
        return getGroupsUrl() + "/" + path;
    }

    public static String getSubscriptionUrl(int groupId, int userId) {
        return getGroupsUrl() + "/" + groupId + "/name-cards/" + userId;
    }

    public static String getNameCardPath(int groupId, int userId) {
        return getGroupsUrl() + "/" + groupId + "/name-cards/" + userId;
    }

    public static String getPhaseSubjectsBase(int i) {
        return getStudentGroupsUrl() + "/" + i;
    }

    public static String getHomeworksUrl(String groupId) {
        return getStudentGroupsUrl() + "/" + groupId + "/homeworks";
    }

    /**
     * For example, i = 3 and i2 = 9 give "<student groups URL>/3/homeworks/9/submissions".
     */
    public static String getSubmissionsUrl(int i, int i2) {
        return getStudentGroupsUrl() + "/" + i + "/homeworks/" + i2 + "/submissions";
    }
}
