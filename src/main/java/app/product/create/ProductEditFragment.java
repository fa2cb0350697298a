/*
 * Edits one product spec. It loads the store's categories and the spec's details and fills the
 * form. The user can then change price, stock, category, sales channel and ingredient attributes,
 * and the updated SkuData is sent. Loading is chained: onFirstResume creates the presenter and
 * asks for categories, and the method 26 reply stores them before it requests the detail. Method
 * 36 fills the form only when both the detail and the category list are present. All edits go into
 * skuData, and a method 37 reply posts it on "update_edit_product" and closes the host activity.
 */
package app.product.create;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseFragment;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.PriceInputFilter;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.dialog2.CategoryPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.dialog.PutAdapter;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.SkuRequestAttribute;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.activity.createproduct.ProductIngredientActivity;
import com.belbeto.store.manage.view.activity.createproduct.ProductIngredientLayout;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ColorTextView;

import java.util.ArrayList;
import java.util.List;

/***
 * 描述:商品编辑页面
 ***/
public class ProductEditFragment extends BaseFragment implements OnItemClickListener, IPresenterListener {

  /**
   * Stays null until the method 36 reply arrives; each path that writes into it checks for null
   * first.
   */
  private SkuData skuData;//规格参数
  private String productId;
  private String specId;
  private String storeId;

  private ManagePresenter presenter;

  private PutAdapter putAdapter;//投放商品

  private EditText priceInput, stockInput;
  private CategoryPopup categoryPopup;//分类
  private List<VendorCategoryBean> categoryList; //分类
  private ColorTextView categoryText;
  /**
   * Selected category id, set from the loaded detail or the popup and checked on submit.
   */
  private String categoryLabelId; //分类标签id
  /**
   * Shown in ingredientLayout, replaced when the ingredient screen returns, and written into
   * skuData on submit.
   */
  private List<SkuRequestAttribute> attributeList; //规格参数属性

  private ActivityResultLauncher<Intent> activityLauncher;
  private ProductIngredientLayout ingredientLayout;//成分Layout
  private TipDialog tipDialog;

