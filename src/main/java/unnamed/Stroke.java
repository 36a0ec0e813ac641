/*
 * Turns received StrokeUserData into board strokes. parse runs each entry through the converting
 * constructor, which copies the pen and eraser points into new StrokePoint lists.
 */
package unnamed;

import com.vallenix.tutor.data.stroke.StrokeType;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke on the board: pen points with a pen colour, eraser points, or a board command.
 */
public final class Stroke {
    public StrokeType type;
    public int penType;
    public List<StrokePoint> points = new ArrayList<StrokePoint>();
    public List<StrokePoint> eraserPoints = new ArrayList<StrokePoint>();

    public Stroke() {
    }

    public Stroke(StrokeUserData data) {
        // A missing stroke type becomes UNKNOWN; any other type is mapped across by its int code.
        type = data.strokeType == null ? StrokeType.UNKNOWN : StrokeType.fromInt(data.strokeType.toInt());
        penType = data.penType;
        for (UserDataPoint p : data.penPoints) {
            points.add(new StrokePoint(p.x, p.y));
        }
        for (UserDataPoint p : data.eraserPoints) {
            eraserPoints.add(new StrokePoint(p.x, p.y));
        }
    }

    public static List<Stroke> parse(List<StrokeUserData> data) {
        List<Stroke> strokes = new ArrayList<Stroke>();
        // Null input gives an empty list, never null.
        if (data != null) {
            for (StrokeUserData d : data) {
                strokes.add(new Stroke(d));
            }
        }
        return strokes;
    }
}
