package com.dranolix.customctrls.searchview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.R;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.ui.activity.goods.StoreSearchActivity;

import java.util.List;

/**
 * 搜索页的搜索栏：顶部（id 为 R.id.header）是返回、商品/店铺切换、输入框和“搜索”，
 * 下面是热门搜索词。点“搜索”、键盘的搜索键或某个热门词时，把关键字交给搜索结果页
 * StoreSearchActivity（按当前切换的商品或店铺搜索）。
 */
public class Search_View extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int GREY = Color.parseColor("#999999");

    private final EditText mSearchText;
    private final TextView mTypeText;
    private final TextView mHotTitle;
    private final FlowLayout mHotFlow;
    /**
     * false searches goods ("商品"), true searches shops ("店铺"). The value is passed to
     * StoreSearchActivity.start.
     */
    private boolean mSearchShop;

    public Search_View(Context context) {
        this(context, null);
    }

    public Search_View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Search_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int pad = dp(10);

        LinearLayout header = new LinearLayout(context);
        // Gives the top row a fixed id so it can be found by R.id.header.
        header.setId(R.id.header);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView back = text("〈", 18, TEXT_COLOR);
        back.setPadding(0, 0, pad, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity is closed; in any other context the back arrow does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        header.addView(back);

        mTypeText = text("商品", 14, TEXT_COLOR);
        mTypeText.setPadding(0, 0, pad, 0);
        mTypeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between goods and shop, and updates the label and the hint.
                setSearchShop(!mSearchShop);
            }
        });
        header.addView(mTypeText);

        mSearchText = new EditText(context);
        // Single line, so the keyboard shows the search action set below rather than a newline
        // key.
        mSearchText.setSingleLine(true);
        mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setPadding(pad, dp(6), pad, dp(6));
        mSearchText.setBackground(rounded(Color.parseColor("#F2F2F2"), dp(16)));
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false lets other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mSearchText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Width 0 with weight 1 gives the input all the space left over by the back arrow, the
        // type label and the search button.
        header.addView(mSearchText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView searchBtn = text("搜索", 15, TEXT_COLOR);
        searchBtn.setPadding(pad, 0, 0, 0);
        searchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchText.getText().toString());
            }
        });
        header.addView(searchBtn);

        mHotTitle = text("热门搜索", 14, GREY);
        mHotTitle.setGravity(Gravity.START);
        mHotTitle.setPadding(pad, pad, pad, pad);
        // Hidden until setSearchHotData adds at least one tag.
        mHotTitle.setVisibility(GONE);
        addView(mHotTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mHotFlow = new FlowLayout(context);
        mHotFlow.setPadding(pad, 0, pad, pad);
        addView(mHotFlow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Sets the initial label and hint to goods. mTypeText and mSearchText must already exist
        // at this point.
        setSearchShop(false);
    }

    /** Shows the hot search words as tags; tapping one searches for it. */
    public void setSearchHotData(List<String> words) {
        // Old tags are removed first, so each call replaces the previous words.
        mHotFlow.removeAllViews();
        if (words != null) {
            for (final String word : words) {
                // Null and empty words get no tag. Words made only of spaces still get one.
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                TextView tag = text(word, 13, TEXT_COLOR);
                tag.setPadding(dp(12), dp(5), dp(12), dp(5));
                tag.setBackground(rounded(Color.parseColor("#F2F2F2"), dp(14)));
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the tapped word in the input with the cursor at its end, so the box
                        // shows what was searched.
                        mSearchText.setText(word);
                        mSearchText.setSelection(word.length());
                        search(word);
                    }
                });
                mHotFlow.addView(tag);
            }
        }
        // A null list, or one holding only empty words, hides the title.
        mHotTitle.setVisibility(mHotFlow.getChildCount() > 0 ? VISIBLE : GONE);
    }

    private void setSearchShop(boolean searchShop) {
        mSearchShop = searchShop;
        mTypeText.setText(searchShop ? "店铺" : "商品");
        mSearchText.setHint(searchShop ? "请输入店铺名称" : "请输入商品名称");
    }

    /** Opens the search results for the trimmed word; a blank word only shows a hint. */
    private void search(String word) {
        // Null counts as empty. "  shoes " is searched as "shoes".
        String keyword = word == null ? "" : word.trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(getContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hides the keyboard before the results screen opens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
        StoreSearchActivity.start(getContext(), mSearchShop, keyword);
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int dp(float dp) {
        // Rounds to whole pixels: 10dp at density 2.75 is 27.5, which gives 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
