package com.belbeto.store.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_voice_list, a data-binding layout without variables; PushVoiceAdapter's holder reads its
 * views by id.
 */
public abstract class ItemVoiceListBinding extends ViewDataBinding {
  protected ItemVoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
