package unnamed;

/**
 * Likes a school on a school leaderboard.
 */
public class LikeSchoolApi extends BodyRequest {

    public LikeSchoolApi(int schoolId, String rankListId) {
        super(ApiUrls.getXiaobaSchoolLikesUrl(schoolId), new RankListParams(rankListId));
    }

    @Override
    protected final String getApiName() {
        return "LikeSchoolApi";
    }
}
