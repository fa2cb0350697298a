/*
 * Drives a product form screen in three modes taken from the launching Intent's "type" extra: 0
 * submits a new product with its specs, 1 adds specs to an existing product whose base fields are
 * shown read-only, and 2 edits one product together with a single spec. A header view holds the
 * product-level fields. The SkuAdapter rows hold each spec's name, price, stock, store category
 * tag and pictures. A footer holds the add-spec button, the agreement checkbox and the submit
 * button. Data arrives asynchronously through ManagePresenter, which calls onRemoteDataCallBack
 * with an integer code that decides how the payload is cast and stored. A picture moves through a
 * permission check, a camera or album result, a local copy, compression, an upload to object
 * storage and a presenter detection call, whose URL is written into the slot recorded when it was
 * tapped.
 */
package com.belbeto.store.manage.view.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.manage.adapter.SkuAdapter;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.SkuRequest;
import com.belbeto.store.manage.entity.SkuRequest2;
import com.belbeto.store.manage.entity.SkuRequest3;
import com.belbeto.store.manage.entity.SkuRequestBase;
import com.belbeto.store.manage.entity.UnitData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.FileUtils;
import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.CategoryPopup;
import app.dialog2.CategoryPopup2;
import app.dialog2.ExpiryDatePopup;
import app.dialog2.ProductProtocolDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.TakePhotoDialog2;
import app.dialog2.UnitPopupWindow;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;
import app.util.DensityUtils;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.dialog.CheckNumTagHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Serves as the click listener for the header and footer views, the child-click listener for the
 * spec rows and the presenter's result listener, so all three input sources meet in this object's
 * shared fields.
 */
public class ProductEdit2Activity extends StatusBarAct implements OnItemChildClickListener, IPresenterListener {
    /**
     * Shop kind read from the Intent, defaulting to 1. Only the value 3 loads store category tags
     * and makes a tag required for every spec on submit.
     */
    private int shopType = 0;
    /**
     * Expiry unit code sent on submit; it stays "1" unless fillProductForm or the date popup sets
     * another. fillProductForm maps codes 1, 2 and 3 to day, month and year labels, while "0"
     * hides the label and leaves this value unchanged.
     */
    private String expiryUnitCode = "1";
    private View headerView;
    /**
     * Screen mode (0, 1 or 2); Bundle.getInt yields 0 when the extra is absent.
     */
    private int type;
    /**
     * Status bar height in pixels, added to popup offsets that are measured from the list's
     * bottom.
     */
    private int topOffset;
    private LinearLayoutManager layoutManager;
    private ManagePresenter presenter;
    /**
     * Serialized product detail from the Intent, read only in mode 2 to prefill the form.
     */
    public DetailEty detail;
    private RecyclerView recyclerView;
    private SkuAdapter skuAdapter;
    private TextView addSkuButton;
    private ColorTextView categoryText;
    private TextView unitText;
    private CheckImage privacyCheck;
    private ImageView arrowCategory;
    private ImageView arrowUnit;
    private DrawableTextView expiryUnitView;
    private Group moreGroup;
    private LinearLayout skuLayout;
    private ImageView skuImage;
    /**
     * Target product and spec ids; in mode 2 initListeners overwrites both with the ids from
     * detail.
     */
    private String productId, specId;
    private SkuData templateSku;//如果是新增规格，需要一个数据模版
    /**
     * These lists and objects stay null until their presenter callbacks arrive. The pickers and
     * the agreement dialog that use them return early while they are null.
     */
    private List<VendorCategoryBean> vendorCategories;
    private CategoryPopup2 categoryPopup;
    private UnitPopupWindow unitPopup;
    private List<ClassifyItem> classifyItems;
    private UnitData unitData;
    private CategoryPopup selfCategoryPopup;
    private ProtocolData protocol;
    private ProductProtocolDialog protocolDialog;
    /**
     * Opens the store-category popup for the row at position, scrolling that row to the top first
     * when needed. If the row is already the first visible item, the popup opens at once.
     * Otherwise the flag is set and scrollToPositionWithOffset places the row 10 pixels above the
     * list top, and the scroll listener opens the popup on the next onScrolled call. The view and
     * position are kept in fields because the popup and its callbacks run later.
     */
    private void scrollToCategory(int position, View view) {
        selectedView = view;
        categoryPosition = position;
        if (layoutManager.findFirstVisibleItemPosition() == position) {
            chooseSelfCategory(selectedView);
        } else {
            pendingScrollCategory = true;
            layoutManager.scrollToPositionWithOffset(position, -10);
        }
    }

    /**
     * Records which row and which picture slot were tapped before the permission and picture flow
     * starts, because applyPicUrl reads these fields only when the detection result returns.
     */
    private void onAddPicClick(View view, int position) {
        selectedPosition = position;
        clickedViewId = view.getId();
        takePicture(view);
    }

    /**
     * selectedPosition is a data index, but notifyItemChanged expects an adapter position that
     * includes the header. With one header, data index 0 becomes adapter position 1.
     */
    private void refreshSelectedItem() {
        skuAdapter.notifyItemChanged(selectedPosition + skuAdapter.getHeaderLayoutCount());
    }

