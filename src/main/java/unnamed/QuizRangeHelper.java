/*
 * Converts between arrays of QuizRange.Range and a SparseArray that maps each range id to its set
 * of types. It also formats numbers, dropping a trailing ".0".
 */
package unnamed;

import android.util.SparseArray;

import com.vallenix.android.s.data.misc.QuizRange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class QuizRangeHelper
{

    /**
     * A null array gives an empty SparseArray. Duplicate types inside a range collapse into one
     * entry, and a repeated id replaces the earlier range with that id.
     */
    public static SparseArray<Set<Integer>> toSparseArray(QuizRange.Range ranges[])
    {
        SparseArray typesById = new SparseArray();
        if(ranges != null)
        {
            int rangeCount = ranges.length;
            int j = 0;
            while(j < rangeCount) 
            {
                QuizRange.Range range = ranges[j];
                HashSet typeSet = new HashSet();
                int types[] = range.getTypes();
                int typeCount = types.length;
                for(int typeIndex = 0; typeIndex < typeCount; typeIndex++)
                {
                    int type = types[typeIndex];
                    typeSet.add(Integer.valueOf(type));
                }

                typesById.put(range.getId(), typeSet);
                j++;
            }
        }
        return typesById;
    }

    /**
     * Ids whose set is empty are skipped. Ranges come out in SparseArray key order, while the
     * types within each range follow the set's iteration order.
     */
    public static QuizRange.Range[] toRanges(SparseArray<Set<Integer>> typesById)
    {
        ArrayList ranges = new ArrayList();
        for(int i = 0; i < typesById.size(); i++)
            if(!CollectionUtils.isEmpty((Set)typesById.valueAt(i)))
            {
                QuizRange.Range range = new QuizRange.Range();
                range.setId(typesById.keyAt(i));
                range.setTypes(ArrayUtils.toIntArray((Integer[])((Set)typesById.valueAt(i)).toArray(new Integer[0])));
                ranges.add(range);
            }

        return (QuizRange.Range[])ranges.toArray(new QuizRange.Range[ranges.size()]);
    }

    public static String formatNumber(double value)
    {
        // The cast truncates toward zero. Example: 3.04 gives 30 tenths, so the result is "3"; 2.5
        // gives 25 tenths and is formatted as "2.5".
        int tenths = (int)(10D * value);
        if(tenths % 10 == 0)
            return String.valueOf(tenths / 10);
        else
            return String.format("%.1f", new Object[] {
                Double.valueOf(value)
            });
    }
}
