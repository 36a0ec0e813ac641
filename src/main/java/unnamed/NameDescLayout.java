/*
 * Tag flow of NameDesc items, each built by NameDescTagAdapter and labelled with its name alone.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.uni.data.question.NameDesc;

public final class NameDescLayout extends TagFlowLayout<NameDesc> {

    public NameDescLayout(Context context) {
        super(context);
    }

    @Override
    public final TagAdapter createAdapter(NameDesc[] nameDescs) {
        return new NameDescTagAdapter(this, nameDescs);
    }
}
