package com.dranolix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.order.AddEvaModel;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.enumerate.EvaluateType;
import com.dranolix.enumerate.Type;
import com.dranolix.global.ParamKey;
import com.dranolix.ui.adapter.order.PickerImageGridAdapter;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One review form per ordered goods (AddEvaluateActivity adds each row itself with getView):
 * goods picture and name, good/neutral/bad choice, comment, up to MAX_PICTURES pictures and the
 * anonymous box. A follow-up review (isAppend) has only the comment and the pictures.
 * <p>
 * Every form writes into its AddEvaModel (getAddEvaModels, same order as the goods). Tapping a
 * form's add-picture cell remembers that row in getSelectPosition and opens the picker (result
 * REQUEST_IMAGE in the activity).
 */
public class AddEvaluateAdapter extends CommonAdapter {

    /**
     * Caps pictures per review. It is used both by the grid's add cell and by the picker's
     * remaining count.
     */
    public static final int MAX_PICTURES = 6;

    private final boolean isAppend;
    /**
     * One model per goods at the same index, built once in the constructor.
     */
    private final List<AddEvaModel> addEvaModels = new ArrayList<>();

    public AddEvaluateAdapter(Context context, List<OrderGoods> goodsList, boolean isAppend) {
        super(context, goodsList);
        this.isAppend = isAppend;
        for (OrderGoods goods : goodsList) {
            // Starts as a good, non-anonymous review. This matches the radio group's default check
            // and the unchecked box.
            addEvaModels.add(new AddEvaModel(goods.getGoods_id(), "", "",
                    EvaluateType.HIGH.getValue(), Type.NO.getValue()));
        }
    }

    public List<AddEvaModel> getAddEvaModels() {
        return addEvaModels;
    }

    /**
     * A new row gets its inputs wired to the model at position; passing the row back as
     * convertView only redraws its pictures.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddEvaModel model = addEvaModels.get(position);
        // A row passed back is taken as this same position's row. Its listeners stay tied to the
        // model they were made with, so only the picture grid is refreshed.
        if (convertView != null) {
            GridView gridView = findViewById(convertView, R.id.grid_view);
            ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
            return convertView;
        }
        View view = layoutInflater.inflate(R.layout.item_add_evaluate, parent, false);
        OrderGoods goods = (OrderGoods) mList.get(position);

        ImageView image = findViewById(view, R.id.product_img);
        TextView name = findViewById(view, R.id.product_name);
        RadioGroup radioGroup = findViewById(view, R.id.radio_group);
        EditText desc = findViewById(view, R.id.eva_desc);
        GridView gridView = findViewById(view, R.id.grid_view);
        CheckBox anonymous = findViewById(view, R.id.is_anonymous);

        BaseUtils.glideGoodsImg(goods.getGoods_img(), image);
        name.setText(goods.getGoods_name());

        if (isAppend) {
            radioGroup.setVisibility(View.GONE);
            anonymous.setVisibility(View.GONE);
        } else {
            // Checked before the listener is attached, so this default never writes into the
            // model. The model already starts as good.
            radioGroup.check(R.id.high_opinion);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    model.setGoods_score(scoreOf(checkedId));
                }
            });
            anonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The anonymous box maps to Type.YES or Type.NO.
                    model.setIs_anonymous(isChecked ? Type.YES.getValue() : Type.NO.getValue());
                }
            });
        }

        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed on every edit, so the model always holds the current text.
                model.setComment(s.toString().trim());
            }
        });

        // The click handler reads pictures.size() at tap time, so it follows later changes to the
        // model's list.
        final List<String> pictures = model.getImagePath();
        gridView.setAdapter(new PickerImageGridAdapter(mContext, pictures, MAX_PICTURES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int cell, long id) {
                // the cell after the last picture is the add cell
                if (cell == pictures.size() && mContext instanceof Activity) {
                    // Remembers which form asked, so the picker result can be written into that
                    // row's model.
                    setSelectPosition(position);
                    // Asks for only the remaining slots, e.g. 2 pictures leaves 4. The current
                    // pictures are passed as a new list.
                    BaseUtils.selectPictureNoCrop((Activity) mContext, MAX_PICTURES - pictures.size(),
                            new ArrayList<>(pictures));
                }
            }
        });
        return view;
    }

    /**
     * Radio button id → EvaluateType value (good 2, neutral 1, bad 0); unknown ids count as good.
     */
    static int scoreOf(int checkedId) {
        // A cleared group (-1) or any other id counts as good.
        if (checkedId == R.id.middle_opinion) {
            return EvaluateType.MIDDLE.getValue();
        }
        if (checkedId == R.id.low_opinion) {
            return EvaluateType.LOW.getValue();
        }
        return EvaluateType.HIGH.getValue();
    }
}
