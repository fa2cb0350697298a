/*
 * Styles parts of a TextView's text from a list of SpanBuilder descriptions. Each builder holds at
 * most one span of each kind, plus either fixed start and end offsets or a piece of text to look
 * up. applySpans resolves every builder to a range in the content, attaches its spans to one
 * SpannableString, turns on link movement so click spans respond, and sets the result as the text.
 * CenteredImageSpan draws images centred on the line instead of sitting on the baseline.
 */
package com.belbeto.store.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;

public class RichTextView extends AppCompatTextView {
	/**
	 * 创建文本中每段要显示的样式
	 */
	public static final class SpanBuilder {

		private ForegroundColorSpan foregroundSpan;
		private BackgroundColorSpan backgroundSpan;
		private AbsoluteSizeSpan absoluteSizeSpan;
		private RelativeSizeSpan relativeSizeSpan;
		private StyleSpan styleSpan;
		private UnderlineSpan underlineSpan;
		private StrikethroughSpan strikethroughSpan;
		private SuperscriptSpan superscriptSpan;
		private SubscriptSpan subscriptSpan;
		private ImageSpan imageSpan;
		private ClickableSpan clickableSpan;
		private CharSequence text;

		/**
		 * Both are -1 when the builder is built from text, which tells applySpans to find the
		 * text's position itself.
		 */
		private int start;
		private int end;

		/**
		 * 开始指定 位置 的文本
		 */
		public SpanBuilder(int start, int end) {
			this.text = null;
			this.start = start;
			this.end = end;
		}

		/**
		 * 需要显示带样式的文本
		 */
		public SpanBuilder(CharSequence text) {
			this.text = text;
			this.start = -1;
			this.end = -1;
		}

		/**
		 * Typeface style constant: 0 normal, 1 bold, 2 italic, 3 bold italic; a later call
		 * replaces the earlier span.
		 */
		public SpanBuilder style(@IntRange(from = 0, to = 3) int textStyle) {
			styleSpan = new StyleSpan(textStyle);

			return this;
		}

		public SpanBuilder underline(boolean underline) {
			// Passing false removes a span set earlier; the other boolean setters follow the same
			// pattern.
			if (underline) {
				underlineSpan = new UnderlineSpan();
			} else {
				underlineSpan = null;
			}

			return this;
		}

		public AbsoluteSizeSpan getAbsoluteSizeSpan() {
			return absoluteSizeSpan;
		}

		public BackgroundColorSpan getBackgroundColorSpan() {
			return backgroundSpan;
		}

		public ClickableSpan getClickableSpan() {
			return clickableSpan;
		}

		public int getEnd() {
			return end;
		}

		public ForegroundColorSpan getForegroundColorSpan() {
			return foregroundSpan;
		}

		public ImageSpan getImageSpan() {
			return imageSpan;
		}

		public RelativeSizeSpan getRelativeSizeSpan() {
			return relativeSizeSpan;
		}

		public int getStart() {
			return start;
		}

		public StrikethroughSpan getStrikethroughSpan() {
			return strikethroughSpan;
		}

		public StyleSpan getStyleSpan() {
			return styleSpan;
		}

		public SubscriptSpan getSubscriptSpan() {
			return subscriptSpan;
		}

		public SuperscriptSpan getSuperscriptSpan() {
			return superscriptSpan;
		}

		public CharSequence getText() {
			// Never null, so applySpans can call toString on it.
			return text == null ? "" : text;
		}

		public UnderlineSpan getUnderlineSpan() {
			return underlineSpan;
		}

		public int getLength() {
			return text == null ? 0 : text.length();
		}

		/**
		 * 文本背景色
		 *
		 * @param color 颜色值
		 */
		public SpanBuilder backgroundColor(@ColorInt int color) {
			backgroundSpan = new BackgroundColorSpan(color);

			return this;
		}

		/**
		 * 添加点击事件
		 */
		public SpanBuilder clickable(ClickableSpan clickableSpan) {
			this.clickableSpan = clickableSpan;

			return this;
		}

		public SpanBuilder image(@NonNull Context context, @DrawableRes int imageId) {
			return image(context, imageId, -1, -1);
		}

		@SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
		public SpanBuilder image(@NonNull Context context,
				@DrawableRes int imageId, int width, int height) {
			// -1 clears the image instead of loading a resource.
			if (imageId == -1) {
				imageSpan = null;
				return this;
			}

			Drawable d = context.getResources().getDrawable(imageId);
			if (d != null) {
				// Sizes of 0 or less fall back to the drawable's own size, e.g. width -1 and
				// height 20 on a 32x32 icon gives bounds 32 by 20.
				d.setBounds(0, 0, width <= 0 ? d.getIntrinsicWidth() : width, height <= 0 ? d.getIntrinsicHeight() : height);
			}
			return image(d);
		}

		public SpanBuilder image(Drawable drawable) {
			if (drawable == null) {
				imageSpan = null;
			} else {
				// Every image the builder creates uses the centred span below.
				imageSpan = new CenteredImageSpan(drawable);
			}
			return this;
		}

		public SpanBuilder strikeThrough(boolean strikeThrough) {
			if (strikeThrough) {
				strikethroughSpan = new StrikethroughSpan();
			} else {
				strikethroughSpan = null;
			}

			return this;
		}

		public SpanBuilder subscript(boolean subscript) {
			if (subscript) {
				subscriptSpan = new SubscriptSpan();
			} else {
				subscriptSpan = null;
			}

			return this;
		}

		public SpanBuilder superscript(boolean superscript) {
			if (superscript) {
				superscriptSpan = new SuperscriptSpan();
			} else {
				superscriptSpan = null;
			}

			return this;
		}

