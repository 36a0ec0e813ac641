/*
 * Tag flow of IdName items, each built by IdNameTagAdapter and labelled with its name.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.uni.data.question.solution.IdName;

/**
 * 解析中的知识点，解析布局中使用
 */
public final class SolutionKeypointLayout extends TagFlowLayout<IdName> {

    public SolutionKeypointLayout(Context context) {
        super(context);
    }

    @Override
    public final TagAdapter createAdapter(IdName[] idNames) {
        return new IdNameTagAdapter(this, idNames);
    }
}
