/*
 * Builds every server URL the app uses from a few hosts held in static fields. The API, CDN and
 * planet hosts start from saved preferences. Each getter falls back to a host chosen by package
 * mode when its field is empty, then keeps that host in the field. The gallery and ytk hosts are
 * never read from preferences. switchHost, useTestHosts and useProductionHosts replace hosts, save
 * three of them and end in refreshHosts. The URL methods only concatenate strings, so each uses
 * the hosts current when it is called. MALL_BASE and KE_BASE are the exception: they are fixed
 * when the class loads.
 */
package unnamed;

import com.vallenix.android.uni.config.UniConfig;

public abstract class BaseApiUrls {
    /**
     * Read once when the class loads. An empty string, the default when nothing was saved, makes
     * the matching getter pick a host by mode.
     */
    private static String host = UniPrefStore.getPrefs().getString("host", "");
    private static String cdnHost = UniPrefStore.getPrefs().getString("cdn.host", "");
    private static String galleryHost = null;
    private static String planetHost = UniPrefStore.getPrefs().getString("planet.host", "");
    private static String ytkHost = null;
    /**
     * Chosen once from config.isNotOnline() when the class loads. No host-switching method touches
     * MALL_BASE or KE_BASE, so mall and tutor links keep the environment the process started with.
     */
    private static final String MALL_BASE = NetworkState.getInstance().config.isNotOnline() ? "http://mall.quizapp-test.example" : "http://mall.quizapp.example";
    private static final String KE_BASE = NetworkState.getInstance().config.isNotOnline() ? "http://ke.tutorapp-test.example" : "http://www.tutorapp.example";

    /**
     * DEBUG and TEST modes both resolve to the same test API host, and any other mode gets the
     * production host. The choice is kept in the field but not written to preferences, so a new
     * process makes it again until saveHosts stores a host.
     */
    private static String getApiHost() {
        if (StringUtils2.isEmpty(host)) {
            UniConfig.PackageMode mode = NetworkState.getInstance().config.getMode();
            host = (mode == UniConfig.PackageMode.DEBUG) ? "api1.quizapp-test.example" : ((mode == UniConfig.PackageMode.TEST) ? "api1.quizapp-test.example" : "www.quizapp.example");
        }
        return host;
    }

    /**
     * Follows the same lazy rule as getApiHost: a saved CDN host wins, otherwise the mode decides,
     * with DEBUG and TEST sharing one value.
     */
    private static String getCdnHost() {
        if (StringUtils2.isEmpty(cdnHost)) {
            UniConfig.PackageMode mode = NetworkState.getInstance().config.getMode();
            cdnHost = (mode == UniConfig.PackageMode.DEBUG) ? "gallery.quizapp-test.example" : ((mode == UniConfig.PackageMode.TEST) ? "gallery.quizapp-test.example" : "gallery.content-cdn.example");
        }
        return cdnHost;
    }

    /**
     * galleryHost starts null, so the first call picks by mode unless useTestHosts or
     * useProductionHosts has already set the field directly.
     */
    private static String getGalleryHost() {
        if (StringUtils2.isEmpty(galleryHost)) {
            UniConfig.PackageMode mode = NetworkState.getInstance().config.getMode();
            galleryHost = (mode == UniConfig.PackageMode.DEBUG) ? "gallery.quizapp-test.example" : ((mode == UniConfig.PackageMode.TEST) ? "gallery.quizapp-test.example" : "gallery.quizapp.example");
        }
        return galleryHost;
    }

    private static String getPlanetHost() {
        if (StringUtils2.isEmpty(planetHost)) {
            UniConfig.PackageMode mode = NetworkState.getInstance().config.getMode();
            planetHost = (mode == UniConfig.PackageMode.DEBUG) ? "planet.quizapp-test.example" : ((mode == UniConfig.PackageMode.TEST) ? "planet.quizapp-test.example" : "planet.quizapp.example");
        }
        return planetHost;
    }

    /**
     * Like the gallery host, ytkHost is never loaded from preferences. In DEBUG and TEST it equals
     * the test API host, while other modes get a host different from the production API host.
     */
    private static String getYtkHost() {
        if (StringUtils2.isEmpty(ytkHost)) {
            UniConfig.PackageMode mode = NetworkState.getInstance().config.getMode();
            ytkHost = (mode == UniConfig.PackageMode.DEBUG) ? "api1.quizapp-test.example" : ((mode == UniConfig.PackageMode.TEST) ? "api1.quizapp-test.example" : "static.content-cdn.example");
        }
        return ytkHost;
    }

