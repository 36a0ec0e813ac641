/*
 * Page range factory that also supplies the answer card source.
 */
package unnamed;

public interface EstimatePageRangeFactory extends PageRangeFactory {
    AnswerCardSource getPaperInfo();
}
