/*
 * parseStrokes finds each d or points attribute, splits it into command letters and numbers, and
 * pairs the numbers into points. An M or m starts a new stroke, and the letter case sets whether
 * later pairs are absolute or offsets from the previous point. Every point is multiplied by width
 * divided by the SVG's width. Strokes left without points are dropped at the end, so callers get
 * only non-empty strokes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the strokes of a scratch SVG: each path's d (M and L commands) or polyline's points
 * becomes a list of {x, y} points, scaled so the SVG's width (its viewBox or width attribute,
 * else 1) becomes the given width.
 */
public final class ScratchPathUtil {

    private static final Pattern PATH = Pattern.compile("\\s(?:d|points)\\s*=\\s*\"([^\"]*)\"");
    private static final Pattern VIEW_BOX = Pattern.compile("viewBox\\s*=\\s*\"\\s*[-\\d.]+[\\s,]+[-\\d.]+[\\s,]+([\\d.]+)");
    private static final Pattern WIDTH = Pattern.compile("<svg[^>]*\\swidth\\s*=\\s*\"([\\d.]+)");
    /**
     * Commas and spaces match nothing here, so polyline pairs like "1,2 3,4" come out as bare
     * numbers.
     */
    private static final Pattern TOKEN = Pattern.compile("[MmLl]|-?\\d*\\.?\\d+(?:[eE][-+]?\\d+)?");

    private ScratchPathUtil() {
    }

    public static List<List<float[]>> parseStrokes(String svg, float width) {
        List<List<float[]>> strokes = new ArrayList<List<float[]>>();
        if (StringUtils2.isEmpty(svg)) {
            return strokes;
        }
        // For example, a viewBox of "0 0 100 100" and a width of 200 give a scale of 2.
        float scale = width / getSvgWidth(svg);
        Matcher path = PATH.matcher(svg);
        while (path.find()) {
            List<float[]> stroke = null;
            Matcher token = TOKEN.matcher(path.group(1));
            Float x = null;
            boolean relative = false;
            // The current point restarts at 0,0 for each attribute, so relative offsets never
            // carry over from one path to the next.
            float cx = 0f;
            float cy = 0f;
            while (token.find()) {
                String t = token.group();
                if (t.equalsIgnoreCase("M")) {
                    stroke = addStroke(strokes, stroke);
                    x = null;
                    // Lower-case m makes the following pairs relative until an L or l changes the
                    // mode.
                    relative = t.equals("m");
                } else if (t.equalsIgnoreCase("L")) {
                    relative = t.equals("l");
                } else {
                    // Numbers alternate between x and y; a trailing x with no y is ignored. For
                    // example, "M 10 20 l 5 5" at scale 2 yields (20,40), then (30,50), because
                    // 15,25 is offset from 10,20.
                    if (x == null) {
                        x = Float.parseFloat(t);
                    } else {
                        if (stroke == null) {
                            // A polyline has no M, so its first pair creates the stroke here.
                            stroke = addStroke(strokes, null);
                        }
                        float y = Float.parseFloat(t);
                        cx = relative ? cx + x : x;
                        cy = relative ? cy + y : y;
                        stroke.add(new float[]{cx * scale, cy * scale});
                        x = null;
                    }
                }
            }
        }
        // Drops the empty stroke a path leaves when its M is followed by no points.
        List<List<float[]>> result = new ArrayList<List<float[]>>();
        for (List<float[]> stroke : strokes) {
            if (!stroke.isEmpty()) {
                result.add(stroke);
            }
        }
        return result;
    }

    public static List<List<float[]>> parseScratch(String svg, float width) {
        return parseStrokes(svg, width);
    }

    private static List<float[]> addStroke(List<List<float[]>> strokes, List<float[]> current) {
        // Reuses a still-empty stroke, so "M M 1 2" gives one stroke rather than an empty one
        // followed by a full one.
        if (current != null && current.isEmpty()) {
            return current;
        }
        List<float[]> stroke = new ArrayList<float[]>();
        strokes.add(stroke);
        return stroke;
    }

    private static float getSvgWidth(String svg) {
        Matcher m = VIEW_BOX.matcher(svg);
        if (!m.find()) {
            m = WIDTH.matcher(svg);
            if (!m.find()) {
                return 1f;
            }
        }
        // The viewBox group is its third number, the width. A zero width falls back to 1, which
        // avoids dividing by zero.
        float w = Float.parseFloat(m.group(1));
        return w > 0 ? w : 1f;
    }
}
