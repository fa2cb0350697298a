/*
 * Runs the bank-onboarding form for a store: one row per bank account, plus ID-card and
 * authorization photo slots, all sent to the server together. JoinPresenter loads the bank list
 * and an upload token, and its results come back through onRemoteDataCallBack under numeric type
 * codes. When an audit record arrives in the intent, the form is rebuilt from its saved banks and
 * attachments. A photo slot first becomes currentTakeLayout; the picked or shot image is then
 * uploaded with the token, and the returned URL is written into that slot. toSubmit reads every
 * row and slot back from the views, checks them in a fixed order, and posts one request.
 */
package com.belbeto.store.join.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.JoinBankRqBean;
import com.belbeto.store.join.entity.JoinInfoImageBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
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

import app.dialog2.BankChooseDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.TakePhotoDialog;
import app.toast.ToastUtils2;
import app.util.ImageUtils2;
import app.util.OssUploader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class JoinBankActivity extends StatusBarAct implements TakeLayout.OnTakeClickListener , IPresenterListener {

    /**
     * Holds one inflated item_join_bank view per bank row; toSubmit walks its children in order,
     * so every child must be such a row.
     */
    private LinearLayout bankContainer;
    /**
     * Upload credentials from the type-101 callback; null until the first token arrives, and
     * uploadImage refuses to upload while it is null.
     */
    private AliTokenEty aliToken;
    private TakeLayout idFrontLayout;
    private TakeLayout idBackLayout;
    private TakeLayout businessAuthLayout;
    private TakeLayout accountAuthLayout;
    private TakeLayout merchantAuthLayout;
    /**
     * Photo slot that the next upload result is written into; set by onTakeClick or
     * onCardImageChanged before any picker opens.
     */
    private TakeLayout currentTakeLayout;
    /**
     * Rebuilt from the rows on every toSubmit call; cleared first so repeated taps don't stack
     * entries.
     */
    private List<JoinBankRqBean.DataBean> bankDataList = new ArrayList<>();
    /**
     * Built lazily in uploadImage and reset to null whenever a new token arrives, so each token
     * gets its own uploader.
     */
    private OssUploader ossUploader;
    private ProgressDialog2 loadingDialog;
    /**
     * Choices for the bank picker, filled by the type-3 callback; showBankPicker does nothing
     * while this is null or empty.
     */
    private List<BankEnumBean> bankEnums;
    private JoinPresenter presenter;
    /**
     * Attachment list for the request, rebuilt from the five photo slots on each toSubmit call.
     */
    private List<JoinInfoImageBean> imageList = new ArrayList<>();
    /**
     * Non-null only when the intent carries an audit record under "data"; initListeners then
     * prefills the form from it.
     */
    private AuditInfo auditInfo;
    private CheckImage agreementCheck;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The extra is read with a cast and no type check, so anything stored under "data"
                // must be an AuditInfo or null.
                this.auditInfo = (AuditInfo)extras.getSerializable("data");
            }
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Passing this as the listener routes every presenter result into onRemoteDataCallBack.
        this.presenter = new JoinPresenter(this, this.lifecycle, this);
        this.bankContainer = this.findViewById(R.id.container);
        this.agreementCheck = this.findViewById(R.id.store_check_agreement);
        // Assigns the five fixed photo slots that initListeners and toSubmit use directly, so this
        // must run before them.
        this.initTakeLayouts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 must pair with result 104 and carries a file path under "shoot"; request 102
        // carries a content Uri, which is copied to a file first because uploadImage needs a real
        // path.
        if (requestCode == 101 && resultCode == 104) {
            if (data != null) {
                // A null data intent is ignored, so the slot keeps whatever image it had.
                this.setImageFromPath(data.getStringExtra("shoot"), this.currentTakeLayout);
            }
        } else if (requestCode == 102 && data != null) {
            Uri imageUri = data.getData();

            try {
                File imageFile = ImageUtils2.copyUriToFile(this, imageUri);
                if (imageFile != null) {
                    this.setImageFromPath(imageFile.getAbsolutePath(), this.currentTakeLayout);
                }
            } catch (FileNotFoundException e) {
                // A Uri that can't be opened is only logged; nothing is uploaded and the slot is
                // left unchanged.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRemoteDataCallBack(int type, Object body) {
        // Type codes: 3 is the bank list, 4 the submit result, 101 a fresh upload token, 9 an
        // agreement page URL; any other type is ignored.
        if(type == 3){
            this.bankEnums = ((ListEty<BankEnumBean>)body).getData();
        }else if(type == 4){
            // Only a non-null body counts as success; the "join_audit" event tells listeners that
            // the application was sent before this screen closes.
            if(body != null){
                this.showToast("提交成功");
                LiveEventBus.get("join_audit").post(true);
                this.finish();
            }
        } else if(type == 101) {
            this.aliToken = ((ObjectEty<AliTokenEty>) body).getData();
            // Dropping the uploader makes the next upload build a new one with these credentials
            // instead of the old ones.
            this.ossUploader = null;
        }else if(type == 9){
            String h5Url = ((ObjectEty<String>)body).getData();
            // An empty URL opens nothing.
            if(!TextUtils.isEmpty(h5Url)){
                AgreementActivity.start(this,h5Url);
            }
        }
    }

    @Override
    public void initListeners() {
        this.setToolbarTitle("银行入驻");
        // Both requests are asynchronous, so the picker and uploads stay inert until their
        // callbacks fill bankEnums and aliToken.
        this.presenter.loadBankEnum();
        this.presenter.loadStsToken();
        // A new application starts with one blank row of bank type 1.
        if(this.auditInfo == null){
            this.addBankItem(R.drawable.img_bank_icbc,"工商银行",1);
        }else{
            // Each saved bank hides the add button of its type, so the user can't add a second row
            // of that type. Any type other than 1 or 2 is treated as the other-bank row.
            this.setViewVisibility(R.id.add_icbc_bank,View.VISIBLE);
            List<JoinBankRqBean.DataBean> bankList = this.auditInfo.getShopBankList();
            for(JoinBankRqBean.DataBean bean : bankList){
                int bankType = bean.getBankType();
                if(bankType == 1){
                    this.setViewVisibility(R.id.add_icbc_bank,View.GONE);
                    this.addBankView(R.drawable.img_bank_icbc,"工商银行",bankType,bean);
                }else if(bankType == 2){
                    this.setViewVisibility(R.id.add_abc_bank,View.GONE);
                    this.addBankView(R.drawable.img_bank_abc,"农业银行",bankType,bean);
                }else{
                    this.setViewVisibility(R.id.add_other_bank,View.GONE);
                    this.addBankView(R.drawable.img_bank_other,"其他银行",bankType,bean);
                }
            }

            // fileAttribute picks the slot: 2 and 3 are the ID front and back, 30 to 32 the three
            // authorization photos. Other values are skipped. The same codes are written back in
            // toSubmit.
            List<JoinInfoImageBean2> imageBeans = this.auditInfo.getShopArrachList();
            for(JoinInfoImageBean2 bean : imageBeans){
                int type = bean.getFileAttribute();
                if(type == 2){//身份证正面
                    this.idFrontLayout.setImageUrlWithId(bean.getId(),bean.getUrl(),0);
                }else if(type == 3){//身份证背面
                    this.idBackLayout.setImageUrlWithId(bean.getId(),bean.getUrl(),0);
                }else if(type == 30){//营业授权
                    this.businessAuthLayout.setImageUrlWithId(bean.getId(),bean.getUrl(),0);
                }else if(type == 31){//开户授权
                    this.accountAuthLayout.setImageUrlWithId(bean.getId(),bean.getUrl(),0);
                }else if(type == 32){//商户授权
                    this.merchantAuthLayout.setImageUrlWithId(bean.getId(),bean.getUrl(),0);
                }
            }
        }
    }


    private void addBankItem(int resId,String bankName,int bankType){
        this.addBankView(resId, bankName, bankType,null);
    }

    /**
     * Inflates one bank row, wires its photo slot, bank picker and account-type switch, prefills
     * it from bankData when that is non-null, and appends it to bankContainer. Inflating without
     * attaching and then calling addView keeps the container's layout params without adding the
     * row twice.
     */
    private void addBankView(int resId,String bankName,int bankType,JoinBankRqBean.DataBean bankData){
        View itemView = this.getLayoutInflater().inflate(R.layout.item_join_bank,this.bankContainer,false);
        // Only the other-bank row shows the personal/corporate switch; the other rows keep the
        // layout's default visibility for it.
        if(TextUtils.equals(bankName,"其他银行")){//银行卡 对私 对公
            itemView.findViewById(R.id.group).setVisibility(View.VISIBLE);
        }
        ImageView bankIcon = itemView.findViewById(R.id.img_bank);
        TextView bankNameText = itemView.findViewById(R.id.tv_bank_name);
        bankIcon.setImageResource(resId);
        bankNameText.setText(bankName);
        TakeLayout bankCardLayout = itemView.findViewById(R.id.ly_bank_card_front);//银行卡正面
        // Each row's card slot gets its own lambda holding that row's layout. Every row inflates
        // the same view ids, so an id lookup could not tell the rows apart.
        bankCardLayout.setClickListener((takeParent,takeId,imgUrl)->{
            this.onCardImageChanged(bankCardLayout,takeParent,takeId,imgUrl);
        });

        RadioGroup bankGroup = itemView.findViewById(R.id.bank_group);
        EditTextLayout bankNameLayout = itemView.findViewById(R.id.edt_bank_name);//开户名称
        EditTextLayout bankNumLayout = itemView.findViewById(R.id.edt_bank_number);//银行卡号
        EditTextLayout bankPhoneLayout = itemView.findViewById(R.id.edt_bank_phone);//手机号
        View arrowView = itemView.findViewById(R.id.tv_bank_arrow);
        View.OnClickListener arrowClickListener;
        // The arrow and the bank name text both open the same picker for this row.
        arrowView.setOnClickListener(arrowClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                showBankPicker(clickedView, bankCardLayout, bankNameLayout, bankNumLayout, bankPhoneLayout);
            }
        });
        TextView bankText = itemView.findViewById(R.id.tv_bank);
        bankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankPicker(v, bankCardLayout, bankNameLayout, bankNumLayout, bankPhoneLayout);
            }

        });
        // For other-bank rows the text stays empty until a bank is picked, unless saved data
        // supplies one. Fixed-bank rows show their own name.
        if(TextUtils.equals(bankName,"其他银行")){//其他银行特殊处理 需指定具体的银行
            if(bankData != null){
                bankText.setText(bankData.getBankOpening());
            }
        }else{
            bankText.setText(bankName);
        }
        // The tag is the bank code that toSubmit reads as an Integer; -1 for a fresh other-bank
        // row, which makes toSubmit demand a bank choice until the picker replaces the tag.
        bankText.setTag(bankType);
        // The listener is set before check(R.id.rg_gth), so that call already fills in the hints
        // for the default personal-account choice.
        bankGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateBankHints(checkedId, bankType, bankNameLayout, bankNumLayout);
            }
        });
        bankGroup.check(R.id.rg_gth);
        String bankId = "";
        if (bankData != null) {
            bankId = bankData.getBankId();
            // Bank attribute 1 means a corporate account and selects rg_qy; any other value leaves
            // the personal default.
            if (bankData.getBankAttribute() == 1) {
                bankGroup.check(R.id.rg_qy);
            }
            // Saved data always overrides the bank text, including the name set just above for
            // fixed-bank rows.
            bankText.setText(bankData.getBankOpening());
            bankNameLayout.setText(bankData.getBankUsername());
            bankNumLayout.setText(bankData.getBankCard());
            bankPhoneLayout.setText(bankData.getBankPhone());
            bankCardLayout.setImageRemote(bankData.getBankPositive());
        }

        // The saved bank id, or "" for a new row, is carried on the row view; toSubmit sends it
        // back as the bank id.
        itemView.setTag(bankId);
        this.bankContainer.addView(itemView);
    }

    /**
     * Click handler for the three add buttons; the button hides itself afterwards, so each bank
     * type can be added only once per screen.
     */
    public void toAddBank(View view) {
        if(view.getId() == R.id.add_icbc_bank){
            this.addBankItem(R.drawable.img_bank_icbc,"工商银行",1);
        }else if(view.getId() == R.id.add_abc_bank){
            this.addBankItem(R.drawable.img_bank_abc,"农业银行",2);
        }else if(view.getId() == R.id.add_other_bank){
            // -1 marks a row whose bank must still be picked from the list.
            this.addBankItem(R.drawable.img_bank_other,"其他银行",-1);
            this.setViewVisibility(R.id.bank_hold,View.GONE);
        }
        view.setVisibility(View.GONE);
    }

    public void toAgreement(View view){
        // Opens the bank payment agreement in the in-app web view with a fixed URL and title.
        Intent intent = new Intent(JoinBankActivity.this, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", VarConfig.AGREEMENT_BANK);
        bundle.putString("title", "银行第三方支付系统电子协议");
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Validates every row and slot and sends one save request. Any failed check shows a toast and
     * returns before anything is sent, even if other rows are valid.
     */
    public void toSubmit(View v) {
        this.bankDataList.clear();
        this.imageList.clear();
        boolean bankPass = false;
        int childBankCount = this.bankContainer.getChildCount();
        for(int i = 0;i < childBankCount;++i){
            View childView = this.bankContainer.getChildAt(i);
            TextView bankText = childView.findViewById(R.id.tv_bank);
            RadioGroup bankTypeGroup = childView.findViewById(R.id.bank_group);
            EditTextLayout nameLayout = childView.findViewById(R.id.edt_bank_name);
            EditTextLayout numLayout = childView.findViewById(R.id.edt_bank_number);
            EditTextLayout phoneLayout = childView.findViewById(R.id.edt_bank_phone);
            TakeLayout bankImgLayout = childView.findViewById(R.id.ly_bank_card_front);
            String bankDepositoryName = bankText.getText().toString();//开户行
            String bankOpeningName = nameLayout.getText();//开户名
            String bankNo = numLayout.getText();//银行卡号
            String bankPhone = phoneLayout.getText();//预留手机号
            String bankCardUrl = bankImgLayout.getUrl();
            // A row with no name, card number, phone or card photo is skipped even when a bank was
            // chosen. A partly filled row must pass every check below. For example, with a
            // complete first row and a second row holding only a phone number, the second row
            // stops the submit at "请输入开户名".
            boolean isEmptyInput = TextUtils.isEmpty(bankOpeningName) && TextUtils.isEmpty(bankNo)&& TextUtils.isEmpty(bankPhone)&& TextUtils.isEmpty(bankCardUrl);
            if(!isEmptyInput){
                // The tag is the bank type from addBankView or the code from the picker; -1, or
                // empty text, means no bank has been chosen yet.
                int bankDepositoryId = (Integer)bankText.getTag();
                if(!TextUtils.isEmpty(bankDepositoryName) && bankDepositoryId != -1){
                    if(TextUtils.isEmpty(bankOpeningName)){
                        ToastUtils2.show(JoinBankActivity.this,"请输入开户名",2);
                        return;
                    }else if(TextUtils.isEmpty(bankNo)){
                        ToastUtils2.show(JoinBankActivity.this,"请输入银行卡号",2);
                        return;
                    }else if(bankNo.length() < 16){
                        ToastUtils2.show(JoinBankActivity.this,"银行卡号不得少于16位",2);
                        return;
                    }else {
                        if(TextUtils.isEmpty(bankPhone)){
                            ToastUtils2.show(JoinBankActivity.this,"请输入预留手机号",2);
                            return;
                        }else if(bankPhone.length() != 11){
                            ToastUtils2.show(JoinBankActivity.this,"手机号应为11位",2);
                            return;
                        }else{
                            if(TextUtils.isEmpty(bankCardUrl)){
                                ToastUtils2.show(JoinBankActivity.this,"请选择银行卡正面",2);
                                return;
                            }else{
                                // The rg_gth choice maps to attribute 0 (personal); any other
                                // state maps to 1 (corporate).
                                boolean isPublic = bankTypeGroup.getCheckedRadioButtonId() != R.id.rg_gth;//false对私  true 对公
                                JoinBankRqBean.DataBean bankBean = new JoinBankRqBean.DataBean();
                                bankBean.setBankId(String.valueOf(childView.getTag()));
                                bankBean.setBankUsername(bankOpeningName);// 开户名称
                                bankBean.setBankCard(bankNo);// 银行卡号
                                bankBean.setBankOpening(bankDepositoryName);// 开户行
                                bankBean.setBankPhone(bankPhone);// 银行预留电话
                                bankBean.setBankAttribute(isPublic ? 1 : 0);// 银行卡属性 0对私 1对公
                                // Bank type and deposit bank both take the same tag value.
                                bankBean.setBankType(bankDepositoryId);// 银行类型
                                bankBean.setBankDeposit(bankDepositoryId);// 开户银行
                                bankBean.setBankPositive(bankCardUrl);
                                this.bankDataList.add(bankBean);
                                bankPass = true;
                            }
                        }
                    }
                }else{
                    ToastUtils2.show(JoinBankActivity.this,"请选择开户行",2);
                    return;
                }
            }
        }
        // All rows blank, or no rows at all, fail here.
        if(!bankPass){
            ToastUtils2.show(JoinBankActivity.this,"请至少填写一个银行",2);
            return;
        }

        // The ID front and back photos are required and go under attributes 2 and 3, the same
        // codes initListeners reads back.
        if(TextUtils.isEmpty(this.idFrontLayout.getUrl())){
            ToastUtils2.show(JoinBankActivity.this,"请选择法人身份证正面照片",2);
            return;
        }else {
            this.imageList.add(new JoinInfoImageBean(this.idFrontLayout.getChildId(),2,this.idFrontLayout.getUrl(),false));
        }
        if(TextUtils.isEmpty(this.idBackLayout.getUrl())){
            ToastUtils2.show(JoinBankActivity.this,"请选择法人身份证背面照片",2);
            return;
        }else {
            this.imageList.add(new JoinInfoImageBean(this.idBackLayout.getChildId(),3,this.idBackLayout.getUrl(),false));
        }

        // The agreement check comes after the ID photos, so a missing photo is reported before a
        // missing agreement.
        if(!this.agreementCheck.checked) {
            ToastUtils2.show(JoinBankActivity.this,"请同意协议",2);
            return;
        }

        // The three authorization photos are optional and are added only when their slot holds a
        // URL.
        if(!TextUtils.isEmpty(this.businessAuthLayout.getUrl())){
            this.imageList.add(new JoinInfoImageBean(this.businessAuthLayout.getChildId(),30,this.businessAuthLayout.getUrl(),false));
        }
        if(!TextUtils.isEmpty(this.accountAuthLayout.getUrl())){
            this.imageList.add(new JoinInfoImageBean(this.accountAuthLayout.getChildId(),31,this.accountAuthLayout.getUrl(),false));
        }
        if(!TextUtils.isEmpty(this.merchantAuthLayout.getUrl())){
            this.imageList.add(new JoinInfoImageBean(this.merchantAuthLayout.getChildId(),32,this.merchantAuthLayout.getUrl(),false));
        }

        JoinBankRqBean bankRqBean = new JoinBankRqBean(this.imageList,this.bankDataList);
        // Success arrives as callback type 4, which posts the audit event and closes the screen.
        this.presenter.shopBankSaveUpdate(bankRqBean);
    }

    /**
     * Fixed slots report their own id, which is resolved back to the layout so the upload result
     * lands in the slot that was tapped.
     */
    @Override
    public void onTakeClick(View view, int parentId, String url) {
        this.currentTakeLayout = this.findView(parentId);
        this.onTakeImageClick(view, url);
    }

    /**
     * Registers this activity as the click listener of the five fixed slots; the per-row card
     * slots are wired separately in addBankView.
     */
    private void initTakeLayouts(){
        this.idFrontLayout = this.findView(R.id.ly_id_front);
        this.idBackLayout = this.findView(R.id.ly_id_back);
        this.businessAuthLayout = this.findView(R.id.ly_yw_sq);
        this.accountAuthLayout = this.findView(R.id.ly_kh_sq);
        this.merchantAuthLayout = this.findView(R.id.ly_sh_sq);
        this.idFrontLayout.setClickListener(this);
        this.idBackLayout.setClickListener(this);
        this.businessAuthLayout.setClickListener(this);
        this.accountAuthLayout.setClickListener(this);
        this.merchantAuthLayout.setClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_bank;
    }

    /**
     * Per-row counterpart of onTakeClick: records the row's card slot as the target, then takes
     * the same tap handling.
     */
    private void onCardImageChanged(TakeLayout bankCardLayout,View takeParent,int takeId,String imgUrl){
        this.currentTakeLayout = bankCardLayout;
        this.onTakeImageClick(takeParent,imgUrl);
    }
    /**
     * The picker lists bankEnums; the chosen position is applied to the row whose views this call
     * captured.
     */
    private void showBankPicker(View takeParent,TakeLayout bankCardLayout,EditTextLayout bankNameLayout,EditTextLayout bankNumLayout,EditTextLayout bankPhoneLayout) {
        if(this.bankEnums == null || this.bankEnums.isEmpty()){
            return;
        }
        BankChooseDialog toolActivity = BankChooseDialog.newInstance(this.bankEnums,true);
        toolActivity.addOnListener(position->{
            this.applyBankChoice(takeParent,bankCardLayout,bankNameLayout,bankNumLayout,bankPhoneLayout,position);
        });
        toolActivity.show(this.getSupportFragmentManager());
    }

    /**
     * Only a TextView source is updated, so a pick made from a view of any other type changes
     * nothing. When the chosen bank's value differs from the current text, the row's card photo,
     * name, number and phone are cleared so details from one bank aren't sent under another.
     */
    private void applyBankChoice(View takeParent,TakeLayout bankCardLayout,EditTextLayout bankNameLayout,EditTextLayout bankNumLayout,EditTextLayout bankPhoneLayout,int pos) {
        BankEnumBean bankEnum = this.bankEnums.get(pos);
        if (takeParent instanceof TextView) {
            TextView tagView = (TextView)takeParent;
            String tag = tagView.getText().toString();
            if (!TextUtils.equals(tag, bankEnum.getValue())) {
                bankCardLayout.setImage((String)"");
                bankNameLayout.setText("");
                bankNumLayout.setText("");
                bankPhoneLayout.setText("");
            }
            tagView.setTextColor(ContextCompat.getColor(this, R.color.gray3));
            tagView.setText(bankEnum.getValue());
            // Replacing the tag with the bank code is what lets toSubmit accept an other-bank row.
            tagView.setTag(bankEnum.getCode());
        }
    }

    /**
     * Picks the hints from the row's bank type (1, 2 or anything else) and from whether the
     * corporate button rg_qy is checked; any other check id gets the personal wording.
     */
    private void updateBankHints(int checkId,int bankType,EditTextLayout bankNameLayout,EditTextLayout bankNumLayout) {
        String nameHint;
        String numHint;
        if (bankType == 1) {
            if (checkId == R.id.rg_qy) {
                nameHint = "请输入企业对公工行开户名称";
                numHint = "请输入对公工行卡号";
            } else {
                nameHint = "请输入法人工行开户名称";
                numHint = "请输入法人工行卡号";
            }
        } else if (bankType == 2) {
            if (checkId == R.id.rg_qy) {
                nameHint = "请输入企业对公农行开户名称";
                numHint = "请输入对公农行卡号";
            } else {
                nameHint = "请输入法人农行开户名称";
                numHint = "请输入法人农行卡号";
            }
        } else if (checkId == R.id.rg_qy) {
            nameHint = "请输入企业对公开户名称";
            numHint = "请输入对公卡号";
        } else {
            nameHint = "请输入法人开户名称";
            numHint = "请输入法人卡号";
        }
        bankNameLayout.setHintText(nameHint);
        bankNumLayout.setHintText(numHint);
    }
    /**
     * A non-empty path uploads the file if it exists and silently does nothing if it doesn't; an
     * empty path clears the slot instead, which is how onTakeImageClick removes a photo.
     */
    private void setImageFromPath(String path,TakeLayout takeLayout) {
        if (!TextUtils.isEmpty(path)) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                this.uploadImage(imageFile);
            }
        } else {
            takeLayout.setImage((String)"");
        }
    }

    private void onTakeImageClick(View takeParent,String imgUrl){
        // A tap on the image itself opens the photo dialog when the slot is empty and a preview
        // when it holds a URL; any other view in the slot clears it.
        if (takeParent.getId() == R.id.take_img) {
            if (TextUtils.isEmpty(imgUrl)) {
                TakePhotoDialog.newInstance().show(this.getSupportFragmentManager());
            } else {
                PreviewActivity.start(this, imgUrl, false);
            }
        } else {
            this.setImageFromPath("", this.currentTakeLayout);
        }
    }

    /**
     * Uploads one picked file and writes its URL into currentTakeLayout. With no token yet it asks
     * for one and shows an error, so the user has to pick the image again.
     */
    private void uploadImage(File imageFile) {
        if (this.aliToken == null) {
            this.presenter.loadStsToken();
            ToastUtils2.show(this, "阿里参数错误，请重试",2);
        } else {
            // The uploader and its loading dialog are built on the first upload after each token
            // arrives, with the token held at that moment.
            if (this.ossUploader == null) {
                this.loadingDialog = ProgressDialog2.newInstance("正在上传...");
                this.ossUploader = new OssUploader(this, this.aliToken.getAccessKeyId(), this.aliToken.getAccessKeySecret(), this.aliToken.getSecurityToken(), "https://oss.store-cdn.example", "example-bucket");
                //上传结果回调
                this.ossUploader.setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String url, String tag) {
                        // The URL is applied on the UI thread because it updates views.
                        JoinBankActivity.this.runOnUiThread(() -> {
                            onImageUploaded(url);
                        });
                    }

                    @Override
                    public void onUploadFinished() {
                        // The dialog is dismissed again here; this covers uploads that finish
                        // without a success callback.
                        if (JoinBankActivity.this.loadingDialog != null) {
                            JoinBankActivity.this.loadingDialog.dismiss();
                        }
                        //刷新token
                        JoinBankActivity.this.presenter.loadStsToken();
                    }

                    private void onImageUploaded(String url) {
                        if (JoinBankActivity.this.loadingDialog != null) {
                            JoinBankActivity.this.loadingDialog.dismiss();
                        }
                        //保存图片到远程
                        JoinBankActivity.this.currentTakeLayout.setImageRemote(url);
                    }
                });
            }
            // The same dialog instance is shown for each upload built on the current token.
            this.loadingDialog.show(this.getSupportFragmentManager());
            //上传
            ossUploader.uploadFile(imageFile.getName(), imageFile.getPath());
        }

    }
}
