/*
 * Keeps province and city lists for two school phases in static lists loaded from raw JSON
 * resources, and uses pinyin to sort sections with letter headers. setPhase picks which list the
 * other methods read and reloads it when the phase changes. getProvinces loads lazily, while
 * getProvinceById only searches what is already loaded. The instance methods send school and quiz
 * choices to the server.
 */
package unnamed;

import android.app.Activity;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.misc.BaseSection;
import com.vallenix.android.s.data.misc.City;
import com.vallenix.android.s.data.misc.Province;
import com.vallenix.android.uni.UniApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import info.app.client.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceRepository {

    /**
     * 拼音转换结果的别名，用于纠正多音字的转换结果
     */
    private final static Map<String, String> pinyinAliases;

    static {
        pinyinAliases = new HashMap<String, String>();
        // Keys are whole converted strings, not syllables, so an alias applies only when the
        // entire result matches.
        pinyinAliases.put("zhongqingshi", "chongqingshi");
    }

    private static final List<Province> gaozhongProvinces = new ArrayList<Province>();

    private static final List<Province> chuzhongProvinces = new ArrayList<Province>();

    private static ProvinceRepository instance;

    /**
     * Starts at 0. Only 2 selects the gaozhong list; every other value selects the chuzhong list.
     */
    static int phase = 0;

    private ProvinceRepository() { }

    public static ProvinceRepository setPhase(int phase) {
        synchronized (ProvinceRepository.class) {
            if (instance == null) {
                instance = new ProvinceRepository();
            }
            // A call with the current phase does not reload. Switching between two values other
            // than 2 still clears and reloads the chuzhong list.
            if (phase != ProvinceRepository.phase) {
                ProvinceRepository.phase = phase;
                loadProvinces(currentRawResId());
            }
        }
        return instance;
    }

    private static void loadProvinces(int rawResId) {
        // The list is cleared first, so a read or parse failure leaves it empty, and the next
        // getProvinces call tries again.
        currentProvinces().clear();
        InputStream provinceIs = UniApplication.getInstance().getResources().openRawResource(rawResId);
        String provinceData;
        try {
            provinceData = IoUtils.readString(provinceIs);
            JsonArray provinceArray = null;
            try {
                provinceArray = JsonParser.parseArray(provinceData);
            }
            catch (Exception e) {
                Logger.error(
                        UniApplication.getInstance().getApplicationContext(),
                        "", e);
            }
            if (provinceArray != null) {
                for (int index = 0; index < provinceArray.size(); index++) {
                    // Each element is parsed on its own, so a bad entry is logged and skipped
                    // without dropping the rest.
                    try {
                        final JsonObject provinceObj = provinceArray.get(index).getAsJsonObject();
                        currentProvinces().add(JsonParser.parseObject(provinceObj, Province.class));
                    }
                    catch (Exception e) {
                        Logger.error(
                                UniApplication.getInstance().getApplicationContext(),
                                "", e);
                    }
                }
            }
            if (currentProvinces().size() > 0) {
                for (Province p : currentProvinces()) {
                    // Province and city ids are stored negated, so an id of 11 in the resource
                    // becomes -11 here, and getProvinceById must be given -11. Each load builds
                    // new objects, so ids are negated once per load.
                    p.setId(-p.getId());
                    if (p.getCities() != null && p.getCities().length > 0) {
                        for (City c : p.getCities()) {
                            c.setId(-c.getId());
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            Logger.error(ProvinceRepository.class, "load provinces failed");
        }
    }

    // 阶段 2 为高中
    private static boolean isGaozhong() {
        return phase == 2;
    }

    private static List<Province> currentProvinces() {
        return isGaozhong() ? gaozhongProvinces : chuzhongProvinces;
    }

    private static int currentRawResId() {
        return isGaozhong() ? R.raw.provinces_gaozhong : R.raw.provinces_chuzhong;
    }

    public static List<Province> getProvinces() {
        // An empty list, whether never loaded or left empty by a failed load, triggers a load for
        // the current phase.
        if (currentProvinces().size() == 0) {
            loadProvinces(currentRawResId());
        }
        return currentProvinces();
    }

    public static Province getProvinceById(int provinceId) {
        // Searches only the loaded list and returns null when it is empty. The ids it compares are
        // the negated values.
        for (Province p : currentProvinces()) {
            if (p.getId() == provinceId) {
                return p;
            }
        }
        return null;
    }

    public static String toPinyin(String string) {
        PinyinConverter pinyinConverter = PinyinConverter.getInstance();
        // The result is built in the converter singleton's builder field, which is reset here on
        // every call.
        pinyinConverter.builder = new StringBuilder();
        // The input must not be null. Each char whose default-charset encoding takes under two
        // bytes, such as ASCII under UTF-8, is copied as is. Other chars go through the converter,
        // and those it cannot convert are written as unknown.
        for (int i = 0; i < string.length(); i++) {
            String c = string.substring(i, i + 1);
            if (c.getBytes().length < 2) {
                pinyinConverter.builder.append(c);
            }
            else {
                String shortPinyin = pinyinConverter.convertChar(c);
                if (shortPinyin == null) {
                    shortPinyin = "unknown";
                }
                pinyinConverter.builder.append(shortPinyin);
            }
        }
        String result = pinyinConverter.builder.toString();
        if (result == null) {
            result = "";
        } else if (pinyinAliases.containsKey(result)) {
            result = pinyinAliases.get(result);
        }
        return result;
    }

    public final <T extends BaseSection> void sortAndIndex(List<T> courses) {
        if (courses != null && courses.size() != 0) {
            Collections.sort(courses, new Comparator<BaseSection> () {
                @Override
                public int compare(BaseSection lhs, BaseSection rhs) {
                    // phase here is the static field itself, so these calls never reload. They
                    // only make sure the instance exists.
                    setPhase(phase);
                    String lhsPinyin = toPinyin(lhs.getName());
                    setPhase(phase);
                    String rhsPinyin = toPinyin(rhs.getName());
                    return lhsPinyin.compareToIgnoreCase(rhsPinyin);
                }
            });
            // 按拼音首字母在每组前插入字母分组项
            for (int index = 0, candidateIndex = 0; index < courses.size() && candidateIndex < 26;) {
                BaseSection baseSection = courses.get(index);
                setPhase(phase);
                String pinyinName = toPinyin(baseSection.getName());
                char c = Character.toUpperCase(pinyinName.charAt(0));
                if (c == "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(candidateIndex)) {
                    // Headers are plain BaseSection objects with id -1 that cannot be clicked,
                    // added through an unchecked cast. The list may therefore hold elements that
                    // are not T, marked by the section flag.
                    BaseSection groupingSection = new BaseSection();
                    groupingSection.setId(-1);
                    groupingSection.setName(String.valueOf(c));
                    groupingSection.setSection(true);
                    groupingSection.setClickable(false);
                    courses.add(index, (T) groupingSection);
                    ++candidateIndex;
                    // index is bumped here and again below, stepping past both the new header and
                    // the item it precedes.
                    ++index;
                } else if (c > "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(candidateIndex)) {
                    ++candidateIndex;
                    continue;
                }
                ++index;
            }
        }
    }

    public final void selectSchool(final FbActivity activity, BaseSection school) {
        if (activity != null && school != null) {
            new UpdateSchoolApi(school.getId()) {
                protected final void onSuccess(Object ret) {
                    UserInfo userInfo = (UserInfo) ret;
                    super.onSuccess(userInfo);
                    if (userInfo != null) {
                        UserInfo curInfo = UserLogic.getInstance().getUserInfo();
                        // The local user info changes only when the reply is for the same user.
                        // The school comes from the reply's entry for the current phase id, and
                        // gaozhong users keep their current quiz.
                        if (curInfo != null && curInfo.getUserId() == userInfo.getUserId()) {
                            curInfo.getCurrentInfo().setSchool(userInfo.getPhaseInfo(curInfo.getPhaseId()).getSchool());
                            if (!curInfo.isGaozhong()) {
                                curInfo.getCurrentInfo().setQuiz(userInfo.getPhaseInfo(curInfo.getPhaseId()).getQuiz());
                            }
                            UserLogic.getInstance().setUserInfo(curInfo);
                        }
                        // Clear user cache after the school changed.
                        TableRegistry.notifyKeypointDeleted(userInfo.getUserId());
                        TableRegistry.notifyKeyDeleted(userInfo.getUserId(), true);
                        // RESULT_OK is set only when the reply carried user info, but the activity
                        // finishes on every success.
                        activity.setResult(Activity.RESULT_OK);
                    }
                    activity.finish();
                }

                protected final Class<? extends Object> getLoadingDialogClass() {
                    return UserInfoSavingTip.class;
                }
            }.execute(activity);
        }
    }

    public final void loadQuizForSection(final FbActivity activity, final BaseSection section) {
        if (activity != null && section != null) {
            new QuizMapApi(phase) {
                protected final void onSuccess(Object ret) {
                    Map<Integer, Integer> quizMap = (Map<Integer, Integer>) ret;
                    super.onSuccess(quizMap);
                    if (!CollectionUtils.isEmpty(quizMap)) {
                        // The map is looked up by section id, and its value becomes the quiz id.
                        // An empty map or a missing section ends the chain with no second request.
                        Integer schoolId = quizMap.get(section.getId());
                        if (schoolId != null) {
                            UserInfo.Quiz quiz = new UserInfo.Quiz();
                            quiz.setId(schoolId);
                            quiz.setName(section.getName());
                            new UpdateQuizApi(quiz) {
                                protected final void onSuccess(Object ret) {
                                    UserInfo userInfo = (UserInfo) ret;
                                    ExamCountdown.finishWithUserInfo(activity, userInfo);
                                }

                                protected final Class<? extends Object> getLoadingDialogClass() {
                                    return ContainerFragment.class;
                                }
                            }.execute(activity);
                        }
                    }
                }
            }.execute(activity);
        }
    }
}
