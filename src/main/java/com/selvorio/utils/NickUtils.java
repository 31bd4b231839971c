package com.selvorio.utils;

import com.selvorio.cache.NickCache;

import java.io.File;

public class NickUtils {

    /**
     * The nick saved in NickCache's file, or "" when none is saved.
     */
    public static String getNick() {
        return FileUtils.readFile(new File(NickCache.nickFilePath)).trim();
    }
}
