/*
 * Adds option rendering to question pages: renderAccessories walks the question's accessories and
 * hands the options of each option or rich-option accessory to renderOptions, together with the
 * question id and type.
 */
package unnamed;

import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.OptionAccessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.RichOptionAccessory;

public abstract class OptionAccessoryFragment<T extends Question> extends BaseQuestionFragment<T>
{
    protected final void renderAccessories(Question question)
    {
        Accessory[] accessorys = AccessoryUtils.getAccessories(question);
        // A question with no accessories renders no options, other accessory kinds are skipped,
        // and each option accessory found gives one renderOptions call.
        if (!ArrayUtils.isEmpty(accessorys))
        {
            int type = question.getType();
            for (Accessory accessory : accessorys)
                if (accessory instanceof OptionAccessory)
                    renderOptions(question, question.getId(), ((OptionAccessory)accessory).getOptions(), type);
                else if (accessory instanceof RichOptionAccessory)
                    renderOptions(question, question.getId(), ((RichOptionAccessory)accessory).getOptions(), type);
        }
    }

    protected abstract void renderOptions(Question question, int id, String[] options, int type);
}
