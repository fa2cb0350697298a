/*
 * Binds each SkuData into a product-variant editing card with name, price and stock fields, a
 * primary picture, up to four secondary pictures, a wrapping grid of detail pictures and an
 * optional in-shop category selector. convert() redraws a card from its SkuData, and typed edits
 * flow back into the same object through a SkuTextWatcher that SkuFieldFocusListener attaches only
 * while a field has focus. Picture additions and category picks go to the host through
 * OnAddPicListener and OnCategoryClickListener. The host writes a chosen category back with
 * updateVendorCategory, which rebinds the card.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.view.ColorTextView;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.guide.SkuTextWatcher;
import app.util.PriceInputFilter;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Positions given to callbacks differ: onAddPic receives the data index (adapter position minus
 * header count), while field-focus and category callbacks receive the raw adapter position.
 */
public class SkuAdapter extends BaseQuickAdapter<SkuData, BaseViewHolder> {
  /**
   * Prefix put before every stored picture path in bindPicture; read once from AppSession at
   * construction.
   */
  public String    imageBaseUrl;
  public OnFieldFocusListener listener;
  public OnAddPicListener     onAddPicListener;

  /**
   * Only the value 3 shows the category group; any other value, including this default of 1, hides
   * it.
   */
  private int shopType = 1;
  private OnCategoryClickListener chooseCategoryListener;
  public List<ClassifyItem>       classifyItems;

