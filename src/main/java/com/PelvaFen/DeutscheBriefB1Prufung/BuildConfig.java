package com.PelvaFen.DeutscheBriefB1Prufung;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
