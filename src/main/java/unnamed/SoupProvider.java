/*
 * Provides a process-wide list of text lines read from the raw resource R.raw.soup, together with
 * a shuffled display order. The order is stored per user in shared preferences as JSON, while
 * LearningPrefs holds the current position in it and the start date. getInstance must build the
 * lines before loadRandomOrder runs, because the stored order is validated against the line count;
 * nextSoup then advances the position cyclically.
 */
package unnamed;

import com.vallenix.android.uni.UniApplication;

import info.app.client.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoupProvider {
    /**
     * volatile lets the double-checked lock in getInstance publish a provider only after its lines
     * and order are set.
     */
    private static volatile SoupProvider instance;
    public List<String> lines;
    public List<Integer> order;

    public static SoupProvider getInstance() {
        if (instance == null) {
            synchronized (SoupProvider.class) {
                if (instance == null) {
                    SoupProvider provider = new SoupProvider();
                    provider.lines = new ArrayList();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(UniApplication.getInstance().getResources().openRawResource(R.raw.soup)));
                    try {
                        // Reads until readLine returns null. An IOException stops reading but
                        // keeps the lines read so far, and the finally block closes the reader in
                        // both cases.
                        while (true) {
                            String line = reader.readLine();
                            if (line != null) {
                                provider.lines.add(line.trim());
                            } else {
                                break;
                            }
                        }
                    } catch (IOException e) {
                        Logger.log(SoupProvider.class, "load soup failed");
                    } finally {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Logger.log(SoupProvider.class, "close soup failed");
                        }
                    }
                    provider.loadRandomOrder();
                    instance = provider;
                }
            }
        }
        return instance;
    }

    /**
     * Reuses the saved order only when its size equals the line count; it checks the size but not
     * the contents. Otherwise it draws a new permutation, saves it, resets the position to 0 and
     * stamps today's date; e.g. 3 lines with a saved order of 4 ids are reshuffled.
     */
    private void loadRandomOrder() {
        LearningPrefs prefs = LearningPrefs.getInstance();
        String value = UniPrefStore.getSharedPrefs().getString(prefs.getUserId(), "soup.random.ids", null);
        order = !StringUtils2.isBlank(value) ? (List) JsonParser.parse(value, new SoupIdsTypeToken(prefs)) : null;
        if (order == null || order.size() != lines.size()) {
            List<Integer> ids = new ArrayList();
            for (int i = 0; i < lines.size(); i++) {
                ids.add(Integer.valueOf(i));
            }
            List<Integer> newOrder = new ArrayList();
            Random random = new Random();
            // Each draw removes the picked index, so every index 0 to n-1 appears exactly once.
            while (ids.size() > 0) {
                int index = random.nextInt(ids.size());
                newOrder.add(ids.get(index));
                ids.remove(index);
            }
            prefs = LearningPrefs.getInstance();
            UniPrefStore.getSharedPrefs().edit(prefs.getUserId()).putString("soup.random.ids", JsonParser.toJson(newOrder, new SoupIdsSerializer(prefs))).commit();
            LearningPrefs.getInstance().setSoupCurrentIdIndex(0);
            LearningPrefs.getInstance().setSoupStartDate(DateUtils.today());
            order = newOrder;
        }
    }

    /**
     * Wraps past the end: with 5 entries, position 4 moves to 0. It also restamps the start date.
     */
    public final void nextSoup() {
        int currentIndex = LearningPrefs.getInstance().getSoupCurrentIdIndex() + 1;
        if (currentIndex >= order.size()) {
            currentIndex = 0;
        }
        Logger.log(this);
        LearningPrefs.getInstance().setSoupCurrentIdIndex(currentIndex);
        LearningPrefs.getInstance().setSoupStartDate(DateUtils.today());
    }
}