    /**
     * Resolves all five hosts, forcing any pending lazy choice, and passes each to HostCache with
     * true. It then sets ReplayUrlBuilder.useTestHost only when the API host equals the test API
     * host string, and finally calls NativeLibLoader.setInitialized. Every host switch ends here,
     * so those three see the new hosts.
     */
    public static void refreshHosts() {
        HostCache.getInstance().addHost(getApiHost(), true);
        HostCache.getInstance().addHost(getCdnHost(), true);
        HostCache.getInstance().addHost(getGalleryHost(), true);
        HostCache.getInstance().addHost(getPlanetHost(), true);
        HostCache.getInstance().addHost(getYtkHost(), true);
        ReplayUrlBuilder.useTestHost = "api1.quizapp-test.example".equals(getApiHost());
        NativeLibLoader.setInitialized();
    }

    /**
     * Saves the given API host and passes null for the CDN and planet hosts, then clears the
     * gallery and ytk fields. refreshHosts then runs every getter on those cleared fields.
     */
    public static void switchHost(String apiHost) {
        saveHosts(apiHost, (String) null, (String) null);
        ytkHost = null;
        galleryHost = null;
        refreshHosts();
    }

    /**
     * Stores a non-production API host together with the production CDN and planet hosts, and sets
     * gallery and ytk directly. Those two are not saved, so after a restart they are picked by
     * mode again.
     */
    public static void useTestHosts() {
        saveHosts("ape.quizapp.example", "gallery.content-cdn.example", "planet.quizapp.example");
        galleryHost = "gallery.quizapp.example";
        ytkHost = "static.content-cdn.example";
        refreshHosts();
    }

    /**
     * Matches useTestHosts except for the API host, which becomes the production one. Gallery and
     * ytk again live only in memory.
     */
    public static void useProductionHosts() {
        saveHosts("www.quizapp.example", "gallery.content-cdn.example", "planet.quizapp.example");
        galleryHost = "gallery.quizapp.example";
        ytkHost = "static.content-cdn.example";
        refreshHosts();
    }

    /**
     * Updates the fields before the preferences, committing each key in its own synchronous edit.
     * A null value, as switchHost passes, removes the key, so the next start reads the empty
     * default.
     */
    private static void saveHosts(String apiHost, String cdnHost2, String planetHost2) {
        host = apiHost;
        cdnHost = cdnHost2;
        planetHost = planetHost2;
        UniPrefStore.getPrefs().edit().putString("host", host).commit();
        UniPrefStore.getPrefs().edit().putString("cdn.host", cdnHost).commit();
        UniPrefStore.getPrefs().edit().putString("planet.host", planetHost).commit();
    }

    /**
     * Plain API URLs start here with http. Only the accounts and verifier URLs go through
     * getHttpsApiBase.
     */
    public static String getHttpApiBase() {
        return "http://" + getApiHost();
    }

    private static String getHttpsApiBase() {
        return "https://" + getApiHost();
    }

    public static String getHttpCdnBase() {
        return "http://" + getCdnHost();
    }

    private static String getHttpPlanetBase() {
        return "http://" + getPlanetHost();
    }

    /**
     * Shared prefix for the exam, schools and messages URLs. getCdnAndroidBase builds the same
     * path on the CDN host.
     */
    public static String getAndroidBase() {
        return getHttpApiBase() + "/android";
    }

    public static String getCdnAndroidBase() {
        return getHttpCdnBase() + "/android";
    }

    /**
     * Tarzan image and SVG URLs sit on the CDN host. The API-side tarzan paths come from
     * getTarzanAndroidBase instead.
     */
    private static String getTarzanBase() {
        return getCdnAndroidBase() + "/tarzan";
    }

    public static String getImagesBase() {
        return getTarzanBase() + "/images/";
    }

    /**
     * Always sizes with the fit flag true. For example, id abc at 100 by 80 passes getImagesBase()
     * + "abc" to JsonUtils.toSizedUrl with ImageSize(100, 80, true).
     */
    public static String buildImageUrl(String imageId, int width, int height) {
        return buildResizedImageUrl(getImagesBase() + imageId, width, height, true);
    }

