/*
 * Answers chapter count, per-chapter question count and chapter name straight from the getChapters
 * array, and adds an onSubmit hook; chapter indices must lie within that array.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Chapter;

public abstract class ChapterAnswerCardSource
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

  public abstract void   onSubmit();

  public abstract Chapter[] getChapters();
}
