/*
 * Applies the active day or night theme to Android views. It keeps the current THEME, read from
 * preferences when constructed and saved again by setTheme, and passes it with each resource id to
 * NightModeHelper, which returns the matching color, drawable or resource id. Every apply method
 * returns this, so calls can be chained on one instance. The child and short forms look up a child
 * view or its context and delegate to the WithContext variants. getInstance creates one shared
 * instance on first use.
 */
package com.vallenix.android.common.theme;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import unnamed.NightModeHelper;
import unnamed.PrefsHelper;
import unnamed.SizeResources;
import unnamed.StringUtils;
import unnamed.ViewUtils;

public class ThemePlugin {
    public THEME theme;
    
    public static volatile ThemePlugin instance;

    /**
     * Creates the shared instance on the first call; its theme is whatever the preferences hold at
     * that moment.
     */
    public static ThemePlugin getInstance() {
        if (instance == null) {
            instance = new ThemePlugin();
        }
        return instance;
    }
    
    public ThemePlugin() {
        theme = PrefsHelper.getInstance().getTheme();
    }
    
    /**
     * 设置当前活跃主题
     */
    public final void setTheme(THEME theme) {
        this.theme = theme;
        // Saves the enum's name under "window.theme" with commit, which writes before returning,
        // so the choice outlives this object.
        PrefsHelper.getUserPrefs().edit().putString("window.theme", theme.name()).commit();
    }
    
    /**
     * 重新读取已保存的主题
     */
    public final void reloadTheme() {
        // Needed when the saved theme changes outside this instance, since the field otherwise
        // keeps its last value.
        theme = PrefsHelper.getInstance().getTheme();
    }
    
    /**
     * 获取当前活跃主题
     */
    public final THEME getTheme() {
        return theme;
    }
    
    public final ThemePlugin applyBackgroundToChild(View parent, int childId, int bgResId) {
        // findViewById returning null for a missing child fails here when its context is read.
        return applyBackground(parent.findViewById(childId), bgResId);
    }

    public final ThemePlugin applyAltBackgroundToChild(View parent, int childId, int altResId) {
        return applyAltBackground(parent.findViewById(childId), altResId);
    }
    
    public final ThemePlugin applyTextColorToChild(View parent, int childId, int proId) {
        // The child must be a TextView, or the cast throws.
        return applyTextColor((TextView) parent.findViewById(childId), proId);
    }
    
    public final ThemePlugin applyImageToChild(View parent, int childId, int proId) {
        return applyImageResource((ImageView) parent.findViewById(childId), proId);
    }
    
    public final ThemePlugin applyLeftDrawable(TextView textView, int proIdLeft) {
        // Zero means no drawable, so this also clears any top, right and bottom drawables already
        // on the view.
        return applyCompoundDrawables(textView, proIdLeft, 0, 0);
    }
    
    public final ThemePlugin applyRightDrawable(TextView textView, int proIdRight) {
        return applyCompoundDrawables(textView, 0, 0, proIdRight);
    }
    
    public final ThemePlugin applyTopDrawable(TextView textView, int proIdTop) {
        return applyCompoundDrawables(textView, 0, proIdTop, 0);
    }
    
    public final ThemePlugin applyBackground(View view, int bgResId) {
        return ThemePlugin.this.applyBackgroundWithContext(view.getContext(), view, bgResId);
    }

    /**
     * Resolves exactly like applyBackground.
     */
    public final ThemePlugin applyAltBackground(View view, int altResId) {
        return ThemePlugin.this.applyAltBackgroundWithContext(view.getContext(), view, altResId);
    }

    public final ThemePlugin applyTextColor(TextView textView, int proId) {
        return ThemePlugin.this.applyTextColorWithContext(textView.getContext(), textView, proId);
    }
    
    /**
     * For a colour state list, such as a selector.
     */
    public final ThemePlugin applyTextColorList(TextView textView, int proId) {
        // Unlike applyTextColor, this sets a full ColorStateList, so pressed or checked states
        // keep their own colors.
        textView.setTextColor(NightModeHelper.getColorStateList(textView.getContext(), theme, proId));
        return this;
    }

    public final ThemePlugin applyTheme(View view) {
        // Does not pass the theme field; NightModeHelper decides from the view alone.
        NightModeHelper.applyTheme(view);
        return this;
    }

    public final ThemePlugin applyHintColor(EditText editText, int proId) {
        editText.setHintTextColor(NightModeHelper.getColor(editText.getContext(), theme, proId));
        return this;
    }
    
    public final ThemePlugin applyButtonTextColor(Button button, int proId) {
        button.setTextColor(NightModeHelper.getColor(button.getContext(), theme, proId));
        return this;
    }

