/*
 * Shows the details of a live activity in three sections: a multi-line info block, a list of
 * usage-instruction rows, and a remark. The detail arrives through updateDetail, which may be
 * called before or after the view exists. initViews binds whatever detail is held at that moment,
 * and later updates rebind directly. Each bind method hides its section and title when the data is
 * missing, so a null detail leaves those sections hidden instead of showing stale text.
 */
package app.ui.live.activate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.entity.LiveInstruction;

import app.base.fragment.BaseFragment;
import app.util.DecimalUtils;

public class LiveActivateDetailFragment extends BaseFragment {
    private LinearLayout instructionsLayout;
    private TextView infoTagText;
    private TextView infoText;
    /**
     * Read in onCreate under the same "param1" key that newInstance writes, so the two keys must
     * change together.
     */
    private String activityId;
    private TextView remarkText;
    private TextView remarkTagText;
    /**
     * Null until updateDetail is called, and updateDetail may reset it to null; every bind method
     * checks it before reading.
     */
    private LiveActivateDetail detail;
    private TextView instructionsTitle;

    /**
     * Inflates one instruction row with no parent and sets its text. The text view id comes from
     * the base library's R class, so the item layout must contain that id.
     */
    private View createInstructionView(String text){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_img_text, null);
        TextView textView = itemView.findViewById(com.vallevan.baselib.R.id.tv_text);
        textView.setText(text);
        return itemView;
    }

    /**
     * The id is stored as an argument so that onCreate can read it back when the fragment is
     * re-created.
     */
    public static LiveActivateDetailFragment newInstance(String activityId){
        LiveActivateDetailFragment liveActivateDetailFragment = new LiveActivateDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", activityId);
        liveActivateDetailFragment.setArguments(bundle);
        return liveActivateDetailFragment;
    }
    /**
     * Builds the info text with one newline-prefixed field per line, with prices passed through
     * fenToYuan before formatting. A limit of zero prints the unlimited text; any other value is
     * printed, so 2 gives a per-person limit of 2. Only activity type 3 adds the fixed discount
     * line. %d uses the default locale, which is why the lint warning is suppressed.
     */
    @SuppressLint("DefaultLocale")
    private void bindInfo(){
        if(detail!=null){
            infoTagText.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(String.format("活动名称：%s", detail.getSkuName()));
            if(detail.getActivityType()==3){
                builder.append("\n活动折扣：1折");
            }
            builder.append(String.format("\n活动价格：%s元", DecimalUtils.getInstance().fenToYuan(detail.getPrice())));
            builder.append(String.format("\n商品原价：%s元", DecimalUtils.getInstance().fenToYuan(detail.getOriginalPrice())));
            builder.append(String.format("\n活动份数：%d份", detail.getActivityNumber()));
            if(detail.getLimitNumber()==0){
                builder.append("\n限购份数：不限");
            }else{
                builder.append(String.format("\n限购份数：每人限购%d份", detail.getLimitNumber()));
            }
            builder.append(String.format("\n活动时间：%s 至 %s 共%s天", detail.getFormatStartTime(), detail.getFormatEndTime(), detail.getActivateDay()));
            builder.append(String.format("\n核销失效时间：%s", detail.getInvalidTime()));
            infoText.setText(builder.toString());
        }else{
            infoText.setText("");
            infoTagText.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        }
    }
    /**
     * Old rows are removed first so that repeated calls from updateDetail don't stack duplicates.
     * Only instructions with templateValue 1 produce a row, and each templateType fills one slot,
     * so a repeated type keeps the later entry. Rows are added in a fixed order, not list order:
     * the no-sharing row (type 5) is placed after the appointment row (type 6).
     */
    private void bindInstructions(){
        instructionsLayout.removeAllViews();
        View timeView=null;
        View wifiView=null;
        View parkingCharge=null;
        View maxPerson=null;
        View notShare=null;
        View appointment =null;
        if(detail!=null&&detail.getTemplateVoList()!=null){
            for(LiveInstruction instruction: detail.getTemplateVoList()){
                if(instruction.getTemplateValue()==1){
                    switch (instruction.getTemplateType()){
                        case 1:
                            String  timeText = "使用时间：";
                            // An optionValue outside 1 to 3 leaves only the label; for example, 0
                            // shows the bare prefix.
                            if(instruction.getOptionValue()==1){
                                timeText+= "不限";
                            }else if(instruction.getOptionValue()==2){
                                timeText+="工作日（周一至周五）";
                            }else if(instruction.getOptionValue()==3){
                                timeText+="节假日（周末双休）";
                            }
                            timeView = createInstructionView(timeText);
                            break;
                        case 2:
                            wifiView = createInstructionView("商家提供免费WiFi");
                            break;
                        case 3:
                            parkingCharge  =createInstructionView("停车位收费标准：详情请咨询商家");
                            break;
                        case 4:
                            String peopleText = "最多可使用人数：";
                            if(instruction.getOptionValue()==1){
                                peopleText+="不限";
                            }else if(instruction.getOptionValue()==2){
                                peopleText+="1人";
                            }else if(instruction.getOptionValue()==3){
                                peopleText+="3~5人";
                            }else if(instruction.getOptionValue()==4){
                                peopleText+="6~10人";
                            }
                            maxPerson= createInstructionView(peopleText);
                            break;
                        case 5:
                            notShare =createInstructionView("活动商品不可与店内其他优惠同享");
                            break;
                        case 6:
                            // Option 2 switches the unit to days and every other value keeps
                            // hours, so dynamicValue 24 with option 1 reads as 24 hours.
                            String unit = "小时";
                            if(instruction.getOptionValue()==2){
                                unit ="天";
                            }
                            appointment =createInstructionView(String.format("使用前%s%s拨打商家电话进行预约", instruction.getDynamicValue(),unit));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if(timeView!=null){
            instructionsLayout.addView(timeView);
        }
        if(wifiView!=null){
            instructionsLayout.addView(wifiView);
        }
        if(parkingCharge!=null){
            instructionsLayout.addView(parkingCharge);
        }
        if(maxPerson!=null){
            instructionsLayout.addView(maxPerson);
        }
        if(appointment!=null){
            instructionsLayout.addView(appointment);
        }
        if(notShare!=null){
            instructionsLayout.addView(notShare);
        }
        // The title follows the layout, so both are hidden when the detail or its list is null or
        // no instruction is enabled.
        if(instructionsLayout.getChildCount()>0){
            instructionsLayout.setVisibility(View.VISIBLE);
            instructionsTitle.setVisibility(View.VISIBLE);
        }else{
            instructionsLayout.setVisibility(View.GONE);
            instructionsTitle.setVisibility(View.GONE);
        }

    }
    /**
     * A null or empty remark hides both the text and its tag.
     */
    private void bindRemark(){
        if(detail!=null&&!TextUtils.isEmpty(detail.getRemark())){
            remarkText.setVisibility(View.VISIBLE);
            remarkTagText.setVisibility(View.VISIBLE);
            remarkText.setText(detail.getRemark());
        }else{
            remarkText.setVisibility(View.GONE);
            remarkTagText.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_live_activate_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("param1");
        }
    }

    /**
     * Views must be found before binding, because the bind methods dereference them; binding here
     * shows a detail delivered before the view existed.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        infoText =view.findViewById(R.id.tv_info);
        infoTagText = view.findViewById(R.id.tv_info_tag);
        instructionsLayout =view.findViewById(R.id.ll_instructions);
        remarkText = view.findViewById(R.id.tv_remark);
        remarkTagText = view.findViewById(R.id.tv_remark_tag);
        instructionsTitle =view.findViewById(R.id.tv_instructions);
        bindInfo();
        bindInstructions();
        bindRemark();
    }


    /**
     * Rebinds only once the view exists; before that, initViews picks up the stored value. Passing
     * null hides all three sections.
     */
    public void updateDetail(LiveActivateDetail detail) {
        this.detail =detail;
        if(isViewCreated){
            bindInfo();
            bindInstructions();
            bindRemark();
        }
    }
}
