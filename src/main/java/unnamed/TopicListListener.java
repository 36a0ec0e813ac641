package unnamed;

import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.ui.practice.TopicListAdapterItem;

/**
 * Taps on a topic row: the topic itself, or its subscribe button.
 */
public interface TopicListListener {

    void onTopicClick(Topic topic);

    default void onSubscribeClick(Topic topic, TopicListAdapterItem item) {
    }

    default void onItemBind(Topic topic, TopicListAdapterItem item) {
    }
}
