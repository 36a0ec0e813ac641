package unnamed;

import android.util.SparseArray;

import com.vallenix.android.s.data.misc.QuizRange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class QuizRangeHelper
{

    /**
     * Null gives an empty array. Duplicate types collapse, and a repeated range id keeps the later
     * range.
     */
    public static SparseArray<Set<Integer>> toSparseArray(QuizRange.Range arange[])
    {
        SparseArray sparsearray = new SparseArray();
        if(arange != null)
        {
            QuizRange.Range arange1[] = arange;
            int i = arange1.length;
            int j = 0;
            while(j < i) 
            {
                QuizRange.Range range = arange1[j];
                HashSet typeSet = new HashSet();
                int types[] = range.getTypes();
                int k = types.length;
                for(int l = 0; l < k; l++)
                {
                    int type = types[l];
                    typeSet.add(Integer.valueOf(type));
                }

                sparsearray.put(range.getId(), typeSet);
                j++;
            }
        }
        return sparsearray;
    }

    public static QuizRange.Range[] toRanges(SparseArray<Set<Integer>> sparsearray)
    {
        ArrayList arraylist = new ArrayList();
        // Ranges with no types are left out. Type order follows set iteration, not input order.
        for(int i = 0; i < sparsearray.size(); i++)
            if(!CollectionUtils.isEmpty((Set)sparsearray.valueAt(i)))
            {
                QuizRange.Range range = new QuizRange.Range();
                range.setId(sparsearray.keyAt(i));
                range.setTypes(ArrayUtils.toIntArray((Integer[])((Set)sparsearray.valueAt(i)).toArray(new Integer[0])));
                arraylist.add(range);
            }

        return (QuizRange.Range[])arraylist.toArray(new QuizRange.Range[arraylist.size()]);
    }

    /**
     * A value that is whole after truncation to one decimal prints without decimals: 2.0 and 2.04
     * give "2", while 2.5 gives "2.5". The default locale's decimal mark is used.
     */
    public static String formatNumber(double d)
    {
        int i = (int)(10D * d);
        if(i % 10 == 0)
            return String.valueOf(i / 10);
        else
            return String.format("%.1f", new Object[] {
                Double.valueOf(d)
            });
    }
}
