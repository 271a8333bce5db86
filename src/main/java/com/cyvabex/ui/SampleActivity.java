/*
 * Main menu that lists five album categories and three other screens. A tap on one of the first
 * five entries opens AlbumActivity and passes the tapped label as the "category" extra. The last
 * three entries map, in order, onto the SCREENS classes. The shared ImageLoader and ParamSetting
 * are set up before the list is shown.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvabex.R;
import com.cyvabex.adapter.MyAdapter;
import com.cyvabex.tools.ParamSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 主菜单：五个专辑分类，金币商城，联系我们，免责声明
 */
public class SampleActivity extends Activity {

	private static final String[] ITEMS = { "精选", "粤语", "英语", "华语", "其他", "金币商城", "联系我们", "免责声明" };
	/**
	 * The order must follow ITEMS from index 5 onward: entry 5 opens CoinStore, 6 opens ContactUs
	 * and 7 opens Statement.
	 */
	private static final Class<?>[] SCREENS = { CoinStore.class, ContactUs.class, Statement.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);
		// 各界面都从这里进入，图片加载器在这里配置一次
		ImageLoader.getInstance().init(MyAdapter.initImageLoaderConfig(this));
		ParamSetting.setParams(this);

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ITEMS));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Example: position 6 is not below 5, so it opens SCREENS[6 - 5], which is
				// ContactUs.
				if (position < 5) {
					intent = new Intent(SampleActivity.this, AlbumActivity.class);
					// The displayed label text itself is passed as the category value.
					intent.putExtra("category", ITEMS[position]);
				} else {
					intent = new Intent(SampleActivity.this, SCREENS[position - 5]);
				}
				startActivity(intent);
			}
		});
	}
}
