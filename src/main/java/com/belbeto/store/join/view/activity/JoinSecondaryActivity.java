/*
 * Runs the merchant onboarding form: it collects shop, legal-person and bank details plus
 * certificate photos, checks them, and sends one JoinInfoRqBean through JoinPresenter. It has two
 * modes, chosen by whether auditInfo is null. A new application validates everything, uploads
 * every photo to object storage one at a time, and submits only after the last upload. A re-edit
 * starts when a bankInfo extra is present: review data is loaded, the form is refilled, rejected
 * items are shown as error rows, and each replaced photo is uploaded at once. Presenter results
 * come back through onRemoteDataCallBack and are told apart by a method code.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.BusinessRangeBean;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.ErrorsReasonVosItem;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.entity.JoinBankRqBean;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.entity.JoinInfoRqBean;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.util.OssUploader;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.DensityUtils;
import app.guide.FileSizeUtil;
import app.dialog.TipDialog;
import app.dialog2.BankChooseDialog;
import app.dialog2.TakePhotoDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.SortListDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JoinSecondaryActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener, IPresenterListener, GeocodeSearch.OnGeocodeSearchListener, EditTextLayout.OnTextClearListener {
    /**
     * Values read from the form by onToSubmit just before building the request; prepareUploadData
     * and the re-edit branch copy them into the bank entry.
     */
    private String bankCardNumber, bankOpening, bankUsername, bankPhone, phone;
    /**
     * currentLayoutId is the view id of the TakeLayout last tapped. handleImagePath and the upload
     * callback look it up, so it must be set by onTakeClick before a photo result arrives.
     * shopCertificate is 1 when the "no" radio is checked and 0 otherwise. bankAttribute is 1 for
     * a corporate account.
     */
    private int currentLayoutId, bankCode, shopCertificate = 0, bankAttribute;
    /**
     * bankPositiveUrl is the bank card photo URL sent in re-edit mode. pendingPath keeps the
     * chosen file so the upload can resume after a token fetch.
     */
    private String bankPositiveUrl, pendingPath;
    private String shopLogo = "";
    private int shopType = 3;
    /**
     * Filled by validateImages with local paths in order. Each entry's list index is its upload
     * tag, and the path is replaced by the remote URL once that file is uploaded.
     */
    private List<JoinInfoImageBean> uploadImages = new ArrayList<>();
    /**
     * Attachment list rebuilt from auditInfo on each re-edit submit, so it carries the URLs the
     * per-image uploads wrote back.
     */
    private List<JoinInfoImageBean> attachImages = new ArrayList<>();
    /**
     * Cleared and refilled on every submit, so it holds exactly one bank entry when sent.
     */
    private List<JoinBankRqBean.DataBean> bankDataList = new ArrayList<>();
    private List<BusinessRangeBean> businessRangeList;
    private List<BankEnumBean> bankEnums;
    /**
     * industryIds holds at most one id, because onBusinessTypeSelected clears it before adding. In
     * re-edit mode both lists are replaced by auditInfo's lists.
     */
    private List<String> industryIds = new ArrayList<>(), joinShopIds = new ArrayList<>();
    private TextView bankView, businessTypeError, bankTypeError, bankNameError, bankNumberError, bankPhoneError;
    private EditTextLayout bankNameLayout, bankNumberLayout, bankPhoneLayout, phoneLayout, businessIdLayout;
    private CheckImage agreementCheck;
    private TakeLayout businessLicenseLayout, organizationLayout, registrationLayout, shopPhotoLayout, cashierLayout, idFrontLayout, idBackLayout, bankCardLayout;
    private RadioGroup threeOneGroup, bankTypeGroup;
    /**
     * Built fresh in onToSubmit. In new mode onFileUploaded fills it further after the uploads.
     */
    private JoinInfoRqBean joinRequest;
    /**
     * Null for a new application. Once the review data arrives it switches every branch in the
     * class to re-edit behaviour.
     */
    private AuditInfo auditInfo;
    /**
     * Passed in through the intent. Its presence is what triggers loading auditInfo, and
     * fillAuditInfo reads it without a null check.
     */
    private JoinBankRpBean bankInfo;
    private SortListDialog businessTypeDialog;
    private PoiItem poiItem;
    private JoinPresenter presenter;
    private GeocodeSearch geocodeSearch;
    /**
     * Temporary upload credentials. They are set by the code 101 callback and cleared when an
     * upload finishes, so a later upload path asks for a fresh token when it finds null.
     */
    private AliTokenEty ossToken;
    private OssUploader ossUploader;
    /**
     * Number of files uploaded so far in the new-application batch. It is also the index of the
     * next file to send.
     */
    private int uploadIndex;
    private ProgressDialog2 loadingDialog;
    /**
     * Set only when the video layout opens the capture dialog. handleImagePath then shows a play
     * button on the layout.
     */
    private boolean videoMode;
    /**
     * Parents of the inflated error rows. Each row's tag is its chooseType int, which
     * removeErrorViews matches against.
     */
    private LinearLayout errorContainer, bankErrorContainer;
    private int lastPickIndex = -1;
    private TipDialog tipDialog;

    /**
     * Takes the pre-filled phone and the optional bank record from the launching intent. A missing
     * extras bundle leaves both null, which keeps the screen in new-application mode.
     */
    @Override
    public void restoreState(@Nullable Bundle bundle) {
         Intent intent = getIntent();
        if(intent != null){
            Bundle extras = intent.getExtras();
            if(extras != null){
                phone = extras.getString("phone");
                bankInfo = (JoinBankRpBean) extras.getSerializable("data");
            }
        }
    }

    /**
     * Starts the data loads whose replies come back through onRemoteDataCallBack. This needs
     * presenter, which initViews creates.
     */
    @Override
    public void initListeners() {
        // 标题
        setToolbarTitle("申请入驻商户");
        // The reply fills bankEnums. Until it arrives, toChooseBank does nothing.
        presenter.loadBankEnum();
        // 入驻行业
        presenter.loadIndustryList();
        // Review data is requested only when a bank record was passed in, so only a re-edit fills
        // the form from the server.
        if (bankInfo != null) presenter.loadShopBankAttachInfo();// 获取审核信息
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        super.initViews(bundle);
        // Created before the view setup and before initListeners, both of which rely on it.
        presenter = new JoinPresenter(this, lifecycleProvider, this);
        initViews();
        initGeocoder();
    }

    /**
     * If AMapException is thrown, the error is only printed and geocodeSearch stays null.
     */
    private void initGeocoder() {
        try {
            geocodeSearch = new GeocodeSearch(JoinSecondaryActivity.this);
            geocodeSearch.setOnGeocodeSearchListener(JoinSecondaryActivity.this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the form views, wires every photo slot to onTakeClick, and installs the two
     * radio-group listeners.
     */
    private void initViews() {
        setViewText(R.id.tv_hint10, Html.fromHtml(getString(R.string.join_tips_2)));
        bankView = findViewById(R.id.tv_bank);
        bankNameLayout = findViewById(R.id.edt_bank_name);
        bankNumberLayout = findViewById(R.id.edt_bank_number);
        bankPhoneLayout = findViewById(R.id.edt_bank_phone);
        businessTypeError = findViewById(R.id.error_business_type);
        bankTypeError = findViewById(R.id.error_bank_type);
        bankNameError = findViewById(R.id.error_bank_name);
        bankNumberError = findViewById(R.id.error_bank_number);
        bankPhoneError = findViewById(R.id.error_bank_phone);
        businessIdLayout = findView(R.id.edt_store_business_id);
        agreementCheck = findView(R.id.store_check_agreement);
        bankErrorContainer = findViewById(R.id.secondary_bank_error_container);
        errorContainer = findViewById(R.id.secondary_error_container);

        businessLicenseLayout = findView(R.id.ly_business_license);
        organizationLayout = findView(R.id.ly_organization_certificate);
        registrationLayout = findView(R.id.ly_registration_certificate);
        shopPhotoLayout = findView(R.id.ly_shop_mtz);
        cashierLayout = findView(R.id.ly_shop_syt);
        idFrontLayout = findView(R.id.ly_id_front);
        idBackLayout = findView(R.id.ly_id_back);
        bankCardLayout = findView(R.id.ly_bank_card);

        phoneLayout = findView(R.id.edt_store_phone);
        // Shows the phone from the intent and locks the field against editing.
        phoneLayout.setTextAndEnabled(phone);

        businessLicenseLayout.setClickListener(this);
        organizationLayout.setClickListener(this);
        registrationLayout.setClickListener(this);
        shopPhotoLayout.setClickListener(this);
        cashierLayout.setClickListener(this);
        idFrontLayout.setClickListener(this);
        idBackLayout.setClickListener(this);
        bankCardLayout.setClickListener(this);

        // Each slot gets the same type number that review errors use as chooseType (1 business
        // licence, 33, 34, 9 shop front, 57 cashier, 2 and 3 ID sides, 55 bank card), so
        // removeErrorViews can find the row that belongs to a slot.
        businessLicenseLayout.setImageType(1);
        organizationLayout.setImageType(33);
        registrationLayout.setImageType(34);
        shopPhotoLayout.setImageType(9);
        cashierLayout.setImageType(57);
        idFrontLayout.setImageType(2);
        idBackLayout.setImageType(3);
        bankCardLayout.setImageType(55);

        threeOneGroup = findView(R.id.rg_three_one);
        threeOneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The "no" choice requires the separate organisation and tax certificates, so
                // their group is shown and the ID hint asks for the registration number. Any other
                // choice hides them and asks for the unified code.
                if (i == R.id.rg_no) {
                    shopCertificate = 1;
                    setViewVisibility(R.id.group_three_one, View.VISIBLE);
                    businessIdLayout.setHintText("请填写营业执照注册号");
                } else {
                    shopCertificate = 0;
                    setViewVisibility(R.id.group_three_one, View.GONE);
                    businessIdLayout.setHintText("请填写统一社会信用代码");
                }
            }
        });
        bankTypeGroup = findViewById(R.id.bank_group);
        bankTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // In re-edit mode, changing the account type counts as correcting the
                // merchant-type error, which is needed before onToSubmit allows the submit.
                if (bankInfo != null) businessTypeError.setVisibility(View.GONE);
                // Selecting rg_qy sets 1. Any other selection resets only a value of 1 to 0, so a
                // value other than 0 or 1 loaded from bankInfo survives switching between the
                // non-corporate buttons.
                if (i == R.id.rg_qy) bankAttribute = 1; else if (bankAttribute == 1) bankAttribute = 0;
                if (i == R.id.rg_qy) {
                    bankNameLayout.setHintText("请输入企业对公开户名称");
                    bankNumberLayout.setHintText("请输入对公卡号");
                } else {
                    bankNameLayout.setHintText("请输入法人开户名称");
                    bankNumberLayout.setHintText("请输入法人卡号");
                }
            }
        });
    }

    /**
     * Uploads one file, tagged with a key the callback uses to route the resulting URL. The
     * uploader is built once from the current token; later calls only swap in the new credentials.
     */
    private void uploadFile(File file, String tag) {
        if (ossUploader == null) {
            ossUploader = new OssUploader(this, ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(), ossToken.getSecurityToken(),
                    "https://oss.store.example", "example-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    // New mode advances the batch through onFileUploaded, where the tag is the
                    // list index. Re-edit mode writes the URL into every review attachment whose
                    // id equals the tag.
                    if (auditInfo == null) {
                        onFileUploaded(url, tag);
                    } else {
                        for (JoinInfoImageBean2 bean2 : auditInfo.getShopArrachList()) {
                            if (TextUtils.equals(tag, bean2.getId())) {
                                bean2.setUrl(url);
                            }
                        }
                        // The bank card and shop-front photos are also held outside the attachment
                        // list. currentLayoutId tells which slot this upload belongs to.
                        if (currentLayoutId == R.id.ly_bank_card) {
                            bankPositiveUrl = url;
                        }
                        if (currentLayoutId == R.id.ly_shop_mtz) {
                            auditInfo.setShopLogo(url);
                        }
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }
                }

                @Override
                public void onUploadFinished() {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // Clearing the token makes the next single-image upload in re-edit mode, or
                    // the next startUploadAll call, request new credentials first.
                    ossToken = null;
                }
            });
        } else {
            // Reuses the existing uploader and callback; only the credentials change.
            ossUploader.updateCredentials(ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(), ossToken.getSecurityToken());
        }
        ossUploader.uploadFileWithTag(file.getName(), file.getPath(), tag);
    }

    /**
     * Uploads the file at this index with the index as its tag. An empty path or a file that no
     * longer exists is skipped without starting an upload.
     */
    private void uploadImageAt(int currentIndex) {
        String fileUrl = uploadImages.get(currentIndex).getFileUrl();
        if (!TextUtils.isEmpty(fileUrl)) {
            File file = new File(fileUrl);
            if (file.exists()) uploadFile(file, String.valueOf(currentIndex));
        }
    }

    /**
     * Entry point of the new-mode batch. Without a token it asks for one, and the code 101 reply
     * calls this method again. With a token it resets the counter, shows progress and sends index
     * 0; onFileUploaded sends the rest.
     */
    private void startUploadAll() {
        if (ossToken == null) {
            presenter.loadStsTokenWithContext(this);
        } else {
            uploadIndex = 0;
            if (loadingDialog == null) loadingDialog = ProgressDialog2.newInstance("正在上传...");
            loadingDialog.show(getSupportFragmentManager());
            uploadImageAt(uploadIndex);
        }
    }

    /**
     * Shows the chosen image, or clears it when the path is empty, in the slot that
     * currentLayoutId names. In new mode that is all it does; the upload waits for submit.
     */
    private void handleImagePath(String pendingPath) {
        this.pendingPath = pendingPath;
        TakeLayout takeLayout = findView(currentLayoutId);
        takeLayout.setImage(pendingPath);
        // 如果 auditInfo != null 需要单独上传逻辑
        if (auditInfo != null) {
            // Any change to a rejected slot removes its error row, including a clear with an empty
            // path, which then returns without uploading.
            removeErrorViews(takeLayout.getType());
            if (TextUtils.isEmpty(pendingPath)) return;
            // No token yet: the path is already saved in pendingPath, so the code 101 reply can
            // call this method again and finish the upload.
            if (ossToken == null) {
                // 读取Token
                presenter.loadStsTokenWithContext(this);
                return;
            }
            // 上传服务
            if (loadingDialog == null) loadingDialog = ProgressDialog2.newInstance("正在上传...");
            loadingDialog.show(getSupportFragmentManager());
            // The tag is the slot's child id, which the upload callback matches against the review
            // attachment ids to replace the right URL.
            uploadFile(new File(pendingPath), takeLayout.getChildId());
        }
        if (videoMode) {
            takeLayout.showPlayButton();
        }
    }

    /**
     * Removes at most one row with this type from each container. Breaking right after the removal
     * avoids reading shifted indices against the childCount taken before the loop.
     */
    private void removeErrorViews(int errorType) {
        int childCount = errorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = errorContainer.getChildAt(i);
            // Every row is tagged with an int by the add methods, and the cast relies on that.
            if ((int) child.getTag() == errorType) {
                errorContainer.removeView(child);
                break;
            }
        }
        childCount = bankErrorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = bankErrorContainer.getChildAt(i);
            if ((int) child.getTag() == errorType) {
                bankErrorContainer.removeView(child);
                break;
            }
        }
    }

    /**
     * Refills the form from the review data and the bank record, then turns each returned error
     * reason into an error row or an inline error. It runs only from the code 12 reply.
     */
    private void fillAuditInfo() {
        if (auditInfo != null) {
            setToolbarTitle("银行入驻");
            setViewText(R.id.btn_store, "确认提交");
            // bankAttribute is taken from bankInfo before the bank radio group is checked further
            // down. The radio listener then keeps this value when it is not 1.
            shopCertificate = auditInfo.getShopCertificate();
            bankAttribute = bankInfo.getBankAttribute();

            setViewVisibility(R.id.gone_group, View.GONE);
            setViewVisibility(R.id.tv_hint, View.GONE);
            setViewVisibility(R.id.img_hint, View.GONE);
            setViewVisibility(R.id.tv_hint_update, View.VISIBLE);
            ((EditTextLayout) findView(R.id.edt_store_name)).setTextAndEnabled(auditInfo.getShopName());
            ((EditTextLayout) findView(R.id.edt_store_introduce)).setTextAndEnabled(auditInfo.getShopShort());
            ((EditTextLayout) findView(R.id.edt_store_person)).setText(auditInfo.getShopHead());
            ((EditTextLayout) findView(R.id.edt_store_id)).setText(auditInfo.getIdentityNumber());
            phoneLayout.setTextAndEnabled(auditInfo.getHeadMobile());
            ((EditTextLayout) findView(R.id.edt_store_business_id)).setText(auditInfo.getBusinessNumber());
            setViewText(R.id.store_location, auditInfo.getShopAddress());
            setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            shopLogo = auditInfo.getShopLogo();
            shopType = auditInfo.getShopType();

            // Checking the radio fires the certificate listener, which also shows or hides the
            // extra certificate group.
            threeOneGroup.check(shopCertificate == 1 ? R.id.rg_no : R.id.rg_yes);
            // Each stored attachment goes to the slot whose type equals its fileAttribute, keeping
            // its id so a re-upload can be matched back. Types without a slot, including 55, are
            // not shown here; the bank card image comes from bankInfo.
            for (JoinInfoImageBean2 imageBean : auditInfo.getShopArrachList()) {
                switch (imageBean.getFileAttribute()) {
                    case 1:
                        businessLicenseLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 33:
                        organizationLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 34:
                        registrationLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 9:
                        shopPhotoLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 57:
                        cashierLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 2:
                        idFrontLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                    case 3:
                        idBackLayout.setImageUrlWithId(imageBean.getId(), imageBean.getUrl(), 0);
                        break;
                }
            }
        }
        //银行
        bankTypeGroup.check(bankAttribute == 1 ? R.id.rg_qy : R.id.rg_gth);
        // The displayed text and the tag together form the selected bank. onToSubmit requires the
        // tag and casts it to int.
        bankView.setText(bankInfo.getBankOpening());
        bankView.setTag(bankInfo.getBankDeposit());
        bankView.setTextColor(ContextCompat.getColor(this, R.color.gray3));
        //开户名
        bankNameLayout.setText(bankInfo.getBankUsername());
        //银行卡号
        bankNumberLayout.setText(bankInfo.getBankCard());
        //预留手机号
        bankPhoneLayout.setText(bankInfo.getBankPhone());
        //银行卡照片
        bankCardLayout.setImageUrl(bankInfo.getBankPositive(), View.GONE);
        // Keeps the current bank card URL, so an unchanged photo is sent back as-is. The upload
        // callback replaces it when the bank card is re-shot.
        this.bankPositiveUrl = bankInfo.getBankPositive();
        // Clearing one of these fields hides its inline error; see onTextCleared.
        bankNameLayout.setOnClearListener(this);
        bankNumberLayout.setOnClearListener(this);
        bankPhoneLayout.setOnClearListener(this);
        //有错的信息
        for (ErrorsReasonVosItem errorsReasonVos : bankInfo.getErrorsReasonVos()) {
            // 证件资料
            switch (errorsReasonVos.getChooseType()) {
                // Document and shop photo errors go to errorContainer. Cases 2, 3 and 55 go to
                // bankErrorContainer. Either kind of row blocks submit until removeErrorViews
                // drops it.
                case 1:// 营业执照
                    businessLicenseLayout.showUpdateAndDelete();
                    addErrorMessage(errorsReasonVos.getChooseType(), "*营业执照，" + errorsReasonVos.getRemark());
                    break;
                case 33:// 组织机构代码
                    organizationLayout.showUpdateAndDelete();
                    addErrorMessage(errorsReasonVos.getChooseType(), "*组织机构代码，" + errorsReasonVos.getRemark());
                    break;
                case 34:// 税务登记证
                    registrationLayout.showUpdateAndDelete();
                    addErrorMessage(errorsReasonVos.getChooseType(), "*税务登记证，" + errorsReasonVos.getRemark());
                    break;
                case 9:// 门头照片
                    shopPhotoLayout.showUpdateAndDelete();
                    addErrorMessage(errorsReasonVos.getChooseType(), "*门头照片有误，" + errorsReasonVos.getRemark());
                    break;
                case 57:// 收银台照片
                    cashierLayout.showUpdateAndDelete();
                    addErrorMessage(errorsReasonVos.getChooseType(), "*收银台照片有误，" + errorsReasonVos.getRemark());
                    break;
                case 2:// 法人身份证正
                    idFrontLayout.showUpdateAndDelete();
                    addBankErrorMessage(errorsReasonVos.getChooseType(), "*法人身份证正面，" + errorsReasonVos.getRemark());
                    break;
                case 3:// 法人身份证反
                    idBackLayout.showUpdateAndDelete();
                    addBankErrorMessage(errorsReasonVos.getChooseType(), "*法人身份证反面，" + errorsReasonVos.getRemark());
                    break;
                case 55:// 银行卡照片
                    bankCardLayout.showUpdateAndDelete();
                    addBankErrorMessage(errorsReasonVos.getChooseType(), "*银行卡照片有误，" + errorsReasonVos.getRemark());
                    break;
                // Codes 50 to 54 show inline errors on fields rather than rows. The three text
                // fields are re-enabled so they can be edited.
                case 50:// 商户类型有误
                    businessTypeError.setVisibility(View.VISIBLE);
                    businessTypeError.setText(String.format("*商户类型有误，%s", errorsReasonVos.getRemark()));
                    break;
                case 51:// 开户名有误
                    bankNameError.setVisibility(View.VISIBLE);
                    bankNameError.setText(String.format("*开户名有误，%s", errorsReasonVos.getRemark()));
                    bankNameLayout.setEnabled(true);
                    break;
                case 52:// 开户行有误
                    bankTypeError.setVisibility(View.VISIBLE);
                    bankTypeError.setText(String.format("*开户行有误，%s", errorsReasonVos.getRemark()));
                    break;
                case 53:// 银行卡号有误
                    bankNumberError.setVisibility(View.VISIBLE);
                    bankNumberError.setText(String.format("*银行卡号有误，%s", errorsReasonVos.getRemark()));
                    bankNumberLayout.setEnabled(true);
                    break;
                case 54:// 预留手机号有误
                    bankPhoneError.setVisibility(View.VISIBLE);
                    bankPhoneError.setText(String.format("*预留手机号有误，%s", errorsReasonVos.getRemark()));
                    bankPhoneLayout.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Adds one bank-section error row, tagged with its type so removeErrorViews can find it.
     */
    private void addBankErrorMessage(int errorType, String errorMessage) {
        View inflate = getLayoutInflater().inflate(R.layout.item_join_bank_update_msg, bankErrorContainer, false);
        TextView title = inflate.findViewById(R.id.title);
        title.setText(errorMessage);
        inflate.setTag(errorType);
        bankErrorContainer.addView(inflate);
    }

    /**
     * Same as addBankErrorMessage, but for the shop document section.
     */
    private void addErrorMessage(int errorType, String errorMessage) {
        View inflate = getLayoutInflater().inflate(R.layout.item_join_bank_update_msg, errorContainer, false);
        TextView title = inflate.findViewById(R.id.title);
        title.setText(errorMessage);
        inflate.setTag(errorType);
        errorContainer.addView(inflate);
    }

    /**
     * Runs after every upload has replaced local paths with URLs. It splits the bank card photo
     * out into the bank entry and uses the shop-front URL as the shop logo.
     */
    private void prepareUploadData() {
        bankDataList.clear();
        // 银行卡照片移入银行信息，其余作为附件
        Iterator<JoinInfoImageBean> iterator = uploadImages.iterator();
        while (iterator.hasNext()) {
            JoinInfoImageBean imageBean = iterator.next();
            // 1000 is the type validateImages gives the bank card image. It becomes the bank
            // entry's positive photo and is taken out of the attachment list.
            if (imageBean.getFileAttribute() == 1000) {
                JoinBankRqBean.DataBean dataBean = new JoinBankRqBean.DataBean();
                dataBean.setBankId("");
                dataBean.setBankOpening(bankOpening);
                dataBean.setBankUsername(bankUsername);
                dataBean.setBankCard(bankCardNumber);
                dataBean.setBankPhone(bankPhone);
                dataBean.setBankAttribute(bankAttribute);
                dataBean.setBankType(bankCode);
                dataBean.setBankDeposit(bankCode);
                dataBean.setBankPositive(imageBean.getFileUrl());
                bankDataList.add(dataBean);
                // Removing through the iterator is what lets the list shrink safely during the
                // loop.
                iterator.remove();
            }
            // Type 9 is the shop-front photo. Its uploaded URL overrides the empty shopLogo set in
            // onToSubmit.
            if (imageBean.getFileAttribute() == 9) {
                joinRequest.setShopLogo(imageBean.getFileUrl());
            }
        }
    }

    /**
     * Rebuilds uploadImages from the slots and stops at the first missing required photo with a
     * toast. Example: with shopCertificate 0 the list ends with 6 entries (1, 9, 57, 2, 3, 1000);
     * with 1 and both extra certificates it has 8.
     */
    private boolean validateImages() {
        uploadImages.clear();
        //营业执照照片
        if (TextUtils.isEmpty(businessLicenseLayout.getUrl())) {
            ToastUtils2.show(this, "请选择营业执照", 2);
            return false;
        }
        uploadImages.add(new JoinInfoImageBean(1, businessLicenseLayout.getUrl()));
        // The organisation and tax certificates are optional even when their group is shown; they
        // are added only if they have a URL.
        if (shopCertificate == 1) {
            //组织机构代码证
            if (!TextUtils.isEmpty(organizationLayout.getUrl())) {
                uploadImages.add(new JoinInfoImageBean(33, organizationLayout.getUrl()));
            }
            //税务登记证照片
            if (!TextUtils.isEmpty(registrationLayout.getUrl())) {
                uploadImages.add(new JoinInfoImageBean(34, registrationLayout.getUrl()));
            }
        }

        //门头照片
        if (TextUtils.isEmpty(shopPhotoLayout.getUrl())) {
            ToastUtils2.show(this, "请选择门头照片", 2);
            return false;
        }
        uploadImages.add(new JoinInfoImageBean(9, shopPhotoLayout.getUrl()));
        //收银台照片
        if (TextUtils.isEmpty(cashierLayout.getUrl())) {
            ToastUtils2.show(this, "请选择收银台照片", 2);
            return false;
        }
        uploadImages.add(new JoinInfoImageBean(57, cashierLayout.getUrl()));

        //身份证正面照片
        if (TextUtils.isEmpty(idFrontLayout.getUrl())) {
            ToastUtils2.show(this, "请选择法人身份证正面照片", 2);
            return false;
        }
        uploadImages.add(new JoinInfoImageBean(2, idFrontLayout.getUrl()));

        //身份证反面照片
        if (TextUtils.isEmpty(idBackLayout.getUrl())) {
            ToastUtils2.show(this, "请选择法人身份证背面照片", 2);
            return false;
        }
        uploadImages.add(new JoinInfoImageBean(3, idBackLayout.getUrl()));

        //银行卡照片
        if (TextUtils.isEmpty(bankCardLayout.getUrl())) {
            ToastUtils2.show(this, "请选择银行卡照片", 2);
            return false;
        }
        // The bank card gets type 1000 here instead of the slot's 55, and prepareUploadData relies
        // on that.
        uploadImages.add(new JoinInfoImageBean(1000, bankCardLayout.getUrl()));
        return true;
    }

    /**
     * Upload callback in new mode. It counts the finished file, stores its URL at the index parsed
     * from the tag, then either sends the next index or, after the last one, assembles and submits
     * the request.
     */
    private synchronized void onFileUploaded(String url, String tag) {
        uploadIndex++;
        // Fraction of the batch done, e.g. 3 of 6 files completed.
        double progress = NumberUtils.divideTenDigits(uploadIndex, uploadImages.size());
        // The dialog is updated on the UI thread, because this method is reached from the uploader
        // callback.
        runOnUiThread(() -> updateProgress(progress));
        JoinInfoImageBean info = uploadImages.get(Integer.parseInt(tag));
        info.setFileUrl(url);
        // Because files are sent one after another, the counter reaching the list size means every
        // entry now holds a remote URL.
        if (uploadIndex == uploadImages.size()) {
            prepareUploadData();
            joinRequest.setAttachList(uploadImages);
            joinRequest.setBankList(bankDataList);
            // Submits without passing the activity. The reply still arrives as method code 1
            // through the presenter listener given in initViews.
            presenter.saveSecondaryUpdateShop(joinRequest, null);
        } else {
            uploadImageAt(uploadIndex);
        }
    }

    /**
     * Reads the current text of an EditTextLayout by view id.
     */
    private String getEditText(int editTextId) {
        EditTextLayout editText = findView(editTextId);
        String text = editText.getText();
        return text;
    }

    /**
     * Applies the bank chosen in the dialog. The index is its position in bankEnums, and the
     * displayed value and code are stored on bankView.
     */
    private void selectBank(int index) {
        BankEnumBean bankBean = bankEnums.get(index);
        if (auditInfo == null) {
            // In new mode, switching to a different bank clears the card photo, account name and
            // number, because they belonged to the previous bank.
            if (!TextUtils.equals(bankView.getText().toString().trim(), bankBean.getValue())) {
                //清空银行卡照片
                bankCardLayout.setImage("");
                bankNameLayout.setText("");
                bankNumberLayout.setText("");
            }
        } else {
            // In re-edit mode, choosing a bank counts as fixing the bank error, so the entered
            // details are kept.
            bankTypeError.setVisibility(View.GONE);
        }
        bankView.setTextColor(ContextCompat.getColor(this, R.color.gray3));
        bankView.setText(bankBean.getValue());
        bankView.setTag(bankBean.getCode());
    }

    /**
     * Converts the fraction to a whole percent by truncation, e.g. 0.4285 becomes 42.
     */
    private void updateProgress(double percent) {
        if (loadingDialog != null) {
            loadingDialog.updateProgress((int) (percent * 100));
        }
    }

    @Override
    public void onTextCleared(int editTextId) {
        if (editTextId == R.id.edt_bank_name) {
            bankNameError.setVisibility(View.GONE);
        } else if (editTextId == R.id.edt_bank_number) {
            bankNumberError.setVisibility(View.GONE);
        } else if (editTextId == R.id.edt_bank_phone) {
            bankPhoneError.setVisibility(View.GONE);
        }
    }

    /**
     * Handles three results: a map location, a captured photo (request 101, result 104, path in
     * "shoot"), and a picked file (request 102) limited to 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE) {
            if (data != null) {
                // The location text is shown at once. The area code arrives later in
                // onRegeocodeSearched, which also loads the business areas.
                poiItem = data.getParcelableExtra("amap");
                //获取到高德的地址了，还需获取地址的区域编码才能保存添加店铺
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);// 设置异步逆地理编码请求
                setViewText(R.id.store_location, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
                setViewTextColor(R.id.store_location, ContextCompat.getColor(this, R.color.gray3));
            }
        } else if (requestCode == 101 && resultCode == 104) {
            if (data != null) handleImagePath(data.getStringExtra("shoot"));
        } else if (requestCode == 102) {
            if (data != null) {
                Uri uri = data.getData();
                if (FileSizeUtil.Companion.getFileSize(this, uri) > 20 * 1024 * 1024) {
                    ToastUtils2.show(this, "文件不能大于20M", 2);
                } else {
                    try {
                        // The picked content uri is copied into a local file, because slots and
                        // the uploader work with file paths.
                        File file = ImageUtils2.copyUriToFile(this, uri);
                        if (file != null) handleImagePath(file.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Button handler that checks fields in a fixed order, toasting and stopping at the first
     * problem, then builds the request and uploads (new mode) or submits directly (re-edit).
     */
    public void onToSubmit(View view) {
        String shopName = getEditText(R.id.edt_store_name);
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils2.show(this, "请输入门店名称", 2);
            return;
        }
        String shortName = getEditText(R.id.edt_store_introduce);
        if (TextUtils.isEmpty(shortName)) {
            ToastUtils2.show(this, "请输入门店简称", 2);
            return;
        }
        String person = getEditText(R.id.edt_store_person);
        if (TextUtils.isEmpty(person)) {
            ToastUtils2.show(this, "请输入法人", 2);
            return;
        }
        String idNumber = getEditText(R.id.edt_store_id);
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils2.show(this, "请输入法人身份证", 2);
            return;
        }
        // Only length is checked: 15 or more characters pass, so "12345678901234" with 14 is
        // rejected.
        if (idNumber.length() < 15) {
            ToastUtils2.show(this, "身份证不得少于15位", 2);
            return;
        }
        // Industry, location and business area are chosen only in new mode. In re-edit mode these
        // values come from auditInfo further down.
        if (auditInfo == null) {
            if (industryIds.isEmpty()) {
                ToastUtils2.show(this, "请选择行业类型", 2);
                return;
            }
            if (poiItem == null) {
                ToastUtils2.show(this, "请选择营业位置", 2);
                return;
            }
            if (joinShopIds.isEmpty()) {
                ToastUtils2.show(this, "请选择经营区域", 2);
                return;
            }
        }
        String businessId = getEditText(R.id.edt_store_business_id);
        if (TextUtils.isEmpty(businessId)) {
            ToastUtils2.show(this, "请输入营业执照编号", 2);
            return;
        }
        if (businessId.length() < 15) {
            ToastUtils2.show(this, "营业执照不得少于15位", 2);
            return;
        }
        // The tag is checked before the cast, because unboxing a null tag to int would throw.
        if (bankView.getTag() == null) {
            ToastUtils2.show(this, "请选择开户行", 2);
            return;
        }
        bankOpening = bankView.getText().toString().trim();
        bankCode = (int) bankView.getTag();
        if (TextUtils.isEmpty(bankOpening)) {
            ToastUtils2.show(this, "请选择开户行", 2);
            return;
        }
        bankUsername = bankNameLayout.getText();
        if (TextUtils.isEmpty(bankUsername)) {
            ToastUtils2.show(this, "请输入开户名", 2);
            return;
        }
        bankCardNumber = bankNumberLayout.getText();
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils2.show(this, "请输入银行卡号", 2);
            return;
        }
        // A card number needs at least 16 characters, and the reserved phone exactly 11.
        if (bankCardNumber.length() < 16) {
            ToastUtils2.show(this, "银行卡号不得少于16位", 2);
            return;
        }
        bankPhone = bankPhoneLayout.getText();
        if (TextUtils.isEmpty(bankPhone)) {
            ToastUtils2.show(this, "请输入预留手机号", 2);
            return;
        }
        if (bankPhone.length() != 11) {
            ToastUtils2.show(this, "手机号应为11位", 2);
            return;
        }
        // Runs after the field checks, so photo problems are reported only once all text is valid.
        // It also refills uploadImages.
        if (!validateImages()) return;
        // A re-edit submits only when every error row has been removed and every inline error
        // hidden, which means each rejected item has been touched.
        if (auditInfo != null) {
            int errorContainerCount = errorContainer.getChildCount();
            int bankErrorContainerCount = bankErrorContainer.getChildCount();
            if (errorContainerCount > 0 || bankErrorContainerCount > 0) {
                ToastUtils2.show(this, "请修改完成后再提交", 2);
                return;
            }
            if (businessTypeError.getVisibility() == View.VISIBLE
                    || bankTypeError.getVisibility() == View.VISIBLE
                    || bankNameError.getVisibility() == View.VISIBLE
                    || bankNumberError.getVisibility() == View.VISIBLE
                    || bankPhoneError.getVisibility() == View.VISIBLE) {
                ToastUtils2.show(this, "请修改完成后再提交", 2);
                return;
            }
        }
        if (!agreementCheck.checked) {
            ToastUtils2.show(this, "请同意协议", 2);
            return;
        }
        // A fresh request per attempt, so nothing from an earlier failed submit carries over.
        joinRequest = new JoinInfoRqBean();
        joinRequest.setShopName(shopName);
        joinRequest.setShopShort(shortName);
        if (auditInfo == null) {
            joinRequest.setShopLat(poiItem.getLatLonPoint().getLatitude());
            joinRequest.setShopLng(poiItem.getLatLonPoint().getLongitude());
            joinRequest.setAreaId(poiItem.getAdCode());
            // The area address is a comma list starting with the country, e.g.
            // "中国,<province>,<city>,<district>". The shop address joins the same names plus
            // snippet and title without separators.
            joinRequest.setAreaAddress("中国," + poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName());
            joinRequest.setShopAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle());
        } else {
            // The stored coordinates are strings. Double.parseDouble throws NumberFormatException
            // if one is empty or malformed.
            joinRequest.setShopLat(Double.parseDouble(auditInfo.getShopLat()));
            joinRequest.setShopLng(Double.parseDouble(auditInfo.getShopLng()));
            joinRequest.setAreaId(auditInfo.getAreaId());
            joinRequest.setAreaAddress(auditInfo.getAreaAddress());
            joinRequest.setShopAddress(auditInfo.getShopAddress());
            // 参与修改
            phone = auditInfo.getHeadMobile();
            // The fields copied from auditInfo replace what the activity held, so the request
            // carries the reviewed values.
            joinShopIds = auditInfo.getJoinShopIds();
            industryIds = auditInfo.getIndustryId();
            shopLogo = auditInfo.getShopLogo();
            shopType = auditInfo.getShopType();
        }
        joinRequest.setBusinessNumber(businessId);
        joinRequest.setShopHead(person);
        joinRequest.setIdentityNumber(idNumber);
        joinRequest.setHeadMobile(phone);
        joinRequest.setJoinShopIds(joinShopIds);
        joinRequest.setIndustryId(industryIds);
        joinRequest.setShopCertificate(shopCertificate);
        // In new mode this is still the initial empty value; prepareUploadData replaces it after
        // the shop-front upload.
        joinRequest.setShopLogo(shopLogo);
        joinRequest.setShopType(shopType);

        // Logic for uploading / finalizing
        if (auditInfo == null) {
            // The request is only partly built here. Attachments and bank data are added in
            // onFileUploaded after the last upload.
            startUploadAll();
        } else {
            // Logic for Update
            bankDataList.clear();
            // Attachments come from auditInfo, whose URLs the per-image uploads have already
            // updated, so nothing is uploaded at submit time.
            attachImages.clear();
            for (JoinInfoImageBean2 imageBean2 : auditInfo.getShopArrachList()) {
                attachImages.add(new JoinInfoImageBean(imageBean2.getId(), imageBean2.getFileAttribute(), imageBean2.getUrl(), imageBean2.getFileType()));
            }
            JoinBankRqBean.DataBean dataBean = new JoinBankRqBean.DataBean();
            // The bank id, opening name and type come from bankInfo, while the deposit code comes
            // from the bank currently selected on bankView.
            dataBean.setBankId(bankInfo.getBankId());
            dataBean.setBankOpening(bankInfo.getBankOpening());
            dataBean.setBankUsername(bankUsername);
            dataBean.setBankCard(bankCardNumber);
            dataBean.setBankPhone(bankPhone);
            dataBean.setBankAttribute(bankAttribute);
            dataBean.setBankType(bankInfo.getBankType());
            dataBean.setBankDeposit(bankCode);
            // The original URL from fillAuditInfo unless the bank card was re-uploaded after that.
            dataBean.setBankPositive(bankPositiveUrl);
            bankDataList.add(dataBean);
            joinRequest.setAttachList(attachImages);
            joinRequest.setBankList(bankDataList);
            // Passing the activity here, unlike the new-mode submit, lets the reply reach
            // onRemoteDataCallBack as code 1.
            presenter.saveSecondaryUpdateShop(joinRequest, this);
        }
    }

    /**
     * Opens the cooperation agreement page in the in-app web view with its title.
     */
    public void toAgreement(View view) {
        Intent intent = new Intent(JoinSecondaryActivity.this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_COOPERATION);
        bundle.putString("title", "商户合作协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the bank payment agreement page the same way.
     */
    public void toAgreement2(View view) {
        Intent intent = new Intent(JoinSecondaryActivity.this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_BANK);
        bundle.putString("title", "银行第三方支付系统电子协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only explains why no business area can be picked; it does nothing in re-edit mode or once
     * areas have loaded.
     */
    public void toBusinessRange(View view) {
        if (auditInfo != null) return;
        if (poiItem == null) {
            showNoBusinessRangeTip();
        } else {
            // The list is cleared on every new geocode and refilled by the code 11 reply, so an
            // empty list means no area was found.
            if (businessRangeList == null || businessRangeList.isEmpty()) {
                showNoBusinessRangeService();
            }
        }
    }

    /**
     * Opens the industry picker and preselects the single chosen id. It does nothing in re-edit
     * mode or before the code 10 reply has built the dialog.
     */
    public void toBusinessType(View view) {
        if (auditInfo != null) return;
        if (businessTypeDialog != null) {
            // 选中已选的行业
            if (!industryIds.isEmpty()) businessTypeDialog.selectByFlag(industryIds.get(0));
            // 显示
            businessTypeDialog.show();
        }
    }

    public void toChooseBank(View view) {
        // Ignores taps until the code 3 reply has loaded the bank list.
        if (bankEnums == null || bankEnums.isEmpty()) return;
        BankChooseDialog dialog = BankChooseDialog.newInstance(bankEnums, false);
        // The dialog reports the chosen index, which selectBank applies.
        dialog.addOnListener(this::selectBank);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The chosen place comes back to onActivityResult under MAP_REQUEST_CODE.
     */
    public void toMap(View view) {
        navigateForResult(AddressFromMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    /**
     * A tap on the image or play button opens the capture dialog when the slot is empty and a
     * preview otherwise. Any other tap clears the slot through handleImagePath with an empty path.
     */
    @Override
    public void onTakeClick(View view, int type, String url) {
        videoMode = false;
        currentLayoutId = type;//当前哪个图层关联，点击的事件所对应的图层
        // currentLayoutId is set before the dialog opens, so the photo result later lands in this
        // slot.
        if (view.getId() == R.id.take_img || view.getId() == R.id.take_play_video_btn) {
            if (TextUtils.isEmpty(url)) {
                // Only the video slot opens the video capture dialog. Every other slot opens photo
                // capture.
                if (currentLayoutId == R.id.ly_video) {//拍摄视频
                    videoMode = true;
                    TakePhotoDialog.newVideoInstance(true).show(getSupportFragmentManager());
                } else {
                    TakePhotoDialog.newInstance().show(getSupportFragmentManager());
                }
            } else {
                PreviewActivity.start(this, url, currentLayoutId == R.id.ly_video);
            }
        } else {
            // In re-edit mode, clearing the slot also removes its error row.
            handleImagePath("");
        }
    }

    /**
     * Layout of the onboarding form.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_join_secondary;
    }

    /**
     * Reverse-geocode reply for the chosen map point. On success it stores the area code on
     * poiItem, drops the old area list and loads areas for the new code and coordinates. Any
     * failure returns and leaves the area list unchanged.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // 获取到区域编码
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) return;
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        poiItem.setAdCode(regeocodeAddress.getAdCode());
        if (businessRangeList != null) businessRangeList.clear();
        presenter.loadJoinShopList(regeocodeAddress.getAdCode(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }

    /**
     * Forward geocoding is never requested here; the empty body only satisfies the listener
     * interface.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Dispatches presenter replies by method code. Each branch casts obj to the wrapper type its
     * request returns, so a code must not be reused for a different payload.
     */
    @Override
    public void onRemoteDataCallBack(int methodCode, Object obj) {
        // Code 101 carries the upload credentials and resumes whichever upload was waiting: the
        // whole batch in new mode, the single pending image in re-edit mode.
        if (methodCode == 101) {
            ossToken = (AliTokenEty) ((ObjectEty) obj).getData();
            if (auditInfo == null) {
                startUploadAll();
            } else {
                handleImagePath(pendingPath);
            }
        } else if (methodCode == 1) {
            if (loadingDialog != null) loadingDialog.dismiss();
            if (obj == null) return;
            if (auditInfo == null) {
                showJoinSuccess();
            } else {
                finish();
            }
        } else if (methodCode == 9) {
            JoinInfoImageBean2 agreementImage = (JoinInfoImageBean2) ((ObjectEty) obj).getData();
            if (agreementImage != null) {
                AgreementActivity.start(this, agreementImage.getUrl());
            }
        } else if (methodCode == 3) {
            // Code 3 bank list for the bank chooser.
            bankEnums = ((ListEty) obj).getData();
        } else if (methodCode == 10) {
            List<BusinessTypeBean> data = ((ListEty) obj).getData();//行业类型
            ArrayList<SortBean> list = new ArrayList<>();
            for (BusinessTypeBean typeBean : data) {
                list.add(new SortBean(typeBean.getId(), typeBean.getIndustryName()));
            }
            // The picker is built only when the industry list arrives, which is why toBusinessType
            // checks for null.
            businessTypeDialog = new SortListDialog(this, list);
            businessTypeDialog.setTitle("请选择行业类型");
            businessTypeDialog.setSortListener(this::onBusinessTypeSelected);
        } else if (methodCode == 11) {
            // Code 11 business areas near the chosen location. An empty list makes toBusinessRange
            // show the contact-service tip.
            businessRangeList = ((ListEty) obj).getData();
        } else if (methodCode == 12) {
            // Code 12 review data. From this point the activity is in re-edit mode, and
            // fillAuditInfo fills the form.
            auditInfo = (AuditInfo) ((ObjectEty) obj).getData();//回显审核数据
            fillAuditInfo();
        }
    }

    /**
     * Keeps only the selected industry, shows its name and closes the picker.
     */
    private void onBusinessTypeSelected(SortBean typeBean) {
        industryIds.clear();
        industryIds.add(typeBean.getFlag());
        setViewText(R.id.store_type, typeBean.getContent());//显示所选的分类
        setViewTextColor(R.id.store_type, ContextCompat.getColor(this, R.color.gray3));
        businessTypeDialog.dismiss();
    }

    /**
     * The three tip dialogs share one TipDialog, set up again before each show, and the
     * isShowing check avoids showing it twice.
     */
    private void showNoBusinessRangeService() {
        // Shown when a location is set but no business area was found. The left button dials the
        // service hotline.
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog.setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled("当前未查询到可选经营区域。", 0xFF666666, 15, Gravity.START, false)
                .setButtonHeight(50).setOutsideCancelable(true).setDividersVisible(false, true)
                .hideCenterButton()
                .setLeftButtonWithSize("联系客服", 0xFF00c54b, 17, this::callService)
                .setRightButtonWithSize("我知道了", 0xFF00c54b, 17, () -> true);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * Shown when the user asks for business areas before choosing a location. It has a single
     * dismiss button.
     */
    private void showNoBusinessRangeTip() {
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog.setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled("当前未查询到可选经营区域，请确认营业位置是否准确。", 0xFF666666, 15, Gravity.START, false)
                .setButtonHeight(50).setOutsideCancelable(true).setDividersVisible(false, true)
                .hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("我知道了", 0xFF00c54b, 17, () -> true);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * Shown after a new application succeeds. Its only button leaves the screen through
     * finishAfterJoin.
     */
    private void showJoinSuccess() {
        if (tipDialog == null) tipDialog = new TipDialog(this);
        tipDialog.setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .hideTitle()
                .setMessageStyled("恭喜您，已成为示例平台入驻商户。", 0xFF666666, 15, Gravity.START, false)
                .setButtonHeight(50).setOutsideCancelable(true).setDividersVisible(false, true)
                .hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("进入店铺", 0xFF00c54b, 17, this::finishAfterJoin);
        if (!tipDialog.isShowing()) tipDialog.show();
    }

    /**
     * Dials the hotline from the string resources.
     */
    private boolean callService() {
        AppUtils.dialPhone(this, getString(R.string.service_hotline));
        return true;
    }

    /**
     * Sets result code 100 only for a new application, then closes the screen.
     */
    private boolean finishAfterJoin() {
        if (auditInfo == null) {
            setResult(100);
        }
        finish();
        return true;
    }
}
