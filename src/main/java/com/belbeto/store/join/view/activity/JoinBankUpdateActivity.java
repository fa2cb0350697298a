/*
 * Shows one shop's bank-account application and, in the review and modify modes, lets the user
 * correct it and resubmit. The intent's "type" and "data" extras set the mode and the
 * JoinBankRpBean; initViews must run after they are read, since the picture layouts are set up
 * from the mode. Bank fields and document pictures come from bankInfo, and the server's error
 * reasons show as labels and rows that must be cleared before submit works. Each new picture goes
 * through TakePhotoDialog or preview, comes back in onActivityResult and is uploaded with the
 * token from the presenter. The resulting URL is written back into bankInfo, which toSubmit checks
 * and sends through the presenter.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.ErrorsReasonVosItem;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.EditTextLayout;
import com.belbeto.store.view.TakeLayout;
import com.belbeto.store.web.ActWebViewChrome;

import app.toast.ToastUtils2;
import app.util.OssUploader;
import app.util.ImageUtils2;
import app.dialog2.BankChooseDialog;
import app.dialog2.TakePhotoDialog;
import app.dialog2.ProgressDialog2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:渲染开户银行信息
 */
public class JoinBankUpdateActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener, IPresenterListener, EditTextLayout.OnTextClearListener {

    /**
     * Becomes true only in the review and modify modes; it decides whether the text fields start
     * enabled and whether the bank picker is wired.
     */
    private boolean editable;
    private JoinPresenter presenter;
    private LinearLayout container;
    private LinearLayout containerMsg;
    private CheckImage agreementCheck;

    private List<BankEnumBean> bankEnums;
    private AliTokenEty aliToken;
    private OssUploader ossUploader;
    private ProgressDialog2 loadingDialog;
    /**
     * currentTakeLayout is the picture slot last tapped; the picker, the activity result and the
     * upload callback all write into it, so it must still name that slot until the upload answers.
     */
    private TakeLayout currentTakeLayout, idFront, idBack, businessApplication, clientAuthorization, merchantAuthorization, businessLicense, organizationCertificate, registrationCertificate;
    private TextView errorBusinessType, errorBankName, errorBankNumber, errorBankPhone, errorBankCard, errorBusinessLicense;


