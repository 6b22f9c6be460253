/*
 * Serializable drawer category; CategoryAdapter shows its title and looks up the row colour by
 * that title, not by the color field.
 */
package com.kodadimobil.network.model;

import java.io.Serializable;

public class Category implements Serializable {
    public int id;
    public int type;
    public String title;
    public String color;
    public String apiParam;
    public int paging;
}
