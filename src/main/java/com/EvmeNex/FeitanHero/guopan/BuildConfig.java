package com.EvmeNex.FeitanHero.guopan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