    private JoinBankRpBean bankInfo;
    /**
     * takeMode starts at 8 and drops to 0 in the review and modify modes; it is handed to every
     * setImageUrl call.
     */
    private int pageType, typeReview = 3, typeModify = 5, takeMode = 8;
    /**
     * Holds optional attachments of types 33 and 34 that have no URL; toSubmit refills it on each
     * attempt and drops them just before sending.
     */
    private List<JoinInfoImageBean> emptyImages = new ArrayList<>();


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Only reads the extras; later setup depends on pageType and bankInfo being set here.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            pageType = extras.getInt("type");
            bankInfo = (JoinBankRpBean) extras.getSerializable("data");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_bank_update;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with result 104 brings a file path in the "shoot" extra; request 102 with
        // any data brings a content Uri instead.
        if (requestCode == 101 && resultCode == 104) {//拍照
            if (data != null) {
                setImagePath(data.getStringExtra("shoot"), currentTakeLayout);
            }
        } else if (requestCode == 102 && data != null) {//选取照片
            Uri photoUri = data.getData();//取到uri
            try {
                // The gallery Uri is copied to a local File so both routes end in the same
                // path-based upload.
                File imageFile = ImageUtils2.copyUriToFile(this, photoUri);
                if (imageFile != null) {
                    setImagePath(imageFile.getAbsolutePath(), currentTakeLayout);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The activity is both the presenter's listener and the view, so every reply arrives in
        // onRemoteDataCallBack.
        presenter = new JoinPresenter(this, lifecycle, this);
        container = findViewById(R.id.container);
        containerMsg = findViewById(R.id.container_msg);
        agreementCheck = findViewById(R.id.store_check_agreement);
        // Runs here because it reads pageType, which restoreState has already set.
        initTakeLayouts();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("银行入驻");
        // The upload token is asked for at once, so the first picture can usually be uploaded
        // without a retry.
        presenter.loadStsToken();
        // Without bankInfo no bank item is built, and toSubmit then returns at once.
        if (bankInfo != null) {
            addBankItem();
        }
    }

    private void initTakeLayouts() {
        idFront = findView(R.id.ly_id_front);
        idBack = findView(R.id.ly_id_back);
        businessApplication = findView(R.id.ly_yw_sq);
        clientAuthorization = findView(R.id.ly_kh_sq);
        merchantAuthorization = findView(R.id.ly_sh_sq);
        businessLicense = findView(R.id.ly_business_license);
        organizationCertificate = findView(R.id.ly_organization_certificate);
        registrationCertificate = findView(R.id.ly_registration_certificate);
        // The hint shows only in review mode; the edit setup below is shared by review and modify.
        if (pageType == typeReview) {
            setViewVisibility(R.id.tv_hint, View.VISIBLE);
        }
        // Only these two modes get click listeners; in any other mode the picture slots show their
        // image and cannot be tapped.
        if (pageType == typeReview || pageType == typeModify) {
            takeMode = 0;
            editable = true;
            setViewVisibility(R.id.btn_submit_group, View.VISIBLE);
            setViewVisibility(R.id.ly_organization_certificate, View.VISIBLE);
            setViewVisibility(R.id.ly_registration_certificate, View.VISIBLE);

            businessLicense.setClickListener(this);
            organizationCertificate.setClickListener(this);
            registrationCertificate.setClickListener(this);
            idFront.setClickListener(this);
            idBack.setClickListener(this);
            businessApplication.setClickListener(this);
            clientAuthorization.setClickListener(this);
            merchantAuthorization.setClickListener(this);


            // Each slot's type matches the fileAttribute and error chooseType codes used in
            // addBankItem, for example 33 for the organization slot, so saveImageUrl and
            // removeErrorMessage find the right entry.
            businessLicense.setImageType(1);
            organizationCertificate.setImageType(33);
            registrationCertificate.setImageType(34);
            idFront.setImageType(2);
            idBack.setImageType(3);
            businessApplication.setImageType(30);
            clientAuthorization.setImageType(31);
            merchantAuthorization.setImageType(32);

        } else {
            // In read-only mode tv_hint14 is hidden and the two optional slots stay as the layout
            // sets them until addBankItem meets an attachment of type 33 or 34.
            setViewVisibility(R.id.tv_hint14, View.GONE);
        }
    }

    private void addBankItem() {
        // Builds the single bank item, fills it from bankInfo, then lays out the attachments and
        // the server's error reasons.
        View view = getLayoutInflater().inflate(R.layout.item_join_bank_update, container, false);

        RadioGroup bankGroup = view.findViewById(R.id.bank_group);
        TextView bankView = view.findViewById(R.id.tv_bank);
        EditTextLayout nameLayout = view.findViewById(R.id.edt_bank_name);
        EditTextLayout numberLayout = view.findViewById(R.id.edt_bank_number);
        EditTextLayout phoneLayout = view.findViewById(R.id.edt_bank_phone);
        EditTextLayout licenseLayout = view.findViewById(R.id.edt_business_license);
        TakeLayout cardLayout = view.findViewById(R.id.ly_bank_card_front);

        // Clearing a field reports back through onTextCleared, which hides that field's error
        // label.
        nameLayout.setOnClearListener(this);
        numberLayout.setOnClearListener(this);
        phoneLayout.setOnClearListener(this);
        licenseLayout.setOnClearListener(this);


        // These labels are kept as fields because toSubmit and the clear handlers read and hide
        // them outside this method.
        errorBusinessType = view.findViewById(R.id.error_business_type);
        errorBankName = view.findViewById(R.id.error_bank_name);
        errorBankNumber = view.findViewById(R.id.error_bank_number);
        errorBankPhone = view.findViewById(R.id.error_bank_phone);
        errorBankCard = view.findViewById(R.id.error_bank_card);
        errorBusinessLicense = view.findViewById(R.id.error_business_license);


        // The listener is attached before the first check, so this check already runs
        // onAttributeChanged; that is harmless because the business-type label is made visible
        // only later, in the error loop.
        bankGroup.setOnCheckedChangeListener((group, checkedId) -> onAttributeChanged(bankGroup, group, checkedId));
        // Attribute 1 selects rg_qy and any other value rg_gth; toSubmit maps back the same way,
        // rg_gth to 0 and otherwise 1.
        bankGroup.check(bankInfo.getBankAttribute() == 1 ? R.id.rg_qy : R.id.rg_gth);

        // Only bank type 2 in an editable mode loads the bank list and makes the bank name
        // tappable; for other types the bank cannot be changed here.
        if (bankInfo.getBankType() == 2 && editable) {
            presenter.loadBankEnum();
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBankSelector(v, cardLayout, nameLayout, numberLayout, phoneLayout);
                }
            };
            view.findViewById(R.id.tv_bank_arrow).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_bank_arrow).setOnClickListener(clickListener);
            bankView.setOnClickListener(clickListener);
        }

