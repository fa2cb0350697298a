/*
 * Binding type for the item_bill_question layout that exposes its one identified TextView,
 * tvOrderQuestion, as a final field. Static factories bind an existing root view or inflate the
 * layout. Each hands this layout id to the base class's bind or inflateInternal, using
 * DataBindingUtil's default component when the caller gives none.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbeto.store.R;

public abstract class ItemBillQuestionBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvOrderQuestion;

  public ItemBillQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOrderQuestion) {
    // The base class keeps root and local field count before the text view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrderQuestion = tvOrderQuestion;
  }

  public static ItemBillQuestionBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBillQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this type for item_bill_question.
    return (ItemBillQuestionBinding)bind(component, view, R.layout.item_bill_question);
  }

  @Deprecated
  @NonNull
  public static ItemBillQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated root to root only when attachToRoot is true and root is non-null.
    return (ItemBillQuestionBinding)inflateInternal(inflater, R.layout.item_bill_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBillQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBillQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned view.
    return (ItemBillQuestionBinding)inflateInternal(inflater, R.layout.item_bill_question, null, false, component);
  }
}
