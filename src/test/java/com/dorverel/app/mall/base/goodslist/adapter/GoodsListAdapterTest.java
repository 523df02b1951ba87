/*
 * Renders the "new" goods from the local Backend in list style 1 and grid style 2, laid out at
 * 480x6000 so the rows get view holders. Checks what each row shows: title, hot-sell tag, price,
 * struck line price, sales, and estimated earnings or point deduction. Position 0 is the header,
 * so row(list, n) is goods n. Clicks are checked too: the add-to-cart listener receives the goods
 * id, and tapping a row starts an intent for Error404Activity titled "商品详情". The last test rebinds
 * one holder to another goods and back, then waits for tag images, to show that a late image for
 * the earlier goods never lands on the reused row.
 */
package com.dorverel.app.mall.base.goodslist.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.lib_component.ViewType;
import com.callario.lib_component.view.GoodsListViewTest;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_base.activity.Error404Activity;
import com.dorverel.app.mall.R;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean.DataBean.ListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListAdapterTest {
    private Activity activity;
    /**
     * Goods ids received by the add-to-cart listener, in click order.
     */
    private final List<Integer> added = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // setup brings the bare host Activity to resumed, so setContentView and startActivity work
        // on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** the "new" goods in the given style, laid out on the screen; row i is goods i + 1 */
    private BaseGoodListView show(int style) throws Exception {
        // The JSON picks list_style and the "new" goods source for the component loaded into the
        // activity.
        BaseGoodListView list = GoodsListViewTest.load(activity, ViewType.GOODSLIST, "{\"key\":\"goods_list\",\"element_style\":{\"list_style\":"
                + style + "},\"content\":{\"source\":\"new\"}}", new GoodsListViewTest.Page());
        activity.setContentView(list);
        // A fixed 480 by 6000 layout gives rows 1 to 4 holders; findViewHolderForAdapterPosition
        // answers null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    /**
     * Returns the laid-out row view for goods number goods.
     */
    private static View row(BaseGoodListView list, int goods) {
        // 位置0是列表头
        return list.getListview().findViewHolderForAdapterPosition(goods).itemView;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void aRowShowsTheGoodsAndOpensItsDetail() throws Exception {
        BaseGoodListView list = show(1);
        View first = row(list, 1);
        assertEquals("纯棉短袖T恤", text(first, R.id.goods_list_item_title).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.goods_list_item_type1_hot_sell).getVisibility());
        // List style shows the price with ¥ and two decimals, while the line price below has no
        // symbol.
        assertEquals("¥19.90", text(first, R.id.goods_list_item_price).getText().toString());
        TextView linePrice = text(first, R.id.goods_list_item_original_price);
        assertEquals("39.00", linePrice.getText().toString());
        // The line price is struck through by a paint flag, not by text styling.
        assertTrue((linePrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("销量:  100", text(first, R.id.goods_list_item_sales).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.mall_estimates_made).getVisibility());
        // Goods 1 shows estimated earnings and hides point deduction.
        assertEquals("预估赚 ¥1.20", text(first, R.id.mall_estimates_made).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.mall_point_deduction).getVisibility());

        ((GoodsListAdapter) list.getAdapter()).setOnAddShoppingCartListener(new GoodsListAdapter.OnAddShoppingCartListener() {
            @Override
            public void addShoppingCartClick(int goodsId) {
                added.add(goodsId);
            }
        });
        // Clicks goods 3's cart button; the Backend data gives that goods the id 3.
        row(list, 3).findViewById(R.id.goods_list_item_add_shopping_cart).performClick();
        assertEquals(3, (int) added.get(0));

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Error404Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("商品详情", intent.getStringExtra("title"));
    }

    @Test
    public void linePriceDeductionAndEarningsRules() throws Exception {
        BaseGoodListView list = show(1);
        // 没有划线价显示 0.00；有 top 标签时标题等标签图片
        assertEquals("0.00", text(row(list, 2), R.id.goods_list_item_original_price).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.goods_list_item_type1_hot_sell).getVisibility());
        // Goods 2's title stays empty while its top tag image has not arrived.
        assertEquals("", text(row(list, 2), R.id.goods_list_item_title).getText().toString());
        // 开启积分抵扣时显示抵扣、不显示收益
        View deduce = row(list, 3);
        assertEquals(View.VISIBLE, deduce.findViewById(R.id.mall_point_deduction).getVisibility());
        assertEquals("积分抵扣 ¥5.00", text(deduce, R.id.mall_point_deduction).getText().toString());
        assertEquals(View.GONE, deduce.findViewById(R.id.mall_estimates_made).getVisibility());
        // 收益为 "-" 时占位不显示
        assertEquals(View.INVISIBLE, row(list, 4).findViewById(R.id.mall_estimates_made).getVisibility());

        // Grid style uses its own type2 view ids, and its line price carries ¥.
        BaseGoodListView grid = show(2);
        View card = row(grid, 2);
        assertEquals("¥0.00", text(card, R.id.goods_list_item_type2_original_price).getText().toString());
        // The grid labels sales "已售" where the list says "销量".
        assertEquals("已售:  137", text(card, R.id.goods_list_item_type2_sales).getText().toString());
        // In the grid, visibility is set on the wrapping ll_ layouts rather than on the text
        // views.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_estimates_made_in).getVisibility());
        assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.ll_point_deduction).getVisibility());
        assertEquals(View.GONE, row(grid, 3).findViewById(R.id.ll_estimates_made_in).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLateTagImageOfAnEarlierGoodsStaysOffTheRow() throws Exception {
        // Title and hot-sell view ids for style 1, then style 2, indexed by style - 1.
        int[][] ids = {{R.id.goods_list_item_title, R.id.goods_list_item_type1_hot_sell}, {R.id.goods_list_item_type2_title, R.id.goods_list_item_type2_hot_sell}};
        for (int style = 1; style <= 2; style++) {
            // 每种样式一张新图：内存里已有的图会同步到
            String png = "data:image/png;n=" + style + ";base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
            BaseGoodListView list = show(style);
            // The holder at adapter position 1 shows goods index 0.
            RecyclerView.ViewHolder holder = list.getListview().findViewHolderForAdapterPosition(1);
            // getData is the adapter's live list, so set() changes what the next bind reads.
            List<ListBean> goods = (List<ListBean>) list.getAdapter().getData();
            ListBean first = goods.get(0);
            Gson gson = new Gson();
            // 行先绑第2件（两张标签图都未到），再绑回第1件，之后图片才到
            goods.set(0, gson.fromJson(gson.toJson(goods.get(1)).replace("tag/hot.png", png)
                    .replace("\"tag\":[", "\"tag\":[{\"tag_position\":\"left\",\"tag_img\":\"" + png + "\"},"), ListBean.class));
            // Binding straight through the adapter reuses this same holder, as scrolling would.
            list.getListview().getAdapter().bindViewHolder(holder, 1);
            // Puts back the original goods 1, whose tags do not use the new image.
            goods.set(0, first);
            list.getListview().getAdapter().bindViewHolder(holder, 1);
            // Twenty rounds of a 50 ms sleep and a main-looper idle give the image loads about a
            // second to post their results.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            // The row keeps goods 1's title, and the hot-sell view has no drawable: the image for
            // the earlier bind was not applied.
            assertEquals("纯棉短袖T恤", text(holder.itemView, ids[style - 1][0]).getText().toString());
            assertNull(((ImageView) holder.itemView.findViewById(ids[style - 1][1])).getDrawable());
        }
    }
}