    /**
     * Phase 1 maps to the zhongkao path, and every other phase, 2 included, maps to gaokao. For
     * example, phase 2 gives getAndroidBase() + "/gaokao".
     */
    private static String getExamBase(int phase) {
        return getAndroidBase() + (phase == 1 ? "/zhongkao" : "/gaokao");
    }

    /**
     * Reads the logged-in user's phase through UserLogic at call time, so the same call can return
     * a different URL after the phase changes.
     */
    private static String getExamBaseForPhase() {
        return getExamBase(UserLogic.getInstance().getPhaseId2());
    }

    public static String getProfileBase() {
        return getHttpApiBase() + "/profile/android";
    }

    private static String getTarzanAndroidBase() {
        return getHttpApiBase() + "/tarzan/android";
    }

    private static String getApeExerciseBase() {
        return getHttpApiBase() + "/ape-exercise/android";
    }

    public static String getGandalfBase() {
        return getHttpApiBase() + "/gandalf/android";
    }

    private static String getGandalfCommentBase() {
        return getHttpApiBase() + "/gandalf-comment/android/students";
    }

    /**
     * Like getLoginUrl and getPasswordUrl, uses https on the current API host, while most other
     * URLs here use http.
     */
    public static String getVerifierSmsUrl() {
        return getHttpsApiBase() + "/verifier/android" + "/sms";
    }

    private static String getAccountsBase() {
        return getHttpsApiBase() + "/accounts/android";
    }

    public static String getLoginUrl() {
        return getAccountsBase() + "/login";
    }

    public static String getPasswordUrl() {
        return getAccountsBase() + "/password";
    }

    /**
     * Returns the unsized image URL; buildImageUrl adds the size through toSizedUrl.
     */
    @Deprecated
    public static String getImageUrl(String imageId) {
        return getImagesBase() + imageId;
    }

    /**
     * The last flag becomes the third ImageSize argument. buildSizedImageUrl passes true and
     * buildCroppedImageUrl passes false for the same kind of URL.
     */
    public static String buildResizedImageUrl(String imageUrl, int width, int height, boolean resizeImageToFitTarget) {
        return JsonUtils.toSizedUrl(imageUrl, new ImageSize(width, height, resizeImageToFitTarget));
    }

    public static String getLatexUrl() {
        return getHttpCdnBase() + "/latex";
    }

    public static String getBatchLatexUrl() {
        return getHttpCdnBase() + "/latex/batch";
    }

    /**
     * Ends with an open imageIds query, so the caller must append the ids. getApeSvgBatchUrl ends
     * the same way.
     */
    public static String getSvgBatchUrl() {
        return getTarzanBase() + "/svgs/batch?imageIds=";
    }

    public static String getUserInfoUrl() {
        return getProfileBase() + "/user-info";
    }

    public static String getProfileUserInfoUrl() {
        return getProfileBase() + "/user-info";
    }

    public static String getSubjectsUrl() {
        return getTarzanAndroidBase() + "/subjects";
    }

    public static String getPhaseSubjectsUrl(int phase) {
        return getPhaseSubjectsBase(phase);
    }

    /**
     * The ape image, resource and user-image URLs all build on the gallery host, resolved through
     * getGalleryHost on each call.
     */
    private static String getApeBase() {
        return "http://" + getGalleryHost() + "/android/ape";
    }

    public static String getApeImagesUrl() {
        return getApeBase() + "/images";
    }

    public static String getApeImageUrl(String imageName) {
        return getApeBase() + "/images/" + imageName;
    }

    public static String getApeImagesBatchUrl() {
        return getApeBase() + "/images/batch";
    }

    public static String getApeSvgBatchUrl() {
        return getApeBase() + "/svgs/batch?imageIds=";
    }

    public static String getApeResourceUrl(String resourceName) {
        return getApeBase() + "/resources/" + resourceName;
    }

    /**
     * Uses DrawableSizes.defaultAvatarWidth for both width and height, which gives a square size.
     */
    public static String getApeSizedImageUrl(String imageName) {
        return buildSizedImageUrl(getApeImageUrl(imageName), DrawableSizes.defaultAvatarWidth, DrawableSizes.defaultAvatarWidth);
    }

