/*
 * Builds the store's product create and edit screen, runs it in one of four modes (new, template,
 * edit, review), and submits the result through ManagePresenter. Presenter results come back to
 * onRemoteDataCallBack, where an integer tag picks the branch; several branches only fire in reply
 * to requests made elsewhere, so the order of calls matters. Each SKU row is a
 * ProductSkuEditLayout in skuContainer; rows report copy, delete, picture and empty-category
 * events back here. Picked images are uploaded with an STS token, passed to image detection, and
 * the returned path is added to the row and picture slot recorded before the gallery opened. A new
 * product can be saved as a JSON draft in an internal file and restored later.
 */
package app.product.create;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.SkuRequest;
import com.belbeto.store.manage.entity.SkuRequest2;
import com.belbeto.store.manage.entity.SkuRequestAttribute;
import com.belbeto.store.manage.entity.SkuRequestBase;
import com.belbeto.store.manage.entity.SkuRequestUpdate;
import com.belbeto.store.manage.entity.UnitData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.view.activity.SpecificationActivity;
import com.belbeto.store.manage.view.activity.VendorCategoryManageActivity;
import com.belbeto.store.manage.view.activity.createproduct.ProductAgreementTextView;
import com.belbeto.store.manage.view.activity.createproduct.ProductIngredientActivity;
import com.belbeto.store.manage.view.activity.createproduct.ProductIngredientLayout;
import com.belbeto.store.manage.view.activity.createproduct.ProductSkuEditLayout;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CheckImage;
import com.vallevan.baselib.tools.DrawableTextView;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.toast.JsonUtils;
import app.toast.ClickUtils;
import app.toast.SpUtils;
import app.toast.FileUtils;
import com.google.gson.JsonObject;
import app.toast.Logger;
import app.util.DensityUtils;
import app.util.OssUploader;
import app.util.ImageUtils2;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.dialog2.UnitPopupWindow;
import app.dialog2.CategoryPopup2;
import app.dialog2.ExpiryDatePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the listener for every SKU row and for presenter results, so both row events and network
 * replies land on this one instance and share its fields.
 */
public class CreateProductFragment extends BaseFragment implements ProductSkuEditLayout.SkuEditListener, IPresenterListener {

    private ImageView categoryArrow;
    private ImageView unitArrow;
    private TextView categoryText;
    private LinearLayout skuContainer;
    private ProductIngredientLayout ingredientLayout;
    private ProductAgreementTextView agreementText;
    private CheckImage agreementCheck;

    private ManagePresenter presenter;
    private CategoryPopup2 categoryPopup;
    private UnitPopupWindow unitPopup;
    private TipDialog tipDialog;
    private ProgressDialog progressDialog;

    private OssUploader ossUploader;
    private AliTokenEty aliToken;
    private List<ClassifyItem> categories;
    private UnitData unitData;
    /**
     * One request object is reused for the whole screen; showProductDetail, popups and fillRequest
     * each write parts of it before a submit reads it.
     */
    private SkuRequest request = new SkuRequest();
    /**
     * Holds the SKU returned for tag 15 in review mode, so the add-row button can seed new rows
     * from it.
     */
    private SkuData skuData;
    /**
     * Ingredient attributes, set from a restored draft or from the ingredient activity result, and
     * copied into every SKU entry built at validation time.
     */
    private List<SkuRequestAttribute> attributes;
    private List<VendorCategoryBean> vendorCategories;

    /**
     * True while a submit is waiting for the product-name check; when it is set, submitProduct
     * asks for the check instead of sending the product.
     */
    private boolean submitPending;
    /**
     * Row index and picture slot (0 primary, 1 secondary, 2 detail) are stored here when the
     * gallery opens, and read by applySkuPicture when the detected path arrives later.
     */
    private int skuPosition;
    private int pictureType;
    /**
     * Reset to a single full URL on each upload success before being passed to image detection.
     */
    private List<String> picturePaths = new ArrayList<>();

    /**
     * Mode values read from the "fromType" argument; they decide which fields are editable, which
     * data is loaded and which submit call is made.
     */
    public final static int FROM_NEW = 0;
    public final static int FROM_TEMPLATE = 1;
    public final static int FROM_EDIT = 2;
    public final static int FROM_REVIEW = 3;

    private String productId;
    private int fromType;
    private String productName;
    private String specId;
    /**
     * Expiry unit sent with the request; starts as "1" and is replaced by the expiry picker's
     * choice.
     */
    private String expiryUnit = "1";
    /**
     * Set before the category manager opens, so onResume reloads vendor categories and the tag-26
     * reply only refreshes the rows.
     */
    private boolean returnedFromCategoryCreate;
    private String shopId;

