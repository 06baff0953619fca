/*
 * Lists feedback entries, showing each entry's content and a flag when it is unread, and opens the
 * detail page for that entry on tap.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.Feedback;
import com.dranolix.ui.activity.feedback.MyFeedbackDetailActivity;

import java.util.List;

public class MyFeedbackAdapter extends CommonAdapter{

	public MyFeedbackAdapter(Context context,List<?> list) {
		super(context,list);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.my_feed_back_adapter_item, null);   
		}
		final Feedback entity = (Feedback)mList.get(position);

		final TextView question_name = findViewById(convertView, R.id.question_name);
		ImageView flag = findViewById(convertView, R.id.flag);

		question_name.setText(entity.getContent());
		// An is_read of 0 shows the flag and any other value hides it, which also clears a flag
		// left over from a recycled row.
		if(entity.getIs_read()==0){
			flag.setVisibility(View.VISIBLE);
		}else {
			flag.setVisibility(View.GONE);
		}

		// The listener is set on every bind, so a reused row opens the entity that is now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyFeedbackDetailActivity.start(mContext,entity);
			}
		});
		return convertView;
	}
}