    /**
     * Writes the detected image URL into the slot named by clickedViewId on the row at
     * selectedPosition. The detail slot appends, so repeated uploads build a list, while the
     * primary slot and the four deputy slots replace their single value. An id that matches no
     * branch changes nothing, but the row is still refreshed.
     */
    private void applyPicUrl(String url) {
        SkuData selectedItem = skuAdapter.getItem(selectedPosition);
        if (clickedViewId == R.id.pic_primary) {
            selectedItem.setPrimaryPic(url);
        } else if (clickedViewId == R.id.pic_detail_list) {
            selectedItem.addDetailPics(url);
        } else if (clickedViewId == R.id.pic_deputy_01) {
            selectedItem.setDeputyPicOne(url);
        } else if (clickedViewId == R.id.pic_deputy_02) {
            selectedItem.setDeputyPicTwo(url);
        } else if (clickedViewId == R.id.pic_deputy_03) {
            selectedItem.setDeputyPicThree(url);
        } else if (clickedViewId == R.id.pic_deputy_04) {
            selectedItem.setDeputyPicFour(url);
        }
        refreshSelectedItem();
    }

    /**
     * Copies product-level fields into the header views; a null product leaves the form untouched.
     * The category is shown as parent name, slash, child name, and an empty origin is shown as a
     * dash.
     */
    private void fillProductForm(SkuRequest product) {
        if (product != null) {
            setTextById(R.id.edt_name, product.getProductName());
            setTextById(R.id.edt_category, product.getCategoryPName() + "/" + product.getCategoryName());
            setTextById(R.id.edt_unit, product.getProductUnit());
            setTextById(R.id.edt_bright, product.getProductBrief());
            setTextById(R.id.edt_place, TextUtils.isEmpty(product.getProductOrigin()) ? "-" : product.getProductOrigin());
            setTextById(R.id.edt_storage, product.getStorageMethod());
            setTextById(R.id.edt_date, product.getExpiryDate());
            // An unrecognized expiry unit code matches no branch, so both the current
            // expiryUnitCode and the label's visibility stay as they were.
            String code = product.getExpiryUnit();
            // Code "0" hides the unit label, and in mode 1 the date field shows a placeholder
            // instead of the stored value.
            if (TextUtils.equals(code, "0")) {
                if (type == 1) {
                    setTextById(R.id.edt_date, "- -");
                }
                expiryUnitView.setVisibility(View.GONE);
            } else if (TextUtils.equals(code, "1")) {
                expiryUnitCode = code;
                expiryUnitView.setVisibility(View.VISIBLE);
                expiryUnitView.setText("天");
            } else if (TextUtils.equals(code, "2")) {
                expiryUnitCode = code;
                expiryUnitView.setVisibility(View.VISIBLE);
                expiryUnitView.setText("月");
            } else if (TextUtils.equals(code, "3")) {
                expiryUnitCode = code;
                expiryUnitView.setVisibility(View.VISIBLE);
                expiryUnitView.setText("年");
            }
            // In mode 1 every existing spec name is joined into one text row, each followed by a
            // full-width semicolon, so specs "A" and "B" show as "A；B；". The other modes keep the
            // category ids instead, which submitProduct requires in mode 0 and sends in mode 2.
            if (type == 1) {
                StringBuilder specText = new StringBuilder();
                for (SkuRequestBase.Data spec : product.getProductSpecList()) {
                    specText.append(spec.getSpec()).append("；");
                }
                View child = getLayoutInflater().inflate(R.layout.item_sku_child, null);
                TextView textView = child.findViewById(R.id.title);
                textView.setText(specText.toString());
                skuLayout.addView(child);
            } else {
                categoryPid = product.getCategoryPid();
                categoryId = product.getCategoryId();
            }
        }
    }

    /**
     * Set by scrollToCategory while a scroll toward a category row is pending. chooseSelfCategory
     * clears it, so the popup opens only once per request.
     */
    public boolean pendingScrollCategory = false;

