/*
 * A shared click handler for top-bar views that dispatches on the view id. The back button
 * finishes the host screen when its tag is TOP_BACK. The search field opens
 * ElectricityListActivity with its trimmed text as "keyword". The Context must be an Activity,
 * because both paths cast it.
 */
package com.velvelin.system.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velvelin.system.R;
import com.velvelin.system.ui.activity.ElectricityListActivity;
import com.velvelin.system.util.StringUtil;
import com.velvelin.system.util.TopClickUtil;

public class TopBarClickListener implements View.OnClickListener {

	private Context ctx;

	public TopBarClickListener(Context ctx) {
		super();
		this.ctx = ctx;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_goback:
			if (v.getTag() != null) {
				// The tag must be numeric or parseInt throws; only TOP_BACK closes the screen.
				int tag = Integer.parseInt(v.getTag().toString());
				switch (tag) {
				case TopClickUtil.TOP_BACK:
					((Activity) ctx).finish();
					break;
				}
			}
			break;
			case R.id.top_title_search:
				// The view with this id must be an EditText, or the cast throws.
				String key=((EditText)v).getText().toString().trim();
				if(StringUtil.isEmpty(key)){
					// A blank or whitespace-only key stops here.
					Toast.makeText(ctx,"请先输入搜索的公司",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(ctx, ElectricityListActivity.class);
				intent.putExtra("keyword",key);
			   // The results screen starts first and then this one finishes, so pressing back from
			   // the results skips this screen.
			   ctx.startActivity(intent);
				((Activity)ctx).finish();
				break;
			default:
				break;
		}
	}
}