  /**
   * Sends productId and specId through arguments so initVariables can read them back, including
   * after recreation.
   */
  public static ProductEditFragment newInstance(String productId, String specId) {
    ProductEditFragment fragment = new ProductEditFragment();
    Bundle bundle = new Bundle();
    bundle.putString("productId", productId);
    bundle.putString("specId", specId);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadSpecDetail() {
    presenter.loadSkuConventionDetail(specId);
  }

  @Override
  public void onFirstResume() {
    // The presenter must exist before any load or submit. Categories load first because the detail
    // reply needs categoryList.
    presenter = new ManagePresenter(context, lifecycle, this);
    presenter.loadVendorCategories();
  }

  @Override
  public Object getLayout() {
    return R.layout.frg_edit_product;
  }

  @Override
  public void initVariables(Bundle savedInstanceState) {
    if (getArguments() != null) {
      productId = getArguments().getString("productId");
      specId = getArguments().getString("specId");
      // storeId is read from the session only when arguments exist.
      storeId = AppSession.getInstance().getShopId();
    }
  }


  /**
   * Single-choice toggle over channels: tapping the checked item unchecks it, while tapping
   * another clears all and checks that one. skuData then takes the chosen id, name and color, or
   * empty strings when nothing is checked.
   */
  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void onItemClick(@NonNull  BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    ChannelBean item = putAdapter.getItem(position);
    if (item.isCheck()) {//已经选中
      item.setCheck(false);
    } else {//未选中,只能选中一个
      List<ChannelBean> data = putAdapter.getData();
      for (ChannelBean putBean : data) {
        putBean.setCheck(false);
      }
      item.setCheck(true);
    }
    if (skuData != null) {
      skuData.setProductChannelId(item.isCheck() ? item.getId() : "");
      skuData.setProductChannelName(item.isCheck() ? item.getChannelName() : "");
      skuData.setColor(item.isCheck() ? item.getColor() : "");
    }
    putAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRemoteDataCallBack(int method, Object data) {
    // Replies are told apart by the method code. Only 26, 36 and 37 change state; the other two
    // codes just show a tip.
    if (26 == method) {//商品分类
      categoryList = ((ListEty<VendorCategoryBean>) data).getData();
      loadSpecDetail();
    } else if (36 == method) {//商品详情
      skuData = ((ObjectEty<SkuData>) data).getData();

      // Without categoryList, the detail is stored but the form stays empty.
      if (skuData != null && categoryList != null) {
        attributeList = skuData.getAttributeParamList();
        fillSkuData(skuData);
        refreshAttributes();
        checkChannel(skuData.getProductChannelId());
      }
    } else if (37 == method) {//更新商品详情
      LiveEventBus.get("update_edit_product").post(skuData);
      ToastUtils2.showText(context,"编辑成功", 2);
      getHostActivity().finish();
    } else if (600301 == method) {
      showTipDialog("该商品已参与了天天特价活动，暂时不能添加属性，如要添加属性请先前往天天特价活动终止该商品活动！");
    } else if (10101103 == method) {
      showTipDialog((String) data);
    }
  }

  @Override
  public void initViews(View view) {
    ingredientLayout = view.findViewById(R.id.product_ingredientLayout);
    priceInput = view.findViewById(R.id.edt_price);//价格
    categoryText = view.findViewById(R.id.edt_category);
    stockInput = view.findViewById(R.id.edt_inventory);//库存

    InputFilter[] filters = {new PriceInputFilter()};
    priceInput.setFilters(filters);
    stockInput.setInputType(InputType.TYPE_CLASS_NUMBER);

    //分类
    categoryText.setOnClickListener(this::showCategoryPopup);
    view.findViewById(R.id.btn_submit).setOnClickListener(this::toSubmit);

    initIngredient();
    initRecycler(view);

    if (AppSession.getInstance().isShopTypeOne()) {
      setViewVisibility(R.id.group_put, View.VISIBLE);
    }
  }

  //初始化成分参数
  private void initIngredient() {
    // Registered from initViews so the launcher exists before any click uses it; AndroidX requires
    // registration before the fragment is started.
    activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ProductEditFragment.this::onActivityResult);

    ingredientLayout.setIngredientClick(view -> {
      // When getInActivitySpecial() is 1, a tip is shown and the ingredient screen is not opened.
      if (skuData != null && skuData.getInActivitySpecial() == 1) {
        showTipDialog("该商品已参与了天天特价活动，暂时不能添加属性，如要添加属性请先前往天天特价活动终止该商品活动！");
        return;
      }

      Intent intent = new Intent(context, ProductIngredientActivity.class);
      // The current attributes go along under "data"; the cast needs the attribute list to hold
      // Parcelable items.
      intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) attributeList);
      activityLauncher.launch(intent);
    });
  }

  /**
   * Called back by the category popup. Stores the id that toSubmit validates and shows the chosen
   * name.
   */
  private void applyCategory(String categoryName, String categoryId) {
    categoryLabelId = categoryId;
    categoryText.setText(categoryName);
    categoryText.setTextColor(Color.parseColor("#EB7F21"));
  }

  //成分
  private void onActivityResult(ActivityResult o) {
    Intent data = o.getData();
    if (data != null) {
      int resultCode = o.getResultCode();
      // Only result code 100 with data replaces the attributes; any other result keeps the current
      // list.
      if (resultCode == 100) {//成分
        attributeList = data.getParcelableArrayListExtra("data");
        ingredientLayout.setData(attributeList);
      }
    }
  }

  /**
   * Checks the first cached channel whose id equals id and then shows the list. Other items keep
   * their check state, and with no cached list nothing is shown.
   */
  private void checkChannel(String id) {
    List<ChannelBean> data = AppUtils.getCachedChannels();
    if (data == null) {
      return;
    }
    for (ChannelBean channelBean : data) {
      if (channelBean.getId().equals(id)) {
        channelBean.setCheck(true);
        break;
      }
    }
    putAdapter.setList(data);
  }

  //刷新属性
  private void refreshAttributes() {
    ingredientLayout.setData(attributeList);
  }

  //商品属性渲染
  private void fillSkuData(SkuData skuData) {
    if (skuData == null) {
      return;
    }
    priceInput.setText(skuData.getRetailPrice());
    stockInput.setText(String.valueOf(skuData.getStockNumber()));//库存
    categoryLabelId = skuData.getCategoryLabelId();//分类
    categoryText.setText(skuData.getCategoryLabelName());//分类名
    categoryText.setTextColor(Color.parseColor("#EB7F21"));
    // The picture URL is the session's prefix joined to the spec's picUrl.
    ImageLoader.loadImage(getContext(), (ImageView) findView(R.id.product_img), AppSession.getInstance().getAliOss() + skuData.getPicUrl());
    setText(R.id.product_title, skuData.getProductName());
    setText(R.id.product_sku, skuData.getSpec());
  }

  private void showTipDialog(String message) {
    // One dialog is reused. Each call restyles it with the new message and shows it only if it is
    // not already visible.
    if (tipDialog == null) {
      tipDialog = new TipDialog(context);
    }
    tipDialog
            .setContentPadding(0, DensityUtils.dp2px(context, 12), 0, 0)
            .setMessagePadding(DensityUtils.dp2px(context
        , 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
            .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
            .setMessageStyled(message, Color.parseColor("#666666"), 15f, Gravity.CENTER, false)
            .setOutsideCancelable(false).setDialogCancelable(true)
            .setSingleButton("我知道了", () -> true).setCenterTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);
    if (!tipDialog.isShowing()) {
      tipDialog.show();
    }
  }

  //提交
  private void toSubmit(View view) {
    // Nothing happens until the detail has loaded. The checks then run in order and stop at the
    // first failure with a toast.
    if (skuData == null) {
      return;
    }
    String price = priceInput.getText().toString().trim();//价格
    if (TextUtils.isEmpty(price)) {
      ToastUtils2.showText(context, "销售价格不能为空", 2);
      return;
    }
    double retailPrice = Double.parseDouble(price);
    if (retailPrice <= 0) {
      ToastUtils2.showText(context, "销售价格不能为0", 2);
      return;
    }
    // Limits are inclusive: 99999.99 passes and is stored as 9999999.
    if (retailPrice > 99999.99) {
      ToastUtils2.showText(context, "销售价格最大值不能超过99999.99", 2);
      return;
    }
    // Price is sent in hundredths as a long. With multiply giving the product, 12.34 becomes
    // 1234; the cast drops any remaining fraction.
    skuData.setRetailPrice((long) NumberUtils.multiply(retailPrice, 100.0));//价格
    // The price is already written into skuData at this point, even when a later check stops the
    // submit. An empty id or "0" counts as no category.
    if (TextUtils.isEmpty(categoryLabelId) || TextUtils.equals("0", categoryLabelId)) {
      ToastUtils2.showText(context, "店内分类标签不能为空", 2);
      return;
    }
    skuData.setCategoryLabelId(categoryLabelId);//分类
    String sStock = stockInput.getText().toString();//库存
    if (TextUtils.isEmpty(sStock)) {
      ToastUtils2.showText(context, "库存不能为空", 2);
      return;
    }
    int num;
    try {
      // Parsing fails for input too long for an int, such as 9999999999, so the over-limit message
      // is shown.
      num = Integer.parseInt(sStock);
    } catch (NumberFormatException e) {
      ToastUtils2.showText(context, "库存最大值不能超过99999", 2);
      return;
    }
    // Accepted stock is 1 to 99999.
    if (num <= 0) {
      ToastUtils2.showText(context, "库存数量需大于0", 2);
      return;
    }
    if (num > 99999) {
      ToastUtils2.showText(context, "库存最大值不能超过99999", 2);
      return;
    }
    skuData.setStockNumber(Integer.parseInt(sStock));
    skuData.setAttributeParamList(attributeList);
    // A successful edit comes back through onRemoteDataCallBack as method 37.
    presenter.editSkuConventionDetail(skuData);
  }

  private void initRecycler(View rootView) {
    RecyclerView mPutRecycler = rootView.findViewById(R.id.put_recycler);
    // Three channels per row; the fragment itself handles item clicks.
    GridLayoutManager glayoutManager = new GridLayoutManager(context, 3);
    mPutRecycler.setLayoutManager(glayoutManager);
    putAdapter = new PutAdapter(R.layout.item_put_product2);
    putAdapter.setOnItemClickListener(this);
    mPutRecycler.setAdapter(putAdapter);
  }

  private void showCategoryPopup(View view) {
    // No popup opens before the categories have loaded.
    if (categoryList == null) {
      return;
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // This cast needs context to be an AppCompatActivity.
    int rvBottomY = ((AppCompatActivity) context).findViewById(android.R.id.content).getBottom();
    // Space below the field is the content bottom minus the field's bottom edge on screen: for
    // content ending at 2000 and a field at y 600 with height 100, 2000 − 600 − 100 = 1300.
    int offset = rvBottomY - location[1] - view.getHeight();
    // Created once with the categories and offset of the first call. Later calls reuse it and only
    // reselect the current id.
    if (categoryPopup == null) {
      categoryPopup = new CategoryPopup(context, offset, this::applyCategory);
      categoryPopup.setCategories(categoryList);
    }
    categoryPopup.selectCategory(categoryLabelId);
    categoryPopup.showAt(view, offset);
  }
}