    /**
     * Result code onSpecResult accepts. Results with any other code, including ones from the
     * category manager, are ignored.
     */
    public static final int REQUEST_CODE_SPEC = 100;
    private ActivityResultLauncher<Intent> specLauncher;

    // ==================== 公开方法 ====================

    @Override
    public Object getLayout() {
        return R.layout.frg_create_product;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        // Reads the mode, ids and preset name from the fragment arguments; shopId is also taken
        // from the session only when arguments exist.
        if (getArguments() != null) {
            productName = getArguments().getString("productName");
            productId = getArguments().getString("productId");
            specId = getArguments().getString("specId");
            fromType = getArguments().getInt("fromType");
            shopId = AppSession.getInstance().getShopId();
        }
    }

    @Override
    public void onFirstResume() {
        // The presenter is created on first resume. Review mode skips the category and unit loads,
        // so the category and unit popups never open there because their data stays null.
        presenter = new ManagePresenter(context, lifecycle, this);
        if (fromType != FROM_REVIEW) {
            presenter.loadCategories();
            presenter.loadUnitList();
        }
        presenter.loadVendorCategories();
        presenter.loadUpInfo();
    }

    @Override
    public void initViews(View view) {
        // Rows and the ingredient layout are bound after bindViews, and the launcher is registered
        // here, before any click can launch it.
        setOnClickListeners(R.id.btn_add_sku, R.id.edt_category, R.id.arrow01, R.id.edt_unit,
                R.id.arrow02, R.id.tv_date, R.id.btn_submit, R.id.btn_info_more,
                R.id.sku_img_specification);
        bindViews(view);
        bindSkuContainer(view);
        initIngredientLayout(view);
        registerSpecLauncher();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_category:
            case R.id.arrow01:
                ClickUtils.hideSoftInput(v);
                // Hides the keyboard first and opens the popup 100 ms later, after the hide
                // request has been issued.
                v.postDelayed(this::onCategoryClicked, 100);
                break;
            case R.id.edt_unit:
            case R.id.arrow02:
                ClickUtils.hideSoftInput(v);
                v.postDelayed(this::onUnitClicked, 100);
                break;
            case R.id.tv_date:
                ClickUtils.hideSoftInput(v);
                v.postDelayed(() -> onExpiryClicked(v), 100);
                break;
            case R.id.btn_add_sku:
                if (fromType == FROM_REVIEW) {
                    // In review mode a new row is filled from the SKU loaded for tag 15; in other
                    // modes the row starts empty.
                    addSkuItem(skuData);
                } else {
                    addSkuItem(null);
                }
                break;
            case R.id.btn_info_more:
                toggleMoreInfo(v);
                break;
            case R.id.btn_submit:
                // Marks the submit as pending so the first pass through submitProduct only
                // validates and then requests the name check.
                submitPending = true;
                submitProduct();
                break;
            case R.id.sku_img_specification:
                startTargetActivity(SpecificationActivity.class, null);
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int tag, Object object) {
        // Results are routed by tag, and the cast chosen for each tag must match the presenter's
        // payload: 1 for categories, 9 for units, 26 for vendor categories.
        if (tag == 1) {
            categories = ((ListEty<ClassifyItem>) object).getData();
        } else if (tag == 9) {
            unitData = (UnitData) object;
        } else if (tag == 26) {
            vendorCategories = ((ListEty<VendorCategoryBean>) object).getData();
            // After a return from category management, only the existing rows get the new vendor
            // categories; returning here skips draft restore and product loading, so they do not
            // run twice.
            if (returnedFromCategoryCreate) {
                returnedFromCategoryCreate = false;
                for (int i = 0; i < skuContainer.getChildCount(); i++) {
                    ((ProductSkuEditLayout) skuContainer.getChildAt(i)).setCategoryData(vendorCategories);
                }
                return;
            }
            // In new mode a saved draft is restored: header fields, one row per saved SKU, then
            // attributes. An empty file or a failed parse leaves the form as it is, and the
            // loadProductByType call below is skipped. Without a draft, one empty row is added.
            if (fromType == FROM_NEW) {
                if (AppSession.getInstance().isProductDraft()) {
                    String json = FileUtils.readInternalFile(context, "product_draft.txt");
                    if (TextUtils.isEmpty(json)) return;
                    SkuRequest draft = JsonUtils.getInstance().fromJson(json, SkuRequest.class);
                    if (draft == null) return;
                    List<SkuData> skuList = draft.getSkuList();
                    showProductDetail(draft);
                    if (skuList != null) {
                        for (SkuData sku : skuList) {
                            addSkuItem(sku);
                        }
                    }
                    attributes = draft.getAttributeList();
                    ingredientLayout.setData(attributes);
                } else {
                    addSkuItem(null);
                }
            }
            // Product loading waits for vendor categories, so rows created from the loaded data
            // get their category list through addSkuItem.
            loadProductByType();
        }

        // Second dispatch chain. Tag 26 does not match any branch here, so a vendor-category reply
        // runs only the block above.
        if (tag == 15) {
            skuData = ((ObjectEty<SkuData>) object).getData();
            addSkuItem(skuData);
        } else if (tag == 16) {
            showProductDetail(((ObjectEty<SkuRequest>) object).getData());
        } else if (tag == 7) {
            DetailEty detail = ((ObjectEty<DetailEty>) object).getData();
            if (detail == null) return;
            showProductDetail(detail.getSkuRequestData());
            addSkuItem(detail.getSkuData());
        } else if (tag == 38) {
            DetailEty detail = ((ObjectEty<DetailEty>) object).getData();
            if (detail == null) return;
            showProductDetail(detail.getProductData());
            addSkuItem(detail.getSkuData2());
        } else if (tag == 10) {
            // Upload detection finished; the dialog opened in uploadImage is closed, and a null
            // result adds no picture.
            if (progressDialog != null) progressDialog.dismiss();
            if (object == null) return;
            applySkuPicture((String) object);
        } else if (tag == 101) {
            aliToken = ((ObjectEty<AliTokenEty>) object).getData();
        } else if (tag == 11) {
            // Publishing a new product clears the draft flag, so the next new-product screen does
            // not restore the draft.
            AppSession.getInstance().setProductDraft(false);
            ToastUtils2.showText(context, "发布成功", 2);
            getHostActivity().finish();
        } else if (tag == 17) {
            JoinProductManagerActivity.needRefreshList = true;
            ToastUtils2.showText(context, "修改成功", 2);
            getHostActivity().finish();
        } else if (tag == 39) {
            // A null result means the item is on sale; the dialog offers to take it off sale,
            // which handleOffShelfDialog carries out.
            if (object == null) {
                showConfirmDialog("发布失败", "在售中商品需先下架后才可保存发布，是否选择下架", "暂不", "去下架");
            } else {
                JoinProductManagerActivity.needRefreshList = true;
                ToastUtils2.showText(context, "发布成功待审核~", 2);
                getHostActivity().finish();
            }
        } else if (tag == 6) {
            ToastUtils2.showText(context, "下架成功，可重新发布", 1);
        } else if (tag == 40) {
            // Name-check reply: a null object shows the name warning under the field, and any
            // other value hides it.
            if (object == null) {
                setViewVisibility(R.id.edt_name_tip, View.VISIBLE);
            } else {
                setViewVisibility(R.id.edt_name_tip, View.GONE);
            }
        } else if (tag == 24) {
            agreementText.setData((ProtocolData) object);
            // The agreement text is always updated, but the dialog opens on its own only the first
            // time, tracked by a preference flag written before showing.
            if (!(Boolean) SpUtils.getValue("showAddProductProtocol", false)) {
                SpUtils.putValue("showAddProductProtocol", true);
                agreementText.showAgreementDialog(true);
            }
        } else if (tag == 10101103) {
            // Shows the server message in the single-button dialog; its button label is not "去创建",
            // so pressing it does nothing beyond returning true.
            showTipDialog((String) object, "我知道了");
        } else if (tag == 41) {
            // The name check passed, so the pending flag is cleared and submitProduct runs again,
            // this time sending the request.
            submitPending = false;
            submitProduct();
        } else if (tag == 42) {
            // The name check flagged the name. Confirming goes through handleOffShelfDialog, which
            // treats any label other than "去下架" as confirm-and-submit.
            showConfirmDialog("温馨提示", getString(R.string.product_name_contain, (String) object), "我再想想", "确定");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads vendor categories only when returning from the category manager; the tag-26
        // reply then clears the flag.
        if (returnedFromCategoryCreate) {
            presenter.loadVendorCategories();
        }
    }

    @Override
    public void onCopy(int position) {
        // Copies the row's first primary picture into its detail pictures; an empty first entry
        // shows a prompt instead.
        ProductSkuEditLayout skuLayout = (ProductSkuEditLayout) skuContainer.getChildAt(position);
        String primaryPic = (String) skuLayout.getSkuPrimaryRv().getData().get(0);
        if (TextUtils.isEmpty(primaryPic)) {
            ToastUtils2.showText(context, "请先选择主图", 2);
        } else {
            skuLayout.getSkuDetailRv().appendPicture(primaryPic);
        }
    }

    @Override
    public void onDelete(int position) {
        // After removal the add button is shown again, because the row count has dropped below the
        // limit, and the remaining rows are renumbered so their positions match child indexes
        // again.
        skuContainer.removeViewAt(position);
        setAddSkuButtonVisibility(View.VISIBLE);
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            ((ProductSkuEditLayout) skuContainer.getChildAt(i)).updatePosition(i);
        }
    }

