/*
 * Collects an album submission made of a title, a submitter name, twelve song_name fields, twelve
 * song_single fields and an email, and saves it remotely as one AddAlbum record through Bmob.
 * onCreate reads the current coin count and the upload cost once. Those values are used only when
 * a save succeeds. Tapping upload copies every field into a new AddAlbum and saves it. On success
 * the cost is subtracted and the new coin count is persisted. Either outcome re-enables the upload
 * button.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bmob.v3.listener.SaveListener;

import com.cyvabex.R;
import com.cyvabex.data.AddAlbum;
import com.cyvabex.tools.FileOperate;

public class AddSong extends Activity implements OnClickListener{
	/**
	 * Each song_nameN and song_singleN field is copied into the AddAlbum setter with the same
	 * number N, from 1 to 12. All of them are bound in initUi and read only in onClick.
	 */
	private EditText album_title,yourself_name,song_name1,song_name2,song_name3,song_name4,song_name5,song_name6,song_name7,song_name8,
	song_name9,song_name10,song_name11,song_name12,song_single1,song_single2,song_single3,song_single4,song_single5,song_single6,song_single7,
	song_single8,song_single9,song_single10,song_single11,song_single12,email;
	private Button add_back,upload;
	private LinearLayout loading_layout;
	private ProgressBar progressBar;
	private TextView loading_text;
	//当前的金币数
	private int mCurrentCoins;
	//上传消耗的金币数
	private  int summitCoins;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_song);
		initUi();
		// The coin count is a snapshot taken once here. Each successful upload subtracts from the
		// value already in memory, so with a cost of 200 a balance of 500 becomes 300 and then
		// 100.
		mCurrentCoins = FileOperate.getGameCoins(AddSong.this);
		// "200" is passed as the fallback for this parameter.
		String summitStr = FileOperate.getBmobParam(this,"summitCoins" , "200");
		// Integer.valueOf throws NumberFormatException unless the string is a decimal integer, so
		// "200" yields a cost of 200.
		summitCoins = Integer.valueOf(summitStr).intValue();
	}
	/**
	 * This must run after setContentView, because findViewById searches the add_song layout set
	 * there and would otherwise return null.
	 */
	private void initUi() {
		add_back = (Button)findViewById(R.id.add_back);
		album_title = (EditText)findViewById(R.id.add_album_title);
		yourself_name = (EditText)findViewById(R.id.add_youself_name);
		song_name1 = (EditText)findViewById(R.id.add_song_name1);
		song_name2 = (EditText)findViewById(R.id.add_song_name2);
		song_name3 = (EditText)findViewById(R.id.add_song_name3);
		song_name4 = (EditText)findViewById(R.id.add_song_name4);
		song_name5 = (EditText)findViewById(R.id.add_song_name5);
		song_name6 = (EditText)findViewById(R.id.add_song_name6);
		song_name7 = (EditText)findViewById(R.id.add_song_name7);
		song_name8 = (EditText)findViewById(R.id.add_song_name8);
		song_name9 = (EditText)findViewById(R.id.add_song_name9);
		song_name10 = (EditText)findViewById(R.id.add_song_name10);
		song_name11 = (EditText)findViewById(R.id.add_song_name11);
		song_name12 = (EditText)findViewById(R.id.add_song_name12);
		song_single1 = (EditText)findViewById(R.id.add_album_athuo1);
		song_single2 = (EditText)findViewById(R.id.add_album_athuo2);
		song_single3 = (EditText)findViewById(R.id.add_album_athuo3);
		song_single4 = (EditText)findViewById(R.id.add_album_athuo4);
		song_single5 = (EditText)findViewById(R.id.add_album_athuo5);
		song_single6 = (EditText)findViewById(R.id.add_album_athuo6);
		song_single7 = (EditText)findViewById(R.id.add_album_athuo7);
		song_single8 = (EditText)findViewById(R.id.add_album_athuo8);
		song_single9 = (EditText)findViewById(R.id.add_album_athuo9);
		song_single10 = (EditText)findViewById(R.id.add_album_athuo10);
		song_single11 = (EditText)findViewById(R.id.add_album_athuo11);
		song_single12 = (EditText)findViewById(R.id.add_album_athuo12);
		email = (EditText)findViewById(R.id.add_email);
		upload = (Button)findViewById(R.id.add_upload);
		// Both buttons share this activity as their listener, and onClick tells them apart by view
		// id.
		upload.setOnClickListener(this);
		loading_layout =(LinearLayout)findViewById(R.id.up_loading_layout);
		progressBar =(ProgressBar)findViewById(R.id.up_loading);
		loading_text = (TextView)findViewById(R.id.loading_text);
		add_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.add_back:
			// Only the activity closes, and no save is attempted.
			finish();
			break;
		case R.id.add_upload:
			loading_layout.setVisibility(View.VISIBLE);
			// 上传完成前不能再次上传
			upload.setEnabled(false);
			final AddAlbum addAlbum = new AddAlbum();
			// getText().toString() returns "" for an empty field, so blank inputs are saved as
			// empty strings rather than null.
			addAlbum.setAlbum_title(album_title.getText().toString());
			addAlbum.setYourself_name(yourself_name.getText().toString());
			addAlbum.setSong_name1(song_name1.getText().toString());
			addAlbum.setSong_name2(song_name2.getText().toString());
			addAlbum.setSong_name3(song_name3.getText().toString());
			addAlbum.setSong_name4(song_name4.getText().toString());
			addAlbum.setSong_name5(song_name5.getText().toString());
			addAlbum.setSong_name6(song_name6.getText().toString());
			addAlbum.setSong_name7(song_name7.getText().toString());
			addAlbum.setSong_name8(song_name8.getText().toString());
			addAlbum.setSong_name9(song_name9.getText().toString());
			addAlbum.setSong_name10(song_name10.getText().toString());
			addAlbum.setSong_name11(song_name11.getText().toString());
			addAlbum.setSong_name12(song_name12.getText().toString());
			addAlbum.setSong_single1(song_single1.getText().toString());
			addAlbum.setSong_single2(song_single2.getText().toString());
			addAlbum.setSong_single3(song_single3.getText().toString());
			addAlbum.setSong_single4(song_single4.getText().toString());
			addAlbum.setSong_single5(song_single5.getText().toString());
			addAlbum.setSong_single6(song_single6.getText().toString());
			addAlbum.setSong_single7(song_single7.getText().toString());
			addAlbum.setSong_single8(song_single8.getText().toString());
			addAlbum.setSong_single9(song_single9.getText().toString());
			addAlbum.setSong_single10(song_single10.getText().toString());
			addAlbum.setSong_single11(song_single11.getText().toString());
			addAlbum.setSong_single12(song_single12.getText().toString());
			addAlbum.setEmail(email.getText().toString());
			// The upload button stays disabled until this save answers, so one tap stores one
			// record and charges once.
			addAlbum.save(this.getApplicationContext(), new SaveListener() {
				
				@Override
				public void onSuccess() {
					// Only the spinner is hidden, while loading_layout stays visible so
					// loading_text can show the result.
					progressBar.setVisibility(View.GONE);
					loading_text.setText("上传成功");
					//用户上传成功后，扣除用户金币
					mCurrentCoins += -summitCoins;
					FileOperate.gameCoinsSave(AddSong.this, mCurrentCoins);
					// Once the button is enabled again, another tap would save a second record and
					// charge again.
					upload.setEnabled(true);
					// This callback runs on the main thread, so the next screen is posted one
					// second later to keep "上传成功" visible without blocking the screen.
					upload.postDelayed(new Runnable() {
						@Override
						public void run() {
							// AddSong is not finished here, so it remains underneath
							// SampleActivity in the back stack.
							Intent intent = new Intent(AddSong.this,SampleActivity.class);
							startActivity(intent);
						}
					}, 1000);
				}
				
				@Override
				public void onFailure(int arg0, String arg1) {
					// On failure no coins are deducted, and the error code and message are not
					// shown to the user.
					progressBar.setVisibility(View.GONE);
					loading_text.setText("上传失败");
					upload.setEnabled(true);
				}
			});
			break;
		}
		
	}

}