    public static String buildSizedImageUrl(String apeImageUrl, int width, int height) {
        return JsonUtils.toSizedUrl(apeImageUrl, new ImageSize(width, height, true));
    }

    private static String getUserImagesBase() {
        return getApeBase() + "/user-images";
    }

    public static String getUserImageUrl(String imageName) {
        return getUserImagesBase() + "/" + imageName;
    }

    public static String buildCroppedImageUrl(String apeImageUrl, int width, int height) {
        return JsonUtils.toSizedUrl(apeImageUrl, new ImageSize(width, height, false));
    }

    public static String getUserImagesBatchUrl() {
        return getUserImagesBase() + "/batch";
    }

    public static String getSolutionsBundleUrl() {
        return getTarzanAndroidBase() + "/solutions/bundle";
    }

    public static String getQuestionsInfoUrl() {
        return getTarzanAndroidBase() + "/questions/info";
    }

    public static String getQuestionUserMetasUrl() {
        return getTarzanAndroidBase() + "/questions/usermetas";
    }

    public static String getTagUrl(int tagId) {
        return getTarzanAndroidBase() + "/tags/" + tagId;
    }

    public static String getUserAnswersUrl() {
        return getApeExerciseBase() + "/user-answers";
    }

    private static String getApeTextBase() {
        return getHttpApiBase() + "/ape-text/android/texts";
    }

    public static String getTextsUrl() {
        return getApeTextBase();
    }

    public static String getTextUrl(long textId) {
        return getApeTextBase() + "/" + textId;
    }

    public static String getTextListUrl() {
        return getApeTextBase();
    }

    public static String getEvaluationsUrl() {
        return getHttpApiBase() + "/ape-evaluation/android/evaluations";
    }

    public static String getRecommendExercisesUrl() {
        return getHttpApiBase() + "/ape-floyd/android/exercises/recommend";
    }

    /**
     * Builds on the ytk host rather than the API host. relativeUrl is appended after ape-web-page/
     * unchanged, so a leading slash would produce a double slash.
     */
    public static String getWebPageUrl(String relativeUrl) {
        return "http://" + getYtkHost() + "/ape-web-page/" + relativeUrl;
    }

    public static String getVideoInfoUrl() {
        return getTarzanAndroidBase() + "/questions/video-info";
    }

    public static String getBannersUrl() {
        return getHttpApiBase() + "/ape-banner/android/banners";
    }

    /**
     * Example: phase 1 gives getHttpApiBase() + "/ape-profile/android/phases/1/subjects", and
     * getPhaseSubjectUrl(1, 2) appends "/2".
     */
    private static String getPhaseSubjectsBase(int phase) {
        String base = getHttpApiBase();
        return base + "/ape-profile/android" + "/phases/" + phase + "/subjects";
    }

    public static String getPhaseSubjectUrl(int phase, int subject) {
        return getPhaseSubjectsBase(phase) + "/" + subject;
    }

    public static String getCourseConfigsUrl() {
        return getTarzanAndroidBase() + "/course-configs";
    }

    public static String getSplashesUrl() {
        return getHttpApiBase() + "/ape-splash/android/splashes";
    }

    private static String getApePaperBase() {
        return getHttpApiBase() + "/ape-paper/android/";
    }

    public static String getLatestPaperUrl() {
        return getApePaperBase() + "papers/latest";
    }

    public static String getPaperGroupsUrl() {
        return getApePaperBase() + "paper-groups";
    }

    public static String getPapersUrl() {
        return getApePaperBase() + "papers";
    }

    public static String getUserPaperMetasUrl() {
        return getApePaperBase() + "user-paper-metas";
    }

    /**
     * Unlike most URLs here, the phase id goes into the query string, not the path.
     */
    public static String getDailyUrl(int phaseId) {
        String base = getHttpApiBase();
        return base + "/daily/?phaseId=" + phaseId;
    }

    public static String getGroupsUrl() {
        return getGandalfBase() + "/groups";
    }

    private static String getStudentsBase() {
        return getGandalfBase() + "/students";
    }

    public static String getStudentGroupsUrl() {
        return getStudentsBase() + "/groups";
    }

    public static String getShareInfoUrl() {
        return getHttpApiBase() + "/napi/shareInfo?id=" + 3;
    }

    public static String getNewHomeworksUrl() {
        return getStudentsBase() + "/homeworks/new";
    }

