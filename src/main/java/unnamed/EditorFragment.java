/*
 * Builds its layout in code: a bar with cancel and done over an edit box that fills the rest,
 * prefilled from the stored text of the answer argument. Saving uploads the text on a background
 * task, caches it locally under the returned text id and, back on the main thread, reports the
 * answer, scrolls the listener to the bottom and closes. Cancel and a blank save just close,
 * hiding the keyboard and removing the fragment.
 */
package unnamed;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallenix.android.s.data.question.Text;
import com.vallenix.android.s.data.question.TextMeta;
import com.vallenix.android.uni.data.question.CompositionAnswer;

/**
 * Full-screen editor for a composition answer ("answer" holds the current one). Done stores the
 * text on the server and hands the new answer to compositionListener.
 */
public final class EditorFragment extends BaseFragment {
    /**
     * Public so attachListener can restore it after recreation; when null the new answer is not
     * reported, though the editor still closes.
     */
    public CompositionListener compositionListener;
    private EditText editText;
    /**
     * Blocks a second upload while one runs; onPostExecute clears it whatever the result.
     */
    private boolean saving;

    public static EditorFragment newInstance(Bundle args) {
        EditorFragment fragment = new EditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Gives a recreated editor its listener again. */
    public static void attachListener(FragmentActivity activity, CompositionListener listener) {
        // Found by the simple class name, so the editor must have been added with that tag.
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(EditorFragment.class.getSimpleName());
        if (fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).compositionListener = listener;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the white area are consumed instead of reaching views beneath.
        root.setClickable(true);
        LinearLayout bar = new LinearLayout(getActivity());
        int padding = DensityUtils.dpToPx(12);
        bar.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(getActivity());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        TextView done = new TextView(getActivity());
        done.setText("完成");
        done.setGravity(Gravity.RIGHT);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Zero width with weight 1 splits the bar evenly between the two labels; done's right
        // gravity keeps its label at the far edge.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        editText = new EditText(getActivity());
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setPadding(padding, padding, padding, padding);
        // Zero height with weight 1 lets the edit box take all the height below the bar.
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        editText.setText(loadCurrentText());
        return root;
    }

    private String loadCurrentText() {
        Bundle args = getArguments();
        // No arguments or no answer string gives an empty editor.
        if (args == null || args.getString("answer") == null) {
            return "";
        }
        try {
            CompositionAnswer answer = JsonParser.parse(args.getString("answer"), CompositionAnswer.class);
            // Only an answer with text metadata has stored text, looked up by its id in the local
            // cache; a missing text or any parse failure yields an empty string.
            if (answer.getTextMeta() != null) {
                Text text = QuestionCache.loadText(answer.getTextMeta().getTextId());
                return text == null ? "" : text.getContent();
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        return "";
    }

    private void save() {
        final String content = editText.getText().toString();
        if (saving) {
            return;
        }
        // Blank or whitespace-only text is not uploaded; the editor closes and the existing answer
        // stays as it was.
        if (StringUtils2.isEmpty(content.trim())) {
            close();
            return;
        }
        saving = true;
        new AsyncTask<Void, Void, CompositionAnswer>() {
            @Override
            protected CompositionAnswer doInBackground(Void... params) {
                try {
                    // The same JSON object is sent first as a Text, then gets the returned id
                    // added and is saved locally under that id.
                    JsonObject json = new JsonObject();
                    json.addProperty("content", content);
                    TextMeta meta = (TextMeta) new CreateTextApi(JsonParser.parse(json.toString(), Text.class))
                            .syncCall(getFbActivity());
                    json.addProperty("textId", meta.getTextId());
                    TableRegistry.getTextTable().save(meta.getTextId(), JsonParser.parse(json.toString(), Text.class));
                    return new CompositionAnswer(meta);
                } catch (Exception e) {
                    Logger.error(EditorFragment.this, "", e);
                    // Null tells onPostExecute that the upload or the local save failed.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CompositionAnswer answer) {
                saving = false;
                if (answer == null) {
                    // On failure a toast is shown and the editor stays open, so the typed text is
                    // kept.
                    ToastUtils.show("保存失败，请检查网络");
                    return;
                }
                if (compositionListener != null) {
                    compositionListener.onCompositionChanged(answer);
                    compositionListener.onScrollToBottom();
                }
                close();
            }
        }.execute();
    }

    private void close() {
        // A fragment already detached, as when an upload finishes after the user left, has nothing
        // to remove.
        if (getActivity() == null) {
            return;
        }
        KeyboardHelper.hideKeyboard(getActivity(), editText);
        // Allowing state loss lets the removal go through even after the activity saved its state,
        // which a late async result can reach.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
