/*
 * Shows a question's shared material text in a UBB view inflated from a layout, and passes theme
 * modes to the themeable children of the material container. bindMaterial formats the input tags,
 * then either gives plain-style question types style 1 or adds a material label in front. It hands
 * the text to the view along with the course and material ids.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.ui.UniUbbView;

import info.o2147.zfd903g.R;

import unnamed.InputTagUtils;
import unnamed.QuestionTypes;
import unnamed.Themeable;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class MaterialPanel extends FbLinearLayout implements Themeable {
  @ViewId(R.id.ubb_material)
  private UniUbbView materialView;
  @ViewId(R.id.container_material)
  private ViewGroup containerMaterial;

  public MaterialPanel(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  public MaterialPanel(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public MaterialPanel(Context context) {
    super(context);
  }

  @Override
  protected final void initView(Context context, LayoutInflater inflater,
      AttributeSet attrs) {
    super.initView(context, inflater, attrs);
    inflater.inflate(R.layout.view_material_panel, this);
    ViewInjector.injectViews(this, this);

    // The material view is put in cloze mode once, at creation.
    materialView.clozeMode = true;
  }

  public void setScrollView(ScrollView scrollView) {
    materialView.setScrollView(scrollView);
  }

  public final void bindMaterial(long tiCourse, Question q) {
    Material material = q.getMaterial();
    String materialUbb =
        InputTagUtils.formatInputTags(material.getContent());

    // Plain-style types get style 1 and no label; every other type keeps its style and gets the
    // label.
    if (QuestionTypes.hasPlainStyle(q.getType())) {
      materialView.setStyle(1);
    } else {
      // 增加题干标签
      materialUbb = InputTagUtils.addMaterialLabel(materialUbb);
    }

    // The course and material ids go along with the text to the view.
    materialView.setPaperUbb(tiCourse, material.getId(), materialUbb);
  }

  public UniUbbView getMaterialView() {
    return materialView;
  }

  public ViewGroup getContainerMaterial() {
    return containerMaterial;
  }

  @Override
  public final void applyMode(int mode) {
    // Returns quietly when there is no container.
    if (containerMaterial == null) {
      return;
    }
    // Only direct children are visited; deeper views are themed only if a child passes the mode
    // on.
    for (int i = 0; i < containerMaterial.getChildCount(); i++) {
      View child = containerMaterial.getChildAt(i);
      if (child instanceof Themeable) {
        ((Themeable)child).applyMode(mode);
      }
    }
  }
}
