/*
 * Edits one paid signup item and hands it back to the caller: a cover image, a name, a
 * description, and either separate female and male prices or one single price. initViews fills the
 * form from the launching Intent's extras, and initListeners wires the cover picker and the save
 * button. The priceType and projImg fields are shared by the radio listener, the upload callback
 * and submitItem. submitItem checks the fields, returns them through setResult(123) and finishes.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.luck.picture.lib.config.SelectMimeType;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.live.ui.PhotoUploader;
import app.product.create.PictureCropEngine;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;
import app.util.AppUtils;
import app.store.common.util.DecimalInputFilter;
import app.util.ImageUrlUtils;
import app.util.NumberFormatter2;
import app.util.OssUploader;

public class ApplyItemSettingActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Read from the extras in initViews; the value 21 forces single-price mode and hides the
     * price-type selector.
     */
    private int subActType;


    private LiveWorkbenchPresenter presenter;

    private EditText projDescInput;
    private TextView introNumView;

    private NoDoubleClickTextView saveButton;

    /**
     * Cover image address, either taken from the extras or built after an upload; submitItem
     * refuses to save while it is empty.
     */
    private String projImg;

    private TextView femalePriceView, malePriceView,projPriceView;
    private Group genderGroup;

    private ImageView coverImage;
    private TextView changeImageView;

    private LinearLayout topLayout;
    private TextView projNameTag;
    private TextView projNameView;
    private ConstraintLayout projNameContainer;
    private TextView priceTag;
    private ConstraintLayout priceContainer;
    private RadioGroup priceTypeGroup;
    // 1 = separate female/male prices, 2 = single project price
    private int priceType=1;


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void initListeners() {
        // projImg is only non-empty here if it was already read from the launch extras; otherwise
        // the cover stays hidden until an upload succeeds.
        if (!TextUtils.isEmpty(projImg)) {
            showCover(projImg);
        }
        // The presenter must exist before chooseImage runs, because the photo picker is given it;
        // the picker is reachable only through the click handler set up below.
        presenter = new LiveWorkbenchPresenter(this, lifecycle, this);
        AppUtils.setDebouncedClick(topLayout, v-> {
            requestStoragePermission(v);
        });
        AppUtils.setDebouncedClick(saveButton, v-> {
            submitItem(v);
        });
    }

    private void requestStoragePermission(View v) {
        // The picker opens only after storage permission is granted; a denial is passed on to
        // PermissionUtil.requestPermission instead.
        PermissionManager.getInstance().checkStorage(this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object obc) {
                chooseImage();
            }

            @Override
            public void onDenied() {
                PermissionUtil.requestPermission(this);
            }
        });
    }

    private void chooseImage() {
        // Picks one image, crops it and uploads it; on success the full address is the session's
        // OSS base joined to the returned remote path, and the cover is redrawn from it.
        new PhotoUploader().pickSinglePhoto(this,
                new PictureCropEngine(context),
                SelectMimeType.ofImage(), presenter, new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String remotePath, String typerk) {
                        projImg=AppSession.getInstance().getAliOss()+remotePath;
                        showCover(projImg);
                    }

                    @Override
                    public void onUploadFinished() {

                    }
                });
    }

    /**
     * The price check depends on the mode: mode 1 needs both the male and female prices, and mode
     * 2 needs the single price. Name and image are checked after that. Each failure shows the same
     * toast and returns without setting a result.
     */
    private void submitItem(View v) {
        if (priceType==1){
            if (TextUtils.isEmpty(malePriceView.getText().toString().trim())||TextUtils.isEmpty(femalePriceView.getText().toString().trim())){
                ToastUtils2.show(context,"请输入必填项",2);
                return;
            }
        }else{
            if(TextUtils.isEmpty(projPriceView.getText().toString().trim())){
                ToastUtils2.show(context,"请输入必填项",2);
                return;
            }
        }

        if (TextUtils.isEmpty(projNameView.getText().toString().trim())||TextUtils.isEmpty(projImg)){
            ToastUtils2.show(context,"请输入必填项",2);
            return;
        }
        // Only the prices for the active mode are added, so the caller reads itemPriceType to know
        // whether to expect the female and male keys or projprice. Prices travel as the trimmed
        // text typed, not as numbers.
        Intent intent=new Intent();
        intent.putExtra("projImg",projImg);
        intent.putExtra("projName",projNameView.getText().toString().trim());
        intent.putExtra("projDesc",projDescInput.getText().toString().trim());
        intent.putExtra("itemPriceType",priceType);
        if (priceType==1){
            intent.putExtra("femaleItemPrice",femalePriceView.getText().toString().trim());
            intent.putExtra("maleItemPrice",malePriceView.getText().toString().trim());
        }else {
            intent.putExtra("projprice",projPriceView.getText().toString().trim());
        }
        // The caller must match on result code 123 to pick up these extras.
        setResult(123,intent);
        finish();

    }

    private void showCover(String imgStr) {
        // Loads the full URL with an 8-radius rounded placeholder, then shows the image and
        // relabels the prompt as changing the image.
        ImageLoader.loadUrlRoundedPlaceholder(this, coverImage, ImageUrlUtils.toFullUrl(imgStr), 8);
        coverImage.setVisibility(View.VISIBLE);
        changeImageView.setText("更换图片");
    }

    public String formatPrice(double price) {
        // Divides by 100 at scale 2 before formatting, e.g. 12345 becomes 123.45.
        double v = NumberUtils.divideScale(price, 1.0 * 100, 2);//分转化为元
        return NumberFormatter2.formatFloor2(v);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("报名收费设置");
        // One filter array is shared by all three price inputs below, so they accept the same
        // decimal format.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DecimalInputFilter(6, 2);
        femalePriceView = findViewById(R.id.tvWoManPrice);
        malePriceView = findViewById(R.id.tvManPrice);
        projPriceView = findViewById(R.id.tvProjPrice);
        genderGroup = findViewById(R.id.groupGender);
        priceTypeGroup = findViewById(R.id.rgPriceType);
        // Keeps priceType in step with the visible inputs: the gender button shows the female and
        // male group, and the all button shows the single price. Any other id leaves both
        // unchanged.
        priceTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rg_gender){
                    priceType=1;
                    genderGroup.setVisibility(View.VISIBLE);
                    projPriceView.setVisibility(View.GONE);
                }else if(checkedId==R.id.rgAll){
                    priceType=2;
                    genderGroup.setVisibility(View.GONE);
                    projPriceView.setVisibility(View.VISIBLE);
                }

            }
        });

        coverImage = findViewById(R.id.ivCover);
        changeImageView = findViewById(R.id.tvChangename);
        topLayout = findViewById(R.id.topll);
        projNameTag = findViewById(R.id.tv_projectName_tag);
        projNameView = findViewById(R.id.tvProjectName);
        projNameContainer = findViewById(R.id.cl_projname);
        priceTag = findViewById(R.id.tv_price_tag);
        malePriceView.setFilters(filters);
        femalePriceView.setFilters(filters);
        projPriceView.setFilters(filters);
        priceContainer = findViewById(R.id.cl_price);
        projDescInput = findViewById(R.id.etProjDesc);
        introNumView = findViewById(R.id.tv_intro_num);
        // The 100 limit here matches the "/100" counter text built by the watcher below.
        introNumView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        saveButton = findViewById(R.id.tvSave);
        projDescInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter from the whole current text, e.g. 37 characters shows
                // "37/100".
                introNumView.setText(projDescInput.getText().toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                subActType=bundle.getInt("subActType");
                projImg = bundle.getString("projImg");
                projNameView.setText(bundle.getString("projName"));
                String projprice=bundle.getString("projprice");
                String femaleItemPrice=bundle.getString("femaleItemPrice");
                String maleItemPrice=bundle.getString("maleItemPrice");
                // When the key is missing, the form starts in two-price mode.
                priceType=bundle.getInt("itemPriceType",1);
                // This check runs after itemPriceType is read, so subActType 21 overrides whatever
                // mode was stored.
                if (subActType==21){
                    priceType=2;
                    priceTypeGroup.setVisibility(View.GONE);
                }else{
                    priceTypeGroup.setVisibility(View.VISIBLE);
                }
                // This must follow the listener registration above, because check() notifies that
                // listener when the checked id changes, and the listener sets the matching
                // visibility.
                priceTypeGroup.check(priceType==2?R.id.rgAll:R.id.rg_gender);
                if (priceType==1){
                    // Only positive prices are prefilled; an empty or "0" value leaves the field
                    // blank so the user has to enter it, while "12.5" is shown as is.
                    if(!TextUtils.isEmpty(maleItemPrice)&&Double.parseDouble(maleItemPrice)>0){
                        malePriceView.setText(maleItemPrice);
                    }
                    if(!TextUtils.isEmpty(femaleItemPrice)&&Double.parseDouble(femaleItemPrice)>0){
                        femalePriceView.setText(femaleItemPrice);
                    }

                }else {
                    if(!TextUtils.isEmpty(projprice)&&Double.parseDouble(projprice)>0){
                        projPriceView.setText(projprice);
                    }

                }

                // Set last so that the text watcher updates the character counter for the
                // prefilled description.
                projDescInput.setText(bundle.getString("projDesc"));

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_item_setting;
    }

}
