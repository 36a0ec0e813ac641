package unnamed;

public interface QuestionPagerHost2 extends PageRangeFactory {
    AnswerCardSource getPaperInfo();
}
