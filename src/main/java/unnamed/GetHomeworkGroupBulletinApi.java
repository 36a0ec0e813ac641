/*
 * Requests the latest group bulletins for the current user and doubles as the sync handler for the
 * "/im/bulletin" key. handle compares an entry's value with the one last recorded in the user's
 * sync table. When the value changed, it calls this request synchronously, saves the parsed map to
 * GroupBulletinStore and broadcasts "sync.new.bulletin". It then records the new value.
 */
package unnamed;

import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.s.homework.HomeworkGroupBulletin;
import com.vallenix.android.s.sync.ResourceSyncException;
import com.vallenix.android.uni.exception.NotLoginException;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.regex.Pattern;

public class GetHomeworkGroupBulletinApi extends ObjectRequest implements SyncEntryHandler {
	private final static Pattern bulletinPattern = Pattern
			.compile("/im/bulletin");

	public GetHomeworkGroupBulletinApi() {
		super(BaseApiUrls.getLatestBulletinsUrl(getUserId()), null);
	}

	@Override
	protected String getApiName() {
		return "GetHomeworkGroupBulletinApi";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object parseResult(JsonObject jsonObject) {
		return JsonParser.parseWithType(jsonObject,
				new TypeToken<Map<Integer, HomeworkGroupBulletin>>() {
				});
	}

	@Override
	public Pattern getPattern() {
		return bulletinPattern;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handle(long appId, int type, ResourceSyncEntry entry) {
		try {
			// 过滤
			String key = entry.getKey();
			String value = entry.getValue();
			// matches() needs the whole key to equal "/im/bulletin"; keys that only contain it are
			// ignored.
			if (!bulletinPattern.matcher(key).matches()) {
				return;
			}

			// 判断是否有更新
			if (value
					.equals(UniPrefStore.getString(TableRegistry
							.getUserIdSyncTable(), entry.getKey()))) {
				return;
			}

			// 同步资源
			if (appId != 0) {
				// Only a non-zero appId leads to a fetch; with 0 nothing is fetched, yet the value
				// is still recorded, so that value counts as handled.
				try {
					Map<Integer, HomeworkGroupBulletin> bulletins =
							(Map<Integer, HomeworkGroupBulletin>) syncCall((RequestContext) null);
					GroupBulletinStore.getInstance().saveAll(bulletins);
					ResourceSyncManager.getInstance().broadcast(
							"sync.new.bulletin");
				} catch (Exception e) {
					throw new ResourceSyncException(e);
				}
			}

			// 完成
			UniPrefStore.putString(TableRegistry.getUserIdSyncTable(), entry
					.getKey(), entry.getValue());
		} catch (Throwable t) {
			// A failed fetch reaches here before the value is recorded, so the same value still
			// looks new on the next sync; sneakyThrow rethrows any Throwable without a throws
			// clause.
			throw sneakyThrow(t);
		}
	}

	private static int getUserId() {
		try {
			return UserLogic.getInstance().getUserId();
		} catch (NotLoginException e) {
			Logger.error(GetHomeworkGroupBulletinApi.class.getSimpleName(), "",
					e);
			return -1;
		}
	}

	// 重新抛出异常，无需声明受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
