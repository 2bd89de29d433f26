package com.belnerix.real.surgery.dentistsimulator;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
