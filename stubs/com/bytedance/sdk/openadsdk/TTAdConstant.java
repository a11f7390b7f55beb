package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK's constants used here.
 */
public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
