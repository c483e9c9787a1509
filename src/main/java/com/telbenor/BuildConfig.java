package com.telbenor;

public final class BuildConfig {
}
