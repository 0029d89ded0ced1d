/*
 * Checks products that are made through the form or posted straight to the backend, then read
 * through the product list and the product picker. saveProduct posts a minimal product for the
 * signed-in team, so tests can seed many rows quickly. The list tests then wait on the adapter's
 * data or row count, because loading is asynchronous. One test also checks the list screen's
 * layout before searching by name.
 */
package com.brarerix.crm.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.product.ProductListVO;
import com.brarerix.crm.product.create_product.CreateProductActivity;
import com.brarerix.crm.product.product_manage.ProductManageActivity;
import com.brarerix.crm.product.select_product.SelectProductActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 产品：新建的产品保存后出现在产品列表里，带着编号和标准单价；按名称搜索只列出名称相符的产品。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ProductTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newProductIsSavedAndListed() {
        // The suffix keeps the name unique to this run.
        String name = "五轴数控机床" + System.nanoTime() % 100000;
        CreateProductActivity create = Robolectric.buildActivity(CreateProductActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_product_name)).setText(name);
        ((TextView) create.findViewById(R.id.et_product_no)).setText("CNC-500");
        ((TextView) create.findViewById(R.id.et_standard_price)).setText("120000");
        ((TextView) create.findViewById(R.id.et_product_size)).setText("台");
        create.findViewById(R.id.btn_next).performClick();
        // The form finishing is what marks the save as done.
        TestSupport.waitUntil("the product is saved", create::isFinishing);

        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.rv_product);
        TestSupport.waitUntil("the product is listed", () -> adapter.getData().size() > 0);
        // The first item of the list is taken as the product just saved.
        ProductListVO.ListBean product = (ProductListVO.ListBean) adapter.getData().get(0);
        assertEquals(name, product.getProductName());
        assertEquals("CNC-500", product.getProductNumber());
        assertEquals("120000", product.getProductStandardPrice());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchListsOnlyProductsWithTheName() {
        String key = "钻铣" + System.nanoTime() % 100000;
        // Only this product contains the key, so the search should narrow the list down to it.
        saveProduct(key + "加工中心");
        saveProduct("三坐标测量仪" + System.nanoTime() % 100000);

        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.rv_product);
        // Both seeded products must be listed first, or a later size of 1 would prove nothing.
        TestSupport.waitUntil("the products are listed", () -> adapter.getData().size() > 1);
        // Forces a layout pass, so the positions and heights checked next are real.
        TestSupport.layout(list.getWindow().getDecorView());
        TextView title = list.findViewById(R.id.tv_title_top);
        View bar = (View) title.getParent();
        assertEquals("产品管理", title.getText().toString());
        assertTrue("back, title and add are one row at the top", TestSupport.onScreen(title) && bar.getTop() == 0
                && bar.getHeight() == title.getHeight() && list.findViewById(R.id.img_back).getParent() == bar
                && list.findViewById(R.id.img_add).getParent() == bar);
        View products = list.findViewById(R.id.rv_product);
        // The list's parent must start at or below the bar's bottom edge, so the bar never covers
        // it.
        assertTrue("the list is on screen below the bar", TestSupport.onScreen(products)
                && ((View) products.getParent()).getTop() >= bar.getBottom());
        ((TextView) list.findViewById(R.id.et_search)).setText(key);

        // Typing into the search field reloads the list, which the wait watches until it holds one
        // product.
        TestSupport.waitUntil("only the searched product is listed", () -> adapter.getData().size() == 1);
        assertEquals(key + "加工中心", ((ProductListVO.ListBean) adapter.getData().get(0)).getProductName());
    }

    @Test
    public void aFailedLoadMoreOfProductsIsRetried() {
        // Eleven products fill a first page of 10 and leave one for the second page.
        for (int i = 0; i < 11; i++) {
            saveProduct("液压机" + i);
        }
        ProductManageActivity list = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_product) == 10);

        // The network drops while the second page loads: the products shown stay, and back online they page on.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.rv_product);
    }

    @Test
    public void aFailedLoadMoreOfProductsToPickIsRetried() {
        for (int i = 0; i < 11; i++) {
            saveProduct("伺服电机" + i);
        }
        // The picker uses the same rv_product list and is checked the same way.
        SelectProductActivity pick = Robolectric.buildActivity(SelectProductActivity.class).setup().get();
        View root = pick.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.rv_product) == 10);

        TestSupport.loadMoreFailsAndIsRetried(root, R.id.rv_product);
    }

    private static void saveProduct(String name) {
        JsonObject product = new JsonObject();
        product.addProperty("productName", name);
        // teamId is the signed-in company id, parsed to a long.
        product.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        TestSupport.post("/api-crm-deal/v1/crm/deal/saveProduct", product);
    }
}