        // Bank type 1 always shows a fixed bank name and, below, needs the three extra agreement
        // slots; toSubmit requires those three only for this type.
        if (bankInfo.getBankType() == 1) {
            bankView.setText("工商银行");
        } else {
            bankView.setText(bankInfo.getBankOpening());
        }
        if (bankInfo.getBankType() == 1) {
            setViewVisibility(R.id.ly_yw_sq, View.VISIBLE);
            setViewVisibility(R.id.ly_kh_sq, View.VISIBLE);
            setViewVisibility(R.id.ly_sh_sq, View.VISIBLE);
        }
        // The tag holds the bank code; toSubmit casts it to int and treats -1 as no bank chosen.
        bankView.setTag(bankInfo.getBankDeposit());
        // Values are filled and the fields enabled by mode; the error loop below may still enable
        // single fields.
        nameLayout.setTextWithEnabled(bankInfo.getBankUsername(), editable);
        numberLayout.setTextWithEnabled(bankInfo.getBankCard(), editable);
        phoneLayout.setTextWithEnabled(bankInfo.getBankPhone(), editable);
        licenseLayout.setTextWithEnabled(bankInfo.getBusinessNumber(), editable);

        // The bank-card slot lives inside the inflated item, so it gets its own listener below
        // instead of the activity one.
        cardLayout.setImageUrl(bankInfo.getBankPositive(), takeMode);

        if (pageType == typeModify || pageType == typeReview) {
            cardLayout.setClickListener(new TakeLayout.OnTakeClickListener() {
                @Override
                public void onTakeClick(View view, int id, String path) {
                    currentTakeLayout = cardLayout;
                    onTakeImageClick(view, path);
                    // The card's error label is hidden when the click reports an empty path.
                    // The 55 error is otherwise cleared only by this handler or a finished upload.
                    if (TextUtils.isEmpty(path)) {
                        errorBankCard.setVisibility(View.GONE);
                    }
                }
            });
        }

        // The item is added before the loops, but the loops only touch views already found, so the
        // order matters only for display.
        container.addView(view);
        // Each attachment goes into the slot whose image type matches its fileAttribute; unknown
        // types are skipped.
        List<JoinInfoImageBean> images = bankInfo.getShopAttachBankVos();
        for (JoinInfoImageBean image : images) {
            int type = image.getFileAttribute();
            String url = image.getFileUrl();
            switch (type) {
                case 1:
                    businessLicense.setImageUrl(url, takeMode);
                    break;
                case 2:
                    idFront.setImageUrl(url, takeMode);
                    break;
                case 3:
                    idBack.setImageUrl(url, takeMode);
                    break;

                case 30:
                    businessApplication.setImageUrl(url, takeMode);
                    break;
                case 31:
                    clientAuthorization.setImageUrl(url, takeMode);
                    break;
                case 32:
                    merchantAuthorization.setImageUrl(url, takeMode);
                    break;
                case 33:
                    // The optional slots are shown whenever data for them exists, even in
                    // read-only mode.
                    organizationCertificate.setVisibility(View.VISIBLE);
                    organizationCertificate.setImageUrl(url, takeMode);
                    break;
                case 34:
                    registrationCertificate.setVisibility(View.VISIBLE);
                    registrationCertificate.setImageUrl(url, takeMode);
                    break;
            }
        }