    public final ThemePlugin setCheckMarkDrawable(CheckedTextView checkedTextView, int proId) {
        // Passes a resource id, so the check mark is loaded by the view itself from the
        // theme-specific variant.
        checkedTextView.setCheckMarkDrawable(NightModeHelper.getResId(checkedTextView.getContext(), theme, proId));
        return this;
    }

    public final ThemePlugin applyImageResource(ImageView imageView, int proId) {
        return ThemePlugin.this.applyImageWithContext(imageView.getContext(), imageView, proId);
    }
    
    public final ThemePlugin applyAlpha(View view) {
        return ThemePlugin.this.applyAlphaWithContext(view.getContext(), view);
    }

    /**
     * Each non-zero id is swapped for its theme variant; zero stays zero, meaning no drawable on
     * that side. The bottom side is always cleared.
     */
    public final ThemePlugin applyCompoundDrawables(TextView textView, int proIdLeft, int proIdTop, int proIdRight) {
        Context context = textView.getContext();
        if (proIdLeft != 0) {
            proIdLeft = NightModeHelper.getResId(context, theme, proIdLeft);
        }
        if (proIdRight != 0) {
            proIdRight = NightModeHelper.getResId(context, theme, proIdRight);
        }
        if (proIdTop != 0) {
            proIdTop = NightModeHelper.getResId(context, theme, proIdTop);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(proIdLeft, proIdTop, proIdRight, 0);
        return this;
    }
    
    public final ThemePlugin applyDividerColor(ListView listView, int proId) {
        Context context = listView.getContext();
        // getDimension returns pixels as a float and the cast truncates, e.g. 1.5 becomes 1.
        int dividerHeight = (int) context.getResources().getDimension(SizeResources.divider_height);
        listView.setDivider(new ColorDrawable(NightModeHelper.getColor(context, theme, proId)));
        // Set after setDivider, because setDivider resets the divider height from the new
        // drawable.
        listView.setDividerHeight(dividerHeight);
        return this;
    }
    
    public final ThemePlugin applySelector(ListView listView) {
        Context context = listView.getContext();
        // Always the same list selector, resolved to its day or night variant.
        listView.setSelector(NightModeHelper.getDrawable(context, theme, R.drawable.selector_list_item_bg));
        return this;
    }
    
    
    public final ThemePlugin applyProgressDrawable(ProgressBar progress) {
        Context context = progress.getContext();
        // The bar must already use a layer-list progress drawable or this cast throws; only its
        // bounds are reused.
        LayerDrawable bgDrawable = (LayerDrawable) progress.getProgressDrawable();
        Drawable layDrawable = NightModeHelper.getDrawable(context, theme, R.drawable.progress_play);
        // Copying the old bounds lets the new drawable draw at the right size before the next
        // layout.
        layDrawable.setBounds(bgDrawable.getBounds());
        progress.setProgressDrawable(layDrawable);
        return this;
    }

    public final ThemePlugin applyBackgroundWithContext(Context context, View v, int bgResId) {
        v.setBackgroundResource(NightModeHelper.getResId(context, theme, bgResId));
        return this;
    }

    public final ThemePlugin applyAltBackgroundWithContext(Context context, View v, int altResId) {
        // Resolves exactly like applyBackgroundWithContext.
        v.setBackgroundResource(NightModeHelper.getResId(context, theme, altResId));
        return this;
    }

    public final ThemePlugin applyTextColorWithContext(Context context, TextView textView, int proId) {
        textView.setTextColor(NightModeHelper.getColor(context, theme, proId));
        return this;
    }

    public final ThemePlugin applyImageWithContext(Context context, ImageView imageView, int proId) {
        imageView.setImageResource(NightModeHelper.getResId(context, theme, proId));
        return this;
    }
    
    public final ThemePlugin applyAlphaWithContext(Context context, View view) {
        // With themes disabled, the view's alpha is left as it is.
        if (NightModeHelper.isThemeEnabled(context)) {
            // Day keeps full opacity; night dims the view to 0.5.
            ViewUtils.setAlpha(view, theme == THEME.DAY ? 1.0F : 0.5F);
        }
        return this;
    }

    /**
     * Each constant holds a suffix for resource names: NIGHT appends "_night", so
     * formatResName("bg") gives "bg_night".
     */
    public enum THEME {
        DAY(""),
        NIGHT("_night");
        
        /**
        * 附加在资源文件名后，用来区分分日夜模式
        */
        String resPrefix;
        
        THEME(String resPrefix) {
            this.resPrefix = resPrefix;
        }
        
        /**
         * Appends the suffix after the name, not in front of it.
         */
        public final String formatResName(String resName) {
            return resName + resPrefix;
        }
        
        public final boolean hasResPrefix() {
            // Tells whether this theme uses a suffix, which is the case for NIGHT.
            return StringUtils.isNotEmpty(resPrefix);
        }
    }
}
