/*
 * Turns the text given to the view into a line with two agreement links, once, during
 * construction. Two ClickableSpan objects cover fixed character ranges of that text. Each one
 * opens the in-app web page activity with its own url and title extras, and both are drawn in the
 * main colour with no underline or shadow. LinkMovementMethod is installed last, so taps on those
 * ranges reach the spans.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;

import org.jetbrains.annotations.NotNull;

public class AgreementTextView extends AppCompatTextView {
  private Context context;

  public AgreementTextView(@NonNull Context context) {
    this(context, null);
  }

  public AgreementTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other two constructors delegate here, so the text set from XML is already present when the
   * links are built.
   */
  public AgreementTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    setupAgreementLinks();
  }

  /**
   * 设置可点击的协议链接
   */
  private void setupAgreementLinks() {
    // 去除点击时的背景色
    setHighlightColor(ContextCompat.getColor(context, R.color.transparent));

    SpannableStringBuilder spanString = new SpannableStringBuilder();
    // Copies the current text, so replacing the text later with setText drops both links.
    spanString.append(getText());
    // 点击事件
    ClickableSpan click = new ClickableSpan() {
      @Override
      public void onClick(@NotNull View widget) {
        Intent cooperationAgreement = new Intent(context, ActWebViewChrome.class);
        Bundle cooperationBundle = new Bundle();
        cooperationBundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        cooperationBundle.putString("title", "商户合作协议");
        cooperationAgreement.putExtras(cooperationBundle);
        context.startActivity(cooperationAgreement);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.main));   // 文字按钮颜色
        ds.setUnderlineText(false); // 去除下划线
        ds.clearShadowLayer();
      }
    };
    // Characters 2 to 9 become the first link. The text must be at least 17 characters long, or
    // setSpan here or below throws. Because the span is exclusive-inclusive, text inserted right
    // after the range joins the link.
    spanString.setSpan(click, 2, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    // The second link covers characters 11 to 16; character 10, between the two ranges, stays
    // plain text.
    click = new ClickableSpan() {
      @Override
      public void onClick(@NotNull View widget) {
        Intent cooperationAgreement = new Intent(context, ActWebViewChrome.class);
        Bundle cooperationBundle = new Bundle();
        cooperationBundle.putString("url", VarConfig.AGREEMENT_PRIVACY);
        cooperationBundle.putString("title", "隐私政策");
        cooperationAgreement.putExtras(cooperationBundle);
        context.startActivity(cooperationAgreement);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.main));   // 文字按钮颜色
        ds.setUnderlineText(false); // 去除下划线
        ds.clearShadowLayer();
      }
    };
    //隐私政策
    spanString.setSpan(click, 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    setText(spanString);
    setMovementMethod(LinkMovementMethod.getInstance());  // 开始响应点击事件
  }
}
