/*
 * Fetches solution bundles either for a list of question ids or for a whole sheet, and also
 * handles sync entries whose key matches /tarzan/questions/sheets/<id>. When an entry's value
 * differs from the one stored in the common sync table, handle builds a sheet-based instance whose
 * success callback records each question's audio url in the offline resource table and starts a
 * sync task if any url was new. It then stores the new value so the same entry is skipped next
 * time. parseSolutions turns the response body into QuestionWithSolution objects, pairing each
 * question with its material.
 */
package unnamed;

import com.vallenix.android.apetex.Apetex;
import com.vallenix.android.s.api.question.ListSolutionApiData;
import com.vallenix.android.s.data.sync.ResourceSyncEntry;
import com.vallenix.android.uni.data.question.AudioAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolutionForApi;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListSolutionApi extends
        BaseGetRequest<SolutionListParams, QuestionWithSolution[]> implements
        SyncEntryHandler,
        SolutionApiMarker {

    /**
     * The id group allows zero digits, so a key ending in /sheets/ still matches and is then
     * dropped by the empty check in handle.
     */
    private static final Pattern SHEET_PATTERN = Pattern.compile(
            "/tarzan/questions/sheets/(\\d*)");
    /**
     * Null when built from a sheet id, and then parseSolutions returns questions in the response's
     * key order; otherwise the result follows this collection's order.
     */
    private final Collection<Integer> questionIds;

    // Returns true if the audio url was not in the table yet and has now been added.
    private static boolean cacheAudio(AudioAccessory audio) {
        // A null accessory, meaning the question has no audio, counts as nothing added.
        if (audio != null) {
            String mediaUrl = audio.getUrl();
            OfflineResourceTableBase table = TableRegistry.getOfflineResourceTable();
            String countSql = table.countWhere(OfflineResourceTableBase.keyWhere());
            new StringBuilder().append(countSql).append(" ").append(mediaUrl);
            Logger.debug("StringNumberTable");
            // The url is bound as the single parameter of the key-based count query, and any count
            // above zero means it is already in the table.
            boolean rst = table.queryInt(countSql,
                    new Object[]{mediaUrl}) > 0;
            if (!rst) {
                // A new url is stored with the failed download status.
                table.put(mediaUrl,
                        QuestionDownloadTask.statusFailed);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final Pattern getPattern() {
        return SHEET_PATTERN;
    }

    @Override
    public final void handle(long episodeId, int syncId,
            ResourceSyncEntry entry) {
        String key = entry.getKey();
        String value = entry.getValue();

        Matcher m = SHEET_PATTERN.matcher(key);
        // matches requires the whole key to fit the pattern, so every other sync key is ignored
        // here.
        if (m.matches()) {
            String sheetIdStr = m.group(1);
            if (StringUtils2.isEmpty(sheetIdStr)) {
                return;
            }
            long sheetId = Integer.parseInt(sheetIdStr);

            // Only a value that differs from the stored one triggers work, so an entry sent again
            // unchanged is skipped.
            if (!value.equals(
                    UniPrefStore.getString(TableRegistry.getCommonSyncTable(),
                            entry.getKey()))) {
                // download solution and put in cache
                if (episodeId != 0) {
                    // With an episode id of 0 no download is made, but the flag below is still
                    // written.
                    ListSolutionApi api = new ListSolutionApi(sheetId) {
                        @Override
                        protected final QuestionWithSolution[] parseResponse(
                                ApiResponse response) {
                            // Calls parseSolutions directly, and because questionIds is null it
                            // returns every question in the bundle.
                            return super.parseSolutions(response);
                        }

                        @Override
                        protected final void onSuccess(
                                QuestionWithSolution[] data) {
                            super.onSuccess(data);
                            boolean needSync = false;
                            for (QuestionWithSolution qws : data) {
                                if (qws != null) {
                                    if (qws.getMaterial() != null) {
                                        // cacheAudio is evaluated before needSync in the or, so
                                        // every audio url is still checked and stored after an
                                        // earlier one was already found to be new.
                                        needSync = cacheAudio(
                                                QuestionTypes.getAccessory(
                                                        qws.getMaterial()
                                                                .getAccessories(),
                                                        AudioAccessory.class)) || needSync;
                                    }
                                    needSync = cacheAudio(
                                    QuestionTypes.getAccessory(qws.getAccessories(),
                                            AudioAccessory.class)) || needSync;
                                }
                            }
                            if (needSync) {
                                SyncTaskHelper.getInstance().start(false);
                            }
                        }
                    };
                    new SyncRequest(api, false).execute(null);
                }

                // set flag in sync table.
                UniPrefStore.putString(TableRegistry.getCommonSyncTable(),
                        entry.getKey(), entry.getValue());
            }
        }
    }

    public ListSolutionApi() {
        // Delegates to the sheet constructor with sheet id 0, leaving questionIds null.
        this(0);
    }

    public ListSolutionApi(Collection<Integer> questionIds) {
        super(BaseApiUrls.getSolutionsBundleUrl(),
                new SolutionListParams(questionIds));
        this.questionIds = questionIds;
    }

    public ListSolutionApi(long sheetId) {
        super(BaseApiUrls.getSolutionsBundleUrl(),
                new SolutionListParams(sheetId));
        this.questionIds = null;
    }

    protected final QuestionWithSolution[] parseSolutions(ApiResponse response) {
        byte[] bytes = JsonUtils.readBody(response);
        // The body is Base64-encoded and passed through Apetex.decode before being parsed as JSON.
        String json = Apetex.decode(Base64Codec.encode(bytes));
        ListSolutionApiData data = JsonParser.fromJson(
                json, ListSolutionApiData.class);
        QuestionWithSolution[] solutions = null;

        // A null parse result or an empty question map leaves solutions null rather than an empty
        // array.
        if (data != null && !CollectionUtils.isEmpty(
                data.getQuestions())) {
            int index = 0;
            if (questionIds == null) {
                solutions = new QuestionWithSolution[
                        data.getQuestions().size()];
                for (int id : data.getQuestions().keySet()) {
                    QuestionWithSolutionForApi questionForApi =
                            data.getQuestions().get(id);
                    // Each question is paired with the entry of the materials map under its
                    // material id.
                    solutions[index++] = new QuestionWithSolution(
                            data.getMaterials()
                                    .get(questionForApi.getMaterialId()),
                            questionForApi);
                }
            } else {
                // The array is sized to the requested ids and filled in their order, so ids [7, 3]
                // give the solution for 7 first and then the one for 3, whatever order the
                // response uses.
                solutions = new QuestionWithSolution[questionIds.size()];
                for (int id : questionIds) {
                    QuestionWithSolutionForApi questionForApi =
                            data.getQuestions().get(id);
                    solutions[index++] = new QuestionWithSolution(
                            data.getMaterials()
                                    .get(questionForApi.getMaterialId()),
                            questionForApi);
                }
            }
        }
        return solutions;
    }

    @Override
    protected QuestionWithSolution[] parseResponse(ApiResponse response) {
        return parseSolutions(response);
    }

    @Override
    protected final String getApiName() {
        return "ListSolutionApi";
    }

}
