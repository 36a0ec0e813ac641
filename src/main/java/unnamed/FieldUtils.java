package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldUtils {

    /**
     * The declared fields of type and of its superclasses, up to the first class that carries
     * the scope annotation.
     */
    public static List<Field> getFields(Class<?> type, Class<? extends Annotation> scope) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Collections.addAll(fields, c.getDeclaredFields());
            if (c.isAnnotationPresent(scope))
                break;
        }
        return fields;
    }
}
