/*
 * Binds each product in a paged list to a card showing its specs, where a spec that is not yet on
 * sale can be put on sale by typing a price. convert decides how many specs to show and wires the
 * expand, collapse and manual-add buttons to the companion helpers, which rebuild the spec rows
 * through initUi. Each editable spec row checks its price and reports it in cents to
 * IChildClickListener.putProduct, then stores that row's views in the adapter fields. A later call
 * to upAdapterUi uses those fields to switch that row to its read-only on-sale look.
 */
package com.belbeto.store.manage.adapter

import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belbeto.store.R
import com.belbeto.store.manage.entity.PutShelvesSearchBean.ListBean
import com.belbeto.store.manage.entity.PutShelvesSearchBean.ListBean.AvailableSpecList
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity
import com.vallevan.baselib.tools.LoadMoreAdapter

import app.toast.NumberUtils
import app.toast.ImageLoader
import app.util.PriceInputFilter
import app.util.NumberFormatter2
import app.account.AppSession

import java.math.BigDecimal

/**
 * pageSize goes to LoadMoreAdapter with the item layout; the listener receives price submissions
 * and validation warnings.
 */
class PutShelvesAdapter(pageSize: Int, iChildClickListener: IChildClickListener) : LoadMoreAdapter<ListBean>(R.layout.item_putshelves, pageSize) {

    var mIChildClickListener: IChildClickListener = iChildClickListener
    /**
     * Views of the most recently submitted spec row, shared by all rows, so only the latest
     * submission is held; all stay null until a first valid submission.
     */
    var priceET: EditText? = null
    var priceTextB: TextView? = null
    var statusET: TextView? = null
    var statusETB: TextView? = null


    interface IChildClickListener {
        /**
         * price is the entered amount multiplied by 100, as a plain string; indexPosition is the
         * layout position of the product row.
         */
        fun putProduct(model: AvailableSpecList, price: String, indexPosition: Int)
        /**
         * Called when the entered price is zero, negative or above 99999.99.
         */
        fun toastWarn()
        /**
         * Called when the price field is empty.
         */
        fun toastNull()
    }

    override fun convert(baseViewHolder: BaseViewHolder, listBean: ListBean) {
        val itemLin = baseViewHolder.getView<LinearLayout>(R.id.itemLin)
        val itemImg = baseViewHolder.getView<ImageView>(R.id.itemImg)
        val itemOpen = baseViewHolder.getView<TextView>(R.id.itemOpen)
        val itemClose = baseViewHolder.getView<TextView>(R.id.itemClose)
        val itemAdd = baseViewHolder.getView<TextView>(R.id.itemAdd)

        ImageLoader.load(itemImg.context, itemImg, AppSession.getInstance().aliOss + listBean.picUrl)
        baseViewHolder.setText(R.id.itemName, listBean.productName)
        itemAdd.visibility = View.GONE
        itemOpen.visibility = View.GONE
        itemClose.visibility = View.GONE
        // With more than three specs, only indices 0 to 2 are shown behind an expand button; for
        // example, 5 specs give initUi(2), which shows 3 rows.
        if (listBean.list.size > 3) {
            initUi(2, listBean, itemLin, baseViewHolder.layoutPosition)
            itemOpen.visibility = View.VISIBLE
        } else if (listBean.list.size == 1) {
            initUi(0, listBean, itemLin, baseViewHolder.layoutPosition)
            itemAdd.visibility = View.VISIBLE
        } else {
            // Two or three specs are all shown; an empty list gives initUi(-1), whose range 0..-1
            // is empty, so no rows are added.
            initUi(listBean.list.size - 1, listBean, itemLin, baseViewHolder.layoutPosition)
            itemAdd.visibility = View.VISIBLE
        }

        // Handlers are set again on each bind so they capture this bind's listBean and holder.
        itemOpen.setOnClickListener { expandItem(this, listBean, itemLin, baseViewHolder, itemOpen, itemClose, itemAdd, it) }

        itemClose.setOnClickListener { collapseItem(this,listBean, itemLin,baseViewHolder,  itemOpen, itemClose,itemAdd,it) }

        itemAdd.setOnClickListener { openCreateProduct(listBean,this,it) }

        // Html renders the trailing phrase of the manual-add link in green.
        itemAdd.text = Html.fromHtml(java.lang.String.format("未找到可添加规格，<font color=\"#00C54B\">手动添加</font>"))
    }