    public static String getGroupMembersUrl(int userId, int groupId) {
        return getStudentsBase() + "/" + userId + "/groups/" + groupId + "/members";
    }

    public static String getLatestBulletinsUrl(int userId) {
        return getStudentsBase() + "/" + userId + "/groups/bulletins/latest";
    }

    public static String getGandalfEventsUrl(int userId) {
        return getGandalfCommentBase() + "/" + userId + "/events";
    }

    public static String getHomeworkCommentsUrl(int userId, int homeworkId) {
        return getGandalfCommentBase() + "/" + userId + "/homeworks/" + homeworkId + "/comments";
    }

    private static String getBillboardBase() {
        return getHttpApiBase() + "/billboard/android";
    }

    public static String getTalentUrl() {
        return getBillboardBase() + "/talent";
    }

    public static String getXiaobaUrl() {
        return getBillboardBase() + "/xiaoba";
    }

    public static String getTalentShareInfoUrl() {
        return getBillboardBase() + "/shares/talent/info";
    }

    public static String getSuggestQuestionsUrl() {
        return getHttpApiBase() + "/ape-lockscreen/api/suggest-questions";
    }

    public static String getPromotionsUrl() {
        return getHttpApiBase() + "/ape-promotion/android/promotions";
    }

    private static String getErrorNoteBase() {
        return getHttpApiBase() + "/errornote/android";
    }

    public static String getErrorItemsCountUrl() {
        return getErrorNoteBase() + "/items/count";
    }

    public static String getErrorItemsUrl() {
        return getErrorNoteBase() + "/items";
    }

    public static String getKeypointStatUrl() {
        return getErrorNoteBase() + "/keypoints/stat";
    }

    private static String getCollectsBase() {
        return getErrorNoteBase() + "/collects";
    }

    public static String getCollectsUrl() {
        return getCollectsBase();
    }

    /**
     * Builds the same path as getCollectQuestionDetailUrl: collects/questions/ followed by the id.
     */
    public static String getCollectQuestionUrl(int shiftId) {
        return getCollectsBase() + "/questions/" + shiftId;
    }

    public static String getCollectQuestionDetailUrl(int shiftId) {
        return getCollectsBase() + "/questions/" + shiftId;
    }

    private static String getNotesBase() {
        return getErrorNoteBase() + "/notes";
    }

    public static String getNotesUrl() {
        return getNotesBase();
    }

    public static String getNotesListUrl() {
        return getNotesBase();
    }

    public static String getNotesAltUrl() {
        return getNotesBase();
    }

    private static String getErrorItemsBase() {
        return getErrorNoteBase() + "/items";
    }

    public static String getErrorItemsListUrl() {
        return getErrorItemsBase();
    }

    /**
     * Example: materialId 3 and questionId 5 append "/materials/3/questions/5" to the error-items
     * base.
     */
    public static String getMaterialQuestionUrl(int materialId, int questionId) {
        return getErrorItemsBase() + String.format("/materials/%d/questions/%d", new Object[]{Integer.valueOf(materialId), Integer.valueOf(questionId)});
    }

    public static String getErrorItemsAltUrl() {
        return getErrorItemsBase();
    }

    public static String getExerciseInfoUrl() {
        return getApeExerciseBase() + "/exercises/info";
    }

    private static String getDailyQuestionStatBase() {
        return getHttpApiBase() + "/ape-user-daily-question-stat/android";
    }

    public static String getDailyStatUsersUrl() {
        return getDailyQuestionStatBase() + "/users/stat";
    }

    public static String getDailyStatSharesUrl() {
        return getDailyQuestionStatBase() + "/shares/info";
    }

    /**
     * shiftId 2 selects the gaozhong path, and any other value, including 0, falls to chuzhong.
     * getNearestSchoolUrl uses the same rule under edu-school.
     */
    public static String getSuggestSchoolUrl(int shiftId) {
        return shiftId == 2 ? getAndroidBase() + "/schools/gaozhong/suggest" : getAndroidBase() + "/schools/chuzhong/suggest";
    }

    public static String getNearestSchoolUrl(int shiftId) {
        String base = getHttpApiBase();
        return shiftId == 2 ? base + "/edu-school/android" + "/schools/gaozhong/nearest" : base + "/edu-school/android" + "/schools/chuzhong/nearest";
    }

