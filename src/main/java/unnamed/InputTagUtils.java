/*
 * Rewrites question markup strings: it inserts a label after the leading marker run, turns
 * newlines into break markers and replaces each input tag with a numbered marker span. It also
 * switches the shared caches and thread pool on and off. Every method is static and keeps no state
 * of its own.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 试题内容中有关input标签的处理方法集。
 */
public final class InputTagUtils {
    // input标签的正则表达式：type有两种：blank和choice
    public static final Pattern inputTagPattern = Pattern.compile("\\[input=type:(blank|choice),size:(\\d+)(,index:(\\d+))*\\].*?\\[/input\\]");

    public static String addMaterialLabel(String input) {
        return insertLabelAfterPrefix(input, "[em=@2131296589](材料)[/em] ");
    }

    /**
     * 在开头连续的起止标记之后插入指定的标签。
     */
    public static String insertLabelAfterPrefix(String input, String label) {
        if (!StringUtils2.isEmpty(input)) {
            String startMarker = TagMarkers.openTag(11);
            String endMarker = TagMarkers.closeTag(11);
            int curIndex = 0;

            // locate the end of all the prefix markers.
            while (curIndex < input.length()) {
                String left = input.substring(curIndex);
                if (left.startsWith(startMarker)) {
                    curIndex += startMarker.length();
                } else if (left.startsWith(endMarker)) {
                    curIndex += endMarker.length();
                } else {
                    break;
                }
            }
            // if there exists position to insert the label string.
            if (curIndex < input.length()) {
                String inputNew = input.substring(0, curIndex);
                inputNew += label;
                inputNew += input.substring(curIndex);
                return inputNew;
            }
        }
        return input;
    }

    /**
     * 处理换行标识，将内容中的"\n"换成对应的换行标记。
     */
    public static String newlinesToBreaks(String input) {
        if (StringUtils2.isNotEmpty(input)) {
            String brMarker = TagMarkers.openTag(12);
            // Only "\n" is replaced, so a "\r\n" pair keeps its "\r".
            input = input.replace("\n", brMarker);
        }
        return input;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Clear the caches.
     */
    public static void clearCaches() {
        ResourceCache.clear();
        ContentCache.clear();
        ThreadPool.getInstance().clear();
    }

    /**
     * Set whether use the caches.
     * @param useCache if false, also clear the thread pool.
     */
    public static void setCachingEnabled(boolean useCache) {
        ResourceCache.setEnabled(useCache);
        ContentCache.setEnabled(useCache);
        // Disabling also clears the thread pool, as clearCaches does; enabling leaves the pool as
        // it is.
        if (!useCache) {
            ThreadPool.getInstance().clear();
        }
    }

    /**
     * 格式化试题中input标签的样式。
     */
    public static String formatInputTags(String input) {
        boolean replaced = false;
        InputTagFormatter itf = new InputTagFormatter() {
            @Override
            public Pattern getPattern() {
                return inputTagPattern;
            }

            @Override
            public String[] parseMatch(int index, Matcher matched) {
                // matchData[0] holds the size group, but render reads only matchData[1], the
                // 0-based match count.
                return new String[] { matched.group(2), String.valueOf(index) };
            }

            @Override
            public String render(String[] matchData) {
                StringBuilder output = new StringBuilder();
                if (matchData != null && matchData.length > 1) {
                    // Example: the first tag becomes the open marker, an ideographic space
                    // (U+3000), "1", another such space and the close marker; the second tag gets
                    // "2".
                    int displayIndex = Integer.parseInt(matchData[1]) + 1;
                    output.append(TagMarkers.openTag(2));
                    output.append('\u3000');
                    output.append(String.valueOf(displayIndex));
                    output.append('\u3000');
                    output.append(TagMarkers.closeTag(2));
                }
                return output.toString();
            }
        };
        if (!StringUtils2.isEmpty(input) && itf.getPattern() != null) {
            Matcher matcher = itf.getPattern().matcher(input);
            StringBuilder output = new StringBuilder();
            int lastEnd = 0;
            int matchIndex = 0;
            while (matcher.find()) {
                replaced = true;
                String[] matchData = itf.parseMatch(matchIndex, matcher);
                output.append(input.substring(lastEnd, matcher.start())).append(itf.render(matchData));
                lastEnd = matcher.end();
                matchIndex++;
            }
            // Every match ends past position 0, so this appends the tail only when something
            // matched and text follows the last match.
            if (lastEnd > 0 && lastEnd < input.length()) {
                output.append(input.substring(lastEnd));
            }
            // Without a match the original input is returned, not the empty builder.
            if (replaced) {
                input = output.toString();
            }
        }
        return input;
    }

}
