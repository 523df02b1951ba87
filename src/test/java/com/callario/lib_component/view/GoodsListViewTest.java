/*
 * Builds goods list views the way a template page does and checks paging, layout style, kept
 * headers and adding to the cart against the backend. load creates the list class named by a
 * ViewType through reflection, adds one header, and lets CreateViewFactory parse the element JSON
 * and hand its data to updateView, which fetches page 1. Page stands in for the hosting fragment
 * and only records what the list reports through setNoMoreData. JUnit builds a new test instance
 * for each test method, so every test gets a fresh Page.
 */
package com.callario.lib_component.view;

import static com.dorverel.app.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.lib_component.CreateViewFactory;
import com.callario.lib_component.ViewType;
import com.callario.lib_component.bean.base.BaseGroupObject;
import com.callario.lib_component.bean.base.BaseViewObject;
import com.callario.lib_component.view.base.BaseGoodListView;
import com.callario.lib_component.view.base.BaseVewLinearlayout;
import com.dorverel.app.Backend;
import com.dorverel.app.lib_common_ui.base.fragment.NewBasePageFragment;
import com.dorverel.app.mall.base.goodslist.adapter.GoodsListAdapter;
import com.dorverel.app.mall.base.goodslist.adapter.GoodsListType2Adapter;
import com.dorverel.app.mall.base.goodslist.bean.GoodsListItemBean.DataBean.ListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Page page = new Page();

    /** the page's refresh layout, as far as the list tells it */
    public static class Page extends NewBasePageFragment {
        /**
         * A Boolean, not a boolean, so it stays null until the list first calls setNoMoreData.
         */
        Boolean noMoreData;

        @Override
        public void setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
        }

        @Override
        protected int getContentViewId() {
            // The fragment is never attached or shown in these tests, so no layout id is needed.
            return 0;
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void reFresh() {
        }

        @Override
        public void loadNextPage(int pageNow) {
        }

        @Override
        public void onReLoad(int pageNow) {
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * As a template page does: the shared list of the element's type, a header, then the element
     * built by CreateViewFactory hands its data to the shared list; waits for the first page.
     */
    public static BaseGoodListView load(Context context, ViewType type, String element, NewBasePageFragment page) throws Exception {
        // The ViewType names the class to build; that class must be a BaseGoodListView with a
        // public constructor taking a Context.
        BaseGoodListView list = (BaseGoodListView) Class.forName(type.getViewClassName())
                .getConstructor(Context.class).newInstance(context);
        // The header is added before any data arrives; the style 2 test checks that it is still
        // there once the list has been set up.
        list.addHeadView(new BaseVewLinearlayout(context));
        CreateViewFactory.getInstance().getAutoCreateView(context, new Gson().fromJson(element, BaseGroupObject.class),
                new CreateViewFactory.OnCreateViewListener() {
                    @Override
                    public void createCallback(BaseVewLinearlayout view, BaseViewObject data) {
                        // The page must be set before updateView, because updateView starts the
                        // first load, and that load reports noMoreData to the page.
                        list.setPageFragment(page);
                        list.updateView(data);
                    }
                });
        // Blocks until page 1 is in the adapter, up to 10 s.
        waitUntil(() -> list.getAdapter().getData().size() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<ListBean> goods(BaseGoodListView list) {
        return (List<ListBean>) list.getAdapter().getData();
    }

    @Test
    public void aGoodsListPagesTheGoodsOfItsSourceUntilNoMore() throws Exception {
        BaseGoodListView list = load(context, ViewType.GOODSLIST,
                "{\"key\":\"goods_list\",\"element_style\":{\"list_style\":1},\"content\":{\"source\":\"new\"}}", page);
        assertTrue(list.getAdapter() instanceof GoodsListAdapter);
        assertEquals(1, ((GridLayoutManager) list.getListview().getLayoutManager()).getSpanCount());
        // For source "new", page 1 holds ten goods whose ids start at 1.
        assertEquals(10, goods(list).size());
        assertEquals(1, goods(list).get(0).getId());
        assertFalse(page.noMoreData);

        // Page 2 appends two goods, ids up to 12, and the list then tells the page there is no
        // more.
        list.nextpage(2);
        waitUntil(() -> goods(list).size() > 10);
        assertEquals(12, goods(list).size());
        assertEquals(12, goods(list).get(11).getId());
        assertTrue(page.noMoreData);

        // 下拉刷新回到第1页
        list.nextpage(1);
        waitUntil(() -> goods(list).size() == 10);
        assertFalse(page.noMoreData);
    }

    @Test
    public void addingARowToTheCartAsksToLogInThenFillsTheUsersCart() throws Exception {
        BaseGoodListView list = load(context, ViewType.GOODSLIST, "{\"key\":\"goods_list\",\"content\":{\"source\":\"new\"}}", page);
        RecyclerView.Adapter adapter = list.getListview().getAdapter();
        // Binding row 1 by hand gives a real cart button to click without any layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list.getListview(), adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        View add = row.itemView.findViewById(com.dorverel.app.mall.R.id.goods_list_item_add_shopping_cart);
        add.performClick();
        // No user is logged in yet, so the click only shows a login prompt.
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        Backend.login("13800002501");
        add.performClick();
        // Each click after login adds one item to that user's cart, and the toast reports the
        // running total: 1, then 2.
        waitUntil(() -> "已加入购物车，共1件".equals(ShadowToast.getTextOfLatestToast()));
        add.performClick();
        waitUntil(() -> "已加入购物车，共2件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void style2IsATwoColumnGridThatKeepsTheHeaders() throws Exception {
        BaseGoodListView list = load(context, ViewType.GOODSLIST,
                "{\"key\":\"goods_list\",\"element_style\":{\"list_style\":2},\"content\":{\"source\":\"hot\"}}", page);
        // list_style 2 swaps in the two-column adapter and a grid of span 2, and the one header
        // added in load survives the swap.
        assertTrue(list.getAdapter() instanceof GoodsListType2Adapter);
        assertEquals(2, ((GridLayoutManager) list.getListview().getLayoutManager()).getSpanCount());
        assertEquals(1, list.getAdapter().getHeaderLayout().getChildCount());
        assertEquals(3, goods(list).size());
        // Source "hot" has only three goods, so the first page already ends the list.
        assertTrue(page.noMoreData);
    }

    @Test
    public void theDefaultListPagesTheRecommendedGoodsMostSoldFirst() throws Exception {
        // TBKGOODSLIST resolves by name to a class in another package; the element has no content,
        // so the list falls back to its default source.
        BaseGoodListView list = load(context, ViewType.TBKGOODSLIST, "{\"key\":\"tbk_goods_list\"}", page);
        assertEquals("com.dorverel.taoke.component.TBKGoodsListView", list.getClass().getName());
        assertEquals(10, goods(list).size());
        // Ids 15 and 14 come first and id 1 ends up last, at row 11 after page 2, which matches
        // the most-sold-first order the test name states.
        assertEquals(15, goods(list).get(0).getId());
        assertEquals(14, goods(list).get(1).getId());
        assertFalse(page.noMoreData);

        list.nextpage(2);
        waitUntil(() -> goods(list).size() > 10);
        assertEquals(12, goods(list).size());
        assertEquals(1, goods(list).get(11).getId());
        assertTrue(page.noMoreData);
    }
}
