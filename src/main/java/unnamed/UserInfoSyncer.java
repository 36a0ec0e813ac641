/*
 * Fetches the user's profile and, as a sync handler, merges it into the local user info when a
 * sync entry for the user-info path changes. handle compares the entry value with the one stored
 * in the per-user sync table. When the value has changed and the cursor time is not 0, it makes a
 * fresh request and checks that the result and the local info belong to the same user. It then
 * copies a new nickname and avatar id and merges the phase info for phases 1 and 2. The local info
 * is saved only when something changed, and the entry value is stored only once this succeeds.
 */
package unnamed;

import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.misc.School;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

public class UserInfoSyncer extends ObjectRequest implements SyncEntryHandler
{
    private static final Pattern USER_INFO_PATH_PATTERN;
    
    @Override
    protected Object parseResult(final JsonObject jsonObject) {
        return parseUserInfo(jsonObject);
    }
    
    static {
        // Matched with matches(), so the whole key must equal this path.
        USER_INFO_PATH_PATTERN = Pattern.compile("/profile/userinfo");
    }
    
    @Override
    public final Pattern getPattern() {
        return UserInfoSyncer.USER_INFO_PATH_PATTERN;
    }
    
    @Override
    public final void handle(final long cursorTime, final int syncUserId, final ResourceSyncEntry resourceSyncEntry) {
        try {
            final String key = resourceSyncEntry.getKey();
            final String value = resourceSyncEntry.getValue();
            if (UserInfoSyncer.USER_INFO_PATH_PATTERN.matcher(key).matches()) {
                // A value equal to the stored one means there is nothing to do.
                if (!value.equals(UniPrefStore.getString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey()))) {
                    // When cursorTime is 0, the new value is recorded with no fetch or merge.
                    if (cursorTime != 0L) {
                        try {
                            // An anonymous subclass issues the request; syncCall with a null
                            // callback returns its result directly, which is cast to UserInfo.
                            final UserInfo userInfo = (UserInfo)new UserInfoSyncer() {
                                @Override
                                protected final Object parseResult(final JsonObject jsonObject) {
                                    return parseUserInfo(jsonObject);
                                }
                            }.syncCall((TaskCallback)null);
                            UserLogic.getInstance();
                            final UserInfo userInfo2 = UserLogic.getUserInfo();
                            // A missing fetch result, a missing local user, or differing user ids
                            // all fail the sync.
                            if (userInfo == null || userInfo2 == null || userInfo2.getUserId() != userInfo.getUserId()) {
                                throw new ResourceSyncException("invalid user");
                            }
                            boolean changed = false;
                            final int userId = userInfo2.getUserId();
                            // An empty nickname from the server keeps the local one; only a
                            // non-empty, different nickname replaces it.
                            if (StringUtils2.isNotEmpty(userInfo.getNickname()) && !userInfo.getNickname().equals(userInfo2.getNickname())) {
                                userInfo2.setNickname(userInfo.getNickname());
                                changed = true;
                            }
                            if (StringUtils2.isNotEmpty(userInfo.getAvatarId()) && !userInfo.getAvatarId().equals(userInfo2.getAvatarId())) {
                                userInfo2.setAvatarId(userInfo.getAvatarId());
                                final ImageCache imageCache = ImageCache.getInstance();
                                UserLogic.getInstance();
                                // The image cached at this user's avatar URL is removed, so the
                                // new avatar is fetched instead of the old one.
                                imageCache.remove(UserLogic.getCachedAvatarUrl(userId));
                                changed = true;
                            }
                            // The non-short-circuit | makes both phases merge even when an earlier
                            // step already changed something; with || a change would skip the
                            // phase merges.
                            final boolean phaseChanged = changed | mergePhaseInfo(userInfo2, userInfo, 1);
                            if (mergePhaseInfo(userInfo2, userInfo, 2) | phaseChanged) {
                                UserLogic.getInstance();
                                UserLogic.setUserInfo(userInfo2);
                            }
                        }
                        catch (Exception ex) {
                            // Any failure, including the user check, becomes a
                            // ResourceSyncException and skips storing the value, so the entry
                            // counts as changed again on the next sync.
                            throw new ResourceSyncException(ex);
                        }
                    }
                    // Recorded only after a merge succeeds, or when cursorTime is 0.
                    UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), resourceSyncEntry.getKey(), resourceSyncEntry.getValue());
                }
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Merges phase n of the remote info (second argument) into the local info (first). Nothing
     * happens when the remote has no such phase. Otherwise the fields are reconciled onto the
     * remote phase, and when that reports a change the remote phase object replaces the local one.
     */
    private static boolean mergePhaseInfo(final UserInfo userInfo, final UserInfo userInfo2, final int n) {
        boolean b = false;
        final UserInfo.UserPhaseInfo phaseInfo = userInfo.getPhaseInfo(n);
        final UserInfo.UserPhaseInfo phaseInfo2 = userInfo2.getPhaseInfo(n);
        if (phaseInfo2 != null) {
            UserInfo.UserPhaseInfo localPhase;
            if (phaseInfo == null) {
                localPhase = null;
            }
            else {
                localPhase = phaseInfo;
            }
            // Notices use the local user id when the local info has this phase and the remote id
            // otherwise; handle has already checked that the two ids are equal.
            if (mergePhaseInfoFields(localPhase, phaseInfo2, (phaseInfo != null) ? userInfo.getUserId() : userInfo2.getUserId(), n)) {
                userInfo.setPhaseInfo(n, userInfo2.getPhaseInfo(n));
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Reconciles one phase by writing kept local values into remotePhase, and returns true when
     * the result differs from localPhase. Remote schools win, and when they differ they send a
     * keypoint deletion notice for the user; missing remote schools are filled from local. Exam
     * year, and for phase 2 the major, follow the same pattern, with 0 or less, or 0 for the
     * major, meaning unset. A remote quiz that differs sends a user notice, and a missing one is
     * filled from local.
     */
    private static boolean mergePhaseInfoFields(final UserInfo.UserPhaseInfo localPhase, final UserInfo.UserPhaseInfo remotePhase, final int userId, final int phaseId) {
        boolean b;
        if (remotePhase.hasSchool()) {
            if (localPhase != null) {
                final School[] localSchools = localPhase.getSchool();
                final School[] remoteSchools = remotePhase.getSchool();
                boolean sameSchools;
                Label_0096: {
                    // Schools are equal only when both arrays have the same length and equal
                    // elements in the same order; a null local array counts as different.
                    if (localSchools != null && localSchools.length == remoteSchools.length) {
                        for (int i = 0; i < localSchools.length; ++i) {
                            if (!localSchools[i].equals(remoteSchools[i])) {
                                sameSchools = false;
                                break Label_0096;
                            }
                        }
                        sameSchools = true;
                    }
                    else {
                        sameSchools = false;
                    }
                }
                if (!sameSchools) {
                    TableRegistry.notifyKeypointDeleted(userId);
                    b = true;
                }
                else {
                    b = false;
                }
            }
            else {
                // With no local phase, any remote schools count as new.
                TableRegistry.notifyKeypointDeleted(userId);
                b = true;
            }
        }
        else {
            b = false;
            if (localPhase != null && localPhase.hasSchool()) {
                remotePhase.setSchool(localPhase.getSchool());
                b = true;
            }
        }
        // Example: remote 0 with local 3 copies 3 into the remote phase and reports a change;
        // remote 4 with local 3 keeps 4 and also reports a change.
        if (remotePhase.getExamYear() <= 0) {
            if (localPhase != null && localPhase.getExamYear() > 0) {
                remotePhase.setExamYear(localPhase.getExamYear());
                b = true;
            }
        }
        else if (localPhase == null || localPhase.getExamYear() != remotePhase.getExamYear()) {
            b = true;
        }
        // The major is compared only for phase 2.
        if (phaseId == 2) {
            if (remotePhase.getMajor() == 0) {
                if (localPhase != null && localPhase.getMajor() != 0) {
                    remotePhase.setMajor(localPhase.getMajor());
                    b = true;
                }
            }
            else if (localPhase == null || localPhase.getMajor() != remotePhase.getMajor()) {
                b = true;
            }
        }
        if (remotePhase.getQuiz() != null) {
            boolean equal;
            if (localPhase != null) {
                final UserInfo.Quiz localQuiz = localPhase.getQuiz();
                final UserInfo.Quiz remoteQuiz = remotePhase.getQuiz();
                if (localQuiz == null) {
                    equal = false;
                }
                else {
                    equal = localQuiz.equals(remoteQuiz);
                }
            }
            else {
                equal = false;
            }
            if (!equal) {
                // A new or changed quiz marks the quiz as not synced for that user.
                TableRegistry.notifyUserDeleted(userId, false);
                b = true;
            }
        }
        else if (localPhase != null && localPhase.getQuiz() != null) {
            remotePhase.setQuiz(localPhase.getQuiz());
            b = true;
        }
        return b;
    }
    
    public UserInfoSyncer() {
        super(BaseApiUrls.getUserInfoUrl(), null);
    }
    
    /**
     * Shared by both parseResult overrides, so the fetch in handle parses the same way as this
     * request.
     */
    protected static UserInfo parseUserInfo(final JsonObject jsonObject) {
        return JsonParser.fromJson(jsonObject, UserInfo.class);
    }
    
    @Override
    protected final String getApiName() {
        return "GetUserInfoApi";
    }
    
    // Rethrows a checked exception without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        throw (E)thrown;
    }
}
