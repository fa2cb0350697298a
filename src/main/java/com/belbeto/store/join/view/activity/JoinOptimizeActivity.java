/*
 * Lets a shop fill in and submit bank payment authentication together with shop, identity and
 * licence details, prefilled and marked with reviewer remarks when an earlier submission exists.
 * initData asks the presenter for the bank list and the bank status, and onRemoteDataCallBack
 * picks the status entry matching bankChannel; if one exists it requests the stored details and
 * fills the form, flagging each field or image a remark points at. Images come back through
 * onActivityResult and are uploaded with a token that is refetched when missing or older than two
 * minutes. onToSubmit validates the fields in a fixed order and sends one combined bean, and the
 * success popup finishes the activity with result 1.
 */
package com.belbeto.store.join.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.adapter.JoinOptimizeAdapter;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.ErrorsReasonVosItem;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.entity.JoinOptimizeBean;
import com.belbeto.store.join.entity.JoinShopAuthBean;
import com.belbeto.store.join.entity.SaveShopAndBankAuthBean;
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
import com.vallevan.baselib.tools.DrawableTextView;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.account.AppSession;
import app.account.CommonPopupManager;
import app.dialog2.BankChooseDialog;
import app.dialog2.BusinessTimeDialog2;
import app.dialog2.DatePickerDialog;
import app.dialog2.ExamplesDialog;
import app.dialog2.TakePhotoDialog;
import app.guide.FileSizeUtil;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class JoinOptimizeActivity extends StatusBarAct implements IPresenterListener, TakeLayout.OnTakePositionClickListener, EditTextLayout.OnTextClearListener {

    private JoinOptimizeAdapter adapter;
    private JoinPresenter presenter;
    private RadioGroup businessTypeGroup;
    private EditTextLayout bankCardNameLayout;
    private EditTextLayout bankCardNumberLayout;
    private EditTextLayout bankCardPhoneLayout;

    private NoDoubleClickTextView tvValidtyStart;
    private NoDoubleClickTextView tvValidtyEnd;
    private TextView bankCardTypeText;
    private CheckImage agreementCheck;
    /**
     * Read from the intent extras; it selects the matching bank status entry, and value 1 fixes
     * the bank so it cannot be chosen.
     */
    private int bankChannel;
    /**
     * Status entry whose bank type equals bankChannel, or null when there is none; while non-null,
     * changing the business type hides its error text.
     */
    private JoinBankRpBean bankInfo;
    private LinearLayout bankErrorContainer;
    private RadioGroup shopRadiusGroup;
    /**
     * Read from the intent extras; 3 hides the area, opening time and radius rows, and only 1
     * makes onToSubmit read area and radius.
     */
    private int shopType;
    private DrawableTextView dtvCheck;
    /**
     * Identity validity times in milliseconds, where 0 means unset; onToSubmit rejects a zero
     * start, and a zero end unless identityLongTerm is set.
     */
    private long identityStartTime;
    private boolean identityLongTerm;
    private long identityEndTime;

    private NoDoubleClickTextView tvLicenseStart;
    private NoDoubleClickTextView tvLicenseEnd;
    /**
     * Licence counterparts of the identity fields above, with the same zero rules.
     */
    private boolean licenseLongTerm;
    private long licenseStartTime;
    private long licenseEndTime;
    private EditTextLayout bankBranchLayout;

    private ProgressDialog progressDialog;
    private OssUploader ossUploader;
    private AliTokenEty aliToken;
    /**
     * Time of the last token request rather than of its arrival, so the two-minute age check
     * counts from when the request went out.
     */
    private long tokenTime;
    /**
     * Pending upload kept so the token callback can retry uploadFile with the same file after the
     * token arrives.
     */
    private Uri fileUri;
    private String fileName;
    /**
     * Adapter slot last tapped; camera and gallery results, and the retry after a token fetch, all
     * upload into this slot.
     */
    private int currentPosition;
    /**
     * Rebuilt on each submit from the adapter images other than those with attributes 55, 58 and
     * 59.
     */
    private List<JoinInfoImageBean> uploadImages = new ArrayList<>();

    private TextView hintText;
    private List<BankEnumBean> bankList;
    /**
     * Set during submit from the images with attribute 55 (positive) and 58 or 59 (back).
     */
    private String bankPositiveUrl, bankBackUrl;
    private EditTextLayout shopBusinessIdLayout;
    private BusinessTimeDialog2 timePicker;
    /**
     * Opening hours prefixed with a fixed date; they stay null until a time is chosen or loaded.
     */
    private String openStartTime, openEndTime;
    private DrawableTextView dtvLicenseCheck;
    /**
     * Identifier from the loaded status entry, sent back with the bank data; it stays null on a
     * first submission.
     */
    private String bankId;


    /**
     * Stores the uploaded URL in the slot and redraws it. An empty URL means the image was
     * deleted, so its remark and its row in the error container go too; a successful upload leaves
     * any error row in place, and onToSubmit still blocks on that row.
     */
    private void updateImageUrl(int position, String url) {
        JoinInfoImageBean item = adapter.getItem(position);
        item.setFileUrl(url);
        if (TextUtils.isEmpty(url)) {
            item.setErrorMsg("");
            removeBankErrorView(item.getFileAttribute());
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Removes only the first row whose Integer tag equals the attribute; tags are set by
     * addBankErrorMessage, so every child is expected to carry one.
     */
    private void removeBankErrorView(int fileAttribute) {
        int childCount = bankErrorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = bankErrorContainer.getChildAt(i);
            if ((int) childAt.getTag() == fileAttribute) {
                bankErrorContainer.removeView(childAt);
                break;
            }
        }
    }

    /**
     * The tag holds the bank code; onToSubmit treats a null tag as "no bank chosen" and sends the
     * code as both bank type and deposit.
     */
    private void setBankType(String bankType, int bankDeposit) {
        bankCardTypeText.setTextColor(ContextCompat.getColor(JoinOptimizeActivity.this, R.color.gray3));
        bankCardTypeText.setText(bankType);
        bankCardTypeText.setTag(bankDeposit);
    }

    private void setEditText(int resId, String text) {
        EditTextLayout aimStoreInput = findView(resId);
        aimStoreInput.setText(text);
    }

    /**
     * Single-button popup; confirming sets result 1 and finishes the activity.
     */
    private void showSubmitSuccess(String title, String tip) {
        CommonPopupManager manager = new CommonPopupManager(this);
        manager.setCenterText("我知道了");
        manager.setDialogType(CommonPopupManager.TYPE_ONE);
        manager.setTitleContent(title, tip);
        manager.setCenterOnClickListener(new CommonPopupManager.CenterClickListener() {
            @Override
            public void onClick() {
                JoinOptimizeActivity.this.setResult(1);
                JoinOptimizeActivity.this.finish();
            }
        });
        manager.showPopup();
    }

    /**
     * Type 0 edits the start date and any other type the end date; the current times and long-term
     * flag are passed in so the picker can open with them.
     */
    private void showValidityPicker(int type) {
        DatePickerDialog picker = DatePickerDialog.newInstance(type, identityStartTime, identityEndTime, identityLongTerm);
        picker.setListener((date, dateText) -> onIdentityDateSelected(type, date, dateText));
        picker.show(getSupportFragmentManager());
    }

    private void showLicensePicker(int type) {
        DatePickerDialog picker = DatePickerDialog.newInstance(type, licenseStartTime, licenseEndTime, licenseLongTerm);
        picker.setListener((date, dateText) -> onLicenseDateSelected(type, date, dateText));
        picker.show(getSupportFragmentManager());
    }

    /**
     * 上传凭证照片
     */
    private void uploadFile(Uri fileUri, String name, int position) {
        // Stored before the token check so the token callback can resume this exact upload.
        this.fileUri = fileUri;
        this.fileName = name;
        // With no token, or one older than 120000 ms, a new token is requested and the upload
        // waits; the callback for code 101 stores the token and calls this method again.
        if (aliToken == null || System.currentTimeMillis() - tokenTime > 2 * 60 * 1000) {
            tokenTime = System.currentTimeMillis();
            presenter.loadStsTokenWithContext(JoinOptimizeActivity.this);
            return;
        }
        progressDialog = ProgressDialog.show(JoinOptimizeActivity.this, "", "正在上传...");
        // The uploader is built once and then only gets fresh credentials; its callback reports
        // back through the tag string.
        if (ossUploader == null) {
            ossUploader = new OssUploader(JoinOptimizeActivity.this, aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken(), "https://oss.example", "example-pro-bucket");
            ossUploader.setCallback(new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    runOnUiThread(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The tag is parsed back into the adapter position that was passed to
                        // uploadImage.
                        updateImageUrl(Integer.parseInt(tag), url);
                    });
                }



                @Override
                public void onUploadFinished() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Dropping the token makes the next upload fetch a new one before it starts.
                    aliToken = null;
                }
            });
        }
        else{
            ossUploader.updateCredentials(aliToken.getAccessKeyId(), aliToken.getAccessKeySecret(), aliToken.getSecurityToken());
        }
        ossUploader.uploadImage(fileUri, name, position);
    }

    /**
     * Long term shows fixed text and disables the end field; otherwise the end field shows the
     * formatted date, or is emptied with a hint when the end time is 0.
     */
    private void updateValidityView(boolean isCheck, TextView validityEnd, DrawableTextView imageView, long endTime) {
        if (isCheck) {
            validityEnd.setText("长期");
            validityEnd.setEnabled(false);
            imageView.setDrawableLeft(getResources().getDrawable(R.drawable.img_cb_orange_check));
        } else {
            if (endTime == 0) {
                validityEnd.setText("");
                validityEnd.setHint("效期结束时间");
            } else {
                validityEnd.setText(DateUtils2.getInstance().formatMillis(endTime, "yyyy-MM-dd"));
            }
            imageView.setDrawableLeft(getResources().getDrawable(R.drawable.img_cb_orange_uncheck2));
            validityEnd.setEnabled(true);
        }
    }

    /**
     * Line breaks in the remark are stripped, and the row is tagged with its attribute so
     * removeBankErrorView and onToSubmit can find it.
     */
    private void addBankErrorMessage(int attribute, String msg) {
        View view = getLayoutInflater().inflate(R.layout.item_join_bank_update_msg, bankErrorContainer, false);
        TextView textView = view.findViewById(R.id.title);
        textView.setText(msg.replaceAll("\n", ""));
        view.setTag(attribute);
        bankErrorContainer.addView(view);
    }

    private void bindCheckListeners() {
        // Each toggle flips only the flag; the stored end time is kept, so unticking long term
        // shows the earlier end date again.
        AppUtils.setDebouncedClick(dtvCheck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identityLongTerm = !identityLongTerm;
                updateValidityView(identityLongTerm, tvValidtyEnd, dtvCheck, identityEndTime);
            }
        });

        AppUtils.setDebouncedClick(dtvLicenseCheck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                licenseLongTerm = !licenseLongTerm;
                updateValidityView(licenseLongTerm, tvLicenseEnd, dtvLicenseCheck, licenseEndTime);
            }
        });
    }

    private String getEditText(int resId) {
        EditTextLayout aimStoreInput = findView(resId);
        return aimStoreInput.getText();
    }

    private void initRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        // Image slots are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new JoinOptimizeAdapter(R.layout.item_join_img, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupViews() {
        tvValidtyStart = findViewById(R.id.tvValidtyStart);
        tvValidtyEnd = findViewById(R.id.tvValidtyEnd);
        // These four views route to onClick, which opens the date pickers.
        tvValidtyStart.setOnClickListener(this);
        tvValidtyEnd.setOnClickListener(this);
        tvLicenseStart = findViewById(R.id.tvLicenseStart);
        tvLicenseEnd = findViewById(R.id.tvLicenseEnd);
        tvLicenseStart.setOnClickListener(this);
        tvLicenseEnd.setOnClickListener(this);
        dtvCheck = findViewById(R.id.dtvCheck);
        dtvLicenseCheck = findViewById(R.id.dtvLicenseCheck);
        bindCheckListeners();
        hintText = findViewById(R.id.tv_hint);
        agreementCheck = findViewById(R.id.store_check_agreement);
        bankErrorContainer = findViewById(R.id.bank_error_container);
        businessTypeGroup = findViewById(R.id.gp_business_type);
        shopRadiusGroup = findViewById(R.id.gp_shop_radius);
        bankCardTypeText = findViewById(R.id.edt_bank_card_type);
        bankCardNameLayout = findViewById(R.id.edt_bank_card_name);
        bankCardNumberLayout = findViewById(R.id.edt_bank_card_number);
        bankBranchLayout = findViewById(R.id.edt_bank_branch);
        bankCardPhoneLayout = findViewById(R.id.edt_bank_card_phone);
        shopBusinessIdLayout = findViewById(R.id.edt_shop_business_id);
        bankCardNameLayout.setOnClearListener(this);
        bankCardNumberLayout.setOnClearListener(this);
        bankCardPhoneLayout.setOnClearListener(this);
        shopBusinessIdLayout.setOnClearListener(this);
        // The listener also fires when the form is prefilled through check().
        businessTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onBankTypeChanged(group, checkedId));
        // Shops of type 3 have no area, opening time or service radius; onToSubmit reads area and
        // radius only for type 1.
        if (shopType == 3) {
            setViewVisibility(R.id.edt_shop_area, View.GONE);
            setViewVisibility(R.id.line_shop_area, View.GONE);
            setViewVisibility(R.id.ly_shop_time, View.GONE);
            setViewVisibility(R.id.line_shop_time, View.GONE);
            setViewVisibility(R.id.ly_shop_radius, View.GONE);
        }
    }

    private void onBankTypeChanged(RadioGroup group, int checkedId) {
        // The business type error is hidden on any change, but only once status info exists.
        if (bankInfo != null) {
            setViewVisibility(R.id.error_business_type, View.GONE);
        }
        if (checkedId == R.id.rg_qy) {
            bankCardNameLayout.setHintText("请输入企业对公开户名称");
            bankCardNumberLayout.setHintText("请输入企业对公卡号");
        } else {
            bankCardNameLayout.setHintText("请输入法人开户名称");
            bankCardNumberLayout.setHintText("请输入法人卡号");
        }
    }

    /**
     * 处理身份证有效期选择
     */
    private void onIdentityDateSelected(int type, long date, String dateText) {
        // Picking a start on or after the current end sets the end to 0, so submit fails until a
        // new end is chosen or long term is ticked; for example start 500 with end 400 gives end
        // 0. The end text already on screen stays as it was.
        if (type == 0) {
            identityStartTime = date;
            tvValidtyStart.setText(dateText);
            if (identityStartTime >= identityEndTime) {
                identityEndTime = 0;
            }
        } else {
            identityEndTime = date;
            tvValidtyEnd.setText(dateText);
        }
    }

    private void onLicenseDateSelected(int type, long date, String dateText) {
        if (type == 0) {
            licenseStartTime = date;
            tvLicenseStart.setText(dateText);
            if (licenseStartTime >= licenseEndTime) {
                licenseEndTime = 0;
            }
        } else {
            licenseEndTime = date;
            tvLicenseEnd.setText(dateText);
        }
    }

    /**
     * 银行选择回调
     */
    private void onBankSelected(int index) {
        // The error note is hidden only when the chosen bank differs from the one shown; picking
        // the same bank again keeps it visible.
        BankEnumBean bank = bankList.get(index);
        if (!TextUtils.equals(bankCardTypeText.getText().toString().trim(), bank.getValue())) {
            setViewVisibility(R.id.error_bank_card_type, View.GONE);
        }
        setBankType(bank.getValue(), bank.getCode());
    }

    @Override
    public void onPositionClick(View view, int id, String url, int positon) {
        // Saved first so the camera or gallery result lands in this slot.
        currentPosition = positon;
        if (view.getId() == R.id.btn_img_delete) {
            updateImageUrl(positon, "");
            return;
        }
        // An empty slot opens the photo dialog, a filled one opens the preview.
        if (TextUtils.isEmpty(url)) {
            TakePhotoDialog takePhotoDialog = TakePhotoDialog.newInstance();
            takePhotoDialog.show(getSupportFragmentManager());
        } else {
            PreviewActivity.start(JoinOptimizeActivity.this, url, false);
        }
    }

    @Override
    public void onTextCleared(int resId) {
        // Clearing one of these fields hides its server error, which onToSubmit would otherwise
        // treat as unresolved.
        if (resId == R.id.edt_bank_card_name) {
            setViewVisibility(R.id.error_bank_card_name, View.GONE);
        } else if (resId == R.id.edt_bank_card_number) {
            setViewVisibility(R.id.error_bank_card_number, View.GONE);
        } else if (resId == R.id.edt_bank_card_phone) {
            setViewVisibility(R.id.error_bank_card_phone, View.GONE);
        } else if (resId == R.id.edt_shop_business_id) {
            setViewVisibility(R.id.error_shop_business_id, View.GONE);
        }
    }

    public void clickExamples(View v) {
        ExamplesDialog.newInstance(2).show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_optimize;
    }

    @Override
    public void restoreState(@Nullable Bundle bundle) {
        // Values come from the launching intent, not the saved bundle; missing extras leave both
        // at 0.
        Intent intent = getIntent();
        if (null != intent) {
            Bundle data = intent.getExtras();
            if (null != data) {
                bankChannel = data.getInt("bankChannel");
                shopType = data.getInt("shopType");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with result 104 is the camera path in the "shoot" extra; request 102 is a
        // picked content URI.
        if (requestCode == 101 && resultCode == 104) {
            if (data != null) {
                String path = data.getStringExtra("shoot");
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(Objects.requireNonNull(path));
                    if (file.exists()) {
                        uploadFile(Uri.fromFile(file), file.getName(), currentPosition);
                    }
                }
            }
        } else if (requestCode == 102 && data != null) {
            Uri uri = data.getData();
            if (ImageUtils2.isGifFile(JoinOptimizeActivity.this, uri)) {
                ToastUtils2.show(this, "不支持动态图片", 2);
                return;
            }
            // The limit is 20 * 1024 * 1024 = 20971520 bytes; GIFs are refused before the size
            // check.
            long picSize = FileSizeUtil.INSTANCE.getFileSize(JoinOptimizeActivity.this, uri);
            if (picSize > 20 * 1024 * 1024) {
                ToastUtils2.show(this, "文件不能大于20M", 2);
                return;
            }
            uploadFile(uri, ImageUtils2.getFileName(JoinOptimizeActivity.this, uri), currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        CommonPopupManager manager = new CommonPopupManager(this);
        manager.setDialogType(CommonPopupManager.TYPE_TWO);
        manager.setTitleContentGravity("温馨提示", "当前已填写信息未保存，是否确认离开？", Gravity.CENTER);
        manager.setButtonText("确认", "继续填写");
        // Only the left button finishes; the other closes the popup and keeps the form.
        manager.setLeftOnClickListener(this::finish);
        manager.showPopup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                onBackPressed();
                break;
            case R.id.tvLicenseStart:
                showLicensePicker(0);
                break;
            case R.id.tvLicenseEnd:
                showLicensePicker(1);
                break;
            case R.id.tvValidtyStart:
                showValidityPicker(0);
                break;
            case R.id.tvValidtyEnd:
                showValidityPicker(1);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Cancels uploads still running so their callbacks do not reach a finished activity.
        if (ossUploader != null) ossUploader.cancelAllTasks();
        super.onDestroy();
    }

    @Override
    public void onRemoteDataCallBack(int code, Object obj) {
        // Code 3 carries the bank list used by toChooseBank.
        if (code == 3) {
            bankList = ((ListEty) obj).getData();
            // Channel 1 has a fixed bank, so the arrow is hidden and the first entry with the
            // fixed name is preset; toChooseBank then refuses to open.
            if (bankChannel == 1) {
                setViewVisibility(R.id.tv_bank_arrow, View.INVISIBLE);
                if (bankList != null) {
                    for (BankEnumBean b : bankList) {
                        if (TextUtils.equals(b.getValue(), "中国工商银行")) {
                            BankEnumBean bank = b;
                            setBankType(bank.getValue(), bank.getCode());
                            break;
                        }
                    }
                }
            }
        } else if (code == 5) {  // bankStatus
            ListEty bankStatusList = (ListEty) obj;
            if (bankStatusList.getData() != null) {
                // The first status entry whose bank type equals bankChannel is kept.
                for (JoinBankRpBean shopAttach : (List<JoinBankRpBean>) bankStatusList.getData()) {
                    if (shopAttach.getBankType() == bankChannel) {
                        bankInfo = shopAttach;
                        break;
                    }
                }
            }
            if (bankInfo != null) {
                // Audit status 3 switches the hint: bank type 3 gets a neutral notice, others a
                // red request to correct the red fields.
                if (bankInfo.getAuditStatus() == 3) {
                    if (bankInfo.getBankType() == 3) {
                        hintText.setTextColor(ContextCompat.getColor(JoinOptimizeActivity.this, R.color.color_333333));
                        hintText.setBackgroundColor(Color.parseColor("#FFF0D4"));
                        hintText.setText("请如实填写信息，本信息仅用于银行收款认证使用。");
                    } else {
                        hintText.setTextColor(ContextCompat.getColor(JoinOptimizeActivity.this, R.color.red));
                        hintText.setBackgroundColor(Color.parseColor("#0DFF3F30"));
                        hintText.setText("需对所有红色字体内容进行修改，即可重新确认提交。");
                    }
                }
                // With an earlier submission the stored details are requested to prefill the form;
                // without one the adapter gets its default image list.
                presenter.loadShopBankAttachInfo();
            } else {
                List<JoinInfoImageBean> list = adapter.getJoinImages();
                adapter.setList(list);
            }
        } else if (code == 101) {  // 上传凭证
            // A token arrived, so the upload that uploadFile deferred is started again from the
            // saved uri, name and slot.
            aliToken = ((ObjectEty<AliTokenEty>) obj).getData();
            uploadFile(fileUri, fileName, currentPosition);
        } else if (code == 13) {    // 保存银行认证信息
            // A null result shows nothing and keeps the form open.
            SaveShopAndBankAuthBean result = ((ObjectEty<SaveShopAndBankAuthBean>) obj).getData();
            if (result == null) return;
            if (result.bankType == 3) {
                showSubmitSuccess("提交成功", "提交完成,正在等待审核结果，请前往认证中心查看");
            } else {
                showSubmitSuccess("提交成功", "银行预计3个工作日内会完成审核，请耐心等待！");
            }
        } else if (code == 12) {    //  银行准入信息。审核信息
            AuditInfo auditInfo = ((ObjectEty<AuditInfo>) obj).getData();
            // Prefilling needs both the status entry and the audit data; with either missing the
            // form stays blank.
            if (bankInfo == null || auditInfo == null) return;
            setBankType(bankInfo.getBankOpening(), bankInfo.getBankDeposit());
            bankCardNameLayout.setText(bankInfo.getBankUsername());
            bankCardNumberLayout.setText(bankInfo.getBankCard());
            bankCardPhoneLayout.setText(bankInfo.getBankPhone());
            bankBranchLayout.setText(bankInfo.getBankBranch());
            bankId = bankInfo.getBankId();
            setEditText(R.id.edt_shop_firm_name, auditInfo.getShopName()); // 商户名
            setEditText(R.id.edt_shop_lead_name, auditInfo.getShopHead());
            setEditText(R.id.edt_bank_person_id, auditInfo.getIdentityNumber());
            setEditText(R.id.edt_shop_area, auditInfo.getShopAcreage() + "");
            // The fixed date prefix matches the format toChooseTime stores, so resubmitting
            // unchanged times sends the same shape.
            openStartTime = "1970-01-01 " + auditInfo.getOpenStartTime();
            openEndTime = "1970-01-01 " + auditInfo.getOpenEndTime();
            setViewTextColor(R.id.edt_shop_time, ContextCompat.getColor(JoinOptimizeActivity.this, R.color.gray3));
            setViewText(R.id.edt_shop_time, auditInfo.getOpenStartTime() + "-" + auditInfo.getOpenEndTime());
            setEditText(R.id.edt_shop_business_id, auditInfo.getBusinessNumber() + "");
            // check() fires onBankTypeChanged, which hides error_business_type; the remark loop
            // below runs afterwards, so a type-50 remark stays visible.
            businessTypeGroup.check(bankInfo.getBankAttribute() == 1 ? R.id.rg_qy : R.id.rg_gth);
            // Only ranges 3, 5, 10 and 20 map to a button; any other value leaves the default
            // selection.
            if (auditInfo.getServiceRange() == 3) {
                shopRadiusGroup.check(R.id.radius_3);
            } else if (auditInfo.getServiceRange() == 5) {
                shopRadiusGroup.check(R.id.radius_5);
            } else if (auditInfo.getServiceRange() == 10) {
                shopRadiusGroup.check(R.id.radius_10);
            } else if (auditInfo.getServiceRange() == 20) {
                shopRadiusGroup.check(R.id.radius_20);
            }
            // Flag 1 means long term with end 0; otherwise the end date string is parsed in
            // yyyy-MM-dd.
            if (bankInfo.getIsIdentityLongTime() == 1) {
                identityLongTerm = true;
                identityEndTime = 0;
            } else {
                identityLongTerm = false;
                identityEndTime = DateUtils2.getInstance().parseToMillis(bankInfo.getIdentityEndDate(), "yyyy-MM-dd");
            }
            identityStartTime = DateUtils2.getInstance().parseToMillis(bankInfo.getIdentityStartDate(), "yyyy-MM-dd");
            tvValidtyStart.setText(bankInfo.getIdentityStartDate());
            updateValidityView(identityLongTerm, tvValidtyEnd, dtvCheck, identityEndTime);

            if (bankInfo.getIsLicenseLongTime() == 1) {
                licenseLongTerm = true;
                licenseEndTime = 0;
            } else {
                licenseLongTerm = false;
                licenseEndTime = DateUtils2.getInstance().parseToMillis(bankInfo.getLicenseEndDate(), "yyyy-MM-dd");
            }
            licenseStartTime = DateUtils2.getInstance().parseToMillis(bankInfo.getLicenseStartDate(), "yyyy-MM-dd");
            tvLicenseStart.setText(bankInfo.getLicenseStartDate());
            updateValidityView(licenseLongTerm, tvLicenseEnd, dtvLicenseCheck, licenseEndTime);

            // The server attachments get two extra entries for the bank images (attributes 55 and
            // 58) so remarks can attach to them too.
            List<JoinInfoImageBean> itemData = bankInfo.getShopAttachBankVos();
            itemData.add(new JoinInfoImageBean(55, bankInfo.getBankPositive()));
            itemData.add(new JoinInfoImageBean(58, bankInfo.getBankBack()));
            List<ErrorsReasonVosItem> errorsReasonVos = bankInfo.getErrorsReasonVos();
            for (ErrorsReasonVosItem item : errorsReasonVos) {
                // Types 50 to 54 and 57 show the text error under their field, 56 adds a row to
                // the error container, and any other type marks the first attachment with the same
                // attribute.
                switch (item.getChooseType()) {
                    case 50:
                        setViewVisibility(R.id.error_business_type, View.VISIBLE);
                        setViewText(R.id.error_business_type, String.format("*商户类型有误，%s", item.getRemark()));
                        break;
                    case 52:
                        setViewVisibility(R.id.error_bank_card_type, View.VISIBLE);
                        setViewText(R.id.error_bank_card_type, String.format("*开户行有误，%s", item.getRemark()));
                        break;
                    case 51:
                        setViewVisibility(R.id.error_bank_card_name, View.VISIBLE);
                        setViewText(R.id.error_bank_card_name, String.format("*开户名有误，%s", item.getRemark()));
                        break;
                    case 53:
                        setViewVisibility(R.id.error_bank_card_number, View.VISIBLE);
                        setViewText(R.id.error_bank_card_number, String.format("*银行卡号有误，%s", item.getRemark()));
                        break;
                    case 54:
                        setViewVisibility(R.id.error_bank_card_phone, View.VISIBLE);
                        setViewText(R.id.error_bank_card_phone, String.format("*预留手机号有误，%s", item.getRemark()));
                        break;
                    case 56:
                        addBankErrorMessage(56, "*" + item.getRemark());
                        break;
                    case 57:
                        setViewVisibility(R.id.error_shop_business_id, View.VISIBLE);
                        setViewText(R.id.error_shop_business_id, String.format("*营业执照编号有误，%s", item.getRemark()));
                        break;
                    default:
                        for (JoinInfoImageBean b : itemData) {
                            if (item.getChooseType() == b.getFileAttribute()) {
                                b.setErrorMsg(item.getRemark());
                                break;
                            }
                        }
                        break;
                }
            }
            // Each loaded attachment is copied into the slot with the same attribute, and a
            // flagged one also adds an error row; attachments with no matching slot are dropped.
            List<JoinInfoImageBean> imageBeanList = adapter.getJoinImagesAlt();
            for (JoinInfoImageBean bean : itemData) {
                int attr = bean.getFileAttribute();
                for (JoinInfoImageBean bean2 : imageBeanList) {
                    if (bean2.getFileAttribute() == attr) {
                        bean2.setErrorMsg(bean.getErrorMsg());
                        bean2.setFileUrl(bean.getFileUrl());
                        bean2.setId(bean.getAttachId());
                        bean2.setFileType(bean.getFileType());
                        if (!TextUtils.isEmpty(bean.getErrorMsg())) {
                            addBankErrorMessage(attr, "*" + bean2.getFileName() + "," + bean.getErrorMsg());
                        }
                        break;
                    }
                }
            }
            adapter.setList(imageBeanList);
        }
    }

    public void onToSubmit(View view) {
        // Validity checks come first; for each document the end must be set unless long term, and
        // the start must be set.
        if (!identityLongTerm && identityEndTime <= 0) {
            ToastUtils2.show(this, "请先完善身份证效期信息", 2);
            return;
        }
        if (identityStartTime <= 0) {
            ToastUtils2.show(this, "请先完善身份证效期信息", 2);
            return;
        }
        if (!licenseLongTerm && licenseEndTime <= 0) {
            ToastUtils2.show(this, "请先完善营业执照效期信息", 2);
            return;
        }
        if (licenseStartTime <= 0) {
            ToastUtils2.show(this, "请先完善营业执照效期信息", 2);
            return;
        }
        // Cleared here because an earlier submit may have returned midway after partly filling it.
        uploadImages.clear();
        String bankName = bankCardTypeText.getText().toString();
        String bankCardName = bankCardNameLayout.getText();
        String bankCardNumber = bankCardNumberLayout.getText();
        String bankBranch = bankBranchLayout.getText();
        String bankCardPhone = bankCardPhoneLayout.getText();
        // The tag is the bank code from setBankType; null means no bank was chosen or preset.
        if (bankCardTypeText.getTag() == null) {
            ToastUtils2.show(this, "请选择开户行", 2);
            return;
        }
        int bankNumber = (int) bankCardTypeText.getTag();
        if (TextUtils.isEmpty(bankCardName)) {
            ToastUtils2.show(this, "请输入法人开户名", 2);
            return;
        }
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils2.show(this, "请输入法人银行卡号", 2);
            return;
        }
        if (TextUtils.isEmpty(bankCardPhone)) {
            ToastUtils2.show(this, "请输入预留手机号", 2);
            return;
        }
        // The phone must have exactly 11 characters; the identity and licence numbers need at
        // least 15.
        if (bankCardPhone.length() != 11) {
            ToastUtils2.show(this, "手机号应为11位", 2);
            return;
        }
        JoinShopAuthBean authBean = new JoinShopAuthBean();
        String enterpriseName = getEditText(R.id.edt_shop_firm_name);
        if (TextUtils.isEmpty(enterpriseName)) {
            ToastUtils2.show(this, "请输入企业名称", 2);
            return;
        }
        String enterprisePersonName = getEditText(R.id.edt_shop_lead_name);
        if (TextUtils.isEmpty(enterprisePersonName)) {
            ToastUtils2.show(this, "请输入负责人", 2);
            return;
        }
        String enterprisePersonId = getEditText(R.id.edt_bank_person_id);
        if (TextUtils.isEmpty(enterprisePersonId)) {
            ToastUtils2.show(this, "请输入法人身份证", 2);
            return;
        }
        if (enterprisePersonId.length() < 15) {
            ToastUtils2.show(this, "身份证不得少于15位", 2);
            return;
        }
        int shopArea = 0;
        int bankRadius = 0;
        if (shopType == 1) {
            String shopAreaString = getEditText(R.id.edt_shop_area);
            if (TextUtils.isEmpty(shopAreaString)) {
                ToastUtils2.show(this, "请输入门店面积", 2);
                return;
            }
            // The area must lie in [1, 30000] and is truncated, so "120.7" is sent as 120.
            if (Double.parseDouble(shopAreaString) < 1) {
                ToastUtils2.show(this, "门店面积不能小于1", 2);
                return;
            }
            if (Double.parseDouble(shopAreaString) > 30000) {
                ToastUtils2.show(this, "门店面积不能大于30000", 2);
                return;
            }
            shopArea = (int) Double.parseDouble(shopAreaString);
            TextView bankRadiusRadio = findView(shopRadiusGroup.getCheckedRadioButtonId());
            // The radio button tag holds the radius as text; a type 1 shop assumes a button is
            // checked.
            bankRadius = Integer.parseInt((String) bankRadiusRadio.getTag());
        }
        String businessNumber = getEditText(R.id.edt_shop_business_id);
        if (TextUtils.isEmpty(businessNumber)) {
            ToastUtils2.show(this, "请输入营业执照编号", 2);
            return;
        }
        if (businessNumber.length() < 15) {
            ToastUtils2.show(this, "营业执照不得少于15位", 2);
            return;
        }
        authBean.setShopName(enterpriseName);
        authBean.setShopAcreage(shopArea);
        authBean.setBusinessNumber(businessNumber);
        authBean.setIdentityNumber(enterprisePersonId);
        authBean.setOpenStartDate(openStartTime);
        authBean.setOpenEndDate(openEndTime);
        authBean.setShopHead(enterprisePersonName);
        authBean.setServiceRange(bankRadius);
        authBean.setIsIdentityLongTime(identityLongTerm ? 1 : 0);
        authBean.setIsLicenseLongTime(licenseLongTerm ? 1 : 0);
        if (identityLongTerm) {
            authBean.setIdentityEndDate("");
        } else {
            authBean.setIdentityEndDate(DateUtils2.getInstance().formatMillis(identityEndTime, "yyyy-MM-dd"));
        }
        authBean.setIdentityStartDate(DateUtils2.getInstance().formatMillis(identityStartTime, "yyyy-MM-dd"));
        if (licenseLongTerm) {
            authBean.setLicenseEndDate("");
        } else {
            authBean.setLicenseEndDate(DateUtils2.getInstance().formatMillis(licenseEndTime, "yyyy-MM-dd"));
        }
        authBean.setLicenseStartDate(DateUtils2.getInstance().formatMillis(licenseStartTime, "yyyy-MM-dd"));
        for (JoinInfoImageBean bean : adapter.getData()) {
            // Every slot except attribute 59 needs an uploaded image; the first empty one aborts
            // with its file name.
            if (TextUtils.isEmpty(bean.getFileUrl()) && bean.getFileAttribute() != 59) {
                ToastUtils2.show(this, "请选择" + bean.getFileName(), 2);
                return;
            }
            if (bean.getFileAttribute() == 55) {
                bankPositiveUrl = bean.getFileUrl();
            } else if (bean.getFileAttribute() == 59 || bean.getFileAttribute() == 58) {
                bankBackUrl = bean.getFileUrl();
            } else {
                uploadImages.add(bean);
            }
        }
        // Any field error still showing blocks the submit; the errors hide only when the field is
        // cleared or changed.
        if (findView(R.id.error_business_type).getVisibility() == View.VISIBLE
                || findView(R.id.error_bank_card_name).getVisibility() == View.VISIBLE
                || findView(R.id.error_bank_card_type).getVisibility() == View.VISIBLE
                || findView(R.id.error_bank_card_number).getVisibility() == View.VISIBLE
                || findView(R.id.error_shop_business_id).getVisibility() == View.VISIBLE) {
            ToastUtils2.show(this, "请修改完成后再提交", 2);
            return;
        }
        if (bankErrorContainer.getChildCount() > 0) {
            // Rows block unless exactly one remains and it is tagged 56: [56] passes, while [56,
            // 55] or [55] are refused.
            if (bankErrorContainer.getChildCount() != 1 || (int) bankErrorContainer.getChildAt(0).getTag() != 56) {
                ToastUtils2.show(this, "请修改完成后再提交", 2);
                return;
            }
        }
        if (!agreementCheck.checked) {
            ToastUtils2.show(this, "请同意协议", 2);
            return;
        }
        TextView checkedRadioButton = findView(businessTypeGroup.getCheckedRadioButtonId());
        // The checked business type button's tag holds the bank attribute as text.
        String businessType = (String) checkedRadioButton.getTag();
        JoinOptimizeBean.DataBean bankInfoBean = new JoinOptimizeBean.DataBean();
        bankInfoBean.setBankId(bankId);
        bankInfoBean.setBankUsername(bankCardName);
        bankInfoBean.setBankCard(bankCardNumber);
        bankInfoBean.setBankBranch(bankBranch);
        bankInfoBean.setBankOpening(bankName);
        bankInfoBean.setBankPhone(bankCardPhone);
        bankInfoBean.setBankAttribute(Integer.parseInt(businessType));
        bankInfoBean.setBankType(bankNumber);
        bankInfoBean.setBankDeposit(bankNumber);
        bankInfoBean.setBankPositive(bankPositiveUrl);
        bankInfoBean.setBankBack(bankBackUrl);
        // The shop, bank and image data go out together with the session shop id and bankChannel.
        JoinOptimizeBean optimizeBean = new JoinOptimizeBean(AppSession.getInstance().getShopId(), bankChannel, authBean, bankInfoBean, uploadImages);
        presenter.saveShopAndBankAuth(optimizeBean);
    }

    public void toAgreement(View view) {
        Intent intent = new Intent(JoinOptimizeActivity.this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_BANK);
        bundle.putString("title", "银行第三方支付系统电子协议");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toChooseBank(View view) {
        // Channel 1 keeps the preset bank, and an empty or missing list has nothing to offer.
        if (bankChannel == 1) return;
        if (bankList == null || bankList.isEmpty()) return;
        BankChooseDialog bankChooseDialog = BankChooseDialog.newInstance(bankList, false);
        bankChooseDialog.addOnListener(id -> onBankSelected(id));
        bankChooseDialog.show(getSupportFragmentManager());
    }

    @Override
    public void initData() {
        setToolbarTitle("银行收款认证");
        // The presenter must exist before the two loads; their results arrive in
        // onRemoteDataCallBack.
        presenter = new JoinPresenter(this, lifecycle, this);
        presenter.loadBankEnum();
        presenter.loadBankStatus();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupViews();
        initRecycler();
    }

    public void toChooseTime(View view) {
        // The dialog is built once and reused, keeping its listener.
        if (timePicker != null) {
            timePicker.show(getSupportFragmentManager());
            return;
        }
        timePicker = BusinessTimeDialog2.newInstance();
        timePicker.addOnListener(new BusinessTimeDialog2.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String start, String end) {
                // Times get the same fixed date prefix used when prefilling, and the shown text
                // turns to the filled colour.
                openStartTime = "1970-01-01 " + start;
                openEndTime = "1970-01-01 " + end;
                setViewText(R.id.edt_shop_time, start + "-" + end);
                setViewTextColor(R.id.edt_shop_time, ContextCompat.getColor(JoinOptimizeActivity.this, R.color.gray3));
            }
        });
        timePicker.show(getSupportFragmentManager());
    }
}
