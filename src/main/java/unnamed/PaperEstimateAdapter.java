package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.estimate.data.PaperEstimate;

import info.app.client.R;

public final class PaperEstimateAdapter extends
        BaseListAdapter<PaperEstimate> {
    public PaperEstimateAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getResourceId() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return new EstimatePaperItemView(context);
    }

    @Override
    protected void bindView(int position, View view) {
        PaperEstimate exercise = getItem(position);
        EstimatePaperItemView itemView = (EstimatePaperItemView) view;
        if (exercise != null) {
            itemView.itemCell
                    .setTitle(
                            String.format("%s（%s）", exercise.getCourseName(),
                                    exercise.getCategoryName()));
            if (exercise.isEstimated()) {
                itemView.itemCell.setRightText(
                        String.format("%s分",
                                QuizRangeHelper.formatNumber(exercise.getScore())));
                itemView.getThemePlugin()
                        .applyTextColor(
                                itemView.itemCell.getContentView(),
                                R.color.text_007);
            } else {
                itemView.itemCell.setRightText("开始估分");
                itemView.getThemePlugin().applyTextColor(
                        itemView.itemCell.getContentView(),
                        R.color.text_102);
            }
        }
    }
}