    @Override
    public void onPictureChanged(int position, int type) {
        // Requests a token early if none is held yet, and records the row and slot that
        // applySkuPicture will use when the upload result returns.
        if (aliToken == null) {
            presenter.loadStsToken();
        }
        skuPosition = position;
        pictureType = type;
        // Single-image gallery: slots 0 and 1 get a crop engine, slot 2 (detail) none, and every
        // pick is compressed.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(createCropEngine(type))
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new MaxSelectTipsListener(1))
                .isPreviewImage(false)
                .setMaxSelectNum(1)
                .forResult(new PictureResultCallback());
    }

    @Override
    public void onPicturesChanged(int position, List<String> paths) {
        // Preview paths are stored relative, so each non-empty one is prefixed with the session's
        // storage base URL before the preview opens at the given index.
        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) continue;
            LocalMedia media = new LocalMedia();
            media.setPath(AppSession.getInstance().getAliOss() + path);
            mediaList.add(media);
        }
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureGlideEngine.getInstance())
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, mediaList);
    }

    // ==================== 内部类 ====================

    /**
     * 图片选择结果回调
     */
    public class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Uses the most processed file available: the cropped path first, then the compressed
            // path, then the original path.
            for (LocalMedia media : result) {
                if (media.isCut()) {
                    String cutPath = media.getCutPath();
                    uploadImage(new File(cutPath), null);
                } else if (media.isCompressed()) {
                    String compressPath = media.getCompressPath();
                    uploadImage(new File(compressPath), null);
                } else {
                    String realPath = media.getRealPath();
                    Logger.log("uri==" + realPath);
                    // A content: path cannot be opened as a File, so it is uploaded as a Uri
                    // instead.
                    if (realPath.startsWith("content:")) {
                        Uri uri = Uri.parse(realPath);
                        uploadImage(null, uri);
                    } else {
                        uploadImage(new File(realPath), null);
                    }
                }
            }
        }

        @Override
        public void onCancel() {}
    }

    /**
     * 判断弹窗对话框的回调方法
     *
     * @param string 按钮文字
     */
    private boolean onCreateCategoryClicked(String string) {
        // Single-button dialog handler; only the "去创建" label opens the category manager, and it
        // sets the return flag first so onResume knows to reload.
        if (TextUtils.equals(string, "去创建")) {
            returnedFromCategoryCreate = true;
            Intent intent = new Intent(context, VendorCategoryManageActivity.class);
            specLauncher.launch(intent);
        }
        return true;
    }

    /**
     * 判断弹窗对话框的回调方法
     *
     * @param string 按钮文字
     */
    private boolean handleOffShelfDialog(String string) {
        // "去下架" asks the server to take this SKU off sale (tag 6 confirms). Any other confirm
        // label clears the pending flag and submits directly.
        if (TextUtils.equals(string, "去下架")) {
            JsonObject params = new JsonObject();
            params.addProperty("skuId", specId);
            presenter.productRemove(params);
        } else {
            submitPending = false;
            submitProduct();
        }
        return true;
    }

    /**
     * Builds the fragment without a preset name; new and review modes then put a null name into
     * the name field.
     */
    public static CreateProductFragment newInstance(String productId, String specId, int fromType) {
        CreateProductFragment fragment = new CreateProductFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putString("specId", specId);
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance but also passes a name, which bindViews writes into the name field in
     * new and review modes.
     */
    public static CreateProductFragment newInstanceWithName(String productName, String productId, String specId, int fromType) {
        CreateProductFragment fragment = new CreateProductFragment();
        Bundle args = new Bundle();
        args.putString("productName", productName);
        args.putString("productId", productId);
        args.putString("specId", specId);
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the header fields into the shared request. With saveDraft false only the header is
     * filled; with true it also saves every row and the attributes as JSON and sets the session
     * draft flag.
     */
    private void fillRequest(boolean saveDraft) {
        String name = getViewText(R.id.edt_name);
        request.setShopId(shopId);
        request.setProductName(name);
        request.setProductOrigin(getViewText(R.id.edt_place));
        request.setProductBrief(getViewText(R.id.edt_bright));
        request.setStorageMethod(getViewText(R.id.edt_storage));
        String date = getViewText(R.id.edt_date);
        // "- -" is the placeholder showProductDetail writes for a missing expiry, so it is sent as
        // null rather than as a date.
        request.setExpiryDate(TextUtils.equals(date, "- -") ? null : date);
        request.setExpiryUnit(expiryUnit);
        List<SkuData> skuList = new ArrayList<>();
        if (saveDraft) {
            for (int i = 0; i < skuContainer.getChildCount(); i++) {
                ProductSkuEditLayout skuLayout = (ProductSkuEditLayout) skuContainer.getChildAt(i);
                SkuData skuData = skuLayout.buildSkuData();
                skuList.add(skuData);
            }
            request.setSkuList(skuList);
            request.setAttributeList(attributes);
            String json = JsonUtils.getInstance().toJson(request);
            FileUtils.writeInternalFile(context, json, "product_draft.txt");
            AppSession.getInstance().setProductDraft(true);
        }
    }

    private void setAddSkuButtonVisibility(int visibility) {
        setViewVisibility(R.id.btn_add_sku, visibility);
        setViewVisibility(R.id.btn_add_sku_tv, visibility);
        setViewVisibility(R.id.btn_add_sku_line, visibility);
    }

    /**
     * Fills the header from a loaded or restored request; a null request changes nothing.
     */
    private void showProductDetail(SkuRequest data) {
        if (data != null) {
            setText(R.id.edt_name, data.getProductName());
            if (!TextUtils.isEmpty(data.getCategoryPName()) && !TextUtils.isEmpty(data.getCategoryName())) {
                categoryText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                categoryText.setText(String.format("%s/%s", data.getCategoryPName(), data.getCategoryName()));
            }
            // The category and unit are copied into the request even when empty, so a loaded
            // product without them still fails validation.
            request.setCategory(data.getCategoryPName(), data.getCategoryName(), data.getCategoryPid(), data.getCategoryId());
            request.setProductUnit(data.getProductUnit());
            if (!TextUtils.isEmpty(data.getProductUnit())) {
                setTextColorResource(R.id.edt_unit, ContextCompat.getColor(context, R.color.orange));
                setText(R.id.edt_unit, data.getProductUnit());
            }
            setText(R.id.edt_bright, data.getProductBrief());
            setText(R.id.edt_storage, data.getStorageMethod());
            if (fromType == FROM_REVIEW) {
                setText(R.id.edt_place, TextUtils.isEmpty(data.getProductOrigin()) ? "- -" : data.getProductOrigin());
            } else {
                setText(R.id.edt_place, data.getProductOrigin());
            }
            // When the loaded data has no expiry unit, the date shows "- -" and the unit label is
            // hidden; otherwise both are filled.
            if (TextUtils.isEmpty(data.getExpiryUnit2())) {
                setText(R.id.edt_date, "- -");
                setViewVisibility(R.id.tv_date, View.GONE);
            } else {
                setText(R.id.edt_date, data.getExpiryDate());
                setText(R.id.tv_date, data.getExpiryUnit2());
            }
        }
    }

    /**
     * Adds the detected path to the slot recorded in onPictureChanged; slot 0 goes to primary, 1
     * to secondary, 2 to detail, and any other value is ignored.
     */
    private void applySkuPicture(String path) {
        ProductSkuEditLayout skuLayout = (ProductSkuEditLayout) skuContainer.getChildAt(skuPosition);
        switch (pictureType) {
            case 0:
                skuLayout.getSkuPrimaryRv().appendPicture(path);
                break;
            case 1:
                skuLayout.getSkuSecondaryRv().appendPicture(path);
                break;
            case 2:
                skuLayout.getSkuDetailRv().appendPicture(path);
                break;
        }
    }

    private void showTipDialog(String msg, String btnText) {
        // One dialog instance is shared with showConfirmDialog and restyled on each call, so the
        // latest call sets its text and buttons.
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(context, 12), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(msg, Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setSingleButton(btnText, () -> onCreateCategoryClicked(btnText)).setCenterTextWithSize(btnText, Color.parseColor("#ff00c54b"), 17);
        // Shows it only if not already visible; an open dialog just takes on the new content.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showConfirmDialog(String title, String msg, String cancel, String confirm) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // The left button only returns true; the right button's label is passed to
        // handleOffShelfDialog, which decides between taking the item off sale and submitting.
        tipDialog
                .setContentPadding(0, DensityUtils.dp2px(context, 12), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled(title, Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(msg, Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons(cancel, () -> true, confirm, () -> handleOffShelfDialog(confirm))
                .setLeftTextWithSize(cancel, Color.parseColor("#333333"), 17).setRightTextWithSize(confirm, Color.parseColor("#ff00c54b"), 17);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Without a token it only requests one and returns, so this pick is not uploaded; the token
     * arrives later with tag 101.
     */
    private void uploadImage(File file, Uri uri) {
        if (aliToken == null) {
            presenter.loadStsToken();
            return;
        }
        // The dialog blocks the screen until either the detection result (tag 10) or the upload
        // callback closes it.
        progressDialog = ProgressDialog.show(context, "", "正在识别");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // 仅在首次创建 ossUploader 时设置 callback
        if (ossUploader == null) {
            // The uploader and its callback are created once; later uploads only swap in the
            // newest token values.
            ossUploader = new OssUploader(context, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken(), "https://oss.shop.example", "example-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {

                private void refreshStsToken() {
                    presenter.loadStsToken();
                }

                private void detectUploadedImage(String fileName) {
                    presenter.detectImage(picturePaths, fileName);
                }

                @Override
                public void onUploadSuccess(String objectKey, String publicUrl) {
                    // Detection gets a list holding only this upload's full URL, plus the object
                    // key, and runs on the UI thread.
                    picturePaths.clear();
                    picturePaths.add(AppSession.getInstance().getAliOss() + objectKey);
                    PictureThreadUtils.runOnUiThread(() -> detectUploadedImage(objectKey));
                }

                @Override
                public void onUploadFinished() {
                    // Closes the dialog and requests a fresh token after each upload, so the next
                    // upload uses new credentials.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    PictureThreadUtils.runOnUiThread(this::refreshStsToken);
                }
            });
        } else {
            // 第二次及以后，只需更新 token
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }

        // 执行上传
        if (file != null) {
            // File uploads use the file name as the key; Uri uploads get their name from
            // ImageUtils2.
            ossUploader.uploadFile(file.getName(), file.getPath());
        } else {
            ossUploader.uploadImage(uri, ImageUtils2.getFileName(context, uri), null);
        }
    }

    /**
     * Detail pictures (type 2) skip cropping; the other slots are cropped.
     */
    private PictureCropEngine createCropEngine(int type) {
        return type != 2 ? new PictureCropEngine(context) : null;
    }

    /**
     * Each mode loads its own data: review loads the spec list (tag 15) and spec detail, edit
     * loads the detail, template loads the SKU edit detail. New mode loads nothing here.
     */
    private void loadProductByType() {
        if (fromType == FROM_REVIEW) {
            presenter.loadSpecList(productId);
            presenter.loadSpecDetail(specId);
        }
        if (fromType == FROM_EDIT) {
            presenter.loadDetail(productId, specId);
        }
        if (fromType == FROM_TEMPLATE) {
            presenter.loadSkuEditDetail(specId);
        }
    }

    private void registerSpecLauncher() {
        // One launcher serves both the ingredient and category-manager activities; onSpecResult
        // filters by result code.
        specLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSpecResult);
    }

    private void bindViews(View view) {
        agreementText = view.findViewById(R.id.agreement_tv);
        agreementCheck = view.findViewById(R.id.checkImg);
        categoryArrow = view.findViewById(R.id.arrow01);
        unitArrow = view.findViewById(R.id.arrow02);
        categoryText = view.findViewById(R.id.edt_category);
        ((EditText) view.findViewById(R.id.edt_date)).setInputType(InputType.TYPE_CLASS_NUMBER);
        // Review mode makes the header read-only and hides the category and unit arrows.
        if (fromType == FROM_REVIEW) {
            setViewsEnabled(false, R.id.edt_name, R.id.edt_category, R.id.edt_unit, R.id.edt_place, R.id.edt_bright, R.id.edt_storage, R.id.edt_date, R.id.tv_date);
            setViewVisibility(R.id.arrow01, View.GONE);
            setViewVisibility(R.id.arrow02, View.GONE);
        }
        // Only review and new modes show the submit group and preset the name.
        if (fromType == FROM_REVIEW || fromType == FROM_NEW) {
            setViewVisibility(R.id.group_btn_submit, View.VISIBLE);
            setText(R.id.edt_name, productName);
        }
        if (fromType == FROM_TEMPLATE) {
            setViewVisibility(R.id.tv_hint, View.VISIBLE);
        }
        // In template and new modes, leaving the name field triggers a server name check; only
        // template mode passes the product id with it.
        if (fromType == FROM_TEMPLATE || fromType == FROM_NEW) {
            EditText editText = (EditText) findView(R.id.edt_name);
            editText.setOnFocusChangeListener((v, hasFocus) -> onProductNameFocusChanged(editText, v, hasFocus));
        }
    }

    private void initIngredientLayout(View view) {
        ingredientLayout = view.findViewById(R.id.product_ingredientLayout);
        // The ingredient block is shown only for new products, and the submit label is set per
        // mode.
        if (fromType == FROM_NEW) {
            ingredientLayout.setVisibility(View.VISIBLE);
            ingredientLayout.setTipVisibility(View.VISIBLE);
        }
        if (fromType == FROM_TEMPLATE || fromType == FROM_EDIT) {
            setViewVisibility(R.id.bottom_tip, View.VISIBLE);
        }
        if (fromType == FROM_EDIT) {
            setText(R.id.btn_submit, "重新提交");
        }
        if (fromType == FROM_TEMPLATE || fromType == FROM_REVIEW) {
            setText(R.id.btn_submit, "保存发布");
        }
        ingredientLayout.setIngredientClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the ingredient editor with the current attributes; the edited list returns
                // through onSpecResult.
                Intent intent = new Intent(context, ProductIngredientActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) attributes);
                specLauncher.launch(intent);
            }
        });
    }

    private void bindSkuContainer(View view) {
        skuContainer = view.findViewById(R.id.product_sku);
    }

    /**
     * Returns true when the form is invalid, after a toast, and false when it may be sent. Checks
     * run in order: name, category ids, unit, rows, agreement, so only the first failure is
     * reported.
     */
    private boolean validateForm() {
        fillRequest(false);
        if (TextUtils.isEmpty(request.getProductName())) {
            ToastUtils2.showText(context, "商品名称不能为空", 2);
            return true;
        }
        if (TextUtils.isEmpty(request.getCategoryPid()) || TextUtils.isEmpty(request.getCategoryId())) {
            ToastUtils2.showText(context, "商品类别不能为空", 2);
            return true;
        }
        if (TextUtils.isEmpty(request.getProductUnit())) {
            ToastUtils2.showText(context, "基础单位不能为空", 2);
            return true;
        }
        List<SkuRequestBase.Data> dataList = new ArrayList<>();
        for (int i = 0; i < skuContainer.getChildCount(); i++) {
            ProductSkuEditLayout skuEditLayout = (ProductSkuEditLayout) skuContainer.getChildAt(i);
            SkuData skuData = skuEditLayout.getData();
            // A row that returns no data stops validation with no toast here.
            if (skuData == null) return true;
            SkuRequestBase.Data attrData = new SkuRequestBase.Data(skuData.getSkuNum(), skuData.getPrimaryPic(),
                    skuData.getDeputyList(), skuData.getDetailPic(), skuData.getSkuPriceCent(),
                    skuData.getSkuName(), skuData.getVendorCategoryId());
            // Every SKU entry gets the same attribute list and keeps its own skuId, so existing
            // SKUs stay matched on update.
            attrData.setAttributeParamList(attributes);
            attrData.setSkuId(skuData.getSkuId());
            dataList.add(attrData);
        }
        // The agreement is checked after the rows, so row problems are reported first.
        if (!agreementCheck.checked) {
            ToastUtils2.showText(context, "请同意商品上传协议和免责声明", 2);
            return true;
        }
        request.setProductSpecList(dataList);
        return false;
    }

    private void resetCategoryArrow() {
        categoryArrow.setSelected(false);
    }

    private void onUnitSelected(String unit, String id) {
        request.setProductUnit(unit);
        setTextColorResource(R.id.edt_unit, ContextCompat.getColor(context, R.color.orange));
        setText(R.id.edt_unit, unit);
    }

    private void resetUnitArrow() {
        unitArrow.setSelected(false);
    }

    private void onSpecResult(ActivityResult result) {
        Intent data = result.getData();
        // Accepts only results carrying data with code 100; the returned list replaces the
        // attributes and refreshes the ingredient layout.
        if (data != null && result.getResultCode() == REQUEST_CODE_SPEC) {
            attributes = data.getParcelableArrayListExtra("data");
            ingredientLayout.setData((ArrayList<SkuRequestAttribute>) attributes);
        }
    }

    private void onProductNameFocusChanged(EditText editText, View v, boolean hasFocus) {
        // The check runs only on focus loss; the reply comes back as tag 40.
        if (!hasFocus) {
            String content = editText.getText().toString();
            presenter.verifyProductName(content, fromType == FROM_TEMPLATE ? productId : null);
        }
    }

    private void onUnitClicked() {
        showUnitPopup(findView(R.id.edt_unit));
    }

    private void onExpiryClicked(View v) {
        showExpiryPicker(v);
    }

    private void onCategoryClicked() {
        showCategoryPopup(findView(R.id.edt_category));
    }

    public void saveDraft() {
        fillRequest(true);
    }

    /**
     * The state comes from the current label text, so the label must stay exactly "更多信息设置" for the
     * expand branch to run.
     */
    public void toggleMoreInfo(View v) {
        DrawableTextView view = (DrawableTextView) v;
        String state = view.getText().toString();
        if (TextUtils.equals(state, "更多信息设置")) {
            setViewVisibility(R.id.group_more, View.VISIBLE);
            view.setText("收起更多");
            Drawable resId = ContextCompat.getDrawable(context, R.drawable.img_up);
            Objects.requireNonNull(resId);
            view.setDrawableRight(resId);
        } else {
            setViewVisibility(R.id.group_more, View.GONE);
            view.setText("更多信息设置");
            Drawable resId = ContextCompat.getDrawable(context, R.drawable.img_down);
            Objects.requireNonNull(resId);
            view.setDrawableRight(resId);
        }
    }

    /**
     * Two passes: with submitPending set, it validates and requests the name check; a later pass
     * with the flag cleared sends one request chosen by the mode.
     */
    public void submitProduct() {
        if (validateForm()) return;
        if (submitPending) {
            String productName = getViewText(R.id.edt_name);
            presenter.checkProductNameDiff(productName);
            return;
        }
        // Review mode sends only the spec list with shop and product ids, not the header fields.
        if (fromType == FROM_NEW) presenter.addProduct(request);

        if (fromType == FROM_REVIEW) {
            SkuRequest2 request2 = new SkuRequest2(request.getProductSpecList(), shopId, productId);
            presenter.addProduct2(request2);
        }
        if (fromType == FROM_EDIT) {
            request.setId(productId);
            // Edit mode sends the product id and puts specId on the first spec entry only.
            SkuRequestBase.Data requestData = (SkuRequestBase.Data) request.getProductSpecList().get(0);
            requestData.setSpecId(specId);
            SkuRequestUpdate update = new SkuRequestUpdate(request, requestData);
            presenter.updateProduct(update);
        }
        if (fromType == FROM_TEMPLATE) {
            request.setProductId(productId);
            presenter.editAuditSku(request);
        }
    }

    /**
     * Appends a row and gives it its index as position. Example: with rows 0 and 1 present, the
     * new row is position 2, so the add button hides and the limit is three rows until one is
     * deleted.
     */
    public void addSkuItem(SkuData data) {
        ProductSkuEditLayout skuEditItem = new ProductSkuEditLayout(context);
        skuContainer.addView(skuEditItem);
        int position = skuContainer.getChildCount() - 1;
        skuEditItem.bindSku(position, this);
        skuEditItem.setCategoryData(vendorCategories);
        skuEditItem.setSkuData(data, fromType == FROM_REVIEW);
        if (position == 2) {
            setAddSkuButtonVisibility(View.GONE);
        }
    }

    public void showCategoryPopup(View anchor) {
        if (categories == null) return;
        View root = getHostActivity().findViewById(android.R.id.content);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Space below the anchor: root bottom minus anchor top minus anchor height, e.g. 2000 −
        // 600 − 100 = 1300 px.
        int available = root.getBottom() - location[1] - anchor.getHeight();
        // The popup is built once, with the first measured height; later openings pass the newly
        // measured height to showWithHeight.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopup2(context, categories, available,
                    (class1, style, class2, wareType) -> {
                        request.setCategory(class1, class2, style, wareType);
                        categoryText.setTextColor(ContextCompat.getColor(context, R.color.orange));
                        categoryText.setText(String.format("%s/%s", class1, class2));
                    });
            categoryPopup.setOnDismissListener(this::resetCategoryArrow);
        }
        categoryArrow.setSelected(true);
        categoryPopup.showWithHeight(anchor, available);
    }

    public void showExpiryPicker(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View root = getHostActivity().findViewById(android.R.id.content);
        int available = root.getBottom() - location[1] - anchor.getHeight();
        // A new picker is built on each click, starting from the current unit; its choice updates
        // the unit and the label.
        ExpiryDatePopup picker = new ExpiryDatePopup(context, available, expiryUnit,
                (class1, wareType) -> {
                    expiryUnit = wareType;
                    setText(R.id.tv_date, class1);
                });
        picker.show(anchor);
    }

    @Override
    public void onCategoryEmpty() {
        // Called by a row when there are no store categories; the "去创建" button opens the category
        // manager.
        showTipDialog("暂无店内分类，请先添加分类后再发布商品", "去创建");
    }

    public void showUnitPopup(View anchor) {
        if (unitData == null) return;
        View root = getHostActivity().findViewById(android.R.id.content);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int available = root.getBottom() - location[1] - anchor.getHeight();
        // Built once, like the category popup; choosing a unit writes it into the request and the
        // field.
        if (unitPopup == null) {
            unitPopup = new UnitPopupWindow(context, unitData, available, this::onUnitSelected);
            unitPopup.setOnDismissListener(this::resetUnitArrow);
        }
        unitArrow.setSelected(true);
        unitPopup.showWithHeight(anchor, available);
    }
}
