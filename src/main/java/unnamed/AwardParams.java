/*
 * Builds request parameters carrying a type and an award id.
 */
package unnamed;

public final class AwardParams extends TypeIdParams
{
    AwardParams(int type, int awardId) {
        super('\0');
        this.addParam("type", type);
        this.addParam("awardId", awardId);
    }
}
