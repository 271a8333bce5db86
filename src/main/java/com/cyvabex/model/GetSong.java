/*
 * Holds one song of a guessing round: its file name, displayed name, language type, where the file
 * is stored and its album. The answer is the song name split on single spaces, so each
 * space-separated piece is one answer slot, and getSongNameLenth counts those slots.
 */
package com.cyvabex.model;

/**
 * Description: 歌曲实体类
 */
public class GetSong {

  private String songFileName;//歌曲文件名

  private String songName;//歌曲名字

  private String songType;//歌曲类型 ZH/EN

  private String songPathType;//歌曲路径类型 ASSERT或/data

  private String albumName;//专辑名

  public String getSongFileName() {
    return songFileName;
  }

  public void setSongFileName(String songFileName) {
    this.songFileName = songFileName;
  }

  public String getSongName() {
    return songName;
  }

  public void setSongName(String songName) {
    this.songName = songName;
  }

  public String getSongType() {
    return songType;
  }

  public void setSongType(String songType) {
    this.songType = songType;
  }

  public String getSongPathType() {
    return songPathType;
  }

  public void setSongPathType(String songPathType) {
    this.songPathType = songPathType;
  }

  public String getAlbumName() {
    return albumName;
  }

  public void setAlbumName(String albumName) {
    this.albumName = albumName;
  }

  //歌名按空格分成的各个答案文字
  public String[] getSongNameChar() {
    // Example: "Hey Jude" gives ["Hey", "Jude"] and a length of 2; two spaces in a row leave an
    // empty piece between them.
    return songName.split(" ");
  }

  //答案文字的个数
  public int getSongNameLenth() {
    return getSongNameChar().length;
  }
}
