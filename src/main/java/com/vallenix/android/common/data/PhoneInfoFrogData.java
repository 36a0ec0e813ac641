/*
 * Event record that adds build properties and screen metrics to the fields FrogData already fills,
 * all read when the object is constructed.
 */
package com.vallenix.android.common.data;

import android.annotation.SuppressLint;
import android.os.Build;

import unnamed.BuildUtils;
import unnamed.DateUtils;
import unnamed.ScreenDimens;

public class PhoneInfoFrogData extends FrogData {

	private String CPU_ABI = Build.CPU_ABI;
	private String CPU_ABI2 = Build.CPU_ABI2;
	private String HARDWARE = Build.HARDWARE;
	private String BOARD = Build.BOARD;
	private String DEVICE = Build.DEVICE;
	private String PRODUCT = Build.PRODUCT;
	private String BRAND = Build.BRAND;
	private String MODEL = Build.MODEL;
	private String MANUFACTURER = Build.MANUFACTURER;
	private String SERIAL = Build.SERIAL;
	private String ID = Build.ID;
	/**
	 * Build time formatted through DateUtils, unlike the GMT string used by PhoneInfo.
	 */
	private String TIME = DateUtils.formatTime(Build.TIME);
	private String USER = Build.USER;
	private String HOST = Build.HOST;
	private String TYPE = Build.TYPE;
	private String BOOTLOADER = Build.BOOTLOADER;
	@SuppressLint("NewApi")
	private String RADIO = BuildUtils.isRadioFieldAvailable() ? Build.RADIO : Build.getRadioVersion();
	private String DISPLAY = Build.DISPLAY;
	private String FINGERPRINT = Build.FINGERPRINT;
	private String TAGS = Build.TAGS;

	/** 屏幕相关属性 */
	private int screenWidth = ScreenDimens.screenWidth;
	/**
	 * Copied from ScreenDimens at construction, so the values reflect whatever it holds at that
	 * moment.
	 */
	private int screenHeight = ScreenDimens.screenHeight;
	private double screenDensityDpi = ScreenDimens.screenDensityDpi;

	public PhoneInfoFrogData(String... frags) {
		super(frags);
	}

}