		public SpanBuilder foregroundColor(@ColorInt int color) {
			foregroundSpan = new ForegroundColorSpan(color);

			return this;
		}


		/**
		 * 按比例缩放文字大小
		 */
		public SpanBuilder relativeSize(@FloatRange(from = 0.0) float proportion) {
			// E.g. 1.5 draws the range at 150% of the surrounding text size.
			relativeSizeSpan = new RelativeSizeSpan(proportion);

			return this;
		}

		/**
		 * 绝对大小
		 *
		 * @param size 字号，单位 dip
		 */
		public SpanBuilder absoluteSize(int size) {
			// true makes size a dip value, so 14 scales with screen density.
			absoluteSizeSpan = new AbsoluteSizeSpan(size, true);

			return this;
		}
	}

	/**
	 * 垂直居中显示的图片
	 */
	public static final class CenteredImageSpan extends ImageSpan {

		public CenteredImageSpan(@NonNull @NotNull Drawable drawable) {
			super(drawable);
		}

		@Override
		public void draw(@NonNull Canvas canvas, CharSequence text,
				int start, int end, float x,
				int top, int y, int bottom,
				@NonNull Paint paint) {
			Drawable drawable = getDrawable();
			Rect rect = drawable.getBounds();
			canvas.save();
			// Centres the drawable in the line box: top 0, bottom 48 and a 40 px tall image give a
			// shift of 4.
			int transY = (bottom - top - rect.bottom) / 2 + top;
			canvas.translate(x, transY);
			drawable.draw(canvas);
			canvas.restore();
		}

		@Override
		public int getSize(@NonNull Paint paint, CharSequence text,
				int start, int end, @Nullable Paint.FontMetricsInt fm) {
			Drawable drawable = getDrawable();
			Rect rect = drawable.getBounds();
			if (fm != null) {
				Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
				int fontHeight = fmPaint.bottom - fmPaint.top;
				int drHeight = rect.bottom - rect.top;
				int halfDrHeight = drHeight / 2;
				int quarter = fontHeight / 4;
				int top = halfDrHeight - quarter;

				// Line metrics are stretched to the image height, with its centre a quarter of the
				// font height above the baseline: font height 32 and image height 40 give ascent
				// -28 and descent 12.
				fm.ascent = -(halfDrHeight + quarter);
				fm.top = fm.ascent;
				fm.bottom = top;
				fm.descent = top;
			}

			// The span's width is the right edge of the bounds, which equals the width because
			// image() sets bounds starting at 0.
			return rect.right;
		}
	}

	public RichTextView(@NonNull @NotNull Context context) {
		super(context);
	}

	public RichTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public RichTextView(@NonNull @NotNull Context context,
			@Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 为文本设置样式
	 *
	 * @param content 待设置样式文本
	 * @param spans   富文本样式数组，SpanBuilder 数组参考
	 * @see SpanBuilder
	 */
	public void applySpans(CharSequence content, SpanBuilder... spans) {
		// No builders or no content means plain text, with the movement method left unchanged.
		if (spans == null
				|| spans.length <= 0
				|| TextUtils.isEmpty(content)) {
			setText(content);
			return;
		}

		SpannableString spExp = new SpannableString(content);

		int end = 0, start;
		for (int i = 0; i < spans.length; ++i) {
			SpanBuilder span = spans[i];
			start = span.getStart();
			if (start < 0 && !TextUtils.isEmpty(span.getText())) {
				// Only the first occurrence is found, so two builders with the same text both
				// style that one place; e.g. "99" in "Price: 99 USD" starts at 7.
				start = content.toString().indexOf(span.getText().toString());
				// 找不到文本时接着上一段的结尾
				if (start < 0) {
					// For the first builder that previous end is still 0.
					start = end;
				}
			}

			// Offset builders with a negative start are pinned to 0.
			start = Math.max(0, start);
			if (start >= content.length()) {
				// A start past the content ends the loop, so this builder and every later one are
				// skipped.
				break;
			}

			end = span.getEnd();
			// An explicit end wins; otherwise the range covers the text's length, e.g. 7 + 2 = 9
			// for "99". An offset builder with end -1 gets length 0, so its spans cover nothing.
			end = end >= 0 ? end : start + span.getLength();
			// Clamped so a range running past the content stops at its end.
			end = Math.min(end, content.length());
			applySpan(spExp, span.getForegroundColorSpan(), start, end);
			applySpan(spExp, span.getBackgroundColorSpan(), start, end);
			applySpan(spExp, span.getAbsoluteSizeSpan(), start, end);
			applySpan(spExp, span.getRelativeSizeSpan(), start, end);
			applySpan(spExp, span.getStyleSpan(), start, end);
			applySpan(spExp, span.getStrikethroughSpan(), start, end);
			applySpan(spExp, span.getImageSpan(), start, end);
			applySpan(spExp, span.getClickableSpan(), start, end);
			applySpan(spExp, span.getSubscriptSpan(), start, end);
			applySpan(spExp, span.getSuperscriptSpan(), start, end);
			applySpan(spExp, span.getUnderlineSpan(), start, end);
		}

		// 必须加此方法，否则ClickableSpan 仍然无法实现点击事件
		setMovementMethod(LinkMovementMethod.getInstance());
		setText(spExp);
	}

	private void applySpan(SpannableString ss, CharacterStyle characterStyle, int start, int end) {
		// Null spans are the kinds the builder never set, and they are skipped here.
		if (characterStyle == null || ss == null) {
			return;
		}

		ss.setSpan(characterStyle, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	}
}
