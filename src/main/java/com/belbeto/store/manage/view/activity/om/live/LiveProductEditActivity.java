/*
 * Runs the screen where a shop creates or edits a local-life product. It collects a name, price,
 * stock, remark, two category choices, a primary picture, up to four deputy pictures, up to nine
 * detail pictures and a set of usage-rule instructions, then submits them through ManagePresenter.
 * Every presenter reply comes back through onRemoteDataCallBack, which switches on an integer flag
 * and fills shared fields such as classifyItems, shopCategories, aliToken and the instruction
 * template. A picture passes through takePicture, the photo dialog, onActivityResult, Luban
 * compression, an OSS upload and a presenter image check. A URL delivered under flag 10 is then
 * placed according to pictureTarget, and editSku holds every placed URL until the submit button
 * copies them into a LiveProductSku.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.manage.adapter.ProductDetailAdapter;
import com.belbeto.store.manage.entity.CategoryData;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.LiveInstruction;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.LiveProductEditSku;
import com.belbeto.store.manage.entity.LiveProductSku;
import com.belbeto.store.manage.entity.LiveProductTemplate;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.activity.VendorCategoryManageActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.toast.FileUtils;
import app.toast.ImageLoader;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.util.PriceInputFilter;
import app.account.AppSession;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;
import app.dialog2.CategoryPopup;
import app.dialog2.CategoryPopup2;
import app.dialog2.LiveInstructionDialog;
import app.dialog2.ProductProtocolDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.TakePhotoDialog2;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements IPresenterListener so the presenter reports results to onRemoteDataCallBack. Clicks
 * are handled in onClick, which the views register through setOnClickListener(this).
 */
