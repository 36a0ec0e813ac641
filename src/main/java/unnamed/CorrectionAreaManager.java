/*
 * Keeps the correction-area list for one question's view and rebuilds it from the expected answers
 * and the user's answers. The constructor takes the list from the view and keeps the view only
 * through a weak reference. fillAreasFromAnswers and rebuildAreas clear and refill that same list
 * in place; rebuildAreas also grades each position, sorts the list by index and hands it back to
 * the view's selector pair. getRectAt then reads positions from it. With a null view both fields
 * stay null and the other methods make no changes.
 */
package unnamed;

import android.util.Pair;

import com.vallenix.android.common.data.UbbView.CorrectionArea;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectOperation;
import com.vallenix.android.common.data.UbbView.CorrectionArea.CorrectState;
import com.vallenix.android.uni.data.question.ErrorCorrectionAnswer;
import com.vallenix.android.uni.ui.UniUbbView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 一道试题中修改错误相关的数据管理
 *
 */
public final class CorrectionAreaManager {
    private WeakReference<UniUbbView> viewRef;
    /**
     * Null until the constructor gets a view; it may hold null entries after fillAreasFromAnswers.
     */
    public List<CorrectionArea> areas;  // 对应该试题修改错误的所有区域

    /**
     * 构造方法。传入试题对应的UbbView，从UbbView获取对其的修改错误区域列表。
     */
    public CorrectionAreaManager(UniUbbView view) {
        if (view != null) {
            viewRef = new WeakReference<UniUbbView>(view);
            // 初始化修改错误区域列表。
            areas = view.getCorrectionAreaList();
        }
    }

    /**
     * 根据答案填充对应位置的area，未作答的位置为null。
     */
    public final void fillAreasFromAnswers(List<ErrorCorrectionAnswer> answers) {
        // An empty answer list leaves the existing areas untouched instead of clearing them.
        if (!CollectionUtils.isEmpty(answers) && areas != null) {
            areas.clear();
            for (ErrorCorrectionAnswer answer : answers) {
                // A null is added instead of skipping the answer, so each area keeps the same
                // position as its answer.
                areas.add(answer == null || !answer.isAnswered() ? null
                        : toCorrectionArea(answer));
            }
        }
    }

