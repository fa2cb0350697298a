/*
 * Binds each product in a load-more list: its image and name, plus a set of spec rows that initUi
 * builds inside the item's LinearLayout. convert decides how many spec rows to show and wires the
 * expand, collapse and manual-add controls, each of which rebuilds the rows through initUi. Each
 * spec row uses one of three layouts chosen by its putOnFlag and addFlag, and only the editable
 * layout checks a typed price and passes it to the IChildClickListener in cents. That click also
 * stores the row's views in adapter fields, which upAdapterUI later switches to a read-only look,
 * while showGuideView shows a highlight guide whose dismissal is reported to the same listener.
 */
package com.belbeto.store.manage.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AppSession
import app.guide.QuickLoginNextGuideStep
import app.toast.ImageLoader
import app.toast.NumberUtils
import app.util.NumberFormatter2
import app.util.PriceInputFilter
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belbeto.store.R
import com.belbeto.store.manage.entity.PutShelvesSearchBean
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity
import com.vallevan.baselib.tools.LoadMoreAdapter
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class QuickPutAdapter(pageSize: Int) :
    LoadMoreAdapter<PutShelvesSearchBean.ListBean>(R.layout.item_putshelves, pageSize) {
    /**
     * Receives price warnings, submitted prices and guide dismissal; every call site checks it for
     * null, so an adapter with no listener just skips those callbacks.
     */
    var mIChildClickListener: IChildClickListener? = null
    /**
     * Kept as a field so the guide step's callback, created before the guide exists, can dismiss
     * it later.
     */
    var guide: Guide? = null

    //默认状态下 价格编辑框和状态按钮
    var priceET: EditText? = null
    /**
     * These four fields hold the views of the row whose status button last passed price
     * validation, so they cover one row at a time, not one per row.
     */
    var statusET: TextView? = null

    //默认状态下 价格状态性变状态按钮
    var statusETB: TextView? = null
    var priceTextB: TextView? = null
    fun setListener(iChildClickListener: IChildClickListener) {
        mIChildClickListener = iChildClickListener
    }

    /**
     * Visibility of the three controls is reset first because recycled holders keep whatever state
     * the last bound item left behind.
     */
    @SuppressLint("InflateParams")
    override fun convert(baseViewHolder: BaseViewHolder, listBean: PutShelvesSearchBean.ListBean) {

        //root
        val itemLin = baseViewHolder.getView<LinearLayout>(R.id.itemLin)
        val itemImg = baseViewHolder.getView<ImageView>(R.id.itemImg)
        val itemOpen = baseViewHolder.getView<TextView>(R.id.itemOpen)
        val itemClose = baseViewHolder.getView<TextView>(R.id.itemClose)
        val itemAdd = baseViewHolder.getView<TextView>(R.id.itemAdd)

        // The image URL is the session's aliOss prefix joined directly to the item's relative
        // picUrl.
        ImageLoader.loadUrlWithPlaceholder(
            itemImg.context,
            itemImg,
            AppSession.getInstance().aliOss + listBean.picUrl
        )
        baseViewHolder.setText(R.id.itemName, listBean.productName)

        itemAdd.visibility = View.GONE
        itemOpen.visibility = View.GONE
        itemClose.visibility = View.GONE
        //只显示3个
        if (listBean.list.size > 3) {
            // initUi takes the last index to show, inclusive, so 2 means three rows; with five
            // specs, rows 0 to 2 appear and the expand control is shown.
            initUi(2, listBean, itemLin)
            itemOpen.visibility = View.VISIBLE
        } else if (listBean.list.size == 1) {
            initUi(0, listBean, itemLin)
            itemAdd.visibility = View.VISIBLE
        } else {
            // Covers sizes 0, 2 and 3: with 3 specs this shows rows 0 to 2, and with 0 specs it
            // passes -1, which clears the layout and adds nothing.
            initUi(listBean.list.size - 1, listBean, itemLin)
            itemAdd.visibility = View.VISIBLE
        }

        //展开
        itemOpen.setOnClickListener { v: View? ->
            initUi(listBean.list.size - 1, listBean, itemLin)
            // Expanding shows every spec, so with five specs initUi(4) rebuilds rows 0 to 4.
            itemOpen.visibility = View.GONE
            itemClose.visibility = View.VISIBLE
            itemAdd.visibility = View.VISIBLE
        }
        //收起
        itemClose.setOnClickListener { v: View? ->
            initUi(2, listBean, itemLin)
            // Collapsing goes back to three rows and hides the manual-add link, which is shown
            // only in the expanded or short states.
            itemOpen.visibility = View.VISIBLE
            itemClose.visibility = View.GONE
            itemAdd.visibility = View.GONE
        }
        //手动添加
        itemAdd.text =
            Html.fromHtml(
                String.format(
                    "未找到可添加规格，<font color=\"#00C54B\">%s</font>",
                    "手动添加"
                )
            )
        // Uses the first spec's productId and specId and does nothing when the item has no specs,
        // so an empty list never starts the screen.
        itemAdd.setOnClickListener { v: View? ->
            if (listBean.list.size > 0) CreateProductActivity.startCreate(
                context,
                3,
                listBean.list[0].productId,
                listBean.list[0].specId
            )
        }
    }

    /**
     * Rebuilds the rows from scratch on each call; the argument is a last index, not a count, and
     * must stay below listBean.list.size.
     */
    fun initUi(size: Int, listBean: PutShelvesSearchBean.ListBean, itemLin: LinearLayout) {
        // Clearing first keeps expand and collapse from stacking duplicate rows.
        itemLin.removeAllViews()
        if (size < 0) return
        for (i in 0..size) {
            val jsonBean = Ref.ObjectRef<PutShelvesSearchBean.ListBean.AvailableSpecList?>()
            jsonBean.element = listBean.list[i]
            // putOnFlag 0 is checked before addFlag, so a spec that is on sale uses the read-only
            // layout whatever its addFlag is.
            if (listBean.list[i].putOnFlag == 0) {
                /*已上架*/
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_product_price_b, null)
                val gg = view.findViewById<TextView>(R.id.itemGG)
                val price = view.findViewById<TextView>(R.id.itemPrice)
                val status = view.findViewById<TextView>(R.id.itemStatus)

                gg.text = jsonBean.element!!.spec
                status.text = "在售 "
                // Stored prices are in cents; 1250 is divided to 12.5 before formatting, and the
                // -10000.0 value leaves the price text as the layout sets it.
                if (jsonBean.element!!.retailPrice != -10000.0) {
                    price.text =
                        "￥" + NumberFormatter2.formatWithMinDigits(jsonBean.element!!.retailPrice / 100, 2)
                }
                itemLin.addView(view)
            } else if (listBean.list[i].addFlag == 0) {
                /*未上架 已添加*/

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_product_price_d, null)
                val gg = view.findViewById<TextView>(R.id.itemGG)
                val price = view.findViewById<EditText>(R.id.itemPrice)
                val priceTextB = view.findViewById<TextView>(R.id.itemPriceB)
                val status = view.findViewById<TextView>(R.id.itemStatus)

                // This added-but-not-on-sale row shows its price in a disabled field that can't
                // take focus or input.
                if (price != null) {
                    price.isFocusable = false
                }
                if (price != null) {
                    price.isFocusableInTouchMode = false
                }
                if (price != null) {
                    price.isEnabled = false
                }
                gg.text = jsonBean.element!!.spec
                if (jsonBean.element!!.retailPrice != -10000.0) {
                    price.setText(
                        "￥" + NumberFormatter2.formatWithMinDigits(jsonBean.element!!.retailPrice / 100, 2)
                    )
                }
                itemLin.addView(view)
            } else {
                /*未上架 未添加*/

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_product_price_c, null)
                val gg = view.findViewById<TextView>(R.id.itemGG)
                val price = view.findViewById<EditText>(R.id.itemPrice)
                val priceTextB = view.findViewById<TextView>(R.id.itemPriceB)
                val status = view.findViewById<TextView>(R.id.itemStatus)
                val statusB = view.findViewById<TextView>(R.id.itemStatusB)
                // The editable row limits input through PriceInputFilter and turns the field back
                // on for touch entry.
                price.filters = arrayOf<InputFilter>(PriceInputFilter())
                price.clearFocus()
                price.isEnabled = true
                price.isFocusableInTouchMode = true
                gg.text = jsonBean.element!!.spec
                // -10000.0 表示尚未设置价格
                if (jsonBean.element!!.retailPrice != -10000.0) {
                    price.setText(NumberFormatter2.formatWithMinDigits(jsonBean.element!!.retailPrice / 100, 2))
                } else {
                    price.hint = "请输入价格"
                }
                //status
                status.setOnClickListener { v: View? ->
                    if (TextUtils.isEmpty(price.text.toString())) {
                        // An empty field only triggers toastNull; nothing is submitted.
                        if (null != mIChildClickListener) {
                            mIChildClickListener!!.toastNull()
                        }
                    } else {
                        // Accepted prices must be above 0 and at most 99999.99, so "0" or "100000"
                        // calls toastWarn and returns before any submission.
                        val priceNumber = price.text.toString().toDouble()
                        if (priceNumber < 0 || priceNumber == 0.0 || (priceNumber > 99999.99)) {
                            //价格不合法
                            if (null != mIChildClickListener) {
                                mIChildClickListener!!.toastWarn()
                            }
                            return@setOnClickListener
                        }

                        val price1 = price.text.toString()

                        // Converts yuan to cents: "12.5" becomes 1250.0, passed to putProduct as a
                        // plain string.
                        val price2 = NumberUtils.multiply(price1.toDouble(), 100.0)

                        //listener
                        if (null != mIChildClickListener) {
                            mIChildClickListener!!.putProduct(
                                jsonBean.element!!, NumberUtils.toPlainString(price2))
                        }
                        // These fields are set only after putProduct returns, so an upAdapterUI
                        // call made during putProduct still acts on the row stored before.
                        this@QuickPutAdapter.priceET = price
                        this@QuickPutAdapter.statusET = status
                        this@QuickPutAdapter.statusETB = statusB
                        this@QuickPutAdapter.priceTextB = priceTextB

                        // The typed text is shown with two decimals in the read-only label, so
                        // "12.5" appears as ￥12.50.
                        val p = BigDecimal(price1).setScale(2)
                        if (priceTextB != null) {
                            priceTextB.text = "￥$p"
                        }
                    }
                }
                itemLin.addView(view)
            }
        }
    }

    /**
     * The guide dims the screen at alpha 150, highlights the target with corner 20 and padding 10,
     * and ignores touches outside it.
     */
    fun showGuideView(targetView: View?) {
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10).setOutsideTouchable(false)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onDismiss() {
                if (null != mIChildClickListener) {
                    mIChildClickListener!!.onDismissGuideView()
                }
            }

            override fun onShown() {}
        })
        val guideStep = QuickLoginNextGuideStep()
        // The step's callback dismisses the guide through the field, which is assigned two lines
        // later, before the guide can be shown.
        guideStep.setListener { guide!!.dismiss() }
        builder.addComponent(guideStep)
        guide = builder.createGuide()
        guide!!.setShouldCheckLocInWindow(false)
        // Context is cast to Activity, so the adapter must be attached to a RecyclerView inside an
        // Activity.
        guide!!.show(context as Activity)
    }

    /**
     * Switches the last validated row to its read-only state: hides the price field and status
     * button and shows the B-labelled views; before any valid submission every field is null and
     * nothing changes.
     */
    fun upAdapterUI() {
        priceET?.isFocusableInTouchMode = false
        priceET?.isEnabled = false
        priceET?.visibility = View.GONE
        statusETB?.visibility = View.VISIBLE
        statusET?.visibility = View.GONE
        priceTextB?.visibility = View.VISIBLE
    }

    /**
     * Callbacks from the spec rows and the guide: toastNull for an empty price, toastWarn for one
     * out of range, putProduct with the price in cents, and onDismissGuideView when the guide
     * closes.
     */
    interface IChildClickListener {
        fun toastWarn()
        fun toastNull()
        fun onDismissGuideView()
        fun putProduct(model: PutShelvesSearchBean.ListBean.AvailableSpecList, price: String)
    }
}