  public SkuAdapter(int layoutResId, OnFieldFocusListener listener) {
    super(layoutResId);
    this.listener = listener;
    imageBaseUrl=AppSession.getInstance().getAliOss();
    // Registers these child views with the base adapter's child-click mechanism, so picture picks,
    // picture deletes, variant removal and category taps reach the host's item child click
    // listener.
    addChildClickViewIds(R.id.pic_primary, R.id.pic_primary_del, R.id.pic_deputy_01_del, R
          .id.pic_deputy_02_del, R.id.pic_deputy_03_del, R.id.pic_deputy_04_del,R.id.btn_delete_sku,R.id.edt_category);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, SkuData data) {
    // Captured once and reused by the lambdas and listeners below, so they keep the position from
    // this bind even if items later move.
    int adapterPosition=holder.getAdapterPosition();

    // The delete button is hidden only for the card at adapter position 1, so that card cannot be
    // removed from here.
    holder.setGone(R.id.btn_delete_sku,adapterPosition==1);
    EditText editName = ((EditText)holder.getView(R.id.edt_name));
    EditText editPrice = ((EditText)holder.getView(R.id.edt_price));
    EditText editInventory = ((EditText)holder.getView(R.id.edt_inventory));
    View line = holder.getView(R.id.line_3);
    ColorTextView sectCategory = ((ColorTextView) holder.getView(R.id.edt_category));

    if (shopType==3) {
      holder.setGone(R.id.group_category, false);
    } else {
      holder.setGone(R.id.group_category, true);
    }
    // Reset on every bind; onCategoryClick selects the arrow, and a later rebind, for example
    // after updateVendorCategory, clears it again.
    holder.getView(R.id.arrow01).setSelected(false);
    if (!TextUtils.isEmpty(data.getVendorCategory())) {
      sectCategory.setText(data.getVendorCategory());
      sectCategory.setTextColor(Color.parseColor("#EB7F21"));
    } else {
      sectCategory.setText("请选择店内分类");
      sectCategory.setTextColor(Color.parseColor("#999999"));
    }

    // Recycled views still carry the previous item's focus listener and watcher; detaching them
    // first keeps the setText calls below from writing this item's values into the previous
    // SkuData.
    detachWatcher(editName);
    detachWatcher(editPrice);
    detachWatcher(editInventory);
    editPrice.setFilters(new InputFilter[]{new PriceInputFilter()});
    editPrice.setText(data.getSkuPrice());
    editName.setText(data.getSkuName());
    editInventory.setText(data.getSkuNum());
    // The heading number is the raw adapter position, not the data index.
    holder.setText(R.id.sku_num, "规格" + adapterPosition);
    bindPicture(data.getPrimaryPic(), (ImageView) holder.getView(R.id.pic_primary), (ImageView) holder.getView(R.id.pic_primary_del));

    // A fresh layout manager and ProductDetailAdapter are created on every bind, filled from this
    // SkuData's detail picture list.
    RecyclerView mMaterialQuantityList = holder.getView(R.id.pic_detail_list);
    FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
    //设置主轴排列方式
    manager.setFlexDirection(FlexDirection.ROW);
    //设置是否换行
    manager.setFlexWrap(FlexWrap.WRAP);
    //设置交叉轴的对齐方式
    manager.setAlignItems(AlignItems.CENTER);
    //设置justifyContent属性
    manager.setJustifyContent(JustifyContent.FLEX_START);
    mMaterialQuantityList.setLayoutManager(manager);
    ProductDetailAdapter mAdapters = new ProductDetailAdapter();
    mMaterialQuantityList.setAdapter(mAdapters);
    mAdapters.setList(data.getDetailPic());
    // The add tile shows while the list is null or holds fewer than nine pictures; at nine or more
    // it is hidden.
    if (data.getDetailPic() != null && data.getDetailPic().size() >= 9) {
      mAdapters.setHasAdd(false);
    } else {
      mAdapters.setHasAdd(true);
    }
    mAdapters.setListener(new ProductDetailAdapter.ImageActionListener() {
      @Override
      public void onAdd() {
        if (onAddPicListener != null) {
          onAddPicListener.onAddPic(mMaterialQuantityList, adapterPosition - getHeaderLayoutCount());
        }
      }

      @Override
      public void onDelete(int position) {
        // Removes the picture from the model list and from the inner adapter separately, then
        // turns the add tile back on.
        data.getDetailPic().remove(position);
        mAdapters.setHasAdd(true);
        mAdapters.removeAt(position);
      }
    });
    // Hidden first and shown again by any empty secondary slot below, so the add button appears
    // only while at least one of the four slots is free.
    holder.setGone(R.id.pic_add_deputy, true);
    if (TextUtils.isEmpty( data.getDeputyPicOne())) {
      holder.setGone(R.id.pic_add_deputy, false);
      holder.setGone(R.id.cl_pic_deputy_01, true);
    } else {
      holder.setGone(R.id.cl_pic_deputy_01, false);
      bindPicture(data.getDeputyPicOne(), (ImageView) holder.getView(R.id.pic_deputy_01), (ImageView) holder
            .getView(R.id.pic_deputy_01_del));
    }
    if (TextUtils.isEmpty( data.getDeputyPicTwo())) {
      holder.setGone(R.id.pic_add_deputy, false);
      holder.setGone(R.id.cl_pic_deputy_02, true);
    } else {
      holder.setGone(R.id.cl_pic_deputy_02, false);
      bindPicture(data.getDeputyPicTwo(), (ImageView) holder.getView(R.id.pic_deputy_02), (ImageView) holder
            .getView(R.id.pic_deputy_02_del));
    }
    if (TextUtils.isEmpty( data.getDeputyPicThree())) {
      holder.setGone(R.id.pic_add_deputy, false);
      holder.setGone(R.id.cl_pic_deputy_03, true);
    } else {
      holder.setGone(R.id.cl_pic_deputy_03, false);
      bindPicture(data.getDeputyPicThree(), (ImageView) holder.getView(R.id.pic_deputy_03), (ImageView) holder
            .getView(R.id.pic_deputy_03_del));
    }
    if (TextUtils.isEmpty(data.getDeputyPicFour())) {
      holder.setGone(R.id.pic_add_deputy, false);
      holder.setGone(R.id.cl_pic_deputy_04, true);
    } else {
      holder.setGone(R.id.cl_pic_deputy_04, false);
      bindPicture(data.getDeputyPicFour(), (ImageView) holder.getView(R.id.pic_deputy_04), (ImageView) holder
            .getView(R.id.pic_deputy_04_del));
    }
    // Fills the first empty secondary slot in the order one to four, passing that slot's image
    // view and the data index; with all four filled nothing happens.
    holder.getView(R.id.pic_add_deputy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onAddPicListener != null) {
          if (TextUtils.isEmpty(data.getDeputyPicOne())) {
            onAddPicListener.onAddPic(holder.getView(R.id.pic_deputy_01), adapterPosition - getHeaderLayoutCount());
          } else if (TextUtils.isEmpty(data.getDeputyPicTwo())) {
            onAddPicListener.onAddPic(holder.getView(R.id.pic_deputy_02), adapterPosition - getHeaderLayoutCount());
          } else if (TextUtils.isEmpty(data.getDeputyPicThree())) {
            onAddPicListener.onAddPic(holder.getView(R.id.pic_deputy_03), adapterPosition - getHeaderLayoutCount());
          } else if (TextUtils.isEmpty(data.getDeputyPicFour())) {
            onAddPicListener.onAddPic(holder.getView(R.id.pic_deputy_04), adapterPosition - getHeaderLayoutCount());
          }
        }
      }
    });
    // field types: 1 name, 2 price, 3 inventory
    bindFieldFocus(editName, new SkuFieldFocusListener(adapterPosition, 1, data,
          editName));
    bindFieldFocus(editPrice, new SkuFieldFocusListener(adapterPosition, 2, data,
          editPrice));
    bindFieldFocus(editInventory, new SkuFieldFocusListener(adapterPosition, 3, data,
          editInventory));
    // Sends the raw adapter position; updateVendorCategory expects that same raw position and
    // subtracts the header count itself.
    sectCategory.setOnClickListener((v)->onCategoryClick(holder,data,adapterPosition,v));
  }

  /**
   * Only a SkuFieldFocusListener set by an earlier bind is handled; its watcher is taken off the
   * field and dropped.
   */
  private void detachWatcher(EditText editText) {
    View.OnFocusChangeListener old = editText.getOnFocusChangeListener();
    if (old instanceof SkuFieldFocusListener) {
      SkuFieldFocusListener oldListener = (SkuFieldFocusListener) old;
      editText.removeTextChangedListener(oldListener.watcher);
      oldListener.watcher = null;
    }
  }

  /**
   * A field that already has focus when rebound gets no new focus event, so its watcher is
   * attached here at once; otherwise onFocusChange attaches it when focus arrives.
   */
  private void bindFieldFocus(EditText editText, SkuFieldFocusListener focusListener) {
    editText.setOnFocusChangeListener(focusListener);
    if (editText.hasFocus()) {
      focusListener.watcher = new SkuTextWatcher(focusListener.data, focusListener.fieldType);
      editText.addTextChangedListener(focusListener.watcher);
    }
  }

  /**
   * Does nothing without a registered listener; otherwise marks the arrow selected and the SkuData
   * as expanded before passing the position and the line_3 view to the host.
   */
  private void onCategoryClick(BaseViewHolder holder,SkuData data, int position,View view) {
    if (chooseCategoryListener != null) {
      holder.getView(R.id.arrow01).setSelected(true);
      View inflate = holder.getView(R.id.line_3);
      data.setLocalCateExpand(true);
      chooseCategoryListener.onCategoryClick(position,inflate);
    }
  }

  /**
   * A non-empty path shows the delete icon and loads base URL plus path with an image-processing
   * query for a 180-pixel-high WebP; an empty or null path hides the delete icon and shows the add
   * placeholder drawable.
   */
  private void bindPicture(String path, ImageView pictureView, ImageView delView) {
    if (!TextUtils.isEmpty(path)) {
      delView.setVisibility(View.VISIBLE);
      ImageLoader.loadUrlWithPlaceholder(getContext(), pictureView, imageBaseUrl+ path+"?x-oss-process=image/resize,h_180/format,webp,m_lfit");
    } else {
      delView.setVisibility(View.GONE);
      ImageLoader.loadResourceImage(getContext(), pictureView, R.drawable.img_add_img_new);
    }
  }



  public OnCategoryClickListener getChooseCategoryListener() {
    return chooseCategoryListener;
  }

  public void setChooseCategoryListener(OnCategoryClickListener clickChooseCateListener) {
    this.chooseCategoryListener = clickChooseCateListener;
  }

  public void setShopType(int shopType) {
    this.shopType = shopType;
  }

  /**
   * position is a raw adapter position; with one header, position 3 maps to data index 2. Only the
   * upper bound is checked, and the rebind refreshes the category label and resets the arrow.
   */
  public void updateVendorCategory(int position, String categoryName, String categoryId) {
    int index = position - getHeaderLayoutCount();
    if (index < getData().size()) {
      getData().get(index).setVendorCategory(categoryName);
      getData().get(index).setVendorCategoryId(categoryId);
      notifyItemChanged(position);
    }
  }

  public void setOnAddPicListener(OnAddPicListener onAddPicListener) {
    this.onAddPicListener = onAddPicListener;
  }

  public interface OnAddPicListener {
    void onAddPic(View view, int position);
  }

  public interface OnFieldFocusListener {
    void onFieldFocus(View view, int fieldResId);
  }

  /**
   * Keeps a watcher on its field only while the field is focused, so typing updates the bound
   * SkuData field of the given type, while setText during binding does not.
   */
  public class SkuFieldFocusListener implements View.OnFocusChangeListener {
    public int position;
    public int         fieldType;
    public SkuData     data;
    public EditText    editText;
    public SkuTextWatcher watcher=null;

    public SkuFieldFocusListener(int adapterPosition, int fieldType, SkuData data, EditText editText) {
      this.position = adapterPosition;
      this.fieldType = fieldType;
      this.data = data;
      this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        listener.onFieldFocus(v, position);
        watcher = new SkuTextWatcher(data, fieldType);
        editText.addTextChangedListener(watcher);
      } else {
        editText.removeTextChangedListener(watcher);
      }
    }
  }

  public interface OnCategoryClickListener {
    void onCategoryClick(int position, View view);
  }
}
