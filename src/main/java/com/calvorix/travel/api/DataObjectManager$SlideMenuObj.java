package com.calvorix.travel.api;

import java.io.Serializable;

public class DataObjectManager$SlideMenuObj implements Serializable {

	/**
	 * Menu entry ids 0 to 6; the constructor does not check that id is one of them.
	 */
	public static final int MENU_LANDING = 0;
	public static final int MENU_MY_BOOKING = 1;
	public static final int MENU_SETTING = 2;
	public static final int MENU_ABOUT_US = 3;
	public static final int MENU_CONTACT_US = 4;
	public static final int MENU_LANG = 5;
	public static final int MENU_CURRENCY = 6;

	public DataObjectManager$SlideMenuObj(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int id;
	public String name;
}
