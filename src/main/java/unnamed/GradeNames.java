package unnamed;

import android.util.SparseArray;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.question.CreateExerciseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the paper screens: grade and tab names, list items of papers with their user metas,
 * and opening a paper.
 */
public final class GradeNames {
    private static SparseArray<String> names;

    private GradeNames() {
    }

    public static synchronized void init() {
        if (names != null) {
            return;
        }
        names = new SparseArray<String>();
        String[] junior = {"七年级", "八年级", "九年级"};
        String[] senior = {"高一", "高二", "高三"};
        for (int i = 0; i < 3; i++) {
            names.put(7 + i, junior[i]);
            names.put(10 + i, senior[i]);
        }
    }

    public static String nameOf(int gradeId) {
        init();
        return names.get(gradeId, "");
    }

    /**
     * Type 1 splits papers by paper type (tab i holds the type that PaperListActivity maps to it),
     * type 2 by semester (lower semester id first).
     */
    public static String[] getTabNames(int type, int gradeId) {
        if (type == 2) {
            return new String[]{nameOf(gradeId) + "上学期", nameOf(gradeId) + "下学期"};
        }
        UserLogic.getInstance();
        return UserLogic.isGaozhong2() ? new String[]{"模拟题", "真题"} : new String[]{"真题", "模拟题"};
    }

    public static String format(String paperName) {
        return paperName == null ? "" : paperName.trim();
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    /**
     * One item per paper; the tag holds the paper's user meta, or null.
     */
    public static List<ListItem<Paper>> buildListItems(List<Paper> papers, Map<Integer, PaperUserMeta> userMetas) {
        List<ListItem<Paper>> items = new ArrayList<ListItem<Paper>>();
        if (papers != null) {
            for (Paper paper : papers) {
                ListItem<Paper> item = new ListItem<Paper>(paper);
                item.tag = userMetas == null ? null : userMetas.get(paper.getId());
                items.add(item);
            }
        }
        return items;
    }

    public static List<ListItem<Paper>> buildItems(List<Paper> papers, Map<Integer, PaperUserMeta> userMetas) {
        return buildListItems(papers, userMetas);
    }

    /**
     * Goes on with the exercise last made on the paper, or starts a new one.
     */
    public static void handleItemClick(BaseActivity activity, ListItem item) {
        if (item == null || !(item.value instanceof Paper)) {
            return;
        }
        Paper paper = (Paper) item.value;
        PaperUserMeta meta = item.tag instanceof PaperUserMeta ? (PaperUserMeta) item.tag : null;
        if (meta != null && meta.getLastExerciseId() != 0) {
            Navigator.startExercise(activity, paper.getCourseId(), meta.getLastExerciseId(), -1);
        } else {
            Navigator.startExercise(activity, paper.getCourseId(),
                    CreateExerciseApi.CreateExerciseForm.genPaperForm(paper.getId()), -1);
        }
    }

    /**
     * Drops the loaded meta chunks that hold the paper, so its meta is loaded again.
     */
    public static void removeCachedRequests(Map<List<Integer>, GetPaperUserMetasApi> loaderMap, int paperId) {
        synchronized (loaderMap) {
            Iterator<List<Integer>> it = loaderMap.keySet().iterator();
            while (it.hasNext()) {
                if (it.next().contains(paperId)) {
                    it.remove();
                }
            }
        }
    }
}
