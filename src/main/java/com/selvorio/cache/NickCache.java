/*
 * Holds the nickname cache file path in the app cache directory and a list of banned words.
 */
package com.selvorio.cache;

import com.selvorio.MyApplication;

/**
 * 用户昵称缓存
 */
public class NickCache {

    public static final String nickFilePath = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/nick.txt";
    public static final String[] bannedWords = new String[]{"骗", "幌", "妈", "晃", "死"};      // 一些禁言词汇
}