public class LiveProductEditActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Modes passed in the productType extra. Only TYPE_CREATE loads a template and skips the exit
     * prompt, and only TYPE_EDIT loads an existing product and submits as an edit. Every other
     * value, TYPE_COPY included, is titled as editing and submits as a new product.
     */
    public static final int TYPE_CREATE = 0;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_COPY = 2;
    public static final int TYPE_RESERVED = 3;
    /**
     * Has the same value as the platform's Activity.RESULT_CANCELED, which is 0, and is the result
     * reported by back in create mode and by a confirmed exit.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_FLAG_ONE = 1;

    private View footerView;
    private ManagePresenter presenter;
    private CategoryPopup2 categoryPopup;
    private List<ClassifyItem> classifyItems;
    private TextView clearModelText;
    private ProductDetailAdapter detailAdapter;
    private EditText nameEdit;
    private EditText priceEdit;
    private EditText stockEdit;
    private EditText remarkEdit;
    private TextView privacyText;
    private ImageView checkImage;
    private ImageView primaryImage;
    private ImageView primaryDelImage;
    private ImageView addDeputyImage;
    private ImageView deputyImageOne, deputyImageTwo, deputyImageThree, deputyImageFour;
    private ImageView deputyDelOne, deputyDelTwo, deputyDelThree, deputyDelFour;
    private ConstraintLayout deputyLayoutOne, deputyLayoutTwo, deputyLayoutThree, deputyLayoutFour;
    private RecyclerView detailRecycler;
    private LinearLayout deputyContainer;

    private ColorTextView categoryText;

    private LinearLayout instructionsLayout;

    /**
     * Selects the slot the next uploaded picture fills: 1 is the primary picture, 2 the next free
     * deputy slot, 3 the detail list and 0 none. It is set before the picker opens and reset to 0
     * after a flag 10 URL is placed, so a newer request overwrites the target of an unanswered
     * one.
     */
    private int pictureTarget = 0;

    /**
     * Name handed to the photo dialog. onActivityResult uses it to find the shot, by MediaStore
     * display name on Android 7.0 and later, or as a file in the pictures directory before that.
     */
    private String photoFileName;
    /**
     * Holds only the latest uploaded full URL. It is cleared before each add, so the presenter's
     * image check always receives a one-element list.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Collects the product id and every picture URL between picks; submit copies from it into a
     * fresh LiveProductSku.
     */
    private LiveProductEditSku editSku = new LiveProductEditSku();

    /**
     * Starts true and flips on each tap of the check icon. It is forced back to true whenever the
     * agreement dialog closes, and submit is refused while it is false.
     */
    private boolean agreed = true;

    private int productType = 0;

    /**
     * Id of the product to load in edit mode, read back from the "sukId" extra that start()
     * writes.
     */
    private String skuId = "";

    private LiveProductTemplate productTemplate;
    private List<LiveInstruction> instructions;
    private LiveInstructionDialog instructionDialog;
    private ProductProtocolDialog agreementDialog;
    private TipDialog dialog;
    private ProgressDialog2 loadingDialog;
    private ProtocolData protocolData;
    /**
     * categoryId is the top-level category and productCategoryId is its child. Submit requires
     * only productCategoryId, while categoryId serves to preselect the popup and to look up the
     * display name.
     */
    private String categoryId;
    private String productCategoryId;
    /**
     * Id of the selected shop-defined label; submit refuses an empty one.
     */
    private String vendorCategoryId;

    private String industryId;

    /**
     * Built once from the first STS token and afterwards only given fresh credentials, so its
     * endpoint and bucket stay fixed for the activity's life.
     */
    private OssUploader ossUploader;
    /**
     * Set from the flag 101 reply; while it is null, uploadToOss refuses to upload.
     */
    private AliTokenEty aliToken;
    private ImageView categoryArrow;
    private ImageView shopCategoryArrow;
    private List<VendorCategoryBean> shopCategories;
    private ColorTextView shopCategoryText;
    private CategoryPopup shopCategoryPopup;
    /**
     * Set when the user leaves to manage shop labels, so onResume reloads them on return.
     */
    private boolean needRefresh = false;

    /**
     * Reloads shop labels once per trip to the label manager, then clears the flag so later
     * resumes skip the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            presenter.loadVendorCategories();
        }
        needRefresh = false;
    }

    /**
     * Reads the launch extras, creates the presenter and starts the initial loads. Categories,
     * upload info, shop labels and the STS token are always requested, and the template only in
     * create mode. The edit-mode product load is not started here; it waits for the flag 1
     * category reply.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        if (getIntent() != null) {
            productType = getIntent().getIntExtra("productType", 0);
            skuId = getIntent().getStringExtra("sukId");
            industryId = getIntent().getStringExtra("industryId");
        }
        presenter = new ManagePresenter(this, lifecycle, this);

        if (productType == TYPE_CREATE) {
            setToolbarTitle("创建惠生活商品");
            presenter.loadLiveProductTemplate(industryId);
        } else {
            setToolbarTitle("编辑商品");
        }

        presenter.loadStsToken();
        presenter.loadCategories2();
        presenter.loadUpInfo();
        presenter.loadVendorCategories(); // 加载店内分类标签
    }


    /**
     * Expects initViews to have already found the views. Only the deputy delete buttons get
     * listeners here, not the deputy images themselves.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        InputFilter[] priceFilters = new InputFilter[1];
        priceFilters[0] = new PriceInputFilter();
        priceEdit.setFilters(priceFilters);

        findViewById(R.id.iv_add_deputy).setOnClickListener(this);
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        clearModelText.setOnClickListener(this);
        checkImage.setOnClickListener(this);
        primaryImage.setOnClickListener(this);
        primaryDelImage.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        shopCategoryText.setOnClickListener(this); // 店内分类点击事件
        deputyDelOne.setOnClickListener(this);
        deputyDelTwo.setOnClickListener(this);
        deputyDelThree.setOnClickListener(this);
        deputyDelFour.setOnClickListener(this);

        // The privacy string is HTML whose custom tag is handled by CheckNumTagHandler. Its
        // callback opens the agreement dialog, and because the Unit result is not used, null is
        // returned.
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.product_create_privacy), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                showAgreementDialog();
                return null;
            }
        }));
        privacyText.setText(spanned);
        // LinkMovementMethod lets the spans built from the HTML receive taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Finds every view and sets up the detail-picture grid, whose Flexbox layout manager wraps
     * items from left to right in rows.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        footerView = findViewById(R.id.bg_footer);
        clearModelText = findViewById(R.id.tv_clear_model);
        nameEdit = findViewById(R.id.edt_name);
        priceEdit = findViewById(R.id.edt_price);
        stockEdit = findViewById(R.id.edt_stock);
        remarkEdit = findViewById(R.id.edt_remark);


        privacyText = findViewById(R.id.tv_privacy);
        checkImage = findViewById(R.id.iv_check);
        categoryText = findViewById(R.id.tv_category);
        shopCategoryText = findViewById(R.id.tv_shop_category);
        categoryArrow = findViewById(R.id.iv_category_arrow);
        shopCategoryArrow = findViewById(R.id.iv_shop_category_arrow);

        // 惠生活图片
        primaryImage = findViewById(R.id.iv_primary);
        primaryDelImage = findViewById(R.id.iv_primary_del);
        addDeputyImage = findViewById(R.id.iv_add_deputy);

        deputyImageOne = findViewById(R.id.iv_deputy_01);
        deputyDelOne = findViewById(R.id.iv_deputy_01_del);

        deputyImageTwo = findViewById(R.id.iv_deputy_02);
        deputyDelTwo = findViewById(R.id.iv_deputy_02_del);

        deputyImageThree = findViewById(R.id.iv_deputy_03);
        deputyDelThree = findViewById(R.id.iv_deputy_03_del);

        deputyImageFour = findViewById(R.id.iv_deputy_04);
        deputyDelFour = findViewById(R.id.iv_deputy_04_del);


        deputyLayoutOne = findViewById(R.id.cl_deputy_01);
        deputyLayoutTwo = findViewById(R.id.cl_deputy_02);
        deputyLayoutThree = findViewById(R.id.cl_deputy_03);
        deputyLayoutFour = findViewById(R.id.cl_deputy_04);

        deputyContainer = findViewById(R.id.ll_deputy);
        detailRecycler = findViewById(R.id.rcv_detail);

        instructionsLayout = findViewById(R.id.ll_instructions);


        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        detailRecycler.setLayoutManager(flexboxLayoutManager);
        detailAdapter = new ProductDetailAdapter();
        detailRecycler.setAdapter(detailAdapter);
        detailAdapter.setHasAdd(true);
        // Detail grid actions. Delete removes the URL at the tapped index from editSku and redraws
        // the grid; add sets target 3 and starts the picker.
        detailAdapter.setListener(new ProductDetailAdapter.ImageActionListener() {
            @Override
            public void onDelete(int position) {
                // Guards against a stale index; for example, position 2 on a two-item list does
                // nothing. A removal always leaves fewer than nine items, so the add tile is
                // turned back on unconditionally.
                if (editSku.getDetailPicUrl() != null && editSku.getDetailPicUrl().size() > position) {
                    editSku.getDetailPicUrl().remove(position);
                    detailAdapter.setHasAdd(false);
                    detailAdapter.setList(editSku.getDetailPicUrl());
                    detailAdapter.setHasAdd(true);
                }
            }

            @Override
            public void onAdd() {
                pictureTarget = 3;
                takePicture(null);
            }
        });
    }

    /**
     * Launches the screen for a result with request code 1000; the three extras written here are
     * the ones initListeners reads back.
     */
    public static void start(Activity activity, int productType, String sukId, String industryId) {
        Intent intent = new Intent(activity, LiveProductEditActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("sukId", sukId);
        intent.putExtra("industryId", industryId);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Asks for storage permission first. The picker opens only when permission is granted, and a
     * denial hands off to PermissionUtil. The View argument is not used, so callers may pass null.
     */
    public void takePicture(View v) {
        PermissionManager.getInstance().checkStorage(this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object result) {
               openCamera();
            }
            @Override
            public void onDenied() {
                PermissionUtil.requestPermission(this);
            }
        });
    }

    /**
     * Each shot gets a fresh timestamped name of the form AndroidIMG_<millis>.jpg. The name must
     * stay in the field until onActivityResult looks it up.
     */
    public void openCamera() {
        photoFileName = String.format("AndroidIMG_%s.jpg", System.currentTimeMillis());
        TakePhotoDialog2 photoDialog= TakePhotoDialog2.newInstance(photoFileName);
        photoDialog.show(getSupportFragmentManager());
    }

    /**
     * 选择商品分类
     */
    public void chooseCategory(View v) {
        // Closes the soft keyboard first. Nothing opens until the category list from flag 1 has
        // arrived.
        hideKeyboard();
        
        if (classifyItems == null) return;

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 计算可用高度：从下分隔线底部到屏幕底部
        int availableHeight = DensityUtils.getScreenHeight(this) - location[1] - v.getHeight() + StatusBarUtil.getStatusBarHeight(this);

        // The popup is built once and keeps the category list and height it was first given. Later
        // calls only reselect the current ids and show it again.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup2(this, classifyItems, availableHeight, (primaryName, categoryId, secondaryName, productCategoryId) -> onCategorySelected(primaryName, categoryId, secondaryName, productCategoryId));
            categoryPopup.setOnDismissListener(() -> resetCategoryArrow());
        }
        
        // The arrow stays selected while the popup is open; the dismiss listener clears it.
        categoryArrow.setSelected(true);
        categoryPopup.selectCategory(categoryId, productCategoryId);
        categoryPopup.showWithHeight(v,availableHeight);
    }
    /**
     * 选择店内分类标签
     */
    public void chooseShopCategory(View v) {
        hideKeyboard();
        // With no shop labels loaded, a dialog offering to add labels is shown instead of an empty
        // popup.
        if (shopCategories == null || shopCategories.isEmpty()) {
            showNoShopTagTip();
            return;
        }

        // 计算可用高度：从下分隔线底部到屏幕底部
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int availableHeight = DensityUtils.getScreenHeight(this) - location[1] - v.getHeight() + StatusBarUtil.getStatusBarHeight(this);
        
        // Created once, so the popup keeps the label list that existed when it was first opened.
        if (shopCategoryPopup == null) {
            shopCategoryPopup = new CategoryPopup(this, availableHeight, (labelName, vendorCategoryId) -> onShopCategorySelected(labelName, vendorCategoryId));
            shopCategoryPopup.setCategories(shopCategories);
            shopCategoryPopup.setOnDismissListener(() -> resetShopCategoryArrow());
        }
        
        shopCategoryArrow.setSelected(true);
        shopCategoryPopup.selectCategory(vendorCategoryId);
        shopCategoryPopup.showAt(v,availableHeight);
    }

    /**
     * 商品分类选择回调
     */
    private void onCategorySelected(String primaryName, String categoryId, String secondaryName, String productCategoryId) {
        // Stores both ids and shows the choice as "primary/secondary".
        this.categoryId = categoryId;
        this.productCategoryId = productCategoryId;
        categoryText.setText(primaryName + "/" + secondaryName);
    }

    /**
     * 重置分类箭头状态
     */
    private void resetCategoryArrow() {
        categoryArrow.setSelected(false);
    }

    /**
     * 店内分类选择回调
     */
    private void onShopCategorySelected(String labelName, String vendorCategoryId) {
        // Shows the label name and keeps its id for submit.
        this.vendorCategoryId = vendorCategoryId;
        shopCategoryText.setText(labelName);
    }

    /**
     * 重置店内分类箭头状态
     */
    private void resetShopCategoryArrow() {
        shopCategoryArrow.setSelected(false);
    }


    /**
     * Right-button action of the no-label dialog. needRefresh is set first so onResume reloads
     * labels after the manager closes. Returns true because the dialog's button callbacks expect a
     * boolean.
     */
    private boolean openVendorCategoryManage() {
        needRefresh = true;
        navigateTo(VendorCategoryManageActivity.class,null);
        return true;
    }

    /**
     * Confirm action of the exit dialog; it reports a cancel to the caller and closes without
     * saving.
     */
    private boolean exitWithoutSaving() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    /**
     * Acts only on RESULT_OK replies, either a camera shot or an album pick, and both paths end in
     * compressImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == CacheHelp.TAKE_PHOTO_TAG) {  // 拍照
            // On Android 7.0 and later the shot is found in MediaStore by its display name and
            // opened as a content URI. Older versions read the file directly from the app's
            // pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // android 7.0 以上版本

                try {
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DISPLAY_NAME + "=? ",
                            new String[]{photoFileName}, null);

                    // Only the first matching row is used. If no row matches, nothing happens and
                    // no toast is shown.
                    if (cursor != null && cursor.moveToFirst()) {
                        long imageId = cursor.getLong(0);
                        final Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                        handleImageUri(uri);

                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "no photo", Toast.LENGTH_SHORT).show();
                }
            } else {  // android 7.0 以下版本
                File file = new File(getPicturesDir(), photoFileName);
                handleImageFile(file);
            }

        } else if (requestCode == CacheHelp.OPEN_ALBUM_TAG) {  // 选择相册图片
            // An album result with no data intent is ignored.
            if (data != null) {
                handleImageUri(data.getData());
            }
        }
    }

    /**
     * Copies the picked content into a file before compressing. A missing source is only logged,
     * and a null copy result makes requireNonNull throw.
     */
    private void handleImageUri(Uri uri) {
        try {
            File rawFile = ImageUtils2.copyUriToFile(context, uri);
            compressImage(Objects.requireNonNull(rawFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-7.0 path; the camera file is compressed as it is. requireNonNull rejects only a null
     * reference, not a missing file.
     */
    private void handleImageFile(File file) {
        compressImage(Objects.requireNonNull(file));
    }

    /**
     * In create mode back leaves at once with a cancel result. In every other mode it first asks
     * for confirmation, because unsaved edits would be lost.
     */
    @Override
    public void onBackPressed() {
        if (productType == TYPE_CREATE) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        } else {
            showExitConfirm();
        }
    }

    /**
     * Single click dispatcher for every registered view, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tool_back) {
            onBackPressed();
        } else if (id == R.id.tv_category) {
            // Both category pickers anchor to the line_2 divider rather than to the tapped text,
            // so both popups open below the same line.
            chooseCategory(findViewById(R.id.line_2));
        } else if (id == R.id.tv_shop_category) {
            chooseShopCategory(findViewById(R.id.line_2));
        } else if (id == R.id.iv_primary) {  // 主图片
            // The target is set before the picker opens so that the later flag 10 URL lands in the
            // matching slot.
            pictureTarget = 1;
            takePicture(v);
        } else if (id == R.id.iv_add_deputy) {  // 附图片
            pictureTarget = 2;
            takePicture(v);
        } else if (id == R.id.iv_deputy_01_del) {
            // Clearing a deputy slot frees it for the next addDeputyPic. It also reshows the add
            // button, since at most three slots are now filled.
            editSku.setDeputyPicOne(null);
            deputyLayoutOne.setVisibility(View.GONE);
            addDeputyImage.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_deputy_02_del) {
            editSku.setDeputyPicTwo(null);
            deputyLayoutTwo.setVisibility(View.GONE);
            addDeputyImage.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_deputy_03_del) {
            editSku.setDeputyPicThree(null);
            deputyLayoutThree.setVisibility(View.GONE);
            addDeputyImage.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_deputy_04_del) {
            editSku.setDeputyPicFour(null);
            deputyLayoutFour.setVisibility(View.GONE);
            addDeputyImage.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_primary_del) {
            // Clears the primary URL and restores the placeholder; submit refuses until a new
            // primary picture is uploaded.
            editSku.setPicUrl(null);
            primaryDelImage.setVisibility(View.GONE);
            primaryImage.setImageResource(R.drawable.img_add_img);
        } else if (id == R.id.tv_edit) {  // 编辑须知
            showInstructionDialog();
        } else if (id == R.id.tv_sure) {  // 确定，校验后提交

            // Validation stops at the first failing check and shows its toast. The checks run in
            // this order: name, product category, shop label, price, stock, primary picture,
            // detail pictures, agreement.
            String name = nameEdit.getText().toString();
            String price = priceEdit.getText().toString();
            String stock = stockEdit.getText().toString();
            String remark = remarkEdit.getText().toString();
            
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(this, "请先填写商品名称", 2);
                return;
            }

            if (TextUtils.isEmpty(productCategoryId)) {
                ToastUtils2.show(this, "请选择商品分类", 2);
                return;
            }

            // 验证店内分类标签
            if (TextUtils.isEmpty(vendorCategoryId)) {
                ToastUtils2.show(this, "店内分类标签不能为空", 2);
                return;
            }

            if (TextUtils.isEmpty(price)) {
                ToastUtils2.show(this, "销售价格不能为空", 2);
                return;
            }
            // Price must lie in (0, 99999.99]. For example, "0" and "100000" are both refused,
            // while "12.5" passes.
            if (Double.parseDouble(price) <= 0) {
                ToastUtils2.show(this, "销售价格不能为0", 2);
                return;
            }
            if (Double.parseDouble(price) > 99999.99) {
                ToastUtils2.show(this, "销售价格最大值不能超过99999.99", 2);
                return;
            }
            if (TextUtils.isEmpty(stock)) {
                ToastUtils2.show(this, "库存不能为空", 2);
                return;
            }

            // Stock must lie in (0, 99999].
            if (Double.parseDouble(stock) <= 0) {
                ToastUtils2.show(this, "库存数量需大于0", 2);
                return;
            }
            if (Double.parseDouble(stock) > 99999) {
                ToastUtils2.show(this, "库存最大值不能超过99999", 2);
                return;
            }
            if (TextUtils.isEmpty(editSku.getPicUrl())) {
                ToastUtils2.show(this, "请先上传商品主图", 2);
                return;
            }
            if (editSku.getDetailPicUrl() == null || editSku.getDetailPicUrl().size() == 0) {
                ToastUtils2.show(this, "请先上传商品详情图", 2);
                return;
            }
            if (!agreed) {
                ToastUtils2.show(this, "请同意商品上传协议和免责声明", 2);
                return;
            }

            LiveProductSku liveProductSku = new LiveProductSku();
            // Deputy slots are compacted in slot order and empty ones are skipped; for example,
            // filled slots one and three give a two-item list.
            List<String> deputyPics = new ArrayList<>();
            if (!TextUtils.isEmpty(editSku.getDeputyPicOne())) deputyPics.add(editSku.getDeputyPicOne());
            if (!TextUtils.isEmpty(editSku.getDeputyPicTwo())) deputyPics.add(editSku.getDeputyPicTwo());
            if (!TextUtils.isEmpty(editSku.getDeputyPicThree())) deputyPics.add(editSku.getDeputyPicThree());
            if (!TextUtils.isEmpty(editSku.getDeputyPicFour())) deputyPics.add(editSku.getDeputyPicFour());
            // The id is sent only when a product was loaded, so a new product is sent without one.
            if (!TextUtils.isEmpty(editSku.getId())) liveProductSku.setId(editSku.getId());
            liveProductSku.setVendorCategoryId(vendorCategoryId);
            liveProductSku.setShopId(AppSession.get().getShopId());
            liveProductSku.setSkuName(name);
            liveProductSku.setInventory(Integer.parseInt(stock));
            // Price is sent as a whole-number string of hundredths; for example, "12.5" times 100
            // gives "1250". fillEditForm reverses this with fenToYuan.
            liveProductSku.setRetailPrice(DecimalUtils.getInstance().multiplyToLongString(price, "100"));
            liveProductSku.setProductCategoryId(productCategoryId);
            liveProductSku.setRemark(remark);
            liveProductSku.setPicUrl(editSku.getPicUrl());
            liveProductSku.setDeputyPicUrl(deputyPics);
            liveProductSku.setDetailPicUrl(editSku.getDetailPicUrl());
            // Sends the current instruction list, which is null when neither a template nor a
            // product was loaded.
            liveProductSku.setTemplateVoList(instructions);
            // Only TYPE_EDIT sends an update; every other mode, copy included, adds a new product.
            if (productType == TYPE_EDIT) {
                presenter.editLiveProduct(liveProductSku);
            } else {
                presenter.addLiveProduct(liveProductSku);
            }
        } else if (id == R.id.iv_check) {  // 阅读协议
            // Toggles agreement and swaps the check icon to match.
            agreed = !agreed;
            checkImage.setImageResource(agreed ? R.drawable.icon_check_48 : R.drawable.icon_uncheck_48);
        } else if (id == R.id.tv_clear_model) { // 清空模板
            // The selected state means the template remark has been cleared. Tapping again
            // restores the remark from productTemplate, or empty text if there is none, and flips
            // the label back. Otherwise the remark is emptied.
            if (clearModelText.isSelected()) {
                clearModelText.setText("清空模板");
                clearModelText.setSelected(false);
                remarkEdit.setText(productTemplate != null ? productTemplate.getRemark() : "");
            } else {
                clearModelText.setText("复用模板");
                clearModelText.setSelected(true);
                remarkEdit.setText("");
            }
        }
    }

    /**
     * Dismisses any progress dialog before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard only when a focused view with a window token exists; otherwise it
     * does nothing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Entry point for every presenter reply. The flag decides how o is cast and used, and unknown
     * flags are ignored.
     */
    @Override
    public void onRemoteDataCallBack(int flag, Object o) {
        if (flag == 1) {
            classifyItems = ((ListEty) o).getData();
            // The edit product loads only after the categories arrive, so fillEditForm can turn
            // the stored ids into names.
            if (productType == TYPE_EDIT) {
                presenter.loadLiveProduct(skuId);
            }
        } else if (flag == 24) {
            protocolData = (ProtocolData) o;
        } else if (flag == 26) {
            shopCategories = ((ListEty) o).getData();
        } else if (flag == 32) {
            // A null template reply, or one holding no data, changes nothing.
            if (o != null) {
                productTemplate = (LiveProductTemplate) ((ObjectEty) o).getData();
                if (productTemplate != null) {
                    // instructions shares the template's list object, so edits confirmed in the
                    // instruction dialog also change productTemplate's list.
                    instructions = productTemplate.getTemplateList();
                    remarkEdit.setText(productTemplate.getRemark());
                    refreshInstructionViews();
                }
            }
        } else if (flag == 35) {  // 编辑商品，返回
            fillEditForm((LiveProductSku) ((ObjectEty) o).getData());
        } else if (flag == 10) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            FileUtils.clearDirectory(getPicturesDir());
            // A null result ends handling here and leaves pictureTarget unchanged.
            if (o == null) {
                return;
            }
            String url = (String) o;
            if (pictureTarget == 1) {
                setPrimaryPic(url);
            } else if (pictureTarget == 2) {
                addDeputyPic(url);
            } else if (pictureTarget == 3) {
                addDetailPic(url);
            }
            // Reset to 0 so a later reply with no new request places nothing.
            pictureTarget = 0;
        } else if (flag == 101) {
            // Stores the STS token, which also closes any progress dialog waiting for it.
            aliToken = (AliTokenEty) ((ObjectEty) o).getData();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (flag == 33) {
            // Create success: returns RESULT_OK with the new id under "skuId" and closes the
            // screen.
            ObjectEty objectEty = (ObjectEty) o;
            if (objectEty != null) {
                LiveProduct liveProduct = (LiveProduct) objectEty.getData();
                ToastUtils2.showText(this,"商品创建成功",1);
                Intent intent = new Intent();
                intent.putExtra("skuId",liveProduct.getId());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        } else if (flag == 34) {
            // Code 200 shows the pending-review notice. Anything else, including a null reply,
            // shows the failure notice, and both notices close the screen when acknowledged.
            BaseResponseEntity objectEty = (ObjectEty) o;
            if (objectEty != null && objectEty.getCode() == 200) {
                showAuditPendingDialog();
            } else {
                showAuditFailedDialog();
            }
        } else if (flag == 2000) {
            // Generic message reply, shown only when it is a non-empty string.
            if (o instanceof String) {
                String msg = (String)o;
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils2.show(context, msg, 2);
                }
            }
        }
    }

    /**
     * Puts the URL in the first empty one of four deputy slots, in order one to four, and loads a
     * thumbnail. Filling slot four hides the add button. When all four slots are full, nothing is
     * stored and no image loads.
     */
    private void addDeputyPic(String url) {
        ImageView img = null;
        if (TextUtils.isEmpty(editSku.getDeputyPicOne())) {
            editSku.setDeputyPicOne(url);
            deputyLayoutOne.setVisibility(View.VISIBLE);
            img = deputyImageOne;
        } else if (TextUtils.isEmpty(editSku.getDeputyPicTwo())) {
            editSku.setDeputyPicTwo(url);
            deputyLayoutTwo.setVisibility(View.VISIBLE);
            img = deputyImageTwo;
        } else if (TextUtils.isEmpty(editSku.getDeputyPicThree())) {
            editSku.setDeputyPicThree(url);
            deputyLayoutThree.setVisibility(View.VISIBLE);
            img = deputyImageThree;
        } else if (TextUtils.isEmpty(editSku.getDeputyPicFour())) {
            editSku.setDeputyPicFour(url);
            deputyLayoutFour.setVisibility(View.VISIBLE);
            img = deputyImageFour;
            addDeputyImage.setVisibility(View.GONE);
        }
        if (img != null) {
            // Thumbnail URL is the OSS prefix from AppSession, plus the object path, plus an OSS
            // resize query for a filled 180 by 180 image.
            ImageLoader.loadUrlRoundedPlaceholder(context, img, AppSession.get().getAliOss() + url + "?x-oss-process=image/resize,m_fill,h_180,w_180", 2);
        }
    }

    /**
     * Appends to editSku's detail list and redraws the grid. The add tile shows only while fewer
     * than nine pictures exist, so the ninth add hides it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void addDetailPic(String url) {
        editSku.addDetailPics(url);
        detailAdapter.setHasAdd(false);
        detailAdapter.setList(editSku.getDetailPicUrl());
        detailAdapter.setHasAdd(editSku.getDetailPicUrl() == null || editSku.getDetailPicUrl().size() < 9);
    }

    /**
     * 根据已启用的须知模板生成使用规则条目
     */
    private void refreshInstructionViews() {
        instructionsLayout.removeAllViews();
        View useTime = null, wifi = null, park = null, maxUser = null, book = null, discount = null;
        if (instructions != null) {
            for (LiveInstruction item : instructions) {
                if (item.getTemplateValue() == 1) {
                    switch (item.getTemplateType()) {
                        case 1:  // 使用时间  option: 1-不限，2-工作日，3-节假日
                            String text = "使用时间：";
                            // Option values outside 1 to 3 leave only the label text.
                            if (item.getOptionValue() == 1) {
                                text += "不限";
                            } else if (item.getOptionValue() == 2) {
                                text += "工作日（周一至周五）";
                            } else if (item.getOptionValue() == 3) {
                                text += "节假日（周末双休）";
                            }
                            useTime = createInfoView(text);
                            break;
                        case 6:  // 提前预约 dynamic_value，option 为 2 时按天，否则按小时
                            String units = "小时";
                            // Example: dynamic value 3 with option 2 gives "使用前3天拨打商家电话进行预约". Any
                            // other option uses hours.
                            if (item.getOptionValue() == 2) {
                                units = "天";
                            }
                            book = createInfoView(String.format("使用前%s%s拨打商家电话进行预约", item.getDynamicValue(), units));
                            break;
                        case 4:  // 最多可使用人数
                            String users = "最多可使用人数：";
                            // Options 1 to 4 map to unlimited, 1, 3 to 5, and 6 to 10 people; any
                            // other value leaves only the label.
                            if (item.getOptionValue() == 1) {
                                users += "不限";
                            } else if (item.getOptionValue() == 2) {
                                users += "1人";
                            } else if (item.getOptionValue() == 3) {
                                users += "3~5人";
                            } else if (item.getOptionValue() == 4) {
                                users += "6~10人";
                            }
                            maxUser = createInfoView(users);
                            break;
                        case 3:  // 停车位收费标准
                            park = createInfoView("停车位收费标准：详情请咨询商家");
                            break;
                        case 2:  // 是否提供 WiFi
                            wifi = createInfoView("商家提供免费WiFi");
                            break;
                        case 5:  // 是否参与优惠
                            discount = createInfoView("活动商品不可与店内其他优惠同享");
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        if (useTime != null) {
            instructionsLayout.addView(useTime);
        }
        if (wifi != null) {
            instructionsLayout.addView(wifi);
        }
        if (park != null) {
            instructionsLayout.addView(park);
        }
        if (maxUser != null) {
            instructionsLayout.addView(maxUser);
        }
        if (book != null) {
            instructionsLayout.addView(book);
        }
        if (discount != null) {
            instructionsLayout.addView(discount);
        }
        // The layout is still empty only when no item was enabled or instructions is null; the "无"
        // placeholder row then shows without a logo.
        if (instructionsLayout.getChildCount() == 0) {
            instructionsLayout.addView(createTextView("无", false));
        }
    }

    /**
     * Rule rows keep their logo icon.
     */
    private View createInfoView(String text) {
        return createTextView(text, true);
    }

    /**
     * Inflates one icon-and-text row. Passing false hides the logo, as the placeholder row does.
     */
    private View createTextView(String text, boolean onlyLogo) {
        View liveInstructionItem = LayoutInflater.from(this).inflate(R.layout.item_img_text, null);
        TextView tv_text = liveInstructionItem.findViewById(R.id.tv_text);
        tv_text.setText(text);
        if (!onlyLogo) {
            liveInstructionItem.findViewById(R.id.iv_logo).setVisibility(View.GONE);
        }
        return liveInstructionItem;
    }

    /**
     * Closing the agreement dialog in any way counts as agreeing and ticks the box.
     */
    private void onAgreementDismissed(DialogInterface dialog) {
        agreed = true;
        checkImage.setImageResource(R.drawable.icon_check_48);
    }

    /**
     * Fills the form from a loaded product; a null product leaves the form unchanged. Pictures go
     * through setPrimaryPic and addDeputyPic so their views update too, and addDeputyPic drops any
     * deputy URL past the fourth. Names come from the already loaded lists: a missing match leaves
     * the text empty, and a missing child leaves only the primary name.
     */
    private void fillEditForm(LiveProductSku product) {
        if (product != null) {
            editSku.setId(product.getId());
            nameEdit.setText(nullToEmpty(product.getSkuName()));
            // Turns the stored hundredths back into a yuan string for the field, the reverse of
            // the submit conversion.
            priceEdit.setText(DecimalUtils.getInstance().fenToYuan(product.getRetailPrice()));
            stockEdit.setText(product.getInventory() + "");
            categoryId = product.getCategoryId();
            productCategoryId = product.getProductCategoryId();
            vendorCategoryId = product.getVendorCategoryId();
            if (!TextUtils.isEmpty(product.getPicUrl())) {
                setPrimaryPic(product.getPicUrl());
            }
            List<String> deputyUrlList = product.getDeputyPicUrl();
            if (deputyUrlList != null) {
                for (String url : deputyUrlList) {
                    addDeputyPic(url);
                }
            }
            String selectedName = "";
            if (classifyItems != null) {
                for (ClassifyItem item : classifyItems) {
                    if (TextUtils.equals(item.getId(), categoryId)) {
                        selectedName = item.getCategoryName();
                        List<CategoryData> children = item.getSecondaryVolist();
                        for (CategoryData data : children) {
                            if (TextUtils.equals(productCategoryId, data.getId())) {
                                selectedName += "/" + data.getCategoryName();
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            String selectedVendorCategory = "";
            if (shopCategories != null) {
                for (VendorCategoryBean vendor : shopCategories) {
                    if (TextUtils.equals(vendor.getId(), vendorCategoryId)) {
                        selectedVendorCategory = vendor.getLabelName();
                        break;
                    }
                }
            }
            categoryText.setText(selectedName);
            shopCategoryText.setText(selectedVendorCategory);
            // Takes the detail list from the product, then redraws the grid under the nine-picture
            // add rule.
            editSku.setDetailPicUrl(product.getDetailPicUrl());
            detailAdapter.setHasAdd(false);
            detailAdapter.setList(editSku.getDetailPicUrl());
            detailAdapter.setHasAdd(editSku.getDetailPicUrl() == null || editSku.getDetailPicUrl().size() < 9);

            // A template is rebuilt from the product so the clear-template toggle can restore the
            // product's own remark. It shares the same instructions list object.
            productTemplate = new LiveProductTemplate();
            instructions = product.getTemplateVoList();

            remarkEdit.setText(product.getRemark());

            productTemplate.setTemplateList(instructions);
            productTemplate.setRemark(product.getRemark());


            refreshInstructionViews();
        }
    }

    /**
     * Stores the primary URL, shows its delete button and loads the same 180 by 180 thumbnail
     * style used for deputies.
     */
    private void setPrimaryPic(String url) {
        editSku.setPicUrl(url);
        primaryDelImage.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlRoundedPlaceholder(context, primaryImage, AppSession.get().getAliOss() + url + "?x-oss-process=image/resize,m_fill,h_180,w_180", 2);
    }

    /**
     * Acknowledge action of the failure notice; it only closes the screen.
     */
    private boolean closeActivity() {
        finish();
        return true;
    }

    /**
     * Acknowledge action of the pending-review notice; it closes without setting a result.
     */
    private boolean closeOnAuditAck() {
        finish();
        return true;
    }

    /**
     * Does nothing until the agreement text from flag 24 has arrived. The dialog and its text are
     * set up only once, and each show turns its timer off.
     */
    private void showAgreementDialog() {
        if (protocolData == null) {
            return;
        }
        if (agreementDialog == null) {
            agreementDialog = new ProductProtocolDialog(this);
            agreementDialog.setContent(protocolData.getProductUpAgreement());
            agreementDialog.setOnDismissListener(dialog -> onAgreementDismissed(dialog));
        }
        agreementDialog.setShowTimer(false);
        agreementDialog.show();
    }

    /**
     * App-specific external pictures directory. It is used for camera files and compression
     * output, and it is cleared after each upload reply.
     */
    private String getPicturesDir() {
        return FileUtils.getExternalFilesDirPath(this, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Compresses with Luban into the pictures directory and keeps the original file name; files
     * under 200 KB and GIF paths are left uncompressed. onStart opens the progress dialog that the
     * upload path later closes, and an error only closes it.
     */
    private void compressImage(File file) {
        Luban.with(context).load(file.getAbsolutePath()).ignoreBy(200).setTargetDir(getPicturesDir()).filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")).setRenameListener(path -> file.getName()).setCompressListener(new OnCompressListener() {
            @Override
            public void onError(int i, Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int i, File compressedFile) {
                // Falls back to the source file when the compressed result has an empty path.
                File imageFile = TextUtils.isEmpty(compressedFile.getPath()) ? file : compressedFile;
                uploadToOss(imageFile);
            }

            @Override
            public void onStart() {
                loadingDialog = ProgressDialog2.newInstance("正在识别...");
                loadingDialog.show(getSupportFragmentManager());
            }
        }).launch();
    }

    /**
     * Without an STS token, nothing is uploaded: the dialog closes, a token load is requested, and
     * the file is not queued for later.
     */
    private void uploadToOss(File file) {
        if (aliToken == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils2.show(this, "上传失败，请重试", 2);
            presenter.loadStsToken();
            return;
        }
        // The uploader keeps the endpoint and bucket from its first token. Each finished upload
        // requests a new token, which a later call passes in through updateCredentials.
        if (ossUploader == null) {
            ossUploader = new OssUploader(this, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken(), "https://oss.store.example", "example-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String objectKey, String description) {
                    // Keeps only this upload's full URL, then switches to the main thread to have
                    // the presenter check the image by its object key.
                    uploadedUrls.clear();
                    uploadedUrls.add(AppSession.get().getAliOss() + objectKey);
                    runOnUiThread(() -> detectUploadedImage(objectKey));
                }

                @Override
                public void onUploadFinished() {
                    // Runs when an upload ends; it closes progress and reloads the STS token for
                    // the next upload.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    runOnUiThread(() -> refreshStsToken());
                }

                private void refreshStsToken() {
                    presenter.loadStsToken();
                }

                private void detectUploadedImage(String objectKey) {
                    presenter.detectImage(uploadedUrls, objectKey);
                }
            });
        } else {
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        ossUploader.uploadFile(file.getName(), file.getPath());
    }

    /**
     * Needs instructions from the template or from the loaded product; otherwise nothing opens.
     * The dialog is built once around that list, and confirm replaces the list's contents in place
     * and redraws the rows.
     */
    private void showInstructionDialog() {
        if (instructions == null) {
            return;
        }
        if (instructionDialog == null) {
            instructionDialog = new LiveInstructionDialog(this);
            instructionDialog.setInstructions(instructions);
            instructionDialog.setCallback(new LiveInstructionDialog.Callback() {
                @Override
                public void onConfirm(List<LiveInstruction> newInstructions) {
                    // clear and addAll keep the same list object that productTemplate and the
                    // dialog hold.
                    instructions.clear();
                    instructions.addAll(newInstructions);
                    refreshInstructionViews();
                }

                @Override
                public void onWarning(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils2.show(context, message, 2);
                    }
                }
            });
        }
        instructionDialog.show();
    }

    /**
     * All four prompts share one TipDialog and reconfigure it before each show; the isShowing
     * check keeps it from being shown twice. Cancel returns true and does nothing else, and
     * confirm exits without saving.
     */
    private void showExitConfirm() {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle().setMessageStyled("退出后，将不会对您已编辑的商品信息进行保存。是否确认", Color.parseColor("#ff666666"), 15, Gravity.START, false).setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton().setLeftButtonWithSize("取消", Color.parseColor("#333333"), 17, () -> {
            return true;
        }).setRightButtonWithSize("确定", Color.parseColor("#ff00c54b"), 17, () -> exitWithoutSaving());

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shown when no shop labels exist; its add button opens the label manager.
     */
    private void showNoShopTagTip() {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle().setMessageStyled("您还未添加店内分类标签，无法创建商品", Color.parseColor("#ff666666"), 15, Gravity.START, false).setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton().setLeftButtonWithSize("取消", Color.parseColor("#333333"), 17, () -> {return true;})
                .setRightButtonWithSize("添加", Color.parseColor("#ff00c54b"), 17, this::openVendorCategoryManage);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 发布成功，等待审核
     */
    private void showAuditPendingDialog() {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        // Only a centre button is shown, and acknowledging it closes the screen.
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 30)).hideTitle().setMessageStyled("活动商品已发布成功，正在等待审核，预计2个工作日内审核通过。", Color.parseColor("#ff333333"), 14, Gravity.START, false).setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true).hideLeftButton().hideRightButton().setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, this::closeOnAuditAck);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 提交未成功时的提示
     */
    private void showAuditFailedDialog() {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        // Same layout as the pending notice, but the message comes from
        // R.string.live_product_audit; acknowledging it closes the screen.
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 30)).hideTitle().setMessageStyled(getString(R.string.live_product_audit), Color.parseColor("#ff333333"), 14, Gravity.START, false).setButtonHeight(50).setAllTextBold(true).setDividersVisible(false, true).hideLeftButton().hideRightButton().setCenterButtonWithSize("我知道了", Color.parseColor("#ff00c54b"), 17, this::closeActivity);

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Maps both null and empty text to an empty string.
     */
    private String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Layout id supplied to the base activity for this screen.
     */
    @Override
    public int getContentId() {
        return R.layout.activity_live_product_edit;
    }
}
