/*
 * Click listener base that adds a "/click" FrogData to FrogStore, pairing the page from a
 * BaseActivity context with the element the subclass returns; nothing is stored when either fails
 * StringUtils.isNotEmpty, including a non-BaseActivity context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.common.data.FrogData;
import com.vallenix.android.uni.activity.base.BaseActivity;

public abstract class FrogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    	Context context = v.getContext();
    	String page = null;
		if (context != null && context instanceof BaseActivity) {
			page = ((BaseActivity)context).getFrogPage();
		}
    	String element = getFrogElement();
    	if (StringUtils.isNotEmpty(page) && StringUtils.isNotEmpty(element)) {
    		FrogStore.getInstance().add(new FrogData("/click", page, element));
    	}
    }
    
    abstract public String getFrogElement();
}
