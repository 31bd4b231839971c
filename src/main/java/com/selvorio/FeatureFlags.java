package com.selvorio;

//功能开关，
public final class FeatureFlags {
    // 开关控制， true代表开 false代表关
    public static final boolean enabled = Boolean.parseBoolean("true");

}