    private static String getBagginsBase() {
        return getHttpApiBase() + "/ape-baggins/android";
    }

    public static String getQuizzesUrl() {
        return getBagginsBase() + "/quizzes";
    }

    public static String getRegionQuizUrl() {
        return getBagginsBase() + "/region-quiz";
    }

    /**
     * Takes the phase as an argument instead of reading the user's phase, as getExamBaseForPhase
     * does.
     */
    public static String getQuizRangeUrl(int phaseId) {
        return getExamBase(phaseId) + "/users/quiz-range";
    }

    public static String getUpdateQuizRangeUrl(int phaseId) {
        return getExamBase(phaseId) + "/users/quiz-range/update";
    }

    public static String getOptionalKeypointCountsUrl(int phaseId) {
        return getExamBase(phaseId) + "/users/optional_keypoints/counts";
    }

    private static String getMessagesBase() {
        return getAndroidBase() + "/messages";
    }

    public static String getMessagesStatUrl() {
        return getMessagesBase() + "/stat";
    }

    public static String getMessagesUrl() {
        return getMessagesBase();
    }

    public static String getMessageDetailUrl(int id) {
        return getMessagesBase() + "/" + id + "/detail";
    }

    public static String getMessageDeleteUrl() {
        return getMessagesBase() + "/delete";
    }

    /**
     * Lottery URLs follow the logged-in user's current phase through getExamBaseForPhase.
     */
    private static String getLotteryCardsBase() {
        return getExamBaseForPhase() + "/lottery-cards";
    }

    public static String getLotteryCardsUrl() {
        return getLotteryCardsBase();
    }

    public static String getLotteryShareUrl() {
        return getLotteryCardsBase() + "/share";
    }

    public static String getDomainUrl(String url) {
        return getHttpApiBase() + url;
    }

    /**
     * Both sizes go through buildApeImageUrl on the CDN host with the fit flag true: 1024 by 1024
     * for the large image, 204 by 204 for the small one.
     */
    public static String getLargeApeImageUrl(String imageUrl) {
        return buildApeImageUrl(imageUrl, 1024, 1024);
    }

    public static String getSmallApeImageUrl(String imageUrl) {
        return buildApeImageUrl(imageUrl, 204, 204);
    }

    private static String buildApeImageUrl(String imageUrl, int width, int height) {
        return buildSizedImageUrl(getCdnAndroidBase() + "/ape/images/" + imageUrl, width, height);
    }

    public static String getNpsUrl() {
        return getHttpPlanetBase() + "/nps";
    }

    public static String getLatestAppsUrl() {
        return getHttpPlanetBase() + "/apps/latest";
    }

    public static String getLatestGrayAppsUrl() {
        return getHttpPlanetBase() + "/gray-apps/latest";
    }

    private static String getKfBase() {
        return getHttpApiBase() + "/ape-kf/android";
    }

    /**
     * Inserts the user id from getUserIdOrZero at call time, so each order URL below belongs to
     * whoever is logged in when it is built.
     */
    private static String getKfUserBase() {
        return getKfBase() + "/users/" + UserLogic.getInstance().getUserIdOrZero();
    }

    public static String getOrderInfosUrl() {
        return getKfUserBase() + "/order-infos";
    }

    public static String getOrdersUrl() {
        return getKfUserBase() + "/orders";
    }

    public static String getOrderUrl(long orderId) {
        return getKfUserBase() + "/orders/" + orderId;
    }

    public static String getOrderCommentsUrl(long orderId) {
        return getKfUserBase() + "/orders/" + orderId + "/comments";
    }

    public static String getAttachmentsUrl() {
        return getKfBase() + "/attachments";
    }

    public static String getSemaphoreSyncUrl() {
        return getHttpApiBase() + "/edu-semaphore/android/sync";
    }

    private static String getTrialBase() {
        return getAccountsBase() + "/trial";
    }

    public static String getTrialRegisterUrl() {
        return getTrialBase() + "/register";
    }

    public static String getTrialLoginUrl() {
        return getTrialBase() + "/login";
    }

    public static String getLocationsUrl() {
        return getProfileBase() + "/locations";
    }

    private static String getJamBase() {
        return getHttpApiBase() + "/ape-jam/android";
    }

    public static String getJamUrl(int jamId) {
        return getJamBase() + "/jams/" + jamId;
    }

