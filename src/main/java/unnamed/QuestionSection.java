/*
 * A section of type QUESTION. Its load first fills the id and pages through the base class, then
 * maps the question role number through QuestionRole.fromInt and reads the question id and answer.
 */
package unnamed;

import com.vallenix.tutor.live.engine.tutorial.proto.UserDatasProto$SectionProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;

/**
 * 例题、检测section.
 */
public final class QuestionSection extends KeynoteSection {

    public QuestionSection() {
        super(CommonEnum.KeynoteSectionType.QUESTION);
    }

    private int questionId;
    
    public CommonEnum.QuestionRole questionRole;
    
    private String userAnswer;
    
    @Override
    public final void load(UserDatasProto$SectionProto sectionProto) {
        super.load(sectionProto);
        this.questionRole = CommonEnum.QuestionRole
                .fromInt(sectionProto.getQuestionRole());
        this.questionId = sectionProto.getQuestionId();
        // userAnswer stays null when the proto has no answer.
        if (sectionProto.hasUserAnswer()) {
            this.userAnswer = sectionProto.getUserAnswer();
        }
    }
}
