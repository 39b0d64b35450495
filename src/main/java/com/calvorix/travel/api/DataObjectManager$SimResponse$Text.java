package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataObjectManager$SimResponse$Text implements Serializable {
	final DataObjectManager$SimResponse parent;

	@SerializedName("#text")
	public String text;

	@SerializedName("@lang")
	public String lang;

	public DataObjectManager$SimResponse$Text(DataObjectManager$SimResponse parent) {
		this.parent = parent;
	}
}