    /**
     * size is the last index shown, inclusive, not a count, and must be below listBean.list.size.
     * Old rows are removed first, so repeated calls on a recycled view don't stack rows.
     */
    fun initUi(size: Int, listBean: ListBean, itemLin: LinearLayout, indexPosition: Int) {
        itemLin.removeAllViews()
        for (i in 0..size) {
            val jsonBean = listBean.list[i]
            // putOnFlag 0 gets a read-only row; any other value gets an editable price field and a
            // submit button.
            if (jsonBean.putOnFlag == 0) {
                var itemPrice: View = LayoutInflater.from(context).inflate(R.layout.item_product_price_b, null)
                val itemGG: TextView = itemPrice.findViewById(R.id.itemGG)
                val itemPriceB: TextView = itemPrice.findViewById(R.id.itemPrice)
                val statusETB: TextView = itemPrice.findViewById(R.id.itemStatus)
                itemGG.text = jsonBean.spec
                statusETB.text = "在售 "
                // retailPrice is held in cents and divided by 100 before formatting; for example,
                // 1250.0 gives 12.5.
                itemPriceB.text = "￥" + NumberFormatter2.formatWithMinDigits(jsonBean.retailPrice / 100, 2)
                itemLin.addView(itemPrice)
            } else {
                var itemPrice: View = LayoutInflater.from(context).inflate(R.layout.item_product_price_a, null)
                val itemGG: TextView = itemPrice.findViewById(R.id.itemGG)
                val priceTextA: EditText = itemPrice.findViewById(R.id.itemPrice)
                val priceTextB: TextView = itemPrice.findViewById(R.id.itemPriceB)
                val statusET: TextView = itemPrice.findViewById(R.id.itemStatus)
                val statusETB: TextView = itemPrice.findViewById(R.id.itemStatusB)
                itemGG.text = jsonBean.spec
                // When retailPrice equals -10000.0, no price is prefilled and a hint is shown
                // instead.
                if (jsonBean.retailPrice != -10000.0) priceTextA.setText(NumberFormatter2.formatWithMinDigits(jsonBean.retailPrice / 100, 2)) else priceTextA.hint = "请输入价格"
                priceTextA.filters = arrayOf<InputFilter>(PriceInputFilter())
                priceTextA.clearFocus()
                priceTextA.isEnabled = true
                priceTextA.isFocusableInTouchMode = true

                statusET.setOnClickListener {

                    // The empty check runs before the range check, and only a price above 0 and up
                    // to 99999.99 is sent. For example, "0" leads to toastWarn, while "12.5" leads
                    // to putProduct with 12.5 × 100.
                    if (TextUtils.isEmpty(priceTextA.text.toString())) {
                        mIChildClickListener.toastNull()
                    } else {
                        val price = priceTextA.text.toString().toDouble()
                        if (price < 0 || price == 0.0 || price > 99999.99) {
                            mIChildClickListener.toastWarn()
                            return@setOnClickListener
                        }
                        val retailPrice = priceTextA.text.toString()
                        // price is sent in cents
                        val priceB = NumberUtils.multiply(retailPrice.toDouble(), 100.0)
                        // This row's views are stored only after putProduct returns, so
                        // upAdapterUi affects this row only when it is called after this handler
                        // finishes.
                        mIChildClickListener.putProduct(jsonBean, NumberUtils.toPlainString(priceB), indexPosition)
                        this@PutShelvesAdapter.priceET = priceTextA
                        this@PutShelvesAdapter.priceTextB = priceTextB
                        this@PutShelvesAdapter.statusET = statusET
                        this@PutShelvesAdapter.statusETB = statusETB
                        // The read-only price text is filled in with two decimals before
                        // upAdapterUi reveals it; for example, "12.5" becomes "￥12.50".
                        val bigDecimal: BigDecimal = BigDecimal(retailPrice).setScale(2)
                        if (this@PutShelvesAdapter.priceTextB != null) this@PutShelvesAdapter.priceTextB?.text = "￥$bigDecimal"
                    }
                }

                itemLin.addView(itemPrice)
            }
        }
    }

    /**
     * Turns the last submitted row into its on-sale look by hiding the editable field and the
     * submit button and showing the fixed price and status. Each null check makes this do nothing
     * before any submission.
     */
    fun upAdapterUi() {
        if (priceET != null) priceET?.isFocusableInTouchMode = false
        if (priceET != null) priceET?.isEnabled = false
        if (priceET != null) priceET?.visibility = View.GONE
        if (statusETB != null) statusETB?.visibility = View.VISIBLE
        if (statusETB != null) statusETB?.text = " 在售"
        if (statusET != null) statusET?.visibility = View.GONE
        if (priceTextB != null) priceTextB?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Shows every spec and swaps the expand button for the collapse button and the manual-add
         * link.
         */
        private fun expandItem(adapter: PutShelvesAdapter, listBean: ListBean,
            itemLin: LinearLayout, baseViewHolder: BaseViewHolder, itemOpen: TextView, itemClose: TextView, itemAdd: TextView, v: View) {
            adapter.initUi(listBean.list.size - 1, listBean, itemLin, baseViewHolder.layoutPosition)
            itemOpen.visibility = View.GONE
            itemClose.visibility = View.VISIBLE
            itemAdd.visibility = View.VISIBLE
        }

        /**
         * Returns to the first three specs. It is reached only from the collapse button, which
         * only expandItem makes visible.
         */
        private fun collapseItem(adapter: PutShelvesAdapter,
            listBean: ListBean,
            itemLin: LinearLayout,
            baseViewHolder: BaseViewHolder,
            itemOpen: TextView,
            itemClose: TextView,
            itemAdd: TextView,
            v: View) {
            adapter.initUi(2, listBean, itemLin, baseViewHolder.layoutPosition)
            itemOpen.visibility = View.VISIBLE
            itemClose.visibility = View.GONE
            itemAdd.visibility = View.GONE
        }

        /**
         * Starts product creation with 3 as the first argument after the context, plus the first
         * spec's productId and specId; nothing happens when the list is empty.
         */
        private fun openCreateProduct(listBean: ListBean,adapter: PutShelvesAdapter,v: View) {
            if (listBean.list.size > 0) {
                CreateProductActivity.startCreate(adapter.context, 3, listBean.list[0].productId, listBean.list[0].specId)
            }
        }
    }
}
