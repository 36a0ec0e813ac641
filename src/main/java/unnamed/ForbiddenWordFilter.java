/*
 * Holds a list of forbidden words, read once from a comma-separated raw resource, and checks text
 * for any of them as a substring.
 */
package unnamed;

import info.app.client.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.vallenix.android.uni.UniApplication;

public class ForbiddenWordFilter {

    private static volatile ForbiddenWordFilter instance;

    /**
     * This list is static and is created only inside getInstance, so getInstance must run before
     * containsForbiddenWord.
     */
    private static List<String> forbiddenWords;

    private ForbiddenWordFilter() {
    };

    public static ForbiddenWordFilter getInstance() {
        // Uses double-checked locking on the volatile instance. The word list is filled before the
        // instance is published, so a caller that sees the instance also sees the words.
        if (instance == null) {
            synchronized (ForbiddenWordFilter.class) {
                if (instance == null) {
                    forbiddenWords = new ArrayList<String> ();
                    InputStream is = UniApplication.getInstance().getResources().openRawResource(R.raw.forbidden_words);
                    try {
                        String content;
                        content = IoUtils.readString(is);
                        if (StringUtils2.isNotEmpty(content)) {
                            String[] dataArray = content.split(",");
                            forbiddenWords.addAll(Arrays.asList(dataArray));
                        }
                    }
                    catch (IOException e) {
                        // A read failure leaves the list empty, but the instance is still created,
                        // so every later check returns false.
                        Logger.error(ForbiddenWordFilter.class, "load forbidden words failed");
                    }
                    instance = new ForbiddenWordFilter();
                }
            }
        }
        return instance;
    }

    public static boolean containsForbiddenWord(String target) {
        // Text that fails the isNotEmpty test is never flagged.
        if (StringUtils2.isNotEmpty(target)) {
            Iterator<String> it = forbiddenWords.iterator();
            while (it.hasNext()) {
                String word = it.next();
                if (target.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