    public static String getJamExercisesUrl(int jamId) {
        return getJamBase() + "/jams/" + jamId + "/exercises";
    }

    /**
     * Example: jam 4 and exercise 10 give getJamBase() + "/jams/4/exercises/10/incr".
     */
    public static String getJamExerciseIncrUrl(int jamId, long exerciseId) {
        return getJamBase() + "/jams/" + jamId + "/exercises/" + exerciseId + "/incr";
    }

    public static String getJamReportsUrl(int jamId) {
        return getJamBase() + "/jams/" + jamId + "/reports";
    }

    public static String getExerciseReportsUrl(long exerciseId) {
        return getJamBase() + "/exercises/" + exerciseId + "/reports";
    }

    public static String getExerciseReportShareUrl(long exerciseId) {
        return getJamBase() + "/exercises/" + exerciseId + "/reports/share";
    }

    private static String getMissionBase() {
        return getHttpApiBase() + "/ape-mission/android";
    }

    public static String getUserTasksUrl(int userId) {
        return getMissionBase() + "/users/" + userId + "/tasks";
    }

    public static String getUserTopicsUrl(int userId) {
        return getMissionBase() + "/users/" + userId + "/topics";
    }

    public static String getTopicUrl(int topicId) {
        return getMissionBase() + "/topics/" + topicId;
    }

    /**
     * Example: topic 7 gives getMissionBase() + "/topics/7/share". getTopicTasksUrl builds on the
     * same topic URL.
     */
    public static String getTopicShareUrl(int topicId) {
        return getTopicUrl(topicId) + "/share";
    }

    public static String getTopicTasksUrl(int topicId) {
        return getTopicUrl(topicId) + "/tasks";
    }

    /**
     * getUserSubscriptionUrl and getSubscriptionCopyUrl both return this URL unchanged.
     */
    private static String getSubscriptionUrl(int userId, int subscriptionId) {
        return getMissionBase() + "/users/" + userId + "/subscriptions/" + subscriptionId;
    }

    public static String getUserSubscriptionUrl(int userId, int subscriptionId) {
        return getSubscriptionUrl(userId, subscriptionId);
    }

    public static String getSubscriptionCopyUrl(int userId, int subscriptionId) {
        return getSubscriptionUrl(userId, subscriptionId);
    }

    public static String getUserExercisesUrl(int userId) {
        return getMissionBase() + "/users/" + userId + "/exercises";
    }

    public static String getTaskUrl(int taskId) {
        return getMissionBase() + "/tasks/" + taskId;
    }

    public static String getUserTaskUrl(int userId) {
        return getMissionBase() + "/users/" + userId + "/task";
    }

    public static String getTopicLeaderboardUrl(int topicId) {
        String base = getHttpApiBase();
        return base + "/ape-mission-board/android" + "/topics/" + topicId + "/leaderboard";
    }

    /**
     * type is inserted as a path segment exactly as given. For example, getHotCommentsUrl(type, 9)
     * ends in "/" + type + "/9/comments/hot".
     */
    private static String getCommentBase(String type, int id) {
        return getHttpApiBase() + "/comment/android/" + type + "/" + id + "/comments";
    }

    public static String getHotCommentsUrl(String type, int id) {
        return getCommentBase(type, id) + "/hot";
    }

    public static String getCommentsUrl(String type, int id) {
        return getCommentBase(type, id);
    }

    public static String getCommentsAltUrl(String type, int id) {
        return getCommentBase(type, id);
    }

    public static String getCommentLikeUrl(String type, int id, int commentId) {
        return getCommentBase(type, id) + "/" + commentId + "/like";
    }

    public static String getRecommendCommentsUrl(String type, int id) {
        return getCommentBase(type, id) + "/recommend";
    }

    /**
     * Ends with a slash, so getPaperUrl appends the paper id directly.
     */
    private static String getVallenixPaperBase() {
        return getHttpApiBase() + "/edu-paper/android/papers/";
    }

    public static String getPaperUrl(int paperId) {
        return getVallenixPaperBase() + paperId;
    }

    public static String getPaperScoreInfoUrl(int paperId) {
        return getVallenixPaperBase() + paperId + "/score-info";
    }

