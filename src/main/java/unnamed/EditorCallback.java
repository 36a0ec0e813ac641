/*
 * Opens the composition editor over the activity's content. It passes any existing answer as JSON
 * and wires the editor's output back to the fragment's compositionDelegate.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.vallenix.android.uni.data.question.Answer;

import info.app.client.R;

final class EditorCallback implements CompositionAnswerPanelDelegate {
    final QuestionFragment fragment;
    EditorCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditAnswer(Answer answer) {
        // With no answer, newInstance receives null arguments instead of a Bundle without
        // "answer".
        Bundle args = null;
        if (answer != null) {
            args = new Bundle();
            args.putString("answer", answer.writeJson());
        }
        EditorFragment editorFragment = EditorFragment.newInstance(args);
        // Set before the commit so that edits reach CompositionCallback, which saves them and
        // rebinds the panel. QuestionFragment.onViewStateRestored passes the same listener to
        // EditorFragment.attachListener.
        editorFragment.compositionListener = fragment.compositionDelegate;
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        // replace on android.R.id.content puts the editor over the whole content view, tagged with
        // its simple class name.
        manager.beginTransaction()
                .setCustomAnimations(R.anim.view_in_bottom_up, R.anim.view_out_top_down)
                .replace(android.R.id.content, editorFragment, EditorFragment.class.getSimpleName())
                .commit();
    }
}