    /**
     * 根据答案与作答重新构造对应试题的所有area
     * @param answers 各区域的答案，target中可用"/"分隔多个正确内容。
     * @param cleanAnswers 各区域的作答。
     * @param applyIndexes 各区域的题号及是否显示题号。
     * @param boxIdxUnableAdd 状态置为DISABLED的区域序号。
     * @param findAllIfWrong 未找出时是否另外添加作答的区域并标为WRONG。
     */
    public final void rebuildAreas(List<ErrorCorrectionAnswer> answers, List<ErrorCorrectionAnswer> cleanAnswers,
                                   List<Pair<Integer, Boolean>> applyIndexes, List<Integer> boxIdxUnableAdd,
                                   boolean findAllIfWrong) {
        // Initializations.
        if (CollectionUtils.isEmpty(answers) || CollectionUtils.isEmpty(applyIndexes)
                || answers.size() != applyIndexes.size()
                || answers.size() != cleanAnswers.size() || areas == null) {
            // Mismatched list sizes return before areas is cleared, so the old areas survive.
            // cleanAnswers and boxIdxUnableAdd must be non-null.
            return;
        }
        areas.clear();

        // To fulfill the areas.
        for (int i = 0; i < answers.size(); i++) {
            ErrorCorrectionAnswer answer = answers.get(i);
            ErrorCorrectionAnswer cleanAnswer = cleanAnswers.get(i);
            Pair<Integer, Boolean> applyIdxData = applyIndexes.get(i);
            if (answer == null || CollectionUtils.isEmpty(answer.getAnswers())) {
                // No area is added for a position with no expected answer, so after this loop
                // positions no longer line up with the input lists; the final sort by index orders
                // them instead.
                continue;
            }
            // To judge the correct state.
            Collection<ErrorCorrectionAnswer.InnerAnswer> innerAnswers = null;
            CorrectState state = CorrectState.NOTFIND;  // as the default value.
            // 1. not answer.
            boolean notAnswered = cleanAnswer == null || !cleanAnswer.isDone();
            if (notAnswered) {
                state = CorrectState.NOTANSWER;
            }
            else {
                boolean hasWrong = false;
                innerAnswers = answer.getAnswers();
                for (ErrorCorrectionAnswer.InnerAnswer curAnswer : innerAnswers) {
                    // Each expected alternative is compared only with the first inner answer of
                    // the user's answer.
                    ErrorCorrectionAnswer.InnerAnswer cleanAns = cleanAnswer.getAnswers().get(0);
                    // 2. not answered.
                    boolean notDone = cleanAns == null || !cleanAns.isDone();
                    if (notDone) {
                        state = CorrectState.NOTANSWER;
                    }
                    else if (curAnswer.getIndex() == cleanAns.getIndex()) {
                        boolean wrongTypeOfSelect = curAnswer.getOperation() != cleanAns.getOperation();
                        if (wrongTypeOfSelect) {
                            state = CorrectState.WRONG;
                        }
                        else {
                            // Has found, to judge right or wrong.
                            int operation = curAnswer.getOperation();
                            if (operation == CorrectOperation.REPLACE.getValue()
                                    || operation == CorrectOperation.INSERT.getValue()) {
                                // target中以"/"分隔多个可接受的内容。
                                boolean isRightByMulti = false;
                                if (StringUtils2.isNotEmpty(curAnswer.getTarget())) {
                                    // Example: with matching index and operation, target "is/was"
                                    // and a user target of "was" give RIGHT, while "are" gives
                                    // WRONG.
                                    String[] multiRightContents = curAnswer.getTarget().split("/");
                                    if (multiRightContents != null) {
                                        for (String multiContent : multiRightContents) {
                                            if (multiContent.equals(cleanAns.getTarget())) {
                                                isRightByMulti = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                state = isRightByMulti ? CorrectState.RIGHT : CorrectState.WRONG;
                            }
                            else if (operation == CorrectOperation.DELETE.getValue()) {
                                // A delete needs only a matching index and operation; its target
                                // is not compared.
                                state = CorrectState.RIGHT;
                            }
                            else {
                                state = CorrectState.NOTFIND;
                            }
                        }
                    }
                    else {
                        state = CorrectState.NOTFIND;
                    }
                    if (state == CorrectState.RIGHT) {
                        // Stops at the first RIGHT alternative, so later alternatives cannot undo
                        // it.
                        break;
                    }
                    if (state == CorrectState.WRONG) {
                        hasWrong = true;
                    }
                }
                if (state != CorrectState.RIGHT) {
                    // Any state other than RIGHT becomes WRONG if some alternative gave WRONG, and
                    // NOTFIND otherwise.
                    state = hasWrong ? CorrectState.WRONG : CorrectState.NOTFIND;
                }
            }
            // 创建矫正区域，并填入以下数据：index, isQuestionIndexShown, questionIndex, state.
            CorrectionArea area = state == CorrectState.RIGHT || state == CorrectState.WRONG ? toCorrectionArea(cleanAnswer) : toCorrectionArea(answer);
            area.setQuestionIndex(applyIdxData.first);
            area.setIsQuestionIndexShown(applyIdxData.second);
            // i is boxed to Integer, so contains matches positions by value. A listed position is
            // shown as DISABLED whatever its grade.
            boolean boxNotExists = boxIdxUnableAdd.contains(i);
            area.setState(boxNotExists ? CorrectState.DISABLED : state);
            // 给target加上题号前缀。
            if (area.isQuestionIndexShown() && area.isValidQuestionIndex()) {
                // Question indexes are stored from 0 and shown from 1. Example: questionIndex 2 on
                // an INSERT with target "the" becomes "(3) 加the", on a DELETE becomes "(3)", and
                // on a NOTFIND becomes "(3) 未找出".
                int applyIndex = area.getQuestionIndex() + 1;
                CorrectState shownState = area.getState();
                if (shownState == CorrectState.RIGHT || shownState == CorrectState.WRONG
                        || shownState == CorrectState.DISABLED) {
                    if (area.getOperation() == CorrectOperation.INSERT.getValue()) {
                        String newTarget = String.format("(%d) 加%s", applyIndex, area.getTarget());
                        area.setTarget(newTarget);
                    }
                    else if (area.getOperation() == CorrectOperation.DELETE.getValue()) {
                        String newTarget = String.format("(%d)", applyIndex);
                        area.setTarget(newTarget);
                    }
                    else {
                        String newTarget = String.format("(%d) %s", applyIndex, area.getTarget());
                        area.setTarget(newTarget);
                    }
                }
                else if (shownState == CorrectState.NOTFIND || shownState == CorrectState.NOTANSWER) {
                    String newTarget = String.format("(%d) %s", applyIndex, "未找出");
                    area.setTarget(newTarget);
                }
            }
            areas.add(area);
            // 未找出时，另外添加作答对应的区域并标为错误。
            if (state == CorrectState.NOTFIND && findAllIfWrong && cleanAnswer.getAnswers().get(0) != null) {
                area = toCorrectionArea(cleanAnswer);
                area.setState(CorrectState.WRONG);
                areas.add(area);
            }
        }

        // sort the areas by index.
        Collections.sort(areas, new Comparator<CorrectionArea>() {
            @Override
            public int compare(CorrectionArea left, CorrectionArea right) {
                return left.getIndex() - right.getIndex();
            }
        });
        // reset the areas of the correctionSelectorPair of the UbbView.
        if (viewRef.get() != null) {
            // Reached only with a non-null areas, which the constructor sets only together with
            // viewRef, so viewRef itself is non-null here.
            viewRef.get().getCorrectionSelectorPair().correctionAreas = areas;
        }
    }

    /**
     * 根据ErrorCorrectionAnswer产生对应的CorrectionArea
     */
    private static CorrectionArea toCorrectionArea(ErrorCorrectionAnswer answer) {
        // Only the first inner answer is copied, so the list must be non-empty with a non-null
        // first element. State and question index are left for the caller to set.
        ErrorCorrectionAnswer.InnerAnswer innerAnswer = answer.getAnswers().get(0);
        CorrectionArea area = new CorrectionArea();
        area.setIndex(innerAnswer.getIndex());
        area.setSource(innerAnswer.getSource());
        area.setTarget(innerAnswer.getTarget());
        area.setOperation(innerAnswer.getOperation());
        return area;
    }

    /**
     * 获取第index个显示题号的区域的rect。
     */
    public final UbbRect getRectAt(int index) {
        if (CollectionUtils.isEmpty(areas)) {
            return null;
        }
        // The bound is checked against all areas, but index counts only non-null areas whose
        // question index is not -1. Example: for [A(-1), B(0), null, C(1)], index 1 returns C's
        // rect.
        if (index >= 0 && index < areas.size()) {
            int shownArea = -1;
            for (CorrectionArea area : areas) {
                if (area != null && area.getQuestionIndex() != -1) {
                    if (++shownArea == index) {
                        return area.getfRect();
                    }
                }
            }
        }
        return null;
    }
}
