package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Pairs an id of any type with a display name.
 */
public class DataObjectManager$SingleChooseObject implements Serializable {
	public Object id;
	private static final long serialVersionUID = 6776733416471037450L;
	public String name;

	public DataObjectManager$SingleChooseObject(Object id, String name) {
		this.name = name;
		this.id = id;
	}
}
