/*
 * Robolectric tests for the product screens, each signing in against the loopback backend and
 * driving one screen through helpers imported from ShopScreens. A test loads a list, acts through
 * rows, popups and dialogs, then reads the request recorded for a path and waits for the screen to
 * read its data again. Prices typed in yuan are checked as sent in hundredths, for example 12.5
 * becoming 1250. Several tests first give bad input and assert the toast and that no request went
 * out. Others rebuild or reopen a screen to check that state read back from the server, or kept
 * across a rotation, still shows.
 */
package com.belbeto.store.manage;

import static com.belbeto.store.manage.ShopScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import app.dialog2.ConfirmDialog2;
import com.belbeto.store.dialog.StoreCategoryDialog;
import com.belbeto.store.manage.view.activity.ChannelActivity;
import com.belbeto.store.manage.view.activity.ProductManageActivity;
import com.belbeto.store.manage.view.activity.PutShelvesActivity;
import com.belbeto.store.manage.view.activity.QuickLaunchActivity;
import com.belbeto.store.manage.view.activity.SetPackFeeActivity;
import com.belbeto.store.manage.view.activity.VendorCategoryManageActivity;
import com.belbeto.store.manage.view.activity.createproduct.CreateProductActivity;
import com.belbeto.store.manage.view.activity.createproduct.EditProductActivity;
import com.belbeto.store.manage.view.activity.joinproduct.JoinProductManagerActivity;
import com.belbeto.store.manage.view.activity.joinproduct.ProductWarehouseActivity;
import com.belbeto.store.view.SearchEditText;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import app.dialog2.AddEditCategoryDialog;
import app.dialog2.RemarkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import backend.LoopbackBackend;

