package com.gyf.immersionbar;

/**
 * 资源 ID
 */
public final class w_2 {

    /**
     * These resource IDs are inlined as constants and must match the values the resource build
     * assigns.
     */
    public final static int a = 2131230781;

    public final static int b = 2131231202;

    public final static int c = 2131231203;

    public final static int d = 2131231204;
}
