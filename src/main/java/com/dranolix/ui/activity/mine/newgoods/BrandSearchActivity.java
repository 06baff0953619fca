/*
 * Lets the user pick either a goods category or a goods brand, hands the choice back through
 * setResult and then closes. The launching intent's flags choose the mode: 1 shows the two-level
 * category tree in recyclerView, and any other value shows the alphabetical brand list in
 * sortListView, with sideBar for jumping to a letter. Server lists arrive through ApiClient
 * callbacks, which fill the list fields and rebuild adapters. A keyword search brings
 * search_list_view to the front. initView must run before the data callbacks, because it creates
 * adapter, characterParser and pinyinComparator, which setData and setBrands use.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsBrand;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.customctrls.treerecyclerview.adpater.TreeRecyclerType;
import com.dranolix.customctrls.treerecyclerview.widget.TreeSortAdapter;
import com.dranolix.listenter.OnItemClickListener;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.secondarylist.RecyclerAdapter;
import com.dranolix.ui.activity.mine.newgoods.secondarylist.RvDividerItemDecoration;
import com.dranolix.ui.activity.mine.newgoods.secondarylist.SecondaryListAdapter;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.CharacterParser;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.PinyinComparator;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SideBar;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SortAdapter;
import com.dranolix.ui.activity.mine.newgoods.sortlistview.SortModel;
import com.dranolix.ui.adapter.DropDownAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher, OnItemClickListener {

    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.head_left_text)
    TextView head_left_text;
    @Bind(R.id.search_text)
    EditText search_text;
    @Bind(R.id.search_delete_img)
    ImageView search_delete_img;
    @Bind(R.id.head_right_text)
    Button head_right_text;
    @Bind(R.id.sort_list_view)
    ListView sortListView;
    @Bind(R.id.list_view)
    ListView search_list_view;
    @Bind(R.id.rl_content)
    RecyclerView recyclerView;
    @Bind(R.id.search_delete_layout)
    LinearLayout search_delete_layout;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    @Bind(R.id.dialog)
    TextView dialog;
    private SortAdapter sortAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Brand rows converted by filledData and sorted by pinyin; this list backs sortAdapter.
     */
    private List<SortModel> SourceDateList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Mode switch read from the intent flags in initUI. 1 means category selection and every other
     * value means brand selection.
     */
    private int whichPage;
    private String searchStr;
    private DropDownAdapter dropDownAdapter;
    /**
     * Full brand list from the server. The sortListView click handler looks brands up here by id,
     * because sorting reorders SourceDateList.
     */
    private List<GoodsBrand> brands;
    private List<GoodsBrand> searchBrands;
    /**
     * Top-level categories. Their order matches datas index for index, which refreshData relies
     * on.
     */
    private List<GoodsCategory> shopCategories;
    private List<GoodsCategory> searchCategories;
    private TreeSortAdapter mTreeSortAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerAdapter adapter;
    /**
     * Children of the last clicked group. setData passes this same list object to every DataTree
     * it builds, and the field is replaced wholesale when a group's children arrive.
     */
    private List<GoodsCategory> subCategories=new ArrayList<>();
    /**
     * Group last clicked in the category tree. refreshData and onSubItemClickListener both read
     * it, so a child click assumes a group click came first.
     */
    private GoodsCategory mCurrentGoodsCategory;
    private List<SecondaryListAdapter.DataTree<GoodsCategory, GoodsCategory>> datas = new ArrayList<>();
    /**
     * The list object that filledData returns, so its size equals brands.size().
     */
    private List<SortModel> mSortList;


    @Override
    protected int getLayoutId() {
        return R.layout.brand_search_activity_layout;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * Sets no flags on the intent, so this entry point alone does not request category mode; that
     * needs getFlags() to equal 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BrandSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("选择类目", true);
        // Read before initView, which decides from this value which lists are visible.
        whichPage = getIntent().getFlags();
        initView();
        head_left_text.setOnClickListener(this);
        search_text.addTextChangedListener(this);
        search_delete_layout.setOnClickListener(this);
        head_right_text.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // Category mode requests the list for parent id 0, the same call onGroupItemClickListener
        // makes with a group's id to fetch its children. Brand mode requests brands with an empty
        // keyword.
        if(whichPage==1){
            ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {
                @Override
                public void onApiSuccess(List<GoodsCategory> result) {
                    shopCategories= result;
                    setData();
                }
            });
        }else {
            ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {
                @Override
                public void onApiSuccess(List<GoodsBrand> result) {
                    brands = result;
                    setBrands();
                }
            });
        }
    }

    /**
     * 设置品牌数据
     */
    private void setBrands() {
        // Sorting comes after conversion, so the section letters computed in filledData drive the
        // order. sortAdapter is created only here, which is why the sideBar listener checks it for
        // null before brands arrive.
        SourceDateList = filledData(brands);
        Collections.sort(SourceDateList, pinyinComparator);
        sortAdapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(sortAdapter);
    }

    /**
     * 初始化UI数据
     */
    private void setData() {
        // Rebuilt from scratch on each call, with one DataTree per top-level category, each paired
        // with the current subCategories. A null or empty result leaves datas empty but still
        // installs adapter, replacing the mTreeSortAdapter set in initView.
        datas.clear();
        if(shopCategories!=null&&shopCategories.size()>0) {
            for (int i = 0; i < shopCategories.size(); i++) {
                datas.add(new SecondaryListAdapter.DataTree<GoodsCategory, GoodsCategory>(shopCategories.get(i), subCategories));
            }
        }
        adapter.setData(datas);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * 显示类目搜索结果
     */
    private void setSearchData() {
        // Hides the tree and the brand list so that only results show. The adapter and click
        // listener are recreated for each search, so a position always indexes the current
        // searchCategories.
        recyclerView.setVisibility(View.INVISIBLE);
        sortListView.setVisibility(View.INVISIBLE);
        search_list_view.setVisibility(View.VISIBLE);
        dropDownAdapter = new DropDownAdapter(this, searchCategories);
        search_list_view.setAdapter(dropDownAdapter);

        search_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A search hit is returned directly, labelled with its own name, without fetching
                // its children.
                GoodsCategory goodsCategory = searchCategories.get(position);
                setCateResult(goodsCategory.getName(), goodsCategory);
            }
        });
    }

    /**
     * 设置品牌搜索结果
     */
    private void setBrandsSearchData() {
        sideBar.setVisibility(View.INVISIBLE);
        sortListView.setVisibility(View.INVISIBLE);
        search_list_view.setVisibility(View.VISIBLE);
        dropDownAdapter = new DropDownAdapter(this, searchBrands);
        search_list_view.setAdapter(dropDownAdapter);

        search_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrandSearchActivity.this, UpLoadGoodsActivity.class);
                Bundle bundle = new Bundle();
                // The chosen brand goes under the "brand" key with result code 2000, the same pair
                // the sortListView click uses.
                bundle.putSerializable("brand", (Serializable) searchBrands.get(position));
                intent.putExtras(bundle);
                setResult(2000, intent);
                finish();
            }
        });
    }

    /**
     * 刷新二级分类
     */
    private void refreshData() {
        // Finds the position of the clicked group and swaps in a fresh DataTree that carries the
        // newly loaded subCategories. Indexes in datas line up with shopCategories because setData
        // added them in the same order. For example, clicking the third group replaces only
        // datas[2].
        if(shopCategories!=null&&shopCategories.size()>0) {
            for (int i = 0; i < shopCategories.size(); i++) {
                if(shopCategories.get(i).getId()==mCurrentGoodsCategory.getId()) {
                    datas.remove(i);
                    datas.add(i, new SecondaryListAdapter.DataTree<GoodsCategory, GoodsCategory>(shopCategories.get(i), subCategories));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化列表、侧边栏和搜索控件
     */
    private void initView() {
        head_left_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_back), null, null, null);
        head_right_text.setText(getResources().getString(R.string.search));
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RvDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new RecyclerAdapter(this);
        // Category mode shows only the tree; brand mode shows the sorted list and its letter bar.
        if (whichPage == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            sortListView.setVisibility(View.INVISIBLE);
            sideBar.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            sortListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        }
        dialog.setVisibility(View.INVISIBLE);
        // search_list_view takes no space until a search returns results.
        search_list_view.setVisibility(View.GONE);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (sortAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's id is matched against brands rather than read by position,
                // because sorting reordered SourceDateList. The loop bound uses mSortList, which
                // has the same length as brands.
                for (int i = 0; i < mSortList.size(); i++) {
                    if (((SortModel) sortAdapter.getItem(position)).getId().equals(brands.get(i).getId())) {
                        Intent intent = new Intent(BrandSearchActivity.this, UpLoadGoodsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("brand", (Serializable) brands.get(i));
                        intent.putExtras(bundle);
                        setResult(2000, intent);
                        finish();
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1-pixel gap under each row, on top of the RvDividerItemDecoration added
                // above.
                outRect.bottom = 1;
            }
        });
        // Stays in place until setData replaces it with adapter once categories load.
        mTreeSortAdapter = new TreeSortAdapter();
        mTreeSortAdapter.setType(TreeRecyclerType.SHOW_ALL);
        recyclerView.setAdapter(mTreeSortAdapter);
    }

    private List<SortModel> filledData(List<GoodsBrand> date) {
        mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setId(date.get(i).getId());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // Only the first character of the string from getSelling decides the section. A string
            // starting with "b" gives "B", while one starting with a digit or symbol fails the
            // [A-Z] test and is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                finish();
                break;
            case R.id.head_right_text:
                searchStr = search_text.getText().toString();
                // An empty box shows an error toast instead of sending a query.
                if (searchStr == null || searchStr.equals("")) {
                    showToastError("请输入你要搜索的内容");
                } else {
                    initSearchData();
                }
                break;
            case R.id.search_delete_layout:
                // Clearing hides the search results and restores the lists for the current mode.
                // setText("") then fires onTextChanged with empty text, which hides
                // search_delete_img.
                if (whichPage == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    sortListView.setVisibility(View.VISIBLE);
                    search_list_view.setVisibility(View.INVISIBLE);
                } else {
                    sortListView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                    search_list_view.setVisibility(View.INVISIBLE);
                }
                search_text.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化搜索数据
     */
    private void initSearchData() {
        // The hint is set right after the request is sent, not in the callback, so it changes
        // before any results arrive.
        if (whichPage == 1) {
            ApiClient.getGoodsApi().getcategorylistKeyWord("", searchStr, new ApiCallback<List<GoodsCategory>>() {
                @Override
                public void onApiSuccess(List<GoodsCategory> result) {
                    searchCategories = result;
                    setSearchData();
                }
            });
            search_text.setHint("请输入类目");
        } else {
            ApiClient.getGoodsApi().getGoodsBrands(searchStr, new ApiCallback<List<GoodsBrand>>() {
                @Override
                public void onApiSuccess(List<GoodsBrand> result) {
                    searchBrands = result;
                    setBrandsSearchData();
                }
            });
            search_text.setHint("请输入品牌名称");

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear icon only while the box holds text.
        if (s.toString().length() > 0) {
            search_delete_img.setVisibility(View.VISIBLE);
        } else {
            search_delete_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onGroupItemClickListener(final GoodsCategory group) {
        // Fetches the clicked group's children. A group with no children (null or empty result) is
        // itself the final choice and is returned at once. Otherwise the children are stored and
        // the group's row is rebuilt to show them. mCurrentGoodsCategory is set before the
        // request, so the callback and later child clicks refer to this group.
        showProgress();
        mCurrentGoodsCategory=group;
        ApiClient.getGoodsApi().getCategoryList(group.getId(), new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> result) {
                if (result == null || result.size()==0){
                    setCateResult(group.getName(),group);
                    return;
                }
                subCategories=result;
                refreshData();

            }
        });

    }

    @Override
    public void onSubItemClickListener(GoodsCategory subItem) {
        // The label joins the parent and child names with a hyphen: group "Shoes" and child
        // "Boots" give "Shoes-Boots".
        setCateResult(mCurrentGoodsCategory.getName()+"-"+subItem.getName(),subItem);
    }

    private void setCateResult(String catename,GoodsCategory goodsCategory){
        // Common exit for every category choice. The display label goes under "category" and the
        // chosen GoodsCategory under "subCategory", with result code 1000, distinct from the 2000
        // used for brands.
        Intent intent = new Intent(BrandSearchActivity.this, UpLoadGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", catename);
        bundle.putSerializable("subCategory", goodsCategory);
        intent.putExtras(bundle);
        setResult(1000, intent);
        finish();
    }
}
