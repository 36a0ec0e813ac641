/*
 * Orders search results, higher score first. Ties go to the larger time, then to the paper type.
 * Within the same type, names containing the given province name come first, then names sorted by
 * which entry of the owner's province list they contain.
 */
package unnamed;

import com.vallenix.android.s.data.paper.SearchedPaper;

import java.util.Comparator;

/**
 * 用于对搜索结果进行排序的比较器
 */
final class SearchResultComparator implements Comparator {
    final SearchPapersFragment owner;
    /**
     * Holds the province name matched from the user's quiz in the fragment, not the search text.
     */
    final String keyword;

    SearchResultComparator(SearchPapersFragment owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final int compare(Object first, Object second) {
        SearchedPaper p1 = (SearchedPaper) first;
        SearchedPaper p2 = (SearchedPaper) second;
        if (Float.compare(p1.getScore(), p2.getScore()) == 0) {
            if (p1.getTime() != p2.getTime()) {
                return Long.compare(p2.getTime(), p1.getTime());
            }
            if (p1.getType() == p2.getType()) {
                if (p1.getPaper().getName().contains(keyword) && p2.getPaper().getName().contains(keyword)) {
                    return 0;
                }
                if (p1.getPaper().getName().contains(keyword) && !p2.getPaper().getName().contains(keyword)) {
                    return -1;
                }
                if (!p1.getPaper().getName().contains(keyword) && p2.getPaper().getName().contains(keyword)) {
                    return 1;
                }
                // Papers naming no province keep the index provinceNames.length and sort after
                // those that name one. The loop returns as soon as both names have matched. For
                // example, if p2 matches entry 0 and p1 matches entry 2, it returns 2 - 0 = 2 at j
                // = 2, and p2 goes first.
                int firstProvinceIndex = owner.provinceNames.length;
                int secondProvinceIndex = owner.provinceNames.length;
                for (int j = 0; j < owner.provinceNames.length; j++) {
                    if (p1.getPaper().getName().contains(owner.provinceNames[j])) {
                        firstProvinceIndex = j;
                    }
                    if (p2.getPaper().getName().contains(owner.provinceNames[j])) {
                        secondProvinceIndex = j;
                    }
                    if (firstProvinceIndex != owner.provinceNames.length && secondProvinceIndex != owner.provinceNames.length) {
                        return firstProvinceIndex - secondProvinceIndex;
                    }
                }
                return firstProvinceIndex - secondProvinceIndex;
            }
            // Here the types differ. A type-2 paper goes ahead of the other when isGaozhong2 is
            // true and behind it otherwise.
            if (UserLogic.getInstance().isGaozhong2()) {
                if (p2.getType() == 2) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                if (p2.getType() != 2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        } else {
            // A positive result, meaning p2 goes first, whenever p2 scores more.
            if ((p2.getScore() - p1.getScore()) > 0) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