    /**
     * The estimate URLs nest: getEstimateShareUrl and getEstimateReportShareUrl each add /share to
     * their own base URL.
     */
    private static String getEstimateBase(int userId) {
        return getHttpApiBase() + "/ape-estimate/android/users/" + userId;
    }

    public static String getEstimateUrl(int userId) {
        return getEstimateBase(userId) + "/estimate";
    }

    public static String getEstimateShareUrl(int userId) {
        return getEstimateUrl(userId) + "/share";
    }

    public static String getEstimateReportUrl(int userId) {
        return getEstimateBase(userId) + "/estimate-report";
    }

    public static String getEstimateReportShareUrl(int userId) {
        return getEstimateReportUrl(userId) + "/share";
    }

    /**
     * Like getDailyUrl, passes the phase id as a query parameter.
     */
    public static String getSwitchPhaseUrl(int phaseId) {
        String base = getHttpApiBase();
        return base + "/ape-switch/android/switch?phaseId=" + phaseId;
    }

    public static String getGaozhongDownloadUrl() {
        return getHttpApiBase() + "/m/gaozhong?download";
    }

    /**
     * Logged-in users get the phase-specific exam path plus /stat. Anyone else gets the fixed
     * gaozhong path under getAndroidBase.
     */
    public static String getGaozhongStatUrl() {
        return UserLogic.getInstance().isLoggedIn() ? (getExamBaseForPhase() + "/stat") : (getAndroidBase() + "/gaozhong/stat");
    }

    public static String getPingUrl() {
        return getHttpPlanetBase() + "/ping";
    }

    public static String getYuansoutiUrl() {
        return "http://www.searchapp.example/?vendor=quizapp";
    }

    public static String getTutorImageUrl(String imageId, int size) {
        return JsonUtils.toSizedUrl(getCdnAndroidBase() + "/tutor/images/" + imageId, new ImageSize(size, size, true));
    }

    /**
     * Builds an app-scheme link rather than an http URL. It carries the user id, the deviceId from
     * DeviceIdProvider and the recommendation id as query parameters.
     */
    public static String getRecommendedLectureUrl(int lectureId, long recommendedId) {
        return "tutor1f6f42334e1709a4://openRecommendedLecture?id=" + lectureId + "&keyfrom=apeExerciseReport&userId=" + UserLogic.getInstance().getUserIdOrZero() + "&UDID=" + DeviceIdProvider.getInstance().deviceId + "&recId=" + recommendedId;
    }

    /**
     * Carries the same parameters as getRecommendedLectureUrl, but as a web URL on MALL_BASE, with
     * fixed vendor and productId values added.
     */
    public static String getLectureUrl(int lectureId, long recommendedId) {
        int userId = UserLogic.getInstance().getUserIdOrZero();
        long udid = DeviceIdProvider.getInstance().deviceId;
        NetworkState.getInstance();
        return MALL_BASE + "/lectures/" + lectureId + "?keyfrom=apeExerciseReport&userId=" + userId + "&UDID=" + udid + "&recId=" + recommendedId + "&vendor=apeExerciseReport&productId=111";
    }

    public static String getLotteryUrl() {
        return MALL_BASE + "/?keyfrom=lottery";
    }

    /**
     * Reads the user id and device id at call time, while KE_BASE stays fixed from class load.
     */
    public static String getStudentUrl() {
        return KE_BASE + "/student?keyfrom=ape&vendor=ytk&userId=" + UserLogic.getInstance().getUserIdOrZero() + "&UDID=" + DeviceIdProvider.getInstance().deviceId;
    }

    public static String getMyOrdersUrl() {
        return MALL_BASE + "/tutor-mall/myorders?location=mall&keyfrom=apeMyOrder&vendor=apeMyOrder";
    }

    /**
     * Returns only a query string, not a full URL. The device id is formatted as a long with %d.
     */
    public static String getAdUrl(String vendor) {
        return String.format("client=android&keyfrom=%s&vendor=quizapp_ad&UDID=%d", new Object[]{vendor, Long.valueOf(DeviceIdProvider.getInstance().deviceId)});
    }

    public static String getTutorRecommendCourseUrl(int userId) {
        String base = getHttpApiBase();
        return base + "/ape-tutor-recommend/android" + "/students/" + userId + "/recommendations/course";
    }

    public static String getTeacherUrl() {
        return "http://www.quizapp.example/teacher";
    }
}