    /**
     * Only onScrolled acts: once the list moves, it opens the pending store-category popup using
     * the remembered row view.
     */
    private void initScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScrollCategory) {
                    if (selectedView != null) {
                        chooseSelfCategory(selectedView);
                    }
                }
            }
        });
    }

    /**
     * Builds the agreement dialog once from the loaded protocol text and reuses it afterwards.
     * show decides whether the dialog runs its timer. It is true only for the first automatic
     * display from the protocol callback, and false when the dialog is opened from the footer
     * text.
     */
    private void showProtocolDialog(boolean show) {
        if(protocol==null)return;
        if (protocolDialog == null) {
            protocolDialog = new ProductProtocolDialog(this);
            protocolDialog.setContent(protocol.getProductUpAgreement());
        }
        protocolDialog.setShowTimer(show);
        protocolDialog.show();
    }

    /**
     * File name of the latest camera shot, generated in openCamera and used by onActivityResult to
     * find the saved image.
     */
    private String photoName;
    private OssUploader ossUploader;
    /**
     * Upload credentials delivered with callback code 101; uploadToOss stops early while this is
     * null.
     */
    private AliTokenEty aliToken;
    private ProgressDialog2 loadingDialog;
    /**
     * Holds only the latest uploaded image's full URL and is passed as the list argument of
     * detectImage.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Uploads a compressed image and chains the detection step. Without credentials it closes the
     * progress dialog, shows an error toast and requests a token, so the user has to pick the
     * picture again. The uploader and its callback are created on first use and reused; later
     * calls only refresh the uploader's credentials.
     */
    private void uploadToOss(File file) {
        if (aliToken == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showToast("上传失败，请重试");
            presenter.loadStsToken();
            return;
        }
        if (ossUploader == null) {
            ossUploader = new OssUploader(this, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken(), "https://oss.example", "example-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String ossUrl, String fileName) {
                    // The list is cleared before the add, so detectImage receives exactly one URL:
                    // the session's storage prefix joined to the returned object path.
                    uploadedUrls.clear();
                    uploadedUrls.add(AppSession.getInstance().getAliOss() + ossUrl);
                    // Both follow-up steps are posted with runOnUiThread, so the presenter calls
                    // start on the main thread whatever thread reports the upload.
                    runOnUiThread(() -> applyUploadedUrl(ossUrl));
                }

                @Override
                public void onUploadFinished() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    runOnUiThread(() -> finishUpload());
                }

                private void finishUpload() {
                    presenter.loadStsToken();
                }

                private void applyUploadedUrl(String ossUrl) {
                    presenter.detectImage(uploadedUrls, ossUrl);
                }
            });
        } else {
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(),
                    aliToken.getSecurityToken());
        }
        // The file's own name becomes the object name, and its path is the upload source.
        ossUploader.uploadFile(file.getName(), file.getPath());
    }

    /**
     * Compresses the picked image with Luban into the app's external pictures directory, keeping
     * the original file name. Files of 200 KB or less are passed through, and the filter leaves
     * GIFs and empty paths uncompressed. onSuccess hands the result to the upload, while onError
     * only closes the dialog, which ends the flow without a message.
     */
    private void compressImage(File file) {
        Luban.with(this).load(file.getAbsolutePath()).ignoreBy(200).setTargetDir(getPicturesDir().toString()).filter(new top.zibin.luban.CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                return file.getName();
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onError(int index, Throwable e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int index, File compressedFile) {
                uploadToOss(compressedFile);
            }

            @Override
            public void onStart() {
                // A new dialog instance is stored on each start, so the later dismiss calls in the
                // upload, error and result paths close the current one.
                loadingDialog = ProgressDialog2.newInstance("正在识别...");
                loadingDialog.show(getSupportFragmentManager());
            }
        }).launch();
    }

    /**
     * Copies the content behind a camera or album URI into a local file, because compression and
     * upload take file paths. A FileNotFoundException is only logged and ends the flow.
     */
    private void handleImageUri(Uri uri) {
        try {
            File file = ImageUtils2.copyUriToFile(this, uri);
            compressImage(Objects.requireNonNull(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the camera result below API 24, where the photo is read straight from the pictures
     * directory.
     */
    private void handleImageFile(File file) {
        compressImage(Objects.requireNonNull(file));
    }

    /**
     * Holds the camera output and the Luban output; it is emptied when a detection result (code
     * 10) arrives.
     */
    private String getPicturesDir() {
        return FileUtils.getExternalFilesDirPath(this, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Reads header fields only and trims them, so a value made only of spaces counts as empty
     * during submit validation.
     */
    private String getTextById(int id) {
        return ((TextView) headerView.findViewById(id)).getText().toString().trim();
    }

    /**
     * Writes into header views only; the id must belong to the inflated header layout.
     */
    private void setTextById(int id, String text) {
        ((TextView) headerView.findViewById(id)).setText(text);
    }

    /**
     * Builds the list, the adapter, the header and the footer, and wires every listener. The
     * adapter's callbacks route field focus, category taps, child clicks and picture taps back
     * into this activity.
     */
    private void setupViews() {
        topOffset = StatusBarUtil.getStatusBarHeight(this);
        recyclerView = findViewById(R.id.recycleView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        skuAdapter = new SkuAdapter(R.layout.item_sku, new SkuAdapter.OnFieldFocusListener() {
            // Scrolls the row whose field gained focus flush to the top of the list.
            @Override
            public void onFieldFocus(View view, int position) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        skuAdapter.setShopType(shopType);
        skuAdapter.setChooseCategoryListener((position, view) -> scrollToCategory(position, view));
        skuAdapter.setOnItemChildClickListener(this);
        skuAdapter.setOnAddPicListener((view, position) -> onAddPicClick(view, position));
        recyclerView.setAdapter(skuAdapter);
        headerView = getLayoutInflater().inflate(R.layout.item_head_product, recyclerView, false);
        arrowCategory = headerView.findViewById(R.id.arrow01);
        arrowUnit = headerView.findViewById(R.id.arrow02);
        // An unselected arrow marks a closed picker. chooseCategory and chooseUnit select their
        // arrow, and the popups' dismiss listeners reset it.
        arrowCategory.setSelected(false);
        arrowUnit.setSelected(false);
        moreGroup = headerView.findViewById(R.id.group_more);
        skuLayout = headerView.findViewById(R.id.sku_ly);
        skuImage = headerView.findViewById(R.id.img_sku);
        Group skuGroup = headerView.findViewById(R.id.sku_group);
        expiryUnitView = headerView.findViewById(R.id.tv_date);
        headerView.findViewById(R.id.btn_info_more).setOnClickListener(this);
        headerView.findViewById(R.id.btn_sku).setOnClickListener(this);
        headerView.findViewById(R.id.sku_img_specification).setOnClickListener(this);
        // The category, unit and expiry-unit click listeners are attached only in modes 0 and 2,
        // so those pickers never open in mode 1 and categoryText and unitText stay null there.
        if (type == 0 || type == 2) {
            categoryText = headerView.findViewById(R.id.edt_category);
            unitText = headerView.findViewById(R.id.edt_unit);
            categoryText.setOnClickListener(this);
            unitText.setOnClickListener(this);
            expiryUnitView.setOnClickListener(this);
            expiryUnitView.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            headerView.findViewById(R.id.edt_name).setEnabled(false);
            headerView.findViewById(R.id.edt_bright).setEnabled(false);
            headerView.findViewById(R.id.edt_storage).setEnabled(false);
            headerView.findViewById(R.id.edt_date).setEnabled(false);
            headerView.findViewById(R.id.edt_place).setEnabled(false);
            headerView.findViewById(R.id.arrow01).setVisibility(View.GONE);
            headerView.findViewById(R.id.arrow02).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_date).setVisibility(View.GONE);
            expiryUnitView.setVisibility(View.VISIBLE);
            skuGroup.setVisibility(View.VISIBLE);
        }
        // Once the header is added, each row's adapter position is offset from its data index by
        // getHeaderLayoutCount, which refreshSelectedItem and chooseSelfCategory take into
        // account.
        skuAdapter.addHeaderView(headerView);
        View footer = getLayoutInflater().inflate(R.layout.item_foot_product, recyclerView, false);
        addSkuButton = footer.findViewById(R.id.btn_add_sku);
        TextView submitButton = footer.findViewById(R.id.btn_submit);
        TextView privacyText = footer.findViewById(R.id.tv_tv3);
        privacyCheck = footer.findViewById(R.id.checkImg);
        // The agreement box starts checked; submitProduct refuses to send while it is unchecked.
        privacyCheck.setChecked(true);
        // The agreement text is HTML parsed with CheckNumTagHandler, whose callback opens the
        // agreement dialog without a timer. LinkMovementMethod lets link spans in the text receive
        // taps.
        privacyText.setText(Html.fromHtml(getString(R.string.txt_product_privacy), null,
                new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        showProtocolDialog(false);
                        return null;
                    }
                })
        ));
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        addSkuButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Mode 2 edits a single spec, so the add-spec button is hidden.
        if (type == 1) {
            submitButton.setText("添加并上架新规格");
        } else if (type == 2) {
            submitButton.setText("修改");
            addSkuButton.setVisibility(View.GONE);
        }
        skuAdapter.addFooterView(footer);
    }

    /**
     * Data index of the row whose picture or child view was tapped last.
     */
    private int selectedPosition;
    /**
     * Row position used by the store-category popup; it stays -1 until scrollToCategory sets it.
     */
    private int categoryPosition = -1;
    /**
     * View id of the slot tapped last, which decides where applyPicUrl stores the URL.
     */
    private int clickedViewId;

    private void resetCategoryArrow() {
        arrowCategory.setSelected(false);
    }

    /**
     * Stores the chosen store category on the pending row and clears selectedView, which leaves
     * the scroll listener no view to reopen the popup on.
     */
    private void applySelfCategory(String categoryName, String categoryId) {
        skuAdapter.updateVendorCategory(categoryPosition, categoryName, categoryId);
        selectedView = null;
    }

    /**
     * When the popup is dismissed, the row is redrawn and selectedView is cleared.
     */
    private void resetSelfCategory() {
        selectedView = null;
        skuAdapter.notifyItemChanged(categoryPosition);
    }

    /**
     * The unit is kept only as the field's text, which submitProduct reads back and sends as the
     * unit name.
     */
    private void applyUnit(String materialName, String materialId) {
        unitText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        unitText.setText(materialName);
    }

    private void resetUnitArrow() {
        arrowUnit.setSelected(false);
    }

    /**
     * Generates a timestamped file name and passes it to the photo dialog; onActivityResult later
     * finds the saved image by this same name.
     */
    public void openCamera() {
        photoName = "AndroidIMG_" + System.currentTimeMillis() + ".jpg";
        TakePhotoDialog2.newInstance(photoName).show(getSupportFragmentManager());
    }

    /**
     * Appends a spec row and hides the add button once three rows exist; deleting a row in
     * onItemChildClick shows it again. For example, with two rows, adding a third makes the size 3
     * and hides the button.
     */
    public void addSku(SkuData object) {
        skuAdapter.addData(skuAdapter.getData().size(), object);
        if (skuAdapter.getData().size() == 3) {
            addSkuButton.setVisibility(View.GONE);
        }
    }

    /**
     * Parent and child category ids, set by the category popup or from loaded product data; mode 0
     * requires both.
     */
    private String categoryPid, categoryId;

    /**
     * Validates the form and sends one of three request types depending on the mode. The checks
     * stop at the first failure with a toast, in this order: product name, the mode 0 category
     * ids, unit, at least one spec. Then, for each spec: name, price, store tag when shopType is
     * 3, stock, primary picture, detail pictures and the agreement box.
     */
    public void submitProduct() {
        List<SkuRequestBase.Data> list = new ArrayList<>();
        List<SkuData> data = skuAdapter.getData();
        SkuData bean;
        String productName = getTextById(R.id.edt_name);
        if (TextUtils.isEmpty(productName)) {
            ToastUtils2.show(this, "商品名称不能为空", 2);
            return;
        }
        if (type == 0 && (TextUtils.isEmpty(categoryPid) || TextUtils.isEmpty(categoryId))) {

            ToastUtils2.show(this, "商品类别不能为空", 2);
            return;
        }
        String unitName = getTextById(R.id.edt_unit);
        // The unit field's placeholder text counts as no unit chosen.
        if (TextUtils.isEmpty(unitName) || TextUtils.equals("请选择基础单位", unitName)) {
            ToastUtils2.show(this, "基础单位不能为空", 2);
            return;
        }
        int size = data.size();
        if (size == 0) {
            ToastUtils2.show(this, "规格名称不能为空", 2);
            return;
        }
        // The header values are read once and shared by every spec in the request.
        String bright = getTextById(R.id.edt_bright);
        String storage = getTextById(R.id.edt_storage);
        String expiryDate = getTextById(R.id.edt_date);
        String productOrigin = getTextById(R.id.edt_place);
        String expiryUnit = expiryUnitCode;
        for (int i = 0; i < size; i++) {
            bean = data.get(i);
            if (TextUtils.isEmpty(bean.getSkuName())) {
                ToastUtils2.show(this, "规格名称不能为空", 2);
                return;
            }
            if (TextUtils.isEmpty(bean.getSkuPrice())) {
                ToastUtils2.show(this, "销售价格不能为空", 2);
                return;
            }
            // Price must lie in (0, 99999.99]: "0" and "100000" are rejected, "99999.99" passes.
            if (Double.parseDouble(bean.getSkuPrice()) <= 0) {
                ToastUtils2.show(this, "销售价格不能为0", 2);
                return;
            }
            if (Double.parseDouble(bean.getSkuPrice()) > 99999.99) {
                ToastUtils2.show(this, "销售价格最大值不能超过99999.99", 2);
                return;
            }
            if (shopType == 3 && TextUtils.isEmpty(bean.getVendorCategoryId())) {
                ToastUtils2.show(this, "店内分类标签不能为空", 2);
                return;
            }
            if (TextUtils.isEmpty(bean.getSkuNum())) {
                ToastUtils2.show(this, "库存不能为空", 2);
                return;
            }
            // Stock must lie in (0, 99999]. It is parsed as a double, so "0.5" passes this check.
            if (Double.parseDouble(bean.getSkuNum()) <= 0) {
                ToastUtils2.show(this, "库存数量需大于0", 2);
                return;
            }
            if (Double.parseDouble(bean.getSkuNum()) > 99999) {
                ToastUtils2.show(this, "库存最大值不能超过99999", 2);
                return;
            }
            if (TextUtils.isEmpty(bean.getPrimaryPic())) {
                ToastUtils2.show(this, "主图不能为空", 2);
                return;
            }
            if (bean.getDetailPic() == null || bean.getDetailPic().size() == 0) {
                ToastUtils2.show(this, "商品详情图不能为空", 2);
                return;
            }
            // This is checked inside the loop; size 0 has already returned, so it runs at least
            // once.
            if(!privacyCheck.checked){
                ToastUtils2.show(this, "请同意商品上传协议和免责声明", 2);
                return;
            }
            // Only non-empty deputy pictures are sent, in slot order, so filled slots one and
            // three produce a two-element list.
            List<String> pics = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getDeputyPicOne())) {
                pics.add(bean.getDeputyPicOne());
            }
            if (!TextUtils.isEmpty(bean.getDeputyPicTwo())) {
                pics.add(bean.getDeputyPicTwo());
            }
            if (!TextUtils.isEmpty(bean.getDeputyPicThree())) {
                pics.add(bean.getDeputyPicThree());
            }
            if (!TextUtils.isEmpty(bean.getDeputyPicFour())) {
                pics.add(bean.getDeputyPicFour());
            }
            // The price is sent via getSkuPriceCent rather than the text value checked above.
            list.add(new SkuRequestBase.Data(bean.getSkuNum(), bean.getPrimaryPic(), pics, bean.getDetailPic(),
                    bean.getSkuPriceCent(), bean.getSkuName(), bean.getVendorCategoryId()));
        }
        // Mode 0 sends the full product with all specs. Mode 1 sends only the specs with the shop
        // id and productId. Mode 2 sends the product fields with only the first spec, tagged with
        // specId.
        if (type == 0) {
            SkuRequest product = new SkuRequest(productOrigin, expiryDate, storage, bright, categoryPid,
                    AppSession.getInstance().getShopId(), unitName, productName, categoryId, expiryUnit, list);
            presenter.addProduct(product);
        } else if (type == 1) {
            SkuRequest2 product = new SkuRequest2(list, AppSession.getInstance().getShopId(), productId);
            presenter.addProduct2(product);
        } else if (type == 2) {
            if (data.isEmpty()) return;
            SkuRequest3.Data productData = new SkuRequest3.Data(productId, productOrigin, expiryDate, storage, bright, categoryPid,
                    AppSession.getInstance().getShopId(), unitName, productName, categoryId, expiryUnit);
            SkuData first = data.get(0);
            List<String> pics = new ArrayList<>();
            if (!TextUtils.isEmpty(first.getDeputyPicOne())) {
                pics.add(first.getDeputyPicOne());
            }
            if (!TextUtils.isEmpty(first.getDeputyPicTwo())) {
                pics.add(first.getDeputyPicTwo());
            }
            if (!TextUtils.isEmpty(first.getDeputyPicThree())) {
                pics.add(first.getDeputyPicThree());
            }
            if (!TextUtils.isEmpty(first.getDeputyPicFour())) {
                pics.add(first.getDeputyPicFour());
            }
            SkuRequest3.Data2 specData = new SkuRequest3.Data2(specId,
                    first.getSkuNum(), first.getPrimaryPic(), pics, first.getDetailPic(),
                    first.getSkuPriceCent(), first.getSkuName(), first.getVendorCategoryId());
            SkuRequest3 product = new SkuRequest3(productData, specData);
            presenter.updateProduct(product);
        }
    }

    /**
     * Opens the two-level category popup anchored at the given view, and does nothing until
     * categories have arrived. Each call measures the offset again and passes it to
     * showWithHeight. For example, a screen height of 2000, an anchor top at 600 and a status bar
     * of 60 give 1460.
     */
    public void chooseCategory(View view) {
        hideKeyboard();
        if (classifyItems == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int topOffset = DensityUtils.getScreenHeight(this) - location[1] + StatusBarUtil.getStatusBarHeight(this);
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup2(this, classifyItems, topOffset, new CategoryPopup2.CategorySelectListener() {
                @Override
                public void onCategorySelected(String primaryName, String primaryId, String secondaryName, String secondaryId) {
                    // Both ids are stored for submit, and the "/child" suffix is passed to
                    // applyColorById with the orange color.
                    categoryPid = primaryId;
                    categoryId = secondaryId;
                    categoryText.applyColorById(primaryName + "/" + secondaryName, "/" + secondaryName, R.color.orange);
                }
            });
            categoryPopup.setOnDismissListener(() -> resetCategoryArrow());
        }
        arrowCategory.setSelected(true);
        categoryPopup.showWithHeight(view, topOffset);
    }

    /**
     * Opens a new expiry-unit popup on each call, preselecting the current code. The offset is the
     * space from the anchor's bottom to the list's bottom plus the status bar height. The local
     * topOffset shadows the field, hence this.topOffset. For example, a list bottom of 1800, an
     * anchor top of 900, a height of 100 and a status bar of 60 give 860.
     */
    public void chooseDate(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int topOffset = recyclerView.getBottom() - location[1] - view.getHeight();
        new ExpiryDatePopup(this, topOffset + this.topOffset, expiryUnitCode, new ExpiryDatePopup.ExpiryDateListener() {
            @Override
            public void onExpirySelected(String title, String id) {
                // The picked id becomes the code sent on submit, and the label is redrawn in red.
                expiryUnitCode = id;
                expiryUnitView.setTextColor(ContextCompat.getColor(ProductEdit2Activity.this, R.color.red));
                expiryUnitView.setText(title);
            }
        }).show(view);
    }

    /**
     * Row view that the store-category popup anchors to; it is null when no selection is pending.
     */
    public View selectedView;

    /**
     * Opens the store-category popup at the row view, clearing the pending flag first so the
     * scroll listener triggers it only once. The offset is the real screen height when the
     * navigation bar is hidden, or the usable height otherwise, minus the anchor's top. The popup
     * is built once. Each call preselects the row's current tag, with categoryPosition reduced by
     * the header count to get a data index, and toggle then shows or hides the popup.
     */
    public void chooseSelfCategory(View view) {
        pendingScrollCategory = false;
        hideKeyboard();
        if (vendorCategories == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int totalHeight = StatusBarUtil.getScreenHeight(this);
        int realScreenHeight = StatusBarUtil.getRealScreenHeight(this);
        int topOffset = DensityUtils.isNavigationBarHidden(this) ? realScreenHeight - location[1] : totalHeight - location[1];
        if (selfCategoryPopup == null) {
            selfCategoryPopup = new CategoryPopup(this, topOffset, (categoryName, categoryId) -> {
                applySelfCategory(categoryName, categoryId);
            });
            selfCategoryPopup.setCategories(vendorCategories);
            selfCategoryPopup.setOnDismissListener(() -> {
                resetSelfCategory();
            });
        }
        selfCategoryPopup.selectCategory(skuAdapter.getData().get(categoryPosition - skuAdapter.getHeaderLayoutCount()).getVendorCategoryId());
        selfCategoryPopup.toggle(view);
    }

    /**
     * Opens the unit popup once units have loaded. Unlike the date popup, its offset is measured
     * only when the popup is first built and is reused afterwards.
     */
    public void chooseUnit(View view) {
        hideKeyboard();
        if (unitData == null) {
            return;
        }
        if (unitPopup == null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int top = recyclerView.getBottom() - location[1];
            unitPopup = new UnitPopupWindow(this, unitData, top + topOffset, (materialName, materialId) -> {
                applyUnit(materialName, materialId);
            });
            unitPopup.setOnDismissListener(() -> resetUnitArrow());
        }
        arrowUnit.setSelected(true);
        unitPopup.toggle(view);
    }

    @Override
    public void restoreState(@Nullable Bundle state) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                shopType = extras.getInt("shopType", 1);
                type = intent.getExtras().getInt("type");
                productId = intent.getExtras().getString("productId");
                specId = intent.getExtras().getString("specId");
                detail = (DetailEty) intent.getExtras().getSerializable("data");
            }
        }
    }

    /**
     * Hides the soft keyboard only when it is active and a focused view with a window token
     * exists; otherwise it does nothing.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CacheHelp.TAKE_PHOTO_TAG:
                    // From API 24 the camera photo is looked up in MediaStore by a display name
                    // equal to photoName, then rebuilt as a content URI from the row id. No match
                    // leaves the flow idle, and an exception shows a short toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            Cursor cursor = getContentResolver().query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{MediaStore.Images.ImageColumns._ID},
                                    MediaStore.Images.ImageColumns.DISPLAY_NAME + "=? ",
                                    new String[]{photoName},
                                    null
                            );
                            if (cursor != null && cursor.moveToFirst()) {
                                Uri uri = ContentUris.withAppendedId(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        cursor.getLong(0)
                                );
                                handleImageUri(uri);
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "no photo", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Below API 24 the photo is read as a plain file with that name in the
                        // pictures directory.
                        File file = new File(getPicturesDir(), photoName);
                        handleImageFile(file);
                    }
                    break;
                case CacheHelp.OPEN_ALBUM_TAG:
                    // The album result's data URI is passed on as it is.
                    if (data != null) {
                        Uri uri = data.getData();
                        handleImageUri(uri);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.edt_category) {
            chooseCategory(findView(R.id.line_2));
        } else if (v.getId() == R.id.edt_unit) {
            chooseUnit(findView(R.id.line_3));
        } else if (v.getId() == R.id.tv_date) {
            chooseDate(v);
        } else if (v.getId() == R.id.btn_info_more) {
            showMore(v);
        } else if (v.getId() == R.id.btn_add_sku) {
            // A new spec inherits the template spec's primary, detail and deputy pictures when a
            // template was loaded.
            SkuData param = new SkuData();
            if (templateSku != null) {
                param.setPrimaryPic(templateSku.getPrimaryPic());
                param.setDetailPic(templateSku.getDetailPic());
                param.setDeputyList(templateSku.getDeputyList());
            }
            addSku(param);
        } else if (v.getId() == R.id.btn_submit) {
            submitProduct();
        } else if (v.getId() == R.id.btn_sku) {
            showExistingSpecs(v);
        } else if (v.getId() == R.id.sku_img_specification) {
            navigateTo(SpecificationActivity.class, null);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
        selectedPosition = i;
        clickedViewId = view.getId();
        SkuData selectedItem = skuAdapter.getItem(i);
        // Deleting always shows the add button again, since the row count drops below three.
        if (view.getId() == R.id.btn_delete_sku) {
            addSkuButton.setVisibility(View.VISIBLE);
            skuAdapter.removeAt(i);
        } else if (view.getId() == R.id.pic_primary_del) {
            selectedItem.setPrimaryPic("");
            refreshSelectedItem();
        } else if (view.getId() == R.id.edt_category) {
        } else if (view.getId() == R.id.pic_deputy_01_del) {
            selectedItem.setDeputyPicOne("");
            refreshSelectedItem();
        } else if (view.getId() == R.id.pic_deputy_02_del) {
            selectedItem.setDeputyPicTwo("");
            refreshSelectedItem();
        } else if (view.getId() == R.id.pic_deputy_03_del) {
            selectedItem.setDeputyPicThree("");
            refreshSelectedItem();
        } else if (view.getId() == R.id.pic_deputy_04_del) {
            selectedItem.setDeputyPicFour("");
            refreshSelectedItem();
        } else {
            takePicture(view);
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object object) {
        if (type == 1) {
            // Categories are shared with the adapter as well as with the header popup.
            classifyItems = ((ListEty) object).getData();
            skuAdapter.classifyItems = classifyItems;
        } else if (type == 9) {
            unitData = (UnitData) object;
        } else if (type == 10) {
            // Code 10 carries the detected picture URL. The dialog closes and the pictures
            // directory is emptied before the URL is applied, and a null result stops after that
            // cleanup.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            FileUtils.clearDirectory(getPicturesDir().toString());
            if (object == null) return;
            applyPicUrl((String) object);
        } else if (type == 11) {
            // Codes 11 and 17 both show a success toast and close the screen.
            showToast("发布成功");
            finish();
        } else if (type == 15) {
            // Code 15's spec becomes the picture template for specs added later, and when present
            // it is also added as a row.
            templateSku = (SkuData) (((ObjectEty) object).getData());
            if (templateSku != null) {
                skuAdapter.addData(templateSku);
            }
        } else if (type == 16) {
            // Code 16 fills the header from the returned product data.
            SkuRequest product = (SkuRequest) (((ObjectEty) object).getData());
            fillProductForm(product);
        } else if (type == 17) {
            showToast("修改成功");
            finish();
        } else if (type == 101) {
            aliToken = (AliTokenEty) ((ObjectEty) object).getData();
        } else if (type == 24) {
            // Code 24 stores the agreement and shows it with the timer only the first time,
            // tracked by a persisted flag that is set before the dialog shows.
            protocol = (ProtocolData) object;
            boolean showed = (boolean) SpUtils.getValue("showAddProductProtocol", false);
            if (!showed) {
                SpUtils.putValue("showAddProductProtocol", true);
                showProtocolDialog(true);
            }
        } else if (type == 26) {
            vendorCategories = ((ListEty) object).getData();
        }
    }

    @Override
    public void initListeners() {
        presenter.loadStsToken();
        if (shopType == 3) {
            presenter.loadVendorCategories();
        }
        if (type == 0 || type == 2) {
            presenter.loadCategories();
            presenter.loadUnitList();
        }
        if (type == 1) {
            presenter.loadSpecList(productId);
            presenter.loadSpecDetail(specId);
        }
        if (type == 2) {
            // Without detail, mode 2 returns here, which skips the title and the agreement load as
            // well.
            if (detail == null) return;
            DetailProduct pictureDetail = detail.getSpecPicDetail();
            DetailProduct priceDetail = detail.getSpecDetail();
            DetailProduct basicDetail = detail.getProductDetail();
            // productId and specId from the Intent are replaced by the detail's ids, and
            // submitProduct then sends these.
            productId = basicDetail.getId();
            specId = priceDetail.getSpecId();
            SkuRequest product = new SkuRequest(basicDetail.getProductOrigin(), basicDetail.getExpiryDate(),
                    basicDetail.getStorageMethod(), basicDetail.getProductBrief(),
                    basicDetail.getCategoryPid(), basicDetail.getShopId(),
                    basicDetail.getProductUnit(), basicDetail.getProductName(), basicDetail.getCategoryId(),
                    basicDetail.getExpiryUnit(), basicDetail.getCategoryPName(), basicDetail.getCategoryName());
            fillProductForm(product);
            // The detail's price, stock, tag and picture parts become the single editable spec
            // row.
            SkuData skuData = new SkuData();
            skuData.setSkuName(priceDetail.getSpec());
            skuData.setSkuPrice(priceDetail.getRetailPrice2());
            skuData.setSkuNum(priceDetail.getStockNumber());
            skuData.setVendorCategoryId(priceDetail.getCategoryLabelId());
            skuData.setVendorCategory(priceDetail.getCategoryLabelName());
            skuData.setPrimaryPic(pictureDetail.getPrimaryPicUrl());
            skuData.setDetailPic(pictureDetail.getDetailPicUrl());
            skuData.setDeputyList(pictureDetail.getDeputyPicUrl());
            skuAdapter.addData(skuData);
        }
        if (type == 1) {
            setToolbarTitle("添加规格");
        } else if (type == 2) {
            setToolbarTitle("修改");
        } else if (type == 0) {
            setToolbarTitle("发布自有商品");
            // Mode 0 starts with one empty spec row.
            addSku(new SkuData());
        }
        presenter.loadUpInfo();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        initScrollListener();
    }

    @Override
    public void initViews(@Nullable Bundle state) {
        super.initViews(state);
        // The presenter is created before setupViews; initListeners and the upload path both call
        // it.
        presenter = new ManagePresenter(this, lifecycle, this);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_product_edit2;
    }

    /**
     * Toggles the extra-field group based on the button's current label, so the label strings here
     * must match each other exactly.
     */
    public void showMore(View view) {
        DrawableTextView text = (DrawableTextView) view;
        boolean more = TextUtils.equals(text.getText().toString(), "更多信息设置");
        if (more) {
            moreGroup.setVisibility(View.VISIBLE);
            text.setText("收起更多");
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_up);
            text.setDrawableRight(Objects.requireNonNull(drawable));
        } else {
            moreGroup.setVisibility(View.GONE);
            text.setText("更多信息设置");
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_down);
            text.setDrawableRight(Objects.requireNonNull(drawable));
        }
    }

    /**
     * Toggles the existing-spec list based on the current label. Expanded shows an up arrow and
     * hides the side image; collapsed removes the arrow and shows the image again.
     */
    public void showExistingSpecs(View view) {
        DrawableTextView text = (DrawableTextView) view;
        boolean more = TextUtils.equals(text.getText().toString(), "查看已有规格");
        if (more) {
            skuLayout.setVisibility(View.VISIBLE);
            text.setText("收起");
            text.setTextColor(ContextCompat.getColor(this, R.color.gray9));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_up);
            text.setDrawableRight(Objects.requireNonNull(drawable));
            skuImage.setVisibility(View.GONE);
        } else {
            skuLayout.setVisibility(View.GONE);
            text.setText("查看已有规格");
            text.setTextColor(ContextCompat.getColor(this, R.color.orange));
            text.setDrawableRight(null);
            skuImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the storage permission and then opens the photo dialog; if the permission is denied,
     * PermissionUtil is asked to request it.
     */
    public void takePicture(View view) {
        PermissionManager.getInstance().checkStorage(getActivity(), "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object o) {
                openCamera();
            }

            @Override
            public void onDenied() {
                PermissionUtil.requestPermission(this);
            }
        });
    }
}
