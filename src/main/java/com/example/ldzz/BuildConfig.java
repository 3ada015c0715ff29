package com.example.ldzz;

public final class BuildConfig
{
	public static final boolean DEBUG = true;
}
