/*
 * Edits one SKU of a product: its name, price and stock, an in-store category picked from a popup,
 * and three picture lists (one primary image, secondary images and detail images). The host calls
 * bindSku to give the card its list position and SkuEditListener, calls setSkuData to fill it, and
 * calls setCategoryData before the category field is tapped. Copy, delete and an empty category
 * list are reported to the listener along with that position. updatePosition renumbers the card
 * after the list changes. getData builds a SkuData from the fields and returns it only when every
 * check passes; otherwise it shows a toast and returns null.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.view.ColorTextView;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import app.dialog2.CategoryPopup;
import app.util.PriceInputFilter;
import app.dialog.TipDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductSkuEditLayout extends ConstraintLayout {
    private TipDialog uploadHelper;
    private List<VendorCategoryBean> categoryList;
    private Context context;
    private String skuId;//规格id
    private String vendorCategoryId;//店内分类标签id
    private String vendorCategory;//店内分类标签名称
    /**
     * Index of this card in the host's SKU list. It is shown as a 1-based label and passed to
     * every listener callback.
     */
    private int position;
    private View topLine;
    private EditText nameEdit;
    private EditText priceEdit;
    private ColorTextView categoryText;
    private EditText inventoryEdit;
    private TextView skuNumText;
    private TextView copyButton;
    private View deleteButton;
    private SkuPictureRecyclerView primaryRecycler;
    private SkuPictureRecyclerView secondaryRecycler;
    private SkuPictureRecyclerView detailRecycler;
    private SkuEditListener listener;
    /**
     * Built on the first tap of the category field and reused for later taps.
     */
    private CategoryPopup categoryPopup;

    /**
     * Callbacks from the card to its host. The same listener is handed to the three picture
     * recyclers in bindSku.
     */
    public interface SkuEditListener {
        void onCopy(int position);

        void onDelete(int position);

        void onPicturesChanged(int position, List<String> dataList);

        void onPictureChanged(int skuPosition, int itemPosition);

        void onCategoryEmpty();
    }

    public ProductSkuEditLayout(Context context) {
        this(context, null);
    }

    public ProductSkuEditLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSkuEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_product_sku_edit, this);
        findPictureViews();
        findViews();
    }

    private void findPictureViews() {
        primaryRecycler = findViewById(R.id.sku_primary_recyclerView);
        secondaryRecycler = findViewById(R.id.sku_secondary_recyclerView);
        detailRecycler = findViewById(R.id.sku_detail_recyclerView);

    }

    private void findViews() {
        topLine = findViewById(R.id.top_line);
        nameEdit = findViewById(R.id.edt_name);
        priceEdit = findViewById(R.id.edt_price);
        categoryText = findViewById(R.id.edt_category);
        inventoryEdit = findViewById(R.id.edt_inventory);
        inventoryEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        skuNumText = findViewById(R.id.sku_num);
        copyButton = findViewById(R.id.btn_copy);
        deleteButton = findViewById(R.id.btn_delete_sku);
        deleteButton.setOnClickListener(view -> onDeleteClick(view));
        copyButton.setOnClickListener(view -> onCopyClick(view));
        categoryText.setOnClickListener(view -> onCategoryClicked(view));
    }

    /**
     * The listener is set only by bindSku, so the card must be bound before its buttons are
     * tapped.
     */
    private void onCopyClick(View source) {
        listener.onCopy(position);
    }


    private void onDeleteClick(View source) {
        listener.onDelete(position);
    }




    /**
     * Hides the keyboard first and shows the popup 150 ms later, so the on-screen position and the
     * free height are measured after that delay.
     */
    private void onCategoryClicked(View source) {
        ClickUtils.hideKeyboard(source);
        source.postDelayed(() -> {
            showCategoryPopupDelayed(source);
        }, 150);
    }

    private void showCategoryPopup(View source) {
        if (categoryList == null || categoryList.isEmpty()) {
            listener.onCategoryEmpty();
            return;
        }
        // The popup height is the distance from the bottom of the tapped view to the bottom of the
        // activity's content view. For example, a view at y=600 that is 80 high, with content
        // ending at 1800, leaves 1120. The context must be an AppCompatActivity for the cast to
        // work.
        int[] location = new int[2];
        source.getLocationOnScreen(location);
        int sourceY = location[1] + source.getHeight();
        int bottomY = ((AppCompatActivity) context).findViewById(android.R.id.content).getBottom();
        // space left below the clicked view
        int height = bottomY - sourceY;
        // The category list and the first height reach the popup only when it is created. Later
        // taps just reselect the current id and show the popup at the freshly measured height.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup(context, height, this::onCategorySelected);
            categoryPopup.setCategories(categoryList);
        }
        categoryPopup.selectCategory(vendorCategoryId);
        categoryPopup.showAt(source, height);
    }


    private void showCategoryPopupDelayed(View source) {
        showCategoryPopup(source);
    }

    /**
     * Stores both the id and the title: getData checks the id, and buildSkuData passes both on.
     */
    private void onCategorySelected(String categoryTitle, String categoryId) {
        vendorCategoryId = categoryId;
        vendorCategory = categoryTitle;
        categoryText.setText(categoryTitle);
        categoryText.setTextColor(Color.parseColor("#EB7F21"));
    }

    /**
     * Position 0 is labelled as number 1 and hides its top divider and its delete button. The
     * price filter is attached here. Each picture recycler receives the SKU position and the
     * listener along with its own fixed arguments.
     */
    public void bindSku(int position, SkuEditListener listener) {
        this.listener = listener;
        this.position = position;
        topLine.setVisibility(position == 0 ? GONE : VISIBLE);
        skuNumText.setText(MessageFormat.format("规格{0}", position + 1));
        InputFilter[] inputFilters = {new PriceInputFilter()};
        priceEdit.setFilters(inputFilters);
        if (position == 0) {
            deleteButton.setVisibility(INVISIBLE);
        }
        primaryRecycler.initDrag(position, 0, 1, listener);
        secondaryRecycler.initDrag(position, 1, 4, listener);
        detailRecycler.initDrag(position, 2, 9, listener);
    }

    /**
     * Unlike bindSku, this leaves the listener, the price filter and the delete button as they
     * are. It refreshes only the stored position, the label, the divider and each recycler's
     * parent position.
     */
    public void updatePosition(int position) {
        this.position = position;
        topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        skuNumText.setText(MessageFormat.format("规格{0}", position + 1));
        primaryRecycler.setParentPosition(position);
        secondaryRecycler.setParentPosition(position);
        detailRecycler.setParentPosition(position);
    }

    /**
     * Copies the fields without any validation. The primary picture is the first entry of the
     * primary recycler's data. The detail and secondary lists are copied, and the first
     * empty-string entry is removed from each copy, which leaves the recyclers' own lists
     * unchanged.
     */
    public SkuData buildSkuData() {
        SkuData data = new SkuData();
        data.setSkuId(skuId);
        data.setSkuName(nameEdit.getText().toString());
        data.setSkuPrice(priceEdit.getText().toString().trim());
        data.setVendorCategory(vendorCategory);
        data.setVendorCategoryId(vendorCategoryId);
        data.setSkuNum(inventoryEdit.getText().toString());
        data.setPrimaryPic(primaryRecycler.getData().get(0));
        List<String> detailPic = new ArrayList<>(detailRecycler.getData());
        detailPic.remove("");
        data.setDetailPic(detailPic);
        List<String> deputyList = new ArrayList<>(secondaryRecycler.getData());
        deputyList.remove("");
        data.setDeputyList(deputyList);
        return data;
    }


    /**
     * With isAddSku true, only the SKU id and the pictures are taken, and the text fields and
     * category stay as they are. An empty category name resets the field to its grey prompt. Null
     * data passes null to every picture recycler.
     */
    public void setSkuData(SkuData data, boolean isAddSku) {
        if (data != null) {
            skuId = data.getSkuId();
            if (!isAddSku) {
                nameEdit.setText(data.getSkuName());
                priceEdit.setText(data.getSkuPrice());
                inventoryEdit.setText(data.getSkuNum());
                if (!TextUtils.isEmpty(data.getVendorCategory())) {
                    vendorCategoryId = data.getVendorCategoryId();
                    vendorCategory = data.getVendorCategory();
                    categoryText.setText(data.getVendorCategory());
                    categoryText.setTextColor(Color.parseColor("#EB7F21"));
                } else {
                    categoryText.setText("请选择店内分类标签");
                    categoryText.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
        primaryRecycler.setData(data == null ? null : data.getPrimaryPicList());
        secondaryRecycler.setData(data == null ? null : data.getDeputyList());
        detailRecycler.setData(data == null ? null : data.getDetailPic());
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, price present, price above
     * 0 and at most 99999.99, category id, stock present, stock above 0 and at most 99999, primary
     * picture, then at least one detail picture. Secondary pictures are not required. For example,
     * a price of "0.00" fails the check for being above zero.
     */
    public SkuData getData() {
        SkuData data = buildSkuData();
        if (TextUtils.isEmpty(data.getSkuName())) {
            ToastUtils2.showText(context, "规格名称不能为空", 2);
            return null;
        }
        if (TextUtils.isEmpty(data.getSkuPrice())) {
            ToastUtils2.showText(context, "销售价格不能为空", 2);
            return null;
        }
        if (Double.parseDouble(data.getSkuPrice()) <= 0) {
            ToastUtils2.showText(context, "销售价格不能为0", 2);
            return null;
        }
        if (Double.parseDouble(data.getSkuPrice()) > 99999.99) {
            ToastUtils2.showText(context, "销售价格最大值不能超过99999.99", 2);
            return null;
        }
        if (TextUtils.isEmpty(data.getVendorCategoryId())) {
            ToastUtils2.showText(context, "店内分类标签不能为空", 2);
            return null;
        }
        if (TextUtils.isEmpty(data.getSkuNum())) {
            ToastUtils2.showText(context, "库存不能为空", 2);
            return null;
        }

        if (Double.parseDouble(data.getSkuNum()) <= 0) {
            ToastUtils2.showText(context, "库存数量需大于0", 2);
            return null;
        }

        if (Double.parseDouble(data.getSkuNum()) > 99999) {
            ToastUtils2.showText(context, "库存最大值不能超过99999", 2);
            return null;
        }

        if (TextUtils.isEmpty(data.getPrimaryPic())) {
            ToastUtils2.showText(context, "主图不能为空", 2);
            return null;
        }

        if (data.getDetailPic().isEmpty()) {
            ToastUtils2.showText(context, "商品详情图不能为空", 2);
            return null;
        }
        return data;
    }

    public SkuPictureRecyclerView getSkuDetailRv() {
        return detailRecycler;
    }

    public SkuPictureRecyclerView getSkuPrimaryRv() {
        return primaryRecycler;
    }

    public SkuPictureRecyclerView getSkuSecondaryRv() {
        return secondaryRecycler;
    }

    /**
     * The list is read only when the popup is first built, so it needs to be set before the
     * category field is first tapped.
     */
    public void setCategoryData(List<VendorCategoryBean> vendorCategoryBeans) {
        this.categoryList = vendorCategoryBeans;
    }
}
