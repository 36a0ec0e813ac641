/*
 * Supplies an answer card with its title, chapters, per-chapter question counts and items, and
 * receives the selected position, attach calls and the back-press decision.
 */
package unnamed;

public abstract interface AnswerCardSource
{
  public abstract AnswerCardItem getItem(int index);

  public abstract void onAttach();

  public abstract void setCurrent(int length);

  public abstract boolean canSubmit();

  public abstract int getQuestionCount2(int chapterIndex);

  public abstract boolean isCloseBarVisible();

  public abstract String getTitle();

  public abstract String getChapterName(int index);

  public abstract boolean isEnabled();

  public abstract int getChapterCount();
}