/** Products: the list and its shelves, categories, putting on shelves, channels and the packing fee. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {

    @Test
    public void onSaleProductTakenOffShelf() throws Exception {
        LoopbackBackend backend = signIn();
        JoinProductManagerActivity activity = start(JoinProductManagerActivity.class,
                intent(JoinProductManagerActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycleView_product);
        // The on-sale tab loads two products; taking one down should leave one.
        waitFor(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("红富士苹果 500g", text(first, R.id.tv_title));

        // btn_more opens a popup whose tv_xia item takes the product down after a ConfirmDialog2.
        click(first, R.id.btn_more);
        click(popup(), R.id.tv_xia);
        click(dialog(activity, ConfirmDialog2.class), R.id.btn_right);
        // The taken-down product is named by skuId 5001 in the JSON body.
        assertEquals("5001", request(backend, "shop/shopSku/shopSkuShelves").json().getAsJsonObject().get("skuId").getAsString());
        waitFor(() -> rows(list) == 1);
        assertEquals("操作成功", toast());
        // the 已下架 tab reads it back
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 2 lists the removed product alone.
        waitFor(() -> rows(list) == 1 && "红富士苹果 500g".equals(text(row(list, 0), R.id.tv_title)));
        // 上架 puts it back: the 在售中 tab reads it again
        clickLater(row(list, 0), R.id.btn_shang);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn2);
        request(backend, "shop/shopSku/shopRestoreShelvesSku");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Back on tab 0, both products are listed again.
        waitFor(() -> rows(list) == 2);
    }

    @Test
    public void categoryAddedAndListedAgain() throws Exception {
        LoopbackBackend backend = signIn();
        VendorCategoryManageActivity activity = start(VendorCategoryManageActivity.class, intent(VendorCategoryManageActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycleView);
        waitFor(() -> rows(list) == 2);
        // The count text follows the number of categories loaded.
        assertEquals("共2个分类", text(activity.getWindow().getDecorView(), R.id.tv_cate_count));

        activity.findViewById(R.id.btn_add_cateory).performClick();
        idle();
        View dialog = dialog(activity, AddEditCategoryDialog.class);
        click(dialog, R.id.tv_confirm);
        // An empty name is refused with a toast, and no add request is recorded.
        assertEquals("分类名称不能为空", toast());
        assertNull(backend.lastRequest("shop/shopCategoryLabel/add"));

        ((EditText) dialog.findViewById(R.id.edit_label_name)).setText("干货");
        // Choosing rb_must makes the new label's labelCategory 1.
        click(dialog, R.id.rb_must);
        clickLater(dialog, R.id.tv_confirm);
        JsonObject sent = request(backend, "shop/shopCategoryLabel/add").json().getAsJsonObject();
        assertEquals("干货", sent.get("labelName").getAsString());
        assertEquals(1, sent.get("labelCategory").getAsInt());
        // The list is read again and shows the new category as a third row.
        waitFor(() -> rows(list) == 3);
    }

    @Test
    public void categoryIntroShowsARemarkWithAPercentSign() throws Exception {
        signIn();
        VendorCategoryManageActivity activity = start(VendorCategoryManageActivity.class, intent(VendorCategoryManageActivity.class));
        RemarkDialog.newInstance("分类说明", "满100减10%").show(activity.getSupportFragmentManager());
        idle();
        // A remark holding a % sign must reach tv_remark unchanged.
        assertEquals("满100减10%", text(dialog(activity, RemarkDialog.class), R.id.tv_remark));
    }

    @Test
    public void libraryProductPutOnShelfWithPriceAndCategory() throws Exception {
        LoopbackBackend backend = signIn();
        PutShelvesActivity activity = start(PutShelvesActivity.class, intent(PutShelvesActivity.class));
        SearchEditText search = activity.findViewById(R.id.search_edt);
        search.setText("葡萄");
        // The search runs on the keyboard's search action, not on each typed character.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recycleView_search);
        waitFor(() -> rows(list) == 1); // the broccoli does not match the search word
        JsonObject query = request(backend, "shop/shopSpecSelected/productList").json().getAsJsonObject();
        assertEquals("葡萄", query.get("goodsName").getAsString());
        // The search sends the word as goodsName together with the category ids c11 and c12.
        assertEquals("[\"c11\",\"c12\"]", query.get("categoryIdList").toString());
        ViewGroup specs = row(list, 0).findViewById(R.id.itemLin);
        View spec = specs.getChildAt(0);
        click(spec, R.id.itemStatus);
        // Tapping a spec's status with no price typed sends nothing.
        assertNull(backend.lastRequest("shop/shopSpecSelected/addSpec"));

        ((EditText) spec.findViewById(R.id.itemPrice)).setText("12.5");
        click(spec, R.id.itemStatus);
        // With a price, the tap opens a StoreCategoryDialog to pick a shop category before
        // anything is sent.
        View dialog = dialog(activity, StoreCategoryDialog.class);
        RecyclerView categories = dialog.findViewById(R.id.recycler);
        row(categories, 1).performClick();
        click(dialog, R.id.submit);
        JsonObject sent = request(backend, "shop/shopSpecSelected/addSpec").json().getAsJsonObject();
        // Row 1 of the picker is category 302, sent as categoryLabelId.
        assertEquals("302", sent.get("categoryLabelId").getAsString());
        JsonObject specSent = sent.getAsJsonArray("shopSpecList").get(0).getAsJsonObject();
        assertEquals("7101", specSent.get("specId").getAsString());
        // The price 12.5 is sent as 1250 for spec 7101, that is 12.5 × 100.
        assertEquals("1250", specSent.get("retailPrice").getAsString());
    }

    @Test
    public void categoryPickerListsTheCategoriesAgainWhenTheScreenIsRebuilt() throws Exception {
        signIn();
        ActivityController<PutShelvesActivity> controller = Robolectric.buildActivity(PutShelvesActivity.class,
                intent(PutShelvesActivity.class)).setup();
        idle();
        SearchEditText search = controller.get().findViewById(R.id.search_edt);
        search.setText("葡萄");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = controller.get().findViewById(R.id.recycleView_search);
        waitFor(() -> rows(list) == 1);
        View spec = ((ViewGroup) row(list, 0).findViewById(R.id.itemLin)).getChildAt(0);
        ((EditText) spec.findViewById(R.id.itemPrice)).setText("12.5");
        click(spec, R.id.itemStatus);
        // The number of categories shown before the rebuild is kept to compare with after it.
        int shown = rows(dialog(controller.get(), StoreCategoryDialog.class).findViewById(R.id.recycler));
        assertTrue(shown > 0);

        controller.recreate(); // a rotation rebuilds the screen with the picker open
        RecyclerView categories = dialog(controller.get(), StoreCategoryDialog.class).findViewById(R.id.recycler);
        // The rebuilt picker must list the same number of categories again.
        waitFor(() -> rows(categories) == shown);
    }

    @Test
    public void productTakenOutOfChannel() throws Exception {
        LoopbackBackend backend = signIn();
        ChannelActivity activity = start(ChannelActivity.class, intent(ChannelActivity.class));
        RecyclerView list = activity.findViewById(R.id.recycleView_product);
        waitFor(() -> rows(list) == 2);
        // The channel's list is read for productChannelId 801.
        assertEquals("801", request(backend, "shop/shopSku/shopGoodsSkuStandDownList").json().getAsJsonObject()
                .get("productChannelId").getAsString());
        click(row(list, 1), R.id.checkbox);
        activity.findViewById(R.id.bottom_bg).performClick();
        idle();
        // In this ConfirmDialog2 the left button is the one that confirms removal.
        click(dialog(activity, ConfirmDialog2.class), R.id.btn_left);
        // The body is a JSON array with one entry per product moved.
        JsonObject removed = request(backend, "shop/shopSku/changeTheChannelSku").json().getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("5002", removed.get("skuId").getAsString());
        // Moving to channel 0 takes the product out of the channel; 5002 is the second row's sku.
        assertEquals(0, removed.get("channelId").getAsInt());
        waitFor(() -> rows(list) == 1); // the channel's re-read no longer holds it
    }

    @Test
    public void packingFeePerOrderSaved() throws Exception {
        LoopbackBackend backend = signIn();
        SetPackFeeActivity activity = start(SetPackFeeActivity.class, intent(SetPackFeeActivity.class));
        request(backend, "shop/shopPack/getShopPackByShopId");
        idle();
        // Each option is laid out and checked as visible before it is tapped, since a tap may
        // change what the layout shows.
        for (int id : new int[]{R.id.cb_set, R.id.cb_single}) {
            layOut(activity);
            View option = activity.findViewById(id);
            assertTrue(option.isShown() && option.getHeight() > 0);
            option.performClick();
        }
        EditText fee = activity.findViewById(R.id.single_edt);
        // A fee of 0 is refused with a toast, and no save request is recorded.
        fee.setText("0");
        activity.findViewById(R.id.bottom_bg).performClick();
        assertEquals("输入的打包费金额需大于0", toast());
        assertNull(backend.lastRequest("shop/shopPack/saveShopPack"));

        fee.setText("2");
        activity.findViewById(R.id.bottom_bg).performClick();
        JsonObject sent = request(backend, "shop/shopPack/saveShopPack").json().getAsJsonObject();
        assertEquals(1, sent.get("isSwitch").getAsInt());
        assertEquals(2, sent.get("packType").getAsInt());
        // The fee 2 is sent as isSwitch 1 and packType 2 with orderRate 2.
        assertEquals("2", sent.get("orderRate").getAsString());

        // 满减 45 saved, then read again on reopening
        activity.findViewById(R.id.rb_yes).performClick();
        ((EditText) activity.findViewById(R.id.edt)).setText("45");
        activity.findViewById(R.id.bottom_bg).performClick();
        // Waits for a second save request rather than the last one, since both share a path.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("shop/shopPack/saveShopPack")).count() == 2);
        // A fresh screen reads the saved setting from the backend.
        SetPackFeeActivity again = start(SetPackFeeActivity.class, intent(SetPackFeeActivity.class));
        waitFor(() -> "45".equals(((EditText) again.findViewById(R.id.edt)).getText().toString()));
        assertEquals(R.id.rb_yes, ((RadioGroup) again.findViewById(R.id.rg)).getCheckedRadioButtonId());
        // The per-order fee comes back as 2.0, not as the 2 that was typed.
        assertEquals("2.0", ((EditText) again.findViewById(R.id.single_edt)).getText().toString());
    }

    @Test
    public void productPriceAndStockEdited() throws Exception {
        LoopbackBackend backend = signIn();
        Intent intent = intent(EditProductActivity.class).putExtra("productId", "6001").putExtra("specId", "5001");
        EditProductActivity activity = start(EditProductActivity.class, intent);
        layOut(activity);
        // The shopSkuId queried is the specId extra, 5001.
        assertEquals("5001", request(backend, "shop/shopSku/getShopSkuEditConventionDetailVo").query.get("shopSkuId"));
        EditText price = activity.findViewById(R.id.edt_price);
        waitFor(() -> price.getText().length() > 0);
        assertEquals("12.9", price.getText().toString());

        price.setText("");
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        // An empty price is refused with a toast before anything is sent.
        assertEquals("销售价格不能为空", toast());
        price.setText("13.5");
        ((EditText) activity.findViewById(R.id.edt_inventory)).setText("60");
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        JsonObject sent = request(backend, "shop/shopSku/editConventionSku").json().getAsJsonObject();
        // 13.5 is sent as 1350, and the stock typed as 60.
        assertEquals(1350, sent.get("retailPrice").getAsLong());
        assertEquals(60, sent.get("stockNumber").getAsInt());
        // The category 301 is kept from the loaded details, untouched by the edit.
        assertEquals("301", sent.get("categoryLabelId").getAsString());
        // The screen finishes after the save, and the success toast follows.
        waitFor(activity::isFinishing);
        assertEquals("编辑成功", toast());
    }

    @Test
    public void newProductWithoutNameIsNotSent() throws Exception {
        LoopbackBackend backend = signIn();
        CreateProductActivity activity = start(CreateProductActivity.class, intent(CreateProductActivity.class).putExtra("type", 0));
        layOut(activity);
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("商品名称不能为空", toast());
        assertNull(backend.lastRequest("shop/shopProductAudit/add_product"));
        // A missing name stops the submit before either request goes out.
        assertNull(backend.lastRequest("shop/product/isDiffPriceContent"));
    }

    @Test
    public void newProductShopCategoryPickedAndDetailsTyped() throws Exception {
        LoopbackBackend backend = signIn();
        CreateProductActivity activity = start(CreateProductActivity.class, intent(CreateProductActivity.class).putExtra("type", 0));
        request(backend, "shop/shopCategoryLabel/list");
        layOut(activity);
        View sku = ((ViewGroup) activity.findViewById(R.id.product_sku)).getChildAt(0);
        click(sku, R.id.edt_category);
        // Lets the main clock run 200 ms so the category popup is on screen before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View popup = popup();
        row(popup.findViewById(R.id.recycleView), 1).performClick();
        click(popup, R.id.btn_sure);
        // Row 1 of the shop categories, 蔬菜, fills edt_category.
        assertEquals("蔬菜", text(sku, R.id.edt_category));

        for (int id : new int[]{R.id.edt_place, R.id.edt_bright, R.id.edt_storage}) {
            ((EditText) activity.findViewById(id)).setText("福建");
        }
        ((EditText) activity.findViewById(R.id.edt_name)).setText("红心蜜柚");
        click(activity.getWindow().getDecorView(), R.id.btn_submit);
        // Name and details are typed, yet the submit is still refused because the product
        // category, separate from the shop category picked above, is empty.
        assertEquals("商品类别不能为空", toast());
    }

    @Test
    public void quickLaunchSubcategoryShownAndPicked() throws Exception {
        LoopbackBackend backend = signIn();
        QuickLaunchActivity activity = start(QuickLaunchActivity.class, intent(QuickLaunchActivity.class));
        RecyclerView categories = activity.findViewById(R.id.recycleView_one);
        RecyclerView products = activity.findViewById(R.id.recycleView_product);
        waitFor(() -> rows(categories) == 2 && rows(products) == 2);
        // Laying the list out reaches its end, which asks for page 2.
        layOut(activity); // the list's end asks for the next page
        assertEquals(2, request(backend, "shop/shopSpecSelected/productList").json().getAsJsonObject().get("pageNum").getAsInt());
        // The second page adds no rows, so each product is listed once.
        assertEquals(2, rows(products)); // each product once
        // The subcategory 香蕉 is child 1 of the first category's container and must be visible to
        // tap.
        View banana = ((ViewGroup) row(categories, 0).findViewById(R.id.container)).getChildAt(1);
        assertTrue(banana.isShown() && banana.getHeight() > 0);
        backend.reset();
        banana.performClick();
        JsonObject query = request(backend, "shop/shopSpecSelected/productList").json().getAsJsonObject();
        // The tap narrows the query to that subcategory's id, c12.
        assertEquals("[\"c12\"]", query.get("categoryIdList").toString());
        waitFor(() -> rows(products) == 1 && "海南香蕉".equals(text(row(products, 0), R.id.itemName))); // the banana alone
    }

    @Test
    public void oldProductScreensOpenWithAllProductsFirst() throws Exception {
        signIn();
        for (Class<? extends Activity> screen : Arrays.asList(ProductManageActivity.class, ProductWarehouseActivity.class)) {
            RecyclerView categories = start(screen, intent(screen)).findViewById(R.id.recycleView_one);
            // Both screens list three categories, with 全部商品 first.
            waitFor(() -> rows(categories) == 3);
            assertEquals("全部商品", text(row(categories, 0), R.id.title));
        }
    }

    @Test
    public void libraryCategoryWithoutSubcategoriesListsItsOwnProducts() throws Exception {
        LoopbackBackend backend = signIn();
        Intent intent = intent(ProductWarehouseActivity.class).putExtra("vendorCategoryId", "301").putExtra("vendorCategory", "水果");
        RecyclerView categories = start(ProductWarehouseActivity.class, intent).findViewById(R.id.recycleView_one);
        waitFor(() -> rows(categories) == 3);
        // Counts the available_list requests, since each category tap should add exactly one.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("shop/product/available_list")).count() == 1);
        row(categories, 1).performClick(); // 水果: its subcategories
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("shop/product/available_list")).count() == 2);
        row(categories, 2).performClick(); // 零食 has no subcategories
        waitFor(() -> backend.requests().stream().filter(r -> r.path.equals("shop/product/available_list")).count() == 3);
        JsonObject query = backend.lastRequest("shop/product/available_list").json().getAsJsonObject();
        // The last query names only cat-2, the tapped category without subcategories.
        assertEquals("[\"cat-2\"]", query.get("categoryIdList").toString());
    }

    /**
     * Builds an explicit intent for the screen class on the test application's context.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }
}
