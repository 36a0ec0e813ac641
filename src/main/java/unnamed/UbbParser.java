/*
 * Reads the whole input into one string, then scans it once, buffering plain text and flushing it
 * to the handler before each recognised tag and at the end, after which endDocument is called;
 * handler must be set first.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads UBB markup and reports text and tags to its handler: [name], [name=value] and [/name] for
 * the names the handler knows; any other bracket is text.
 */
public class UbbParser {

    public UbbHandler handler;

    public void parse(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        for (int n; (n = reader.read(buf)) > 0; ) {
            sb.append(buf, 0, n);
        }
        String ubb = sb.toString();
        StringBuilder text = new StringBuilder();
        int i = 0;
        while (i < ubb.length()) {
            char c = ubb.charAt(i);
            int close = c == '[' ? ubb.indexOf(']', i) : -1;
            // Needs a later ']' and a non-empty name, so [] and an unclosed [ stay text.
            if (close > i + 1) {
                String tag = ubb.substring(i + 1, close);
                boolean end = tag.startsWith("/");
                int eq = tag.indexOf('=');
                // The value is everything after the first '='; [/b=x] yields the name b=x, which
                // is unknown.
                String name = end ? tag.substring(1) : eq < 0 ? tag : tag.substring(0, eq);
                if (handler.isTag(name)) {
                    if (text.length() > 0) {
                        handler.text(text.toString());
                        text.setLength(0);
                    }
                    if (end) {
                        handler.endTag(name);
                    } else {
                        handler.startTag(name, eq < 0 ? null : tag.substring(eq + 1));
                    }
                    i = close + 1;
                    continue;
                }
            }
            // An unknown bracket adds only its '[', so tags inside are still found: [x[b]] gives
            // text [x, the b tag, then text ].
            text.append(c);
            i++;
        }
        if (text.length() > 0) {
            handler.text(text.toString());
        }
        handler.endDocument();
    }
}
