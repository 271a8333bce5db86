/*
 * Carries one album submission to the Bmob backend as a flat record: a contact email, an album
 * title, a name, and two sets of twelve numbered song string slots. Every field is public and has
 * a getter and setter that only read or assign it, so writing a field directly and calling its
 * setter have the same effect. Nothing here validates, trims or counts the values before they are
 * sent.
 */
package com.cyvabex.data;

import cn.bmob.v3.BmobObject;

//提交专辑信息
public class AddAlbum extends BmobObject{

	private static final long serialVersionUID = 1L;
	/**
	 * Stored exactly as given: no format check is made here, and null is accepted and kept.
	 */
	public String email;
	public String album_title;
	public String yourself_name;

	/**
	 * Twelve fixed slots rather than a list, so an album with more than twelve songs has no
	 * thirteenth place. A slot left unset stays null, and nothing forces slots to be filled in
	 * order, so readers must handle gaps at any position.
	 */
	public String song_name1;
	public String song_name2;
	public String song_name3;
	public String song_name4;
	public String song_name5;
	public String song_name6;
	public String song_name7;
	public String song_name8;
	public String song_name9;
	public String song_name10;
	public String song_name11;
	public String song_name12;
	
	/**
	 * A second set of twelve slots, numbered like song_name1 to song_name12. Nothing in this class
	 * links slot n of one set to slot n of the other, so any pairing between them is up to the
	 * code that fills them.
	 */
	public String song_single1;
	public String song_single2;
	public String song_single3;
	public String song_single4;
	public String song_single5;
	public String song_single6;
	public String song_single7;
	public String song_single8;
	public String song_single9;
	public String song_single10;
	public String song_single11;
	public String song_single12;

	
	/**
	 * The accessors below only read or assign their matching field and have no side effects. A
	 * check added here would not cover callers that write the public fields directly.
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAlbum_title() {
		return album_title;
	}

	public void setAlbum_title(String album_title) {
		this.album_title = album_title;
	}

	public String getYourself_name() {
		return yourself_name;
	}

	public void setYourself_name(String yourself_name) {
		this.yourself_name = yourself_name;
	}

	public String getSong_name1() {
		return song_name1;
	}

	public void setSong_name1(String song_name1) {
		this.song_name1 = song_name1;
	}

	public String getSong_name2() {
		return song_name2;
	}

	public void setSong_name2(String song_name2) {
		this.song_name2 = song_name2;
	}

	public String getSong_name3() {
		return song_name3;
	}

	public void setSong_name3(String song_name3) {
		this.song_name3 = song_name3;
	}

	public String getSong_name4() {
		return song_name4;
	}

	public void setSong_name4(String song_name4) {
		this.song_name4 = song_name4;
	}

	public String getSong_name5() {
		return song_name5;
	}

	public void setSong_name5(String song_name5) {
		this.song_name5 = song_name5;
	}

	public String getSong_name6() {
		return song_name6;
	}

	public void setSong_name6(String song_name6) {
		this.song_name6 = song_name6;
	}

	public String getSong_name7() {
		return song_name7;
	}

	public void setSong_name7(String song_name7) {
		this.song_name7 = song_name7;
	}

	public String getSong_name8() {
		return song_name8;
	}

	public void setSong_name8(String song_name8) {
		this.song_name8 = song_name8;
	}

	public String getSong_name9() {
		return song_name9;
	}

	public void setSong_name9(String song_name9) {
		this.song_name9 = song_name9;
	}

	public String getSong_name10() {
		return song_name10;
	}

	public void setSong_name10(String song_name10) {
		this.song_name10 = song_name10;
	}

	public String getSong_name11() {
		return song_name11;
	}

	public void setSong_name11(String song_name11) {
		this.song_name11 = song_name11;
	}

	public String getSong_name12() {
		return song_name12;
	}

	public void setSong_name12(String song_name12) {
		this.song_name12 = song_name12;
	}

	/**
	 * Accessor numbers match field numbers, from getSong_single1 reading song_single1 up to
	 * getSong_single12 reading song_single12.
	 */
	public String getSong_single1() {
		return song_single1;
	}

	public void setSong_single1(String song_single1) {
		this.song_single1 = song_single1;
	}

	public String getSong_single2() {
		return song_single2;
	}

	public void setSong_single2(String song_single2) {
		this.song_single2 = song_single2;
	}

	public String getSong_single3() {
		return song_single3;
	}

	public void setSong_single3(String song_single3) {
		this.song_single3 = song_single3;
	}

	public String getSong_single4() {
		return song_single4;
	}

	public void setSong_single4(String song_single4) {
		this.song_single4 = song_single4;
	}

	public String getSong_single5() {
		return song_single5;
	}

	public void setSong_single5(String song_single5) {
		this.song_single5 = song_single5;
	}

	public String getSong_single6() {
		return song_single6;
	}

	public void setSong_single6(String song_single6) {
		this.song_single6 = song_single6;
	}

	public String getSong_single7() {
		return song_single7;
	}

	public void setSong_single7(String song_single7) {
		this.song_single7 = song_single7;
	}

	public String getSong_single8() {
		return song_single8;
	}

	public void setSong_single8(String song_single8) {
		this.song_single8 = song_single8;
	}

	public String getSong_single9() {
		return song_single9;
	}

	public void setSong_single9(String song_single9) {
		this.song_single9 = song_single9;
	}

	public String getSong_single10() {
		return song_single10;
	}

	public void setSong_single10(String song_single10) {
		this.song_single10 = song_single10;
	}

	public String getSong_single11() {
		return song_single11;
	}

	public void setSong_single11(String song_single11) {
		this.song_single11 = song_single11;
	}

	public String getSong_single12() {
		return song_single12;
	}

	public void setSong_single12(String song_single12) {
		this.song_single12 = song_single12;
	}

}