        // Codes 1 to 34 name a picture slot: that slot gets update and delete controls and a row
        // in containerMsg tagged with the code. Codes 50 to 57 name a bank field and only set its
        // label.
        List<ErrorsReasonVosItem> errors = bankInfo.getErrorsReasonVos();
        for (ErrorsReasonVosItem error : errors) {
            int type = error.getChooseType();
            switch (type) {
                case 1:
                    businessLicense.showUpdateAndDelete();
                    addErrorMessage(type, "*营业执照，" + error.getRemark());
                    break;
                case 2:
                    idFront.showUpdateAndDelete();
                    addErrorMessage(type, "*法人身份证正面，" + error.getRemark());
                    break;
                case 3:
                    idBack.showUpdateAndDelete();
                    addErrorMessage(type, "*法人身份证反面，" + error.getRemark());
                    break;
                case 30:
                    businessApplication.showUpdateAndDelete();
                    addErrorMessage(type, "*收单业务申请书，" + error.getRemark());
                    break;
                case 31:
                    clientAuthorization.showUpdateAndDelete();
                    addErrorMessage(type, "*客户信息查询授权书，" + error.getRemark());
                    break;
                case 32:
                    merchantAuthorization.showUpdateAndDelete();
                    addErrorMessage(type, "*商户代表人信息查询授权书，" + error.getRemark());
                    break;
                case 33:
                    organizationCertificate.showUpdateAndDelete();
                    addErrorMessage(type, "*组织机构代码，" + error.getRemark());
                    break;
                case 34:
                    registrationCertificate.showUpdateAndDelete();
                    addErrorMessage(type, "*税务登记证，" + error.getRemark());
                    break;
                //处理银行卡
                case 50:
                    // Hidden again only by onAttributeChanged when the user changes the business
                    // type.
                    errorBusinessType.setVisibility(View.VISIBLE);
                    errorBusinessType.setText(String.format("*商户类型有误，%s", error.getRemark()));
                    break;
                case 51:
                    errorBankName.setVisibility(View.VISIBLE);
                    errorBankName.setText(String.format("*开户名有误，%s", error.getRemark()));
                    // The flagged field is enabled even when the mode left it read-only.
                    nameLayout.setEnabled(true);
                    break;
                case 53:
                    errorBankNumber.setVisibility(View.VISIBLE);
                    errorBankNumber.setText(String.format("*银行卡号有误，%s", error.getRemark()));
                    numberLayout.setEnabled(true);
                    break;
                case 54:
                    errorBankPhone.setVisibility(View.VISIBLE);
                    errorBankPhone.setText(String.format("*预留手机号有误，%s", error.getRemark()));
                    phoneLayout.setEnabled(true);
                    break;
                case 55:
                    cardLayout.showUpdateAndDelete();
                    errorBankCard.setVisibility(View.VISIBLE);
                    errorBankCard.setText(String.format("*银行卡照片有误，%s", error.getRemark()));
                    break;
                case 57:
                    errorBusinessLicense.setVisibility(View.VISIBLE);
                    errorBusinessLicense.setText(String.format("*营业执照编码有误，%s", error.getRemark()));
                    licenseLayout.setEnabled(true);
                    break;
            }
        }

    }

    /**
     * Opens the bank agreement in the in-app web view, passing its address and title as "url" and
     * "title".
     */
    public void toAgreement(View view) {
        Intent intent = new Intent(this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_BANK);
        bundle.putString("title", "银行第三方支付系统电子协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toSubmit(View v) {
        // Also guards the later reads of bankInfo, which is null when the intent carried no
        // "data".
        if (bankInfo == null) {
            return;
        }
        // Only one item is ever added, so this loop checks that item and copies its values into
        // bankInfo.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            TextView txvBank = child.findViewById(R.id.tv_bank);
            RadioGroup bankGroup = child.findViewById(R.id.bank_group);
            EditTextLayout nameLayout = child.findViewById(R.id.edt_bank_name);
            EditTextLayout numberLayout = child.findViewById(R.id.edt_bank_number);
            EditTextLayout phoneLayout = child.findViewById(R.id.edt_bank_phone);
            EditTextLayout licenseLayout = child.findViewById(R.id.edt_business_license);
            TakeLayout cardLayout = child.findViewById(R.id.ly_bank_card_front);
            String bank = txvBank.getText().toString();
            String name = nameLayout.getText();
            String number = numberLayout.getText();
            String phone = phoneLayout.getText();
            String business = licenseLayout.getText();
            String url = cardLayout.getUrl();
            // Throws if the tag is missing; addBankItem always sets it from getBankDeposit and
            // onBankSelected replaces it with the chosen code.
            int bankType = (int) txvBank.getTag();
            if (TextUtils.isEmpty(bank) || bankType == -1) {
                ToastUtils2.show(this, "请选择开户行", 2);
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(this, "请输入开户名", 2);
                return;
            }
            if (TextUtils.isEmpty(number)) {
                ToastUtils2.show(this, "请输入银行卡号", 2);
                return;
            }

            // A card number of 15 digits is rejected; 16 or more passes.
            if (number.length() < 16) {
                ToastUtils2.show(this, "银行卡号不得少于16位", 2);
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show(this, "请输入预留手机号", 2);
                return;
            }
            // The phone number must be exactly 11 characters, so 10 or 12 both fail.
            if (phone.length() != 11) {
                ToastUtils2.show(this, "手机号应为11位", 2);
                return;
            }
            if (TextUtils.isEmpty(url)) {
                ToastUtils2.show(this, "请选择银行卡正面", 2);
                return;
            }
            if (TextUtils.isEmpty(business)) {
                ToastUtils2.show(this, "请输入营业执照号", 2);
                return;
            }
            // A license number of 14 characters fails; 15 or more passes.
            if (business.length() < 15) {
                ToastUtils2.show(this, "营业执照不得少于15位", 2);
                return;
            }

            // The agreement box is checked last among the field checks, so a field error is
            // reported first.
            if (!agreementCheck.checked) {
                ToastUtils2.show(this, "请同意协议", 2);
                return;
            }


            // Values are copied only after every field check passes, so a rejected submit leaves
            // bankInfo unchanged.
            int attribute = bankGroup.getCheckedRadioButtonId() == R.id.rg_gth ? 0 : 1;

            bankInfo.setBankUsername(name);
            bankInfo.setBankCard(number);
            bankInfo.setBankOpening(bank);
            bankInfo.setBankPhone(phone);
            bankInfo.setBankAttribute(attribute);
            bankInfo.setBankType(bankInfo.getBankType());
            bankInfo.setBankDeposit(bankType);
            bankInfo.setBankPositive(url);
            bankInfo.setBusinessNumber(business);
        }

        // Field error labels go away only through onTextCleared, onAttributeChanged or the card
        // click or upload. Editing text without clearing it leaves the submit blocked.
        if (errorBusinessType.getVisibility() == View.VISIBLE ||
                errorBankName.getVisibility() == View.VISIBLE ||
                errorBankNumber.getVisibility() == View.VISIBLE ||
                errorBankCard.getVisibility() == View.VISIBLE ||
                errorBankPhone.getVisibility() == View.VISIBLE ||
                errorBusinessLicense.getVisibility() == View.VISIBLE) {
            ToastUtils2.show(this, "修改完成后再提交", 2);
            return;
        }
        // For bank type 1 the three extra agreement pictures must be uploaded, checked in slot
        // order.
        if (bankInfo.getBankType() == 1) {
            if (TextUtils.isEmpty(businessApplication.getUrl())) {
                ToastUtils2.show(this, "请上传收单业务申请书", 2);
                return;
            }

            if (TextUtils.isEmpty(clientAuthorization.getUrl())) {
                ToastUtils2.show(this, "请上传客户信息查询授权书", 2);
                return;
            }

            if (TextUtils.isEmpty(merchantAuthorization.getUrl())) {
                ToastUtils2.show(this, "请上传商户代表信息授权书", 2);
                return;
            }
        }
        // Cleared on each attempt so entries from an earlier rejected try do not pile up.
        emptyImages.clear();
        List<JoinInfoImageBean> images = bankInfo.getShopAttachBankVos();
        for (JoinInfoImageBean image : images) {
            int type = image.getFileAttribute();

            // Types 33 and 34 are optional: an empty one is dropped, while any other attachment
            // with no URL blocks the submit.
            if (type == 33 || type == 34) {
                if (TextUtils.isEmpty(image.getFileUrl())) {
                    emptyImages.add(image);
                }
            } else {
                if (TextUtils.isEmpty(image.getFileUrl())) {
                    ToastUtils2.show(this, "修改完成后再提交", 2);
                    return;
                }

            }
        }
        // Any error row still in containerMsg means a flagged picture was neither replaced nor
        // deleted.
        if (containerMsg.getChildCount() != 0) {
            ToastUtils2.show(this, "修改完成后再提交", 2);
            return;
        }
        // Removal happens after the loop, since removing while iterating the same list would
        // throw, and only once every check has passed.
        for (JoinInfoImageBean image : emptyImages) {
            images.remove(image);
        }
        // The same trimmed list is set as the send list before the update request; its reply
        // arrives as flag 6.
        bankInfo.setShopBankAttachList(images);
        presenter.shopBankUpdate(bankInfo);

    }

    private void showBankSelector(View view, TakeLayout cardLayout, EditTextLayout nameLayout, EditTextLayout numberLayout, EditTextLayout phoneLayout) {
        // Until the bank list has arrived as flag 3, a tap does nothing.
        if (bankEnums == null || bankEnums.isEmpty()) {
            return;
        }
        BankChooseDialog dialog = BankChooseDialog.newInstance(bankEnums, false);
        // The chosen position is resolved against bankEnums, the same list the dialog was built
        // from.
        dialog.addOnListener(position -> onBankSelected(view, cardLayout, nameLayout, numberLayout, phoneLayout,position));
        dialog.show(getSupportFragmentManager());
    }

    private void onAttributeChanged(RadioGroup parent, RadioGroup group, int checkedId) {
        // In the edit modes a change only hides the type error. In any other mode the original
        // choice is selected again, so the group acts read-only.
        if (pageType == typeReview || pageType == typeModify) {
            errorBusinessType.setVisibility(View.GONE);
        } else {
            // Selecting the already checked id again fires no further change, so this does not
            // loop.
            parent.check(bankInfo.getBankAttribute() == 1 ? R.id.rg_qy : R.id.rg_gth);
        }
    }

    private void onBankSelected(View view, TakeLayout cardLayout, EditTextLayout nameLayout, EditTextLayout numberLayout, EditTextLayout phoneLayout, int position) {
        // Assumes the position is inside the list passed to the dialog.
        BankEnumBean bean = bankEnums.get(position);
        if (view instanceof TextView) {
            TextView txvBank = (TextView) view;
            // Picking a different bank empties the card picture and the name, number and phone
            // fields; picking the same bank again keeps them.
            if (!TextUtils.equals(txvBank.getText().toString(), bean.getValue())) {
                cardLayout.setImage("");
                nameLayout.setText("");
                numberLayout.setText("");
                phoneLayout.setText("");
            }
            txvBank.setText(bean.getValue());
            // The new code becomes the tag that toSubmit checks against -1.
            txvBank.setTag(bean.getCode());
        }
    }

    private void saveImageUrl(int type, String url) {
        // The bank-card slot stores its URL in bankPositive; every other slot is matched by type
        // in the attachment list.
        if (currentTakeLayout.getId() == R.id.ly_bank_card_front) {
            bankInfo.setBankPositive(url);
        } else {
            boolean found = false;
            List<JoinInfoImageBean> images = bankInfo.getShopAttachBankVos();
            for (JoinInfoImageBean image : images) {
                if (image.getFileAttribute() == type) {
                    image.setFileUrl(url);
                    found = true;
                    break;
                }
            }
            // With no entry of that type, for example a first organization picture, a new
            // attachment is added with the current bank type and a last value of 0.
            if (!found) {
                images.add(new JoinInfoImageBean(type, url, bankInfo.getBankType(), 0));
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int flag, Object obj) {
        // Flag 3 brings the bank list, 6 the submit result and 101 a new upload token.
        if (flag == 3) {
            ListEty<BankEnumBean> entity = (ListEty<BankEnumBean>) obj;
            bankEnums = entity.getData();
        } else if (flag == 6) {
            // Only a non-null result counts as success; the activity then returns result 1 and
            // closes.
            if (obj != null) {
                showToast("提交成功");
                setResult(1);
                finish();
            }
        } else if (flag == 101) {
            aliToken = ((ObjectEty<AliTokenEty>) obj).getData();
            // Dropping the uploader makes the next upload build a new one with these credentials.
            ossUploader = null;
        }
    }

    @Override
    public void onTakeClick(View view, int id, String path) {
        // The id reported by the slot is used to find the slot itself, so later steps know which
        // picture to replace.
        currentTakeLayout = findView(id);
        onTakeImageClick(view, path);
    }

    private void onTakeImageClick(View view, String path) {
        // Tapping the picture opens the photo dialog when empty or a preview when filled; the
        // update button always opens the dialog, and any other control clears the slot.
        if (view.getId() == R.id.take_img) {
            if (TextUtils.isEmpty(path)) {
                TakePhotoDialog.newInstance().show(getSupportFragmentManager());
            } else {
                PreviewActivity.start(this, path, false);
            }
        } else if (view.getId() == R.id.take_update) {
            TakePhotoDialog.newInstance().show(getSupportFragmentManager());
        } else {
            // Clearing goes through setImagePath with an empty path, which also empties the stored
            // URL.
            setImagePath("", currentTakeLayout);
        }
    }

    /**
     * A path to a missing file is ignored without a message. An empty path clears the image and
     * removes the layout's error row; a new image removes it once its upload succeeds.
     */
    private void setImagePath(String shoot, TakeLayout layout) {
        // Only a non-empty path to an existing file starts an upload; the slot keeps its old
        // picture until the upload succeeds.
        if (!TextUtils.isEmpty(shoot)) {
            File file = new File(shoot);
            if (file.exists()) {
                uploadImage(file);
            }
        } else {
            // The stored URL is emptied too, so toSubmit sees the slot as missing or, for types 33
            // and 34, drops it.
            layout.setImage("");
            saveImageUrl(layout.getType(), "");
            removeErrorMessage(layout.getType());
        }
    }

    private void uploadImage(File file) {
        // With no token yet, a new one is requested and the user must pick the picture again.
        if (aliToken == null) {
            presenter.loadStsToken();
            ToastUtils2.show(this, "阿里参数错误，请重试", 2);
        } else {
            // The uploader and the loading dialog are created on the first upload after each token
            // arrives, with the credentials valid at that moment.
            if (ossUploader == null) {
                loadingDialog = ProgressDialog2.newInstance("正在上传...");
                ossUploader = new OssUploader(JoinBankUpdateActivity.this,
                        aliToken.getAccessKeyId(),
                        aliToken.getAccessKeySecret(),
                        aliToken.getSecurityToken(),
                        "https://oss.store-files.example", "shop-pro-bucket");
                // The callback always reads currentTakeLayout when it runs, not the slot tapped at
                // creation time.
                ossUploader.setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String url, String tag) {
                        // The success work is posted to the UI thread because it touches views.
                        runOnUiThread(() -> {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // The order is show the remote picture, store its URL, then clear the
                            // slot's error row and, for the bank card, its label.
                            currentTakeLayout.setImageRemote(url);
                            saveImageUrl(currentTakeLayout.getType(), url);
                            removeErrorMessage(currentTakeLayout.getType());
                            if (currentTakeLayout.getId() == R.id.ly_bank_card_front) {
                                errorBankCard.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onUploadFinished() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A new token is requested after every upload; its arrival resets
                        // ossUploader, so each upload uses a fresh uploader.
                        presenter.loadStsToken();
                    }
                });
            }
            // The same dialog instance is shown again for each upload while the uploader is
            // reused.
            loadingDialog.show(getSupportFragmentManager());
            ossUploader.uploadFile(file.getName(), file.getPath());
        }
    }

    private void addErrorMessage(int type, String msg) {
        View view = getLayoutInflater().inflate(R.layout.item_join_bank_update_msg, containerMsg, false);
        TextView title = view.findViewById(R.id.title);
        title.setText(msg);
        // The tag holds the error code so removeErrorMessage can find the row again by slot type.
        view.setTag(type);
        containerMsg.addView(view);
    }

    private void removeErrorMessage(int type) {
        int count = containerMsg.getChildCount();
        // Removes the first row whose tag equals the type; the break stops the loop because
        // removal shifts later rows and count is stale. A second row of the same type stays.
        for (int i = 0; i < count; i++) {
            View view = containerMsg.getChildAt(i);
            int tag = (int) view.getTag();
            if (tag == type) {
                containerMsg.removeView(view);
                break;
            }
        }
    }

    @Override
    public void onTextCleared(int viewId) {
        // Only the four text fields are mapped; clearing leaves other labels, such as the card or
        // business-type label, as they are.
        if (viewId == R.id.edt_bank_name) {
            errorBankName.setVisibility(View.GONE);
        } else if (viewId == R.id.edt_bank_number) {
            errorBankNumber.setVisibility(View.GONE);
        } else if (viewId == R.id.edt_bank_phone) {
            errorBankPhone.setVisibility(View.GONE);
        } else if (viewId == R.id.edt_business_license) {
            errorBusinessLicense.setVisibility(View.GONE);
        }
    }
}
