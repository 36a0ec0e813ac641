/*
 * Answers chapter count, question counts and names by indexing the getChapters array directly, so
 * an index outside it throws; it has no submit hook.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Chapter;

public abstract class ChapterListSource
  implements AnswerCardSource
{
  @Override
  public final int getChapterCount()
  {
    return getChapters().length;
  }

  @Override
  public final int getQuestionCount2(int chapterIndex)
  {
    return getChapters()[chapterIndex].getQuestionCount();
  }

  @Override
  public final String getChapterName(int chapterIndex)
  {
    return getChapters()[chapterIndex].getName();
  }

  public abstract Chapter[] getChapters();
}
