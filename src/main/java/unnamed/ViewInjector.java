/*
 * Fills annotated view fields by reflection. Each field that FieldUtils.getFields returns for the
 * target's class is checked for a ViewId annotation. Its id is looked up in an activity, view or
 * dialog, and the field is set when a view is found. The two public wrappers turn any reflection
 * failure into a RuntimeException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

public final class ViewInjector
{
  public static void injectDialogViews(Object target, Dialog dialog)
  {
    try
    {
      injectFields(target, dialog);
      return;
    }
    catch (Exception e)
    {
      // A reflection failure is rethrown unchecked, so callers need no throws clause.
      throw new RuntimeException(e);
    }
  }

  public static void injectViews(Object target, View root)
    
  {
    try
    {
      injectFields(target, root);
      return;
    }
    catch (Exception e)
    {
      // As with dialogs, failures surface as a RuntimeException.
      throw new RuntimeException(e);
    }
  }

  // Assigns each @ViewId field of the target the view found in the given activity, view or dialog
  public static void injectFields(Object target, Object source)
    throws IllegalAccessException
  {
    for (Field field : FieldUtils.getFields(target.getClass(), ViewInjectionScope.class))
    {
      ViewId viewId = field.getAnnotation(ViewId.class);
      if (viewId != null)
      {
        View view = null;
        // A source of any other type finds nothing, so the field is left untouched.
        if ((source instanceof Activity))
          view = ((Activity)source).findViewById(viewId.value());
        else if ((source instanceof View))
          view = ((View)source).findViewById(viewId.value());
        else if ((source instanceof Dialog))
          view = ((Dialog)source).findViewById(viewId.value());
        // Fields whose id is missing from the layout keep their previous value, so they may stay
        // null.
        if (view != null)
        {
          // Opens private fields such as the annotated views before they are assigned.
          field.setAccessible(true);
          field.set(target, view);
        }
      }
    }
  }
}
